/*
 * Binds StoreCapitalActivity's total-money TextView and frozen-amount SuperTextView, and routes
 * four tappable views to back, addCard, showDetail and withdraw. Each clickable view is kept in
 * its own field so unbind can remove its listener. unbind clears the activity's fields and these
 * listeners, and throws if it is called a second time.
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

import com.allen.library.SuperTextView;

public class StoreCapitalActivity_ViewBinding implements Unbinder {
  private StoreCapitalActivity target;

  private View view2131231342;

  private View view2131232884;

  private View view2131232885;

  private View view2131232919;

  @UiThread
  public StoreCapitalActivity_ViewBinding(StoreCapitalActivity target) {
    // The convenience constructor looks views up in the window's decor view, which works only
    // after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCapitalActivity_ViewBinding(final StoreCapitalActivity target, View source) {
    this.target = target;

    View view;
    target.mMoneyAllTv = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'mMoneyAllTv'", TextView.class);
    target.mMoneyBlockTv = Utils.findRequiredViewAsType(source, R.id.stv_store_money_block, "field 'mMoneyBlockTv'", SuperTextView.class);
    // iv_back is bound only for its click, with no field on the activity. A missing view makes
    // findRequiredView throw, naming "method 'back'" in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231342 = view;
    // Each handler is wrapped in DebouncingOnClickListener, so a fast double tap on a navigation
    // view does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The tv_tore_card and tv_tore_detail ids are used as they stand. They must match the layout
    // ids exactly, or binding throws at startup.
    view = Utils.findRequiredView(source, R.id.tv_tore_card, "method 'addCard'");
    view2131232884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tore_detail, "method 'showDetail'");
    view2131232885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "method 'withdraw'");
    view2131232919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCapitalActivity target = this.target;
    // Clearing target first makes the binding single-use: a repeated unbind throws rather than
    // dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyAllTv = null;
    target.mMoneyBlockTv = null;

    // Each stored view must be non-null here, which holds because the constructor assigned all
    // four or threw.
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131232884.setOnClickListener(null);
    view2131232884 = null;
    view2131232885.setOnClickListener(null);
    view2131232885 = null;
    view2131232919.setOnClickListener(null);
    view2131232919 = null;
  }
}
