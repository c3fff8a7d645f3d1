/*
 * Connects RelationshipInviteShareActivity's fields to views in a layout tree and sends taps on
 * the confirm button to the activity's confirmRelationship method. The constructors look up each
 * required view by id and store it in the activity. unbind reverses that work, and each binding
 * instance allows exactly one unbind call.
 */
package cn.ixlevex.tea.activity.relationship;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class RelationshipInviteShareActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null by the first unbind, which
   * is how a second call is detected.
   */
  private RelationshipInviteShareActivity activity;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's button
   * field has been cleared.
   */
  private View confirmBtnView;

  @UiThread
  public RelationshipInviteShareActivity_ViewBinding(RelationshipInviteShareActivity activity) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipInviteShareActivity_ViewBinding(final RelationshipInviteShareActivity activity,
                                                     View source) {
    this.activity = activity;

    activity.mRelationTv = Utils.findRequiredViewAsType(source, R.id.ctv_relation, "field 'mRelationTv'", CheckedTextView.class);
    activity.mRelationListView = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'mRelationListView'", RecyclerView.class);
    // Looked up as a plain View first so that one instance serves both the typed field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'confirmRelationship'");
    activity.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.confirmRelationship();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipInviteShareActivity activity = this.activity;
    // A second unbind fails here with a clear message instead of hitting a null listener view
    // below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRelationTv = null;
    activity.mRelationListView = null;
    activity.mConfirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
