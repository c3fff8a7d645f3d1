/*
 * Binds StoreGoodsPublishActivity's form fields and three clickable text views from its layout.
 * Clicks on the classify, series and submit views go to selectClassify, selectSeries and
 * submitClick. The constructor looks up every view and installs the listeners. unbind reverses
 * both steps: it nulls the activity's fields and detaches the listeners from the views kept in
 * this class. Each lookup throws when its id is absent or has the wrong type, so the layout must
 * contain all fourteen ids.
 */
package cn.ixlevex.tea.activity.store;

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

public class StoreGoodsPublishActivity_ViewBinding implements Unbinder {
  private StoreGoodsPublishActivity target;

  /**
   * The clickable views are also held here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View classifyView;

  private View seriesView;

  private View submitView;

  @UiThread
  public StoreGoodsPublishActivity_ViewBinding(StoreGoodsPublishActivity target) {
    // Searches the whole decor view, so the ids must be inside the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsPublishActivity_ViewBinding(final StoreGoodsPublishActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup: find it, cast it into the typed field, remember
    // it, then attach its listener.
    View view;
    target.mGoodsNameEt = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'mGoodsNameEt'", EditText.class);
    target.mGoodsDescEt = Utils.findRequiredViewAsType(source, R.id.et_goods_desc, "field 'mGoodsDescEt'", EditText.class);
    target.mGoodsImgListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_img, "field 'mGoodsImgListView'", RecyclerView.class);
    target.mGoodsInfoImgListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_info_img, "field 'mGoodsInfoImgListView'", RecyclerView.class);
    target.mSpecificationEt = Utils.findRequiredViewAsType(source, R.id.et_goods_specification, "field 'mSpecificationEt'", EditText.class);
    target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'mPriceEt'", EditText.class);
    target.mFirstRatioEt = Utils.findRequiredViewAsType(source, R.id.et_goods_ratio_first, "field 'mFirstRatioEt'", EditText.class);
    target.mSecondRatioEt = Utils.findRequiredViewAsType(source, R.id.et_goods_ratio_second, "field 'mSecondRatioEt'", EditText.class);
    target.mThirdRatioEt = Utils.findRequiredViewAsType(source, R.id.et_goods_ratio_third, "field 'mThirdRatioEt'", EditText.class);
    target.mAllRatioEt = Utils.findRequiredViewAsType(source, R.id.et_goods_ratio_all, "field 'mAllRatioEt'", EditText.class);
    // The description string names both the field and the method, and it only appears in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_goods_classify, "field 'mClassifyBtn' and method 'selectClassify'");
    target.mClassifyBtn = Utils.castView(view, R.id.tv_goods_classify, "field 'mClassifyBtn'", TextView.class);
    classifyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the final target, which is why unbind must detach it.
        target.selectClassify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_series, "field 'mSeriesBtn' and method 'selectSeries'");
    target.mSeriesBtn = Utils.castView(view, R.id.tv_goods_series, "field 'mSeriesBtn'", TextView.class);
    seriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSeries();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'mSubmitBtn' and method 'submitClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.tv_submit_btn, "field 'mSubmitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.mGoodsCountEt = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'mGoodsCountEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsPublishActivity target = this.target;
    // Guards against double unbind: target is cleared before the fields, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsNameEt = null;
    target.mGoodsDescEt = null;
    target.mGoodsImgListView = null;
    target.mGoodsInfoImgListView = null;
    target.mSpecificationEt = null;
    target.mPriceEt = null;
    target.mFirstRatioEt = null;
    target.mSecondRatioEt = null;
    target.mThirdRatioEt = null;
    target.mAllRatioEt = null;
    target.mClassifyBtn = null;
    target.mSeriesBtn = null;
    target.mSubmitBtn = null;
    target.mGoodsCountEt = null;

    // Detaching drops each listener's reference to the activity once the binding is released.
    classifyView.setOnClickListener(null);
    classifyView = null;
    seriesView.setOnClickListener(null);
    seriesView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
