// Stand-in for yasea's encoder event handler (not served; no encoder runs here, so it reports nothing).
package net.ossrs.yasea;

public class SrsEncodeHandler {
    public SrsEncodeHandler(SrsEncodeListener listener) {
    }

    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}
