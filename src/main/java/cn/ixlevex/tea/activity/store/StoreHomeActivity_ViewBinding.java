/*
 * Wires StoreHomeActivity's views and click handlers to the inflated layout and undoes that wiring
 * on unbind. The constructor looks up each required id under the given root and casts it into the
 * activity's fields. For clickable ids it installs a debouncing listener that calls the matching
 * activity method, and keeps the view in a field so unbind can detach the listener. unbind nulls
 * the activity's view fields, clears every listener and refuses a second call.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class StoreHomeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the null check there is what makes a second unbind throw.
     */
    private StoreHomeActivity target;

    /**
     * Clicked views are kept only so unbind can remove their listeners. The back, setting, more
     * and add-goods views have no matching activity field.
     */
    private View viewAsset;

    private View viewGoodsManager;

    private View viewGeneralize;

    private View viewBack;

    private View viewStoreSetting;

    private View viewShowMore;

    private View viewAddGoods;

    @UiThread
    public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the description
        // string names the field in that error.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
        target.mStoreUtilsListView = Utils.findRequiredViewAsType(source, R.id.rv_store_util, "field 'mStoreUtilsListView'", RecyclerView.class);
        // A view that is both a field and a click target is found once, cast into the field, then
        // given a listener, so field and handler use the same view.
        view = Utils.findRequiredView(source, R.id.stv_asset, "field 'mAssetView' and method 'toAsset'");
        target.mAssetView = Utils.castView(view, R.id.stv_asset, "field 'mAssetView'", SuperTextView.class);
        viewAsset = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAsset();
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_goods_manager, "field 'mGoodsManagerView' and method 'goodsManager'");
        target.mGoodsManagerView = Utils.castView(view, R.id.stv_goods_manager, "field 'mGoodsManagerView'", SuperTextView.class);
        viewGoodsManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goodsManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_generalize, "field 'mGeneraliseTv' and method 'generalize'");
        target.mGeneraliseTv = Utils.castView(view, R.id.tv_generalize, "field 'mGeneraliseTv'", TextView.class);
        viewGeneralize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.generalize();
            }
        });
        // Click-only binding: no activity field is assigned, only the retained view and its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_store_setting, "method 'toSetting'");
        viewStoreSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_home_more, "method 'showMore'");
        viewShowMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_add_goods_btn, "method 'addGoods'");
        viewAddGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addGoods();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first, so any later unbind call fails at the check above before
        // touching the already-nulled fields.
        this.target = null;

        target.mAvatarView = null;
        target.mStoreNameTv = null;
        target.mStoreUtilsListView = null;
        target.mAssetView = null;
        target.mGoodsManagerView = null;
        target.mGeneraliseTv = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        viewAsset.setOnClickListener(null);
        viewAsset = null;
        viewGoodsManager.setOnClickListener(null);
        viewGoodsManager = null;
        viewGeneralize.setOnClickListener(null);
        viewGeneralize = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewStoreSetting.setOnClickListener(null);
        viewStoreSetting = null;
        viewShowMore.setOnClickListener(null);
        viewShowMore = null;
        viewAddGoods.setOnClickListener(null);
        viewAddGoods = null;
    }
}
