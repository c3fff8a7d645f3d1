/*
 * Centered dialog that shows only the loading layout; create and getInstance each return a new,
 * separate instance, so the caller must keep the one it shows in order to dismiss it.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 加载中弹框，只有一个转圈的进度条
 */
public class LoadingDialog extends BaseDialog {

    private LoadingDialog(@NonNull Context context) {
        super(context, R.layout.dialog_loading, Gravity.CENTER);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog getInstance(Context context) {
        return new LoadingDialog(context);
    }
}
