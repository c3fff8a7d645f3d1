/*
 * Connects ShoppingBagActivity to its layout. The constructor looks up each view by id, assigns it
 * to the matching activity field, and attaches listeners that forward checked changes and clicks
 * to editGoods, checkAll, placeOrder and back. The four views with listeners are kept in fields so
 * unbind can detach those listeners later. unbind clears every bound field and listener and may
 * run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class ShoppingBagActivity_ViewBinding implements Unbinder {
  private ShoppingBagActivity target;

  private View viewEditBtn;

  private View viewCheckAll;

  private View viewBack;

  private View viewSettlement;

  @UiThread
  public ShoppingBagActivity_ViewBinding(ShoppingBagActivity target) {
    // Binding against the window's decor view finds views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingBagActivity_ViewBinding(final ShoppingBagActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type,
    // so a layout mismatch fails at bind time.
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
    // The edit toggle is both stored in mEditBtn and wired to editGoods, so setChecked calls on
    // it, as in onBackPressed, also reach editGoods.
    view = Utils.findRequiredView(source, R.id.btn_shopping_bag_edit, "field 'mEditBtn' and method 'editGoods'");
    target.mEditBtn = Utils.castView(view, R.id.btn_shopping_bag_edit, "field 'mEditBtn'", ToggleButton.class);
    viewEditBtn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.editGoods(button, isChecked);
      }
    });
    // setChecked calls on the select-all box from onSelectionChanged also reach checkAll, which is
    // why the activity tracks allChecked.
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCheckAllBtn' and method 'checkAll'");
    target.mCheckAllBtn = Utils.castView(view, R.id.cb_check_all, "field 'mCheckAllBtn'", CheckBox.class);
    viewCheckAll = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkAll(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlement_button, "field 'mSettlementBtn' and method 'placeOrder'");
    target.mSettlementBtn = Utils.castView(view, R.id.tv_settlement_button, "field 'mSettlementBtn'", TextView.class);
    viewSettlement = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap starts placeOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.placeOrder();
      }
    });
    target.mSettlementPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mSettlementPriceTv'", TextView.class);
    target.mEmptyTip = Utils.findRequiredView(source, R.id.empty_tip, "field 'mEmptyTip'");
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBagActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The bound fields are nulled, and each listener is detached before its view reference is
    // dropped, so the views no longer hold listeners that reference the activity.
    target.mGoodsListView = null;
    target.mGuessLayout = null;
    target.mEditBtn = null;
    target.mCheckAllBtn = null;
    target.mSettlementBtn = null;
    target.mSettlementPriceTv = null;
    target.mEmptyTip = null;
    target.mAnimationView = null;

    ((CompoundButton) viewEditBtn).setOnCheckedChangeListener(null);
    viewEditBtn = null;
    ((CompoundButton) viewCheckAll).setOnCheckedChangeListener(null);
    viewCheckAll = null;
    viewSettlement.setOnClickListener(null);
    viewSettlement = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
