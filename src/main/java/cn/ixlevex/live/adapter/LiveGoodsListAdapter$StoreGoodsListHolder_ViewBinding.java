/*
 * Binds one StoreGoodsListHolder row to its item view by looking up the image, name, price, agent
 * price and checkbox views and storing them into the holder. No listeners are attached here, since
 * the holder sets its own row click. unbind nulls those five fields and throws if it is called
 * twice.
 */
package cn.ixlevex.live.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveGoodsListAdapter$StoreGoodsListHolder_ViewBinding implements Unbinder {
    private LiveGoodsListAdapter.StoreGoodsListHolder holder;

    @UiThread
    public LiveGoodsListAdapter$StoreGoodsListHolder_ViewBinding(LiveGoodsListAdapter.StoreGoodsListHolder holder, View source) {
        this.holder = holder;

        // A missing id or a view of another type fails with the quoted field description.
        holder.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
        holder.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        holder.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        holder.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_price, "field 'mAgentPriceTv'", TextView.class);
        // The checkbox is only stored; toggling it is handled by the holder's own row listener.
        holder.mCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_goods_selector, "field 'mCheckbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsListAdapter.StoreGoodsListHolder holder = this.holder;
        // The holder reference is cleared on the first call, so a repeated unbind throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling the fields leaves the holder with no view references after unbinding.
        holder.mGoodsImgView = null;
        holder.mGoodsNameTv = null;
        holder.mGoodsPriceTv = null;
        holder.mAgentPriceTv = null;
        holder.mCheckbox = null;
    }
}
