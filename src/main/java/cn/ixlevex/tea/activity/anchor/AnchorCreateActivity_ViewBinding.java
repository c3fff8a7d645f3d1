/*
 * Finds each view the anchor creation screen needs by id, stores it in an AnchorCreateActivity
 * field, and forwards clicks on the avatar, the three picture slots, the terms text and the create
 * button to activity methods. Every lookup is required, so construction must run on the UI thread
 * after the layout exists, and it throws when an id is missing or a view has an unexpected type.
 * unbind() undoes the work by clearing every activity field and detaching each click listener, and
 * it can succeed only once per instance.
 */
package cn.ixlevex.tea.activity.anchor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AnchorCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AnchorCreateActivity target;

  /**
   * Views that got a click listener are kept here so unbind can still detach the listeners after
   * the activity's own fields have been nulled.
   */
  private View avatarView;
  private View picAddView1;
  private View picAddView2;
  private View picAddView3;
  private View termTextView;
  private View createButtonView;

  @UiThread
  public AnchorCreateActivity_ViewBinding(AnchorCreateActivity activity) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole window
    // and setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnchorCreateActivity_ViewBinding(final AnchorCreateActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split into two calls because the same view is both stored in the
    // activity and given a listener; the description string only feeds the exception message.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'mAvatarView' and method 'updateAvatar'");
    target.mAvatarView = Utils.castView(view, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    avatarView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after a handled
    // click, so a fast double tap reaches updateAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateAvatar();
      }
    });
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.et_anchor_name, "field 'mNicknameEt'", EditText.class);
    target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.tv_anchor_real_name, "field 'mRealNameTv'", TextView.class);
    target.mIdNumEt = Utils.findRequiredViewAsType(source, R.id.et_anchor_id_num, "field 'mIdNumEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_anchor_phone, "field 'mPhoneEt'", EditText.class);
    target.mLevelListView = Utils.findRequiredViewAsType(source, R.id.rv_anchor_level, "field 'mLevelListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_pic_add1, "field 'mPicAddLayout1' and method 'addPic'");
    target.mPicAddLayout1 = Utils.castView(view, R.id.cl_pic_add1, "field 'mPicAddLayout1'", ConstraintLayout.class);
    picAddView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three picture slots share addPic and pass the clicked view, so the activity tells
        // slot 1, 2 or 3 apart by which view it receives.
        target.addPic(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pic_add2, "field 'mPicAddLayout2' and method 'addPic'");
    target.mPicAddLayout2 = Utils.castView(view, R.id.cl_pic_add2, "field 'mPicAddLayout2'", ConstraintLayout.class);
    picAddView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addPic(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pic_add3, "field 'mPicAddLayout3' and method 'addPic'");
    target.mPicAddLayout3 = Utils.castView(view, R.id.cl_pic_add3, "field 'mPicAddLayout3'", ConstraintLayout.class);
    picAddView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addPic(clickedView);
      }
    });
    target.mPicView1 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add1, "field 'mPicView1'", RoundedImageView.class);
    target.mPicView2 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add2, "field 'mPicView2'", RoundedImageView.class);
    target.mPicView3 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add3, "field 'mPicView3'", RoundedImageView.class);
    target.mTermCb = Utils.findRequiredViewAsType(source, R.id.cb_anchor_term, "field 'mTermCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor_term, "field 'mTermTv' and method 'toTerm'");
    target.mTermTv = Utils.castView(view, R.id.tv_anchor_term, "field 'mTermTv'", TextView.class);
    termTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anchor_create_btn, "field 'mCreateBtn' and method 'createArchor'");
    target.mCreateBtn = Utils.castView(view, R.id.tv_anchor_create_btn, "field 'mCreateBtn'", TextView.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createArchor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorCreateActivity target = this.target;
    // Makes a second call fail with a clear message instead of a NullPointerException on the
    // listener fields, which the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeated call trips the guard above.
    this.target = null;

    target.mAvatarView = null;
    target.mNicknameEt = null;
    target.mRealNameTv = null;
    target.mIdNumEt = null;
    target.mPhoneEt = null;
    target.mLevelListView = null;
    target.mPicAddLayout1 = null;
    target.mPicAddLayout2 = null;
    target.mPicAddLayout3 = null;
    target.mPicView1 = null;
    target.mPicView2 = null;
    target.mPicView3 = null;
    target.mTermCb = null;
    target.mTermTv = null;
    target.mCreateBtn = null;

    // Removing each listener breaks the reference that the anonymous listener holds to the
    // activity through target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    picAddView1.setOnClickListener(null);
    picAddView1 = null;
    picAddView2.setOnClickListener(null);
    picAddView2 = null;
    picAddView3.setOnClickListener(null);
    picAddView3 = null;
    termTextView.setOnClickListener(null);
    termTextView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
