/*
 * Centered dialog that shows the rule text passed to setRule and cancels when its close icon is
 * tapped.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

/**
 * 关系规则说明弹框，点关闭按钮或外部关闭
 */
public class RelationshipRuleDialog extends BaseDialog {

    private TextView mRuleTv;

    private RelationshipRuleDialog(@NonNull Context context) {
        super(context, R.layout.dialog_relationship_rule, Gravity.CENTER);
        mRuleTv = (TextView) contentView.findViewById(R.id.tv_rule_content);
        ((ImageView) contentView.findViewById(R.id.iv_rule_close)).setOnClickListener(v -> cancel());
    }

    public static RelationshipRuleDialog create(Context context) {
        return new RelationshipRuleDialog(context);
    }

    public void setRule(String rule) {
        // Can be called before or after show, since the TextView is looked up once in the
        // constructor.
        mRuleTv.setText(rule);
    }
}
