/*
 * Binds the card list activity's title bar, swipe list, add button and loading spinner into its
 * fields, and routes add-button clicks to toAddCard through a debouncing listener. unbind clears
 * the four fields, removes that listener, and throws if it is called a second time.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jessehu.swiperecyclerview.SwipeRecyclerView;

/**
 * 店铺银行卡管理
 */
public class StoreCardActivity_ViewBinding implements Unbinder {
  private StoreCardActivity target;

  private View addCardView;

  @UiThread
  public StoreCardActivity_ViewBinding(StoreCardActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCardActivity_ViewBinding(final StoreCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.srv_card_list, "field 'mCardListView'", SwipeRecyclerView.class);
    // The add button is the only view here with a click listener; the other three are plain
    // lookups.
    view = Utils.findRequiredView(source, R.id.tv_card_add_btn, "field 'mAddCardBtn' and method 'toAddCard'");
    target.mAddCardBtn = Utils.castView(view, R.id.tv_card_add_btn, "field 'mAddCardBtn'", TextView.class);
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddCard();
      }
    });
    // A missing spin_kit id or a view of the wrong type throws here with the field name in the
    // message.
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCardListView = null;
    target.mAddCardBtn = null;
    target.mAnimationView = null;

    // addCardView is kept separately so the listener can still be removed after the target's
    // fields are nulled.
    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
