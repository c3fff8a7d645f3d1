/*
 * Bottom-anchored, full-width comment box whose keyboard opens with it. The constructor fills the
 * field and places the cursor, hooks up the text watcher and the send button, then sizes the
 * window. Each edit goes to the listener through afterTextChanged, and a send with text hands it
 * to onSend and dismisses. The listener can be set after create, because both paths read it when
 * they fire.
 */
package cn.ixlevex.tea.fragment.community;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 底部评论输入框：带入已输入的文字，回复时提示“回复 某人”。文字变化交给 onTextChanged，
 * 点发送时把非空文字交给 onSend 并关闭
 */
public class CommentInputDialog extends Dialog {

    private CommentInputListener inputListener;

    private CommentInputDialog(@NonNull Context context, String text, String replyName) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_input);
        EditText inputEt = findViewById(R.id.et_comment_input);
        // Filled before the watcher is attached, so the initial text does not trigger
        // onTextChanged.
        inputEt.setText(text);
        // Puts the cursor after the prefilled text; for "abc" the selection is 3.
        inputEt.setSelection(inputEt.length());
        if (replyName != null) {
            // With replyName null, the layout's own hint stays.
            inputEt.setHint("回复 " + replyName);
        }
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputListener != null) {
                    inputListener.onTextChanged(s.toString());
                }
            }
        });
        findViewById(R.id.tv_comment_input_send).setOnClickListener(v -> {
            String message = inputEt.getText().toString();
            // Empty input keeps the dialog open with no callback. Whitespace-only text is not
            // empty, so it is sent.
            if (message.isEmpty()) {
                return;
            }
            if (inputListener != null) {
                inputListener.onSend(message);
            }
            // Dismisses even when no listener is set, so the text is then dropped.
            dismiss();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The keyboard is shown when the dialog opens, and the window resizes above it instead of
        // being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static CommentInputDialog create(Context context, String text, String replyName) {
        return new CommentInputDialog(context, text, replyName);
    }

    public void setCommentInputListener(CommentInputListener listener) {
        this.inputListener = listener;
    }
}
