/*
 * Shows a fixed QR-code image loaded from a remote address once a store has been created; the back
 * button only finishes the activity.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.utils.ImageLoader;

public class StoreCreateFinishActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ImageView mQrCodeView;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_create_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mQrCodeView must be bound when super.onCreate returns, since the image is loaded into it
        // right after.
        ImageLoader.loadImage(context, "https://cdn.example/qrcode.jpeg", ImageLoader.defaultImageOptions(), mQrCodeView);
    }
}
