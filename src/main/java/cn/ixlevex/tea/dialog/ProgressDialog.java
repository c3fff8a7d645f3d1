/*
 * Centered dialog with a message and a progress bar whose maximum is fixed at 100, so progress
 * values are percentages. The three static factories each build a new, separate dialog. setTip and
 * updateProgress only forward to setMessage and setProgress.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 上传/下载进度弹框：提示文字和 0~100 的进度条
 */
public class ProgressDialog extends BaseDialog {

    private TextView mMessageTv;
    private ProgressBar mProgressBar;

    private ProgressDialog(@NonNull Context context) {
        super(context, R.layout.dialog_progress, Gravity.CENTER);
        mMessageTv = (TextView) contentView.findViewById(R.id.tv_progress_msg);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_progress);
        // With max 100, setProgress(45) fills the bar 45%; the framework clamps values outside 0
        // to 100 to the nearest end.
        mProgressBar.setMax(100);
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }

    public static ProgressDialog getInstance(Context context) {
        return new ProgressDialog(context);
    }

    public static ProgressDialog newInstance(Context context) {
        return new ProgressDialog(context);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
    }

    public void setTip(String tip) {
        setMessage(tip);
    }

    /**
     * @param progress 百分比，0~100
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void updateProgress(int progress) {
        setProgress(progress);
    }
}
