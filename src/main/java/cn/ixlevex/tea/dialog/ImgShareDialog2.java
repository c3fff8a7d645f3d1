/*
 * Centered dialog that previews a bitmap and shares it through ShareAction. setBitmap stores the
 * image and shows it. Each of the two buttons starts a share of that same bitmap to its platform
 * and then closes the dialog.
 */
package cn.ixlevex.tea.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享图片弹框：显示生成的分享图，可分享给微信好友或朋友圈。context 须为 Activity
 */
public class ImgShareDialog2 extends BaseDialog {

    /**
     * Kept to build the ShareAction, which needs it cast to Activity.
     */
    private Context context;
    private ImageView mShareImageView;
    private Bitmap bitmap;

    private ImgShareDialog2(@NonNull Context context) {
        super(context, R.layout.dialog_img_share, Gravity.CENTER);
        this.context = context;
        mShareImageView = (ImageView) contentView.findViewById(R.id.iv_share_image);
        ((TextView) contentView.findViewById(R.id.tv_share_wechat)).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        ((TextView) contentView.findViewById(R.id.tv_share_moments)).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    public static ImgShareDialog2 getInstance(Context context) {
        return new ImgShareDialog2(context);
    }

    private void share(SHARE_MEDIA platform) {
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(new UMImage(context, bitmap))
                .share();
        // cancel closes the dialog as soon as the share has started, without waiting for its
        // outcome.
        cancel();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mShareImageView.setImageBitmap(bitmap);
    }

    /**
     * Same as setBitmap.
     */
    public void setShareImage(Bitmap bitmap) {
        setBitmap(bitmap);
    }
}
