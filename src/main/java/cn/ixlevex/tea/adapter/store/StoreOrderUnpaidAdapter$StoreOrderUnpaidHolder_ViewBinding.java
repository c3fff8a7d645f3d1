/*
 * Connects a StoreOrderUnpaidHolder of StoreOrderUnpaidAdapter to its avatar, name and goods-list
 * views by id, and sets those fields back to null on unbind. There are no click listeners, so
 * nothing else needs to be undone.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class StoreOrderUnpaidAdapter$StoreOrderUnpaidHolder_ViewBinding implements Unbinder {
    private StoreOrderUnpaidAdapter.StoreOrderUnpaidHolder target;

    @UiThread
    public StoreOrderUnpaidAdapter$StoreOrderUnpaidHolder_ViewBinding(StoreOrderUnpaidAdapter.StoreOrderUnpaidHolder target, View source) {
        this.target = target;

        // The layout must contain all three ids with these view types; otherwise the lookup fails
        // with an error naming the quoted field.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_order_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreOrderUnpaidAdapter.StoreOrderUnpaidHolder target = this.target;
        // Reached when unbind runs a second time, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mGoodsListView = null;
    }
}
