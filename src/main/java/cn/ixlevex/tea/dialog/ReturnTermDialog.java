/*
 * Centered dialog that fills its body from the return_term_content string resource and cancels
 * when the ok text is tapped. getInstance builds a new dialog on each call.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 退换货条款弹框，点“知道了”或外部关闭
 */
public class ReturnTermDialog extends BaseDialog {

    private ReturnTermDialog(@NonNull Context context) {
        super(context, R.layout.dialog_return_term, Gravity.CENTER);
        ((TextView) contentView.findViewById(R.id.tv_return_term_content)).setText(R.string.return_term_content);
        ((TextView) contentView.findViewById(R.id.tv_return_term_ok)).setOnClickListener(v -> cancel());
    }

    public static ReturnTermDialog getInstance(Context context) {
        return new ReturnTermDialog(context);
    }
}
