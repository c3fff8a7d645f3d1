/*
 * Centered confirmation dialog built from one layout: a rounded icon view, a title, a message and
 * two buttons. The icon and title start hidden and appear only when a setter fills them, while the
 * message and both buttons are always in place. Most setters have several alias names that forward
 * to one method: setLeftBtn, setLeftButton and setCancelButton act exactly like setNegativeButton,
 * and the right-hand aliases act like setPositiveButton.
 */
package cn.ixlevex.tea.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 确认弹框：可选图标（或头像）、标题、内容，左边为取消类按钮，右边为确认类按钮。
 * 按钮点击只回调监听，是否关闭由调用方决定
 */
public class ConfirmDialog extends BaseDialog {

    private RoundedImageView mIconView;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    /**
     * setAvatarUrl reads this when it starts loading; it defaults to the app's default user
     * avatar.
     */
    private int avatarPlaceholder = R.mipmap.user_avatar_default;

    private ConfirmDialog(@NonNull Context context) {
        super(context, R.layout.dialog_confirm, Gravity.CENTER);
        mIconView = (RoundedImageView) contentView.findViewById(R.id.riv_confirm_icon);
        mTitleTv = (TextView) contentView.findViewById(R.id.tv_confirm_title);
        mMessageTv = (TextView) contentView.findViewById(R.id.tv_confirm_msg);
        mLeftBtn = (TextView) contentView.findViewById(R.id.tv_cancel_btn);
        mRightBtn = (TextView) contentView.findViewById(R.id.tv_confirm_btn);
        mIconView.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.GONE);
    }

    /**
     * create and getInstance are identical; each call builds a new dialog.
     */
    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public static ConfirmDialog getInstance(Context context) {
        return new ConfirmDialog(context);
    }

    public void setIcon(int resId) {
        mIconView.setVisibility(View.VISIBLE);
        mIconView.setImageResource(resId);
    }

    /**
     * 头像加载前及加载失败时显示的图片，需在 setAvatarUrl 之前设置
     */
    public void setAvatarPlaceholder(int resId) {
        avatarPlaceholder = resId;
        // Also shows the placeholder at once, so the icon is visible even if no URL is ever
        // loaded.
        setIcon(resId);
    }

    public void setAvatarUrl(String url) {
        mIconView.setVisibility(View.VISIBLE);
        // Makes the icon a circle; it stays round if setIcon is called afterwards.
        mIconView.setOval(true);
        ImageLoader.loadUrlWithOptions(getContext(), url, ImageLoader.placeholderOptions(avatarPlaceholder), mIconView);
    }

    /**
     * @param width 边框宽度，单位 px
     */
    public void setAvatarBorder(int color, int width) {
        mIconView.setBorderColor(color);
        // Color and width only become visible once setIcon or setAvatarUrl has shown the icon.
        mIconView.setBorderWidth((float) width);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setContentText(String content) {
        setMessage(content);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mLeftBtn.setText(text);
        // Replaces any earlier listener on the left button.
        mLeftBtn.setOnClickListener(listener);
    }

    public void setLeftBtn(String text, View.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setCancelVisible(boolean visible) {
        // Hides only the left button; its text and listener are kept for when it is shown again.
        mLeftBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftBtnVisible(boolean visible) {
        setCancelVisible(visible);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mRightBtn.setText(text);
        // Replaces any earlier listener on the right button.
        mRightBtn.setOnClickListener(listener);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }
}
