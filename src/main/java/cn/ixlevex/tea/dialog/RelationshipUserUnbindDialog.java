/*
 * Centered confirm dialog for ending a relationship. setUser shows the user's avatar and a
 * question that names them. Both buttons pass the dialog and the tapped view to a listener of the
 * NewGoodsConfirmDialog callback type. The buttons use the same ids as that dialog's buttons, so
 * one listener can tell confirm from cancel the same way in both. This dialog never closes itself.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.Locale;

/**
 * 解除关系确认弹框。确认与取消按钮都回调监听，由调用方按按钮 id 区分并关闭弹框
 */
public class RelationshipUserUnbindDialog extends BaseDialog {

    private ImageView mAvatarView;
    private TextView mMessageTv;
    private NewGoodsConfirmDialog.OnConfirmClickListener listener;

    private RelationshipUserUnbindDialog(@NonNull Context context) {
        super(context, R.layout.dialog_relationship_unbind, Gravity.CENTER);
        mAvatarView = (ImageView) contentView.findViewById(R.id.iv_unbind_avatar);
        mMessageTv = (TextView) contentView.findViewById(R.id.tv_unbind_msg);
        TextView confirmBtn = (TextView) contentView.findViewById(R.id.tv_confirm_btn);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel_btn);
        confirmBtn.setOnClickListener(this::onButtonClick);
        cancelBtn.setOnClickListener(this::onButtonClick);
    }

    public static RelationshipUserUnbindDialog create(Context context) {
        return new RelationshipUserUnbindDialog(context);
    }

    private void onButtonClick(View view) {
        if (listener != null) {
            // With no listener set, taps do nothing and the dialog stays open.
            listener.onConfirmClick(this, view);
        }
    }

    public void setUser(RelationshipChatUser user) {
        ImageLoader.loadAvatar(getContext(), user.getAvatar(), mAvatarView);
        // The nickname is inserted at %s, so a nickname X gives 确定解除与X的关系吗？
        mMessageTv.setText(String.format(Locale.getDefault(), "确定解除与%s的关系吗？", user.getNickname()));
    }

    public void setOnButtonClickListener(NewGoodsConfirmDialog.OnConfirmClickListener listener) {
        this.listener = listener;
    }
}
