/*
 * Binds SpecialtyGoodsActivity's views and click handlers with ButterKnife. The constructor finds
 * each required view in the source tree, assigns it to the activity's fields, and attaches
 * debouncing click listeners that call the activity's handler methods. Each clickable view is also
 * kept in this binder's own fields so unbind can detach its listener. unbind clears the activity
 * fields and listeners and may run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.ms.banner.Banner;

public class SpecialtyGoodsActivity_ViewBinding implements Unbinder {
  private SpecialtyGoodsActivity target;

  private View walletView;

  private View idCardView;

  private View relationView;

  private View backView;

  private View walletRuleView;

  private View couponsView;

  @UiThread
  public SpecialtyGoodsActivity_ViewBinding(SpecialtyGoodsActivity target) {
    // Uses the window's decor view as the root, so ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialtyGoodsActivity_ViewBinding(final SpecialtyGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has the wrong type; the quoted text
    // names the field or method in the error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'mWalletItem' and method 'toWallet'");
    target.mWalletItem = Utils.castView(view, R.id.tv_wallet, "field 'mWalletItem'", TextView.class);
    walletView = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so a quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_card, "field 'mIdCardItem' and method 'toIdCard'");
    target.mIdCardItem = Utils.castView(view, R.id.tv_id_card, "field 'mIdCardItem'", TextView.class);
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIdCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'mRelationshipItem' and method 'toRelationship'");
    target.mRelationshipItem = Utils.castView(view, R.id.tv_relation, "field 'mRelationshipItem'", TextView.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRelationship();
      }
    });
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_specialty_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    // Back, wallet rule and coupons have only a click method and no field on the activity, so only
    // the listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_rule, "method 'showRule'");
    walletRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'toCoupons'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCoupons();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyGoodsActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    target.mBanner = null;
    target.mWalletItem = null;
    target.mIdCardItem = null;
    target.mRelationshipItem = null;
    target.mGoodsListView = null;
    target.adContainer = null;

    // Removing each listener drops the anonymous listener's reference to the activity along with
    // the stored view.
    walletView.setOnClickListener(null);
    walletView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    backView.setOnClickListener(null);
    backView = null;
    walletRuleView.setOnClickListener(null);
    walletRuleView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
  }
}
