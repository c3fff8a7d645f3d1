// Stand-in for yasea's camera preview view (not served): a plain view, no camera draws into it.
package net.ossrs.yasea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SrsCameraView extends View {
    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
