/*
 * Centered terms dialog filled from the term_content string resource and closed by its agree text.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 首次使用时的用户协议弹框，点“同意”关闭
 */
public class TermDialog extends BaseDialog {

    private TermDialog(@NonNull Context context) {
        super(context, R.layout.dialog_term, Gravity.CENTER);
        ((TextView) contentView.findViewById(R.id.tv_term_content)).setText(R.string.term_content);
        ((TextView) contentView.findViewById(R.id.tv_term_agree)).setOnClickListener(v -> cancel());
        // The back key and outside touches no longer close it, so the agree tap's cancel() is the
        // user's only way out.
        setCancelable(false);
    }

    public static TermDialog getInstance(Context context) {
        return new TermDialog(context);
    }
}
