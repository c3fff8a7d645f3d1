/*
 * Connects CardActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, stores it in the matching field, and attaches debounced
 * click listeners that call toAddCard and showSupportBank. unbind reverses all of this by clearing
 * the fields and the listeners, and it may run only once.
 */
package cn.ixlevex.tea.activity;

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

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CardActivity target;

  /**
   * Kept so that unbind can detach this listener without looking the view up again.
   */
  private View addCardBtnView;

  private View supportCardBtnView;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.srv_card_list, "field 'mCardListView'", SwipeRecyclerView.class);
    // Looked up once and used both for the field and for the click listener; the description names
    // the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_card_add_btn, "field 'mAddCardBtn' and method 'toAddCard'");
    target.mAddCardBtn = Utils.castView(view, R.id.tv_card_add_btn, "field 'mAddCardBtn'", TextView.class);
    addCardBtnView = view;
    // Filters rapid repeated clicks, so a burst of taps calls toAddCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddCard();
      }
    });
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_support, "field 'mSupportCardBtn' and method 'showSupportBank'");
    target.mSupportCardBtn = Utils.castView(view, R.id.tv_card_support, "field 'mSupportCardBtn'", TextView.class);
    supportCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSupportBank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCardListView = null;
    target.mAddCardBtn = null;
    target.mAnimationView = null;
    target.mSupportCardBtn = null;

    addCardBtnView.setOnClickListener(null);
    addCardBtnView = null;
    supportCardBtnView.setOnClickListener(null);
    supportCardBtnView = null;
  }
}
