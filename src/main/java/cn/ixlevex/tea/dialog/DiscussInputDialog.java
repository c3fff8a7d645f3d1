/*
 * Bottom dialog with one text field and a send button. Its constructor wires the click and sets
 * the keyboard mode, and the listener is attached later through either setter.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 底部评论输入框。点发送时把输入框交给监听，由调用方读取、校验和清空
 */
public class DiscussInputDialog extends BaseDialog {

    private EditText mInputEt;
    private OnSendListener sendListener;

    private DiscussInputDialog(@NonNull Context context) {
        super(context, R.layout.dialog_discuss_input, Gravity.BOTTOM);
        mInputEt = (EditText) contentView.findViewById(R.id.et_discuss_input);
        TextView sendBtn = (TextView) contentView.findViewById(R.id.tv_discuss_send);
        sendBtn.setOnClickListener(v -> {
            // A send tap made before any listener is set is ignored.
            if (sendListener != null) {
                sendListener.onSend(mInputEt);
            }
        });
        // Shows the keyboard whenever the dialog takes focus and resizes the window for it, which
        // keeps the input above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * create, getInstance and newInstance are the same; each builds a fresh dialog.
     */
    public static DiscussInputDialog create(Context context) {
        return new DiscussInputDialog(context);
    }

    public static DiscussInputDialog getInstance(Context context) {
        return new DiscussInputDialog(context);
    }

    public static DiscussInputDialog newInstance(Context context) {
        return new DiscussInputDialog(context);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * Writes the same field as setOnSendListener, so whichever of the two is called last wins.
     */
    public void setOnSendClickListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    public interface OnSendListener {
        void onSend(EditText input);
    }
}
