/*
 * Connects the StoreAuthDialog fields to views found by id under a source view, and routes clicks
 * on tv_store_auth to auth() through a debouncing listener. unbind reverses this by clearing the
 * fields and the click listener, and it may run only once.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("all")
public class StoreAuthDialog_ViewBinding implements Unbinder {

    private StoreAuthDialog target;
    private View sourceView;

    @UiThread
    public StoreAuthDialog_ViewBinding(StoreAuthDialog target) {
        // Looks the views up in the dialog window's decor view. This requires the window to
        // already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreAuthDialog_ViewBinding(final StoreAuthDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
        target.mAuthTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_store_auth_time, "field 'mAuthTimeTv'", TextView.class);
        // A single lookup serves both the mAuthBtn field and the auth click handler, so the view
        // is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_store_auth, "field 'mAuthBtn' and method 'auth'");
        target.mAuthBtn = Utils.castView(view, R.id.tv_store_auth, "field 'mAuthBtn'", TextView.class);
        // Kept so unbind can detach the click listener later.
        sourceView = view;
        // The debouncing listener suppresses rapid repeat taps, so auth is not fired twice in a
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.auth();
            }
        });
        target.mRightsListView = Utils.findRequiredViewAsType(source, R.id.rv_store_auth_rights, "field 'mRightsListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAuthDialog target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAvatarView = null;
        target.mStoreNameTv = null;
        target.mAuthTimeTv = null;
        target.mAuthBtn = null;
        target.mRightsListView = null;
        // Detaches the click handler so the view stops calling auth on a target that has been
        // unbound.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }

}
