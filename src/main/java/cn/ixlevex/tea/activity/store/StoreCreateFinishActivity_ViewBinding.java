/*
 * Binds StoreCreateFinishActivity's QR image field and wires the back button to back. The back
 * view has no field of its own, so it is held in backView only so that unbind can remove its
 * listener. unbind clears both and may run only once; a second call throws IllegalStateException.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreCreateFinishActivity_ViewBinding implements Unbinder {
    private StoreCreateFinishActivity target;

    private View backView;

    @UiThread
    public StoreCreateFinishActivity_ViewBinding(StoreCreateFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreCreateFinishActivity_ViewBinding(StoreCreateFinishActivity target, View source) {
        this.target = target;

        View view;
        target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQrCodeView'", ImageView.class);
        // The description names only the method, because iv_back has no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCreateFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so that a repeated unbind fails fast.
        this.target = null;

        target.mQrCodeView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
