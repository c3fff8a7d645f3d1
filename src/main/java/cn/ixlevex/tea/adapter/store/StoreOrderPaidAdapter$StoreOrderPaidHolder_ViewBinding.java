/*
 * Connects a StoreOrderPaidHolder to the views in its item layout. The constructor looks up eight
 * views by id and stores them in the holder's fields. It also sends taps on the copy view to
 * copyInfo and taps on the send view to sendOrder. The two tapped views are kept here so unbind
 * can detach their listeners. unbind may be called once; afterwards all eight of the holder's view
 * fields are null.
 */
package cn.ixlevex.tea.adapter.store;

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

public class StoreOrderPaidAdapter$StoreOrderPaidHolder_ViewBinding implements Unbinder {
    private StoreOrderPaidAdapter.StoreOrderPaidHolder target;

    /**
     * Kept only so unbind can remove the click listener; the holder's mInfoCopyBtn field is nulled
     * separately.
     */
    private View copyButtonView;

    private View sendButtonView;

    @UiThread
    public StoreOrderPaidAdapter$StoreOrderPaidHolder_ViewBinding(final StoreOrderPaidAdapter.StoreOrderPaidHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field if the id is absent from source
        // or the view has another type, so the item layout must contain every one of these ids.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_order_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mInfoUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_info_username, "field 'mInfoUsernameTv'", TextView.class);
        target.mInfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'mInfoPhoneTv'", TextView.class);
        target.mInfoAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'mInfoAddressTv'", TextView.class);
        // The clickable views are fetched untyped first because the same View is both cast into
        // the holder field and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_info_copy, "field 'mInfoCopyBtn' and method 'copyInfo'");
        target.mInfoCopyBtn = Utils.castView(view, R.id.tv_info_copy, "field 'mInfoCopyBtn'", TextView.class);
        copyButtonView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a rapid
        // double tap calls copyInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_send, "field 'mSendBtn' and method 'sendOrder'");
        target.mSendBtn = Utils.castView(view, R.id.tv_order_send, "field 'mSendBtn'", TextView.class);
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike copyInfo, sendOrder receives the tapped view, which it passes on to the
                // adapter's listener.
                target.sendOrder(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreOrderPaidAdapter.StoreOrderPaidHolder target = this.target;
        // A second call to unbind ends here, because target is set to null just below on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mGoodsListView = null;
        target.mInfoUsernameTv = null;
        target.mInfoPhoneTv = null;
        target.mInfoAddressTv = null;
        target.mInfoCopyBtn = null;
        target.mSendBtn = null;

        // Removing the listeners drops the views' references to the anonymous classes, which in
        // turn reference the holder.
        copyButtonView.setOnClickListener(null);
        copyButtonView = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
