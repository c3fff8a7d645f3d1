/*
 * Assigns StoreBondDialog's four view fields from ids under a source view, and sends clicks on
 * tv_store_auth to auth() through a debouncing listener. unbind nulls the fields and removes the
 * listener, and it may be called only once.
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

@SuppressWarnings("all")
public class StoreBondDialog_ViewBinding implements Unbinder {

    private StoreBondDialog target;
    private View sourceView;

    @UiThread
    public StoreBondDialog_ViewBinding(StoreBondDialog target) {
        // Uses the dialog window's decor view as the lookup root, which needs the window to
        // already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreBondDialog_ViewBinding(final StoreBondDialog target, View source) {
        this.target = target;
        target.mBondMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_store_bond_money, "field 'mBondMoneyTv'", TextView.class);
        target.mAuthTipTv = Utils.findRequiredViewAsType(source, R.id.tv_store_auth_tip, "field 'mAuthTipTv'", TextView.class);
        // One lookup supplies both the mAuthBtn field and the auth click target, then is cast to
        // TextView.
        View view = Utils.findRequiredView(source, R.id.tv_store_auth, "field 'mAuthBtn' and method 'auth'");
        target.mAuthBtn = Utils.castView(view, R.id.tv_store_auth, "field 'mAuthBtn'", TextView.class);
        // Stored so unbind can remove the click listener.
        sourceView = view;
        // The debouncing listener drops taps that come in quick succession, so auth runs once per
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
        StoreBondDialog target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBondMoneyTv = null;
        target.mAuthTipTv = null;
        target.mAuthBtn = null;
        target.mRightsListView = null;
        // Removes the click handler so further taps no longer reach the unbound dialog.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }

}
