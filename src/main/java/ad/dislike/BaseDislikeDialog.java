/*
 * Builds the base dislike dialog window. On creation it inflates one fixed layout and sets it as
 * the content view, 345dp wide and wrapping its content in height. Subclasses call super.onCreate
 * first and then look up child views inside that layout.
 */
package ad.dislike;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvaria.show.R;

public abstract class BaseDislikeDialog extends Dialog {
    /**
     * Null until onCreate runs, since it is only assigned there.
     */
    public View contentView;

    public BaseDislikeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no root, so its own root layout params are dropped; the
        // explicit params passed to setContentView replace them.
        contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.qdd_dislike_dialog_layout, null);
        if (contentView == null) {
            throw new IllegalArgumentException("布局文件id可能异常，请检查");
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int widthInDp = 345;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, at density 2.0 the
        // width is 690.5, which becomes 690, and at density 1.5 it is 518.
        int widthInPx = (int) (dm.density * widthInDp + 0.5F);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widthInPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, lp);
    }

}
