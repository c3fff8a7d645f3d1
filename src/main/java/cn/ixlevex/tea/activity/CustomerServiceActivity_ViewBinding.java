/*
 * Connects CustomerServiceActivity's views and handlers in the ButterKnife manner. The constructor
 * looks up each required view in the source view, assigns the activity's annotated fields and
 * attaches listeners that forward to the activity's handler methods. unbind reverses all of this.
 * The one-argument constructor uses the window's decor view as the source, so it must run after
 * the activity's content view is set. The click views are kept in fields only so that unbind can
 * detach the listeners it set.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as released, so a second unbind throws.
   */
  private CustomerServiceActivity target;

  /**
   * Each of these view fields is held only so unbind can clear the listener placed on it.
   */
  private View viewLoadMore;

  private View viewChatAddImg;

  private View viewChatCapture;

  private View viewGoodsSendBtn;

  private View viewChatSend;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or has the wrong type.
    // The quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCharListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mCharListView'", RecyclerView.class);
    target.mSelectPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_pic, "field 'mSelectPicLayout'", LinearLayout.class);
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mTextInput'", EditText.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.cl_goods_send, "field 'mGoodsView'", ConstraintLayout.class);
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_goods_item_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_agent_price, "field 'mAgentPriceTv'", TextView.class);
    // The quoted text names the handler method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.cb_load_more, "method 'onLoadBtnChecked'");
    viewLoadMore = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLoadBtnChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_send_btn, "method 'sendGoods'");
    viewGoodsSendBtn = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. This keeps a double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "method 'sendMsg'");
    viewChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_add_img, "method 'imgSelector'");
    viewChatAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_capture, "method 'imgCapture'");
    viewChatCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgCapture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field is cleared first, so a repeated call hits the
    // check above instead of clearing fields again.
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding the views after unbinding.
    target.mTitleBar = null;
    target.mCharListView = null;
    target.mSelectPicLayout = null;
    target.mTextInput = null;
    target.mGoodsView = null;
    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;

    ((CompoundButton) viewLoadMore).setOnCheckedChangeListener(null);
    viewLoadMore = null;
    viewGoodsSendBtn.setOnClickListener(null);
    viewGoodsSendBtn = null;
    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
    viewChatAddImg.setOnClickListener(null);
    viewChatAddImg = null;
    viewChatCapture.setOnClickListener(null);
    viewChatCapture = null;
  }
}
