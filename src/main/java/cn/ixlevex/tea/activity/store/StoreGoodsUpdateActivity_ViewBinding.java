/*
 * Binds StoreGoodsUpdateActivity's form fields, title bar and three clickable text views from its
 * layout. Clicks on the classify, series and submit views go to selectClassify, selectSeries and
 * submitClick. The constructor looks up fifteen views by id and installs three debounced
 * listeners. unbind nulls every one of those fields and detaches the listeners through the views
 * kept here. A missing id or a view of the wrong type makes the constructor throw, so the layout
 * must provide all of them, including tb_title_bar.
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
import cn.ixlevex.tea.view.TitleBarNormal;

public class StoreGoodsUpdateActivity_ViewBinding implements Unbinder {
  private StoreGoodsUpdateActivity target;

  /**
   * The three clickable views are stored here so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  private View classifyView;

  private View seriesView;

  private View submitView;

  @UiThread
  public StoreGoodsUpdateActivity_ViewBinding(StoreGoodsUpdateActivity target) {
    // Uses the decor view as the lookup root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsUpdateActivity_ViewBinding(final StoreGoodsUpdateActivity target, View source) {
    this.target = target;

    // Reused for the clickable views: found untyped first, then cast into the activity's typed
    // field.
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
    // The description string names both the field and the method, and is only used in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_goods_classify, "field 'mClassifyBtn' and method 'selectClassify'");
    target.mClassifyBtn = Utils.castView(view, R.id.tv_goods_classify, "field 'mClassifyBtn'", TextView.class);
    classifyView = view;
    // Debouncing drops quick repeat clicks, so selectClassify runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Submit is debounced too, which keeps a fast double tap from calling submitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.mGoodsCountEt = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'mGoodsCountEt'", EditText.class);
    // Compared with the publish form's bindings, this title bar is the only extra field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsUpdateActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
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
    // The title bar is cleared along with the form fields, so the activity must not touch any of
    // them after unbind.
    target.mTitleBar = null;

    // Listeners capture the activity, so detaching them lets the views stop referencing it.
    classifyView.setOnClickListener(null);
    classifyView = null;
    seriesView.setOnClickListener(null);
    seriesView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
