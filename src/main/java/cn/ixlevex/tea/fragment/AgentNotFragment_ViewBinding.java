/*
 * Connects the non-agent page's layout to its fields: the avatar and product image as
 * RoundedImageView, and the name, title, price, attribute and agent price as TextView. The
 * join-and-buy button is not stored on the fragment. Its click is routed to toBeAgent through a
 * listener kept here so that unbind can remove it. Unbind nulls all seven fields and detaches that
 * listener, and a second call throws IllegalStateException.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AgentNotFragment_ViewBinding implements Unbinder {
  private AgentNotFragment target;

  private View joinAgentBtnView;

  @UiThread
  public AgentNotFragment_ViewBinding(final AgentNotFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // binding fails before any field is used.
    target.mAgentAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_agent_head_portrait, "field 'mAgentAvatarView'", RoundedImageView.class);
    target.mAgentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mAgentNameTv'", TextView.class);
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_agent_buy_btn, "method 'toBeAgent'");
    joinAgentBtnView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // does not call toBeAgent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBeAgent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    AgentNotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgentAvatarView = null;
    target.mAgentNameTv = null;
    target.mGoodsImgView = null;
    target.mGoodsTitleTv = null;
    target.mPriceTv = null;
    target.mGoodsAttrTv = null;
    target.mAgentPriceTv = null;

    joinAgentBtnView.setOnClickListener(null);
    joinAgentBtnView = null;
  }
}
