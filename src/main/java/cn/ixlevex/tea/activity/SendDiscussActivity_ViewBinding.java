/*
 * Binds SendDiscussActivity to its layout. The constructor looks up each required view, assigns
 * the activity's fields and wires the goods item, goods add button and send button to debounced
 * listeners that call addOrder or sendArticle. unbind clears those fields and listeners and may
 * run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.GoodsItemView;
import cn.ixlevex.tea.view.TitleBarNormal;

/**
 * Holds the target and the clicked views so that unbind can detach exactly what the constructor
 * attached.
 */
public class SendDiscussActivity_ViewBinding implements Unbinder {
    private SendDiscussActivity target;

    /**
     * Kept only so unbind can remove the send button's listener, since the activity has no field
     * for that button.
     */
    private View sendClickView;

    @UiThread
    public SendDiscussActivity_ViewBinding(SendDiscussActivity target) {
        // Uses the window's decor view as the root in which every view id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendDiscussActivity_ViewBinding(final SendDiscussActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw when an id is missing or its view has a different
        // type, so a layout change surfaces here, as soon as binding runs.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mImageListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_imgs, "field 'mImageListView'", RecyclerView.class);
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_title, "field 'mTitleEt'", EditText.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_content, "field 'mContentEt'", EditText.class);
        target.mTitleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_title_count, "field 'mTitleCountTv'", TextView.class);
        // One view lookup serves both the mGoodsView field and the addOrder click.
        View view = Utils.findRequiredView(source, R.id.giv_goods_item, "field 'mGoodsView' and method 'addOrder'");
        target.mGoodsView = Utils.castView(view, R.id.giv_goods_item, "field 'mGoodsView'", GoodsItemView.class);
        goodsItemClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap starts OrderActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn' and method 'addOrder'");
        target.mGoodsAddBtn = Utils.castView(view, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn'", TextView.class);
        goodsAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addOrder();
            }
        });
        // The send button gets only a listener, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "method 'sendArticle'");
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendArticle();
            }
        });
    }

    private View goodsItemClickView;

    private View goodsAddClickView;

    @Override
    @CallSuper
    public void unbind() {
        SendDiscussActivity target = this.target;
        // Nulling target first makes a second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mImageListView = null;
        target.mTitleEt = null;
        target.mContentEt = null;
        target.mTitleCountTv = null;
        target.mGoodsView = null;
        target.mGoodsAddBtn = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back into the activity.
        goodsItemClickView.setOnClickListener(null);
        goodsItemClickView = null;
        goodsAddClickView.setOnClickListener(null);
        goodsAddClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
    }
}
