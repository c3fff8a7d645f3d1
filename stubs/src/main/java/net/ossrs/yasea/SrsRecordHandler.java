// Stand-in for yasea's recording event handler (not served; nothing records here, so it reports nothing).
package net.ossrs.yasea;

import java.io.IOException;

public class SrsRecordHandler {
    public SrsRecordHandler(SrsRecordListener listener) {
    }

    public interface SrsRecordListener {
        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIllegalArgumentException(IllegalArgumentException e);

        void onRecordIOException(IOException e);
    }
}
