/*
 * Centered result dialog. Its constructor finds the icon and message views and lets a tap outside
 * close the dialog, and the setters return the dialog so calls can be chained before show.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 操作结果提示弹框：一张图片和一句提示，点击外部关闭
 */
public class CustomDialog extends BaseDialog {

    private ImageView mIconView;
    private TextView mMessageTv;

    private CustomDialog(@NonNull Context context) {
        super(context, R.layout.dialog_custom, Gravity.CENTER);
        mIconView = (ImageView) contentView.findViewById(R.id.iv_custom_icon);
        mMessageTv = (TextView) contentView.findViewById(R.id.tv_custom_msg);
        setCanceledOnTouchOutside(true);
    }

    public static CustomDialog getInstance(Context context) {
        return new CustomDialog(context);
    }

    /**
     * Returns this so the icon, the message and show can be chained in one expression.
     */
    public CustomDialog setIcon(int resId) {
        mIconView.setImageResource(resId);
        return this;
    }

    public CustomDialog setMessage(String message) {
        mMessageTv.setText(message);
        return this;
    }
}
