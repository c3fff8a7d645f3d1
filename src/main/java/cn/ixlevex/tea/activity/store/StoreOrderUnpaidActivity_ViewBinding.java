/*
 * Binds StoreOrderUnpaidActivity's refresh layout and order list fields to their views by id, and
 * clears them again on unbind.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 待付款
 */
public class StoreOrderUnpaidActivity_ViewBinding implements Unbinder {

    private StoreOrderUnpaidActivity target;

    @UiThread
    public StoreOrderUnpaidActivity_ViewBinding(StoreOrderUnpaidActivity target) {
        // With no explicit source, views are looked up from the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreOrderUnpaidActivity_ViewBinding(StoreOrderUnpaidActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreOrderUnpaidActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mOrderListView = null;
    }
}
