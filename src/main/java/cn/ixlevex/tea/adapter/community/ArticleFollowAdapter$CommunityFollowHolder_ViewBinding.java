/*
 * Binds the goods card of a follow-style article row. The parent binding first wires the shared
 * row views. This constructor then looks up the goods layout, image, name, info and price views in
 * the same item view, and routes debounced taps on the goods layout to the holder's onGoodsClick.
 * unbind clears these fields and detaches that listener before handing over to the parent's
 * unbind.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleFollowAdapter$CommunityFollowHolder_ViewBinding extends ArticleFollowAdapter$CommunityItemHolder_ViewBinding {

    private ArticleFollowAdapter.CommunityFollowHolder target;

    /**
     * This is kept so unbind can detach the click listener after the holder's own mGoodsLayout
     * field has been nulled.
     */
    private View clgoodslayoutView;

    @UiThread
    public ArticleFollowAdapter$CommunityFollowHolder_ViewBinding(ArticleFollowAdapter.CommunityFollowHolder target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cl_goods_item, "field 'mGoodsLayout' and method 'onGoodsClick'");
        target.mGoodsLayout = Utils.castView(view, R.id.cl_goods_item, "field 'mGoodsLayout'", ConstraintLayout.class);
        clgoodslayoutView = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the listener
        // re-enables itself on the main thread, so a quick double tap reaches onGoodsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoodsClick(p0);
            }
        });
        target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
        target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        target.mGoodsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mGoodsInfoTv'", TextView.class);
        target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleFollowAdapter.CommunityFollowHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGoodsLayout = null;
        target.mGoodsImgView = null;
        target.mGoodsNameTv = null;
        target.mGoodsInfoTv = null;
        target.mAgentPriceTv = null;

        clgoodslayoutView.setOnClickListener(null);

        clgoodslayoutView = null;

        // The parent unbind runs last and clears the shared row views and their listeners.
        super.unbind();
    }
}
