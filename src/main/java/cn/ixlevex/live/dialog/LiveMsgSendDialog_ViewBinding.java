/*
 * Wires a LiveMsgSendDialog to its views. The constructor finds the message EditText and the send
 * button under a root view, and a debounced click on the button calls sendMsg with the clicked
 * view. unbind undoes this exactly once by clearing the field and the button's listener.
 */
package cn.ixlevex.live.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

/**
 * ViewBinding
 *
 */

public class LiveMsgSendDialog_ViewBinding implements Unbinder {

  private LiveMsgSendDialog target;

  private View sendButton;

  @UiThread
  public LiveMsgSendDialog_ViewBinding(LiveMsgSendDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content must already
    // contain both ids or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMsgSendDialog_ViewBinding(final LiveMsgSendDialog target, View source) {
    this.target = target;

    target.mMsgEt = Utils.findRequiredViewAsType(source, R.id.et_live_msg_input, "field 'mMsgEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_send, "method 'sendMsg'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMsgSendDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind reaches this check and
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMsgEt = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
