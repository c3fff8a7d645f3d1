/*
 * Connects RelationshipChatActivity to its layout. The constructor finds seven views under a root
 * view and stores them in the activity's fields. It wires the input box and the send text to click
 * handlers, and the quick-input check box to a checked-change handler. unbind, allowed once, nulls
 * those fields and removes the three listeners through references this object keeps.
 */
package cn.ixlevex.tea.activity.relationship;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

public class RelationshipChatActivity_ViewBinding implements Unbinder {
  private RelationshipChatActivity target;

  private View chatInputView;

  private View loadMoreView;

  private View chatSendView;

  @UiThread
  public RelationshipChatActivity_ViewBinding(RelationshipChatActivity target) {
    // The decor view is the search root, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipChatActivity_ViewBinding(final RelationshipChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCharListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mCharListView'", RecyclerView.class);
    target.mQuickInputListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_quick_input, "field 'mQuickInputListView'", RecyclerView.class);
    // A missing id or a wrong view type throws here at bind time; the input box is both a field
    // and the target of inputClick.
    view = Utils.findRequiredView(source, R.id.et_chat_input, "field 'mTextInputET' and method 'inputClick'");
    target.mTextInputET = Utils.castView(view, R.id.et_chat_input, "field 'mTextInputET'", EditText.class);
    chatInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputClick();
      }
    });
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_layout, "field 'mSendLayout'", LinearLayout.class);
    target.mSendBlockTv = Utils.findRequiredViewAsType(source, R.id.tv_send_block, "field 'mSendBlockTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_load_more, "field 'mQuickInputBtn' and method 'onLoadBtnChecked'");
    target.mQuickInputBtn = Utils.castView(view, R.id.cb_load_more, "field 'mQuickInputBtn'", CheckBox.class);
    loadMoreView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLoadBtnChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "method 'sendMsg'");
    chatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipChatActivity target = this.target;
    // A null target means unbind already ran; checking first keeps a second call from touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCharListView = null;
    target.mQuickInputListView = null;
    target.mTextInputET = null;
    target.mSendLayout = null;
    target.mSendBlockTv = null;
    target.mQuickInputBtn = null;

    chatInputView.setOnClickListener(null);
    chatInputView = null;
    ((CompoundButton) loadMoreView).setOnCheckedChangeListener(null);
    loadMoreView = null;
    chatSendView.setOnClickListener(null);
    chatSendView = null;
  }
}
