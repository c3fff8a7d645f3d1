/*
 * Builds a centered confirm dialog whose confirm and cancel buttons both go to one handler. That
 * handler passes the dialog and the tapped view to the registered listener. The dialog never
 * closes itself, so the listener has to check the view id and dismiss.
 */
package cn.ixlevex.tea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 新品购买确认弹框。确认与取消按钮都回调监听，由调用方按按钮 id 区分并关闭弹框
 */
public class NewGoodsConfirmDialog extends BaseDialog {

    /**
     * Read at click time, so it can be set before or after show. While it is null, taps do nothing
     * and the dialog stays open.
     */
    private OnConfirmClickListener listener;

    private NewGoodsConfirmDialog(@NonNull Context context) {
        super(context, R.layout.dialog_new_goods_confirm, Gravity.CENTER);
        TextView confirmBtn = (TextView) contentView.findViewById(R.id.tv_confirm_btn);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel_btn);
        confirmBtn.setOnClickListener(this::onButtonClick);
        cancelBtn.setOnClickListener(this::onButtonClick);
    }

    public static NewGoodsConfirmDialog getInstance(Context context) {
        return new NewGoodsConfirmDialog(context);
    }

    private void onButtonClick(View view) {
        if (listener != null) {
            listener.onConfirmClick(this, view);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * 弹框按钮点击，RelationshipUserUnbindDialog 共用
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(Dialog dialog, View view);
    }
}
