/*
 * Binds StoreUpdateActivity's 16 view fields from a source view and wires six clickable views: the
 * avatar to updateAvatar, the three picture slots to addPic, the terms text to toTerm, and the
 * submit button to createStore. Each clickable view is also kept in a field here, only so unbind()
 * can remove its listener. Every lookup is required, so a missing id or a wrong view type throws
 * during binding.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class StoreUpdateActivity_ViewBinding implements Unbinder {
  private StoreUpdateActivity target;

  /**
   * These six references exist only so unbind() can detach the click listeners.
   */
  private View viewAvatar;

  private View viewPicAdd1;

  private View viewPicAdd2;

  private View viewPicAdd3;

  private View viewTerm;

  private View viewCreateBtn;

  @UiThread
  public StoreUpdateActivity_ViewBinding(StoreUpdateActivity target) {
    // The activity window's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUpdateActivity_ViewBinding(final StoreUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance is both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'mAvatarView' and method 'updateAvatar'");
    target.mAvatarView = Utils.castView(view, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    viewAvatar = view;
    // Debounced, so a quick double tap calls updateAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAvatar();
      }
    });
    // Bound as a field only; this text gets no click handler, so only tapping the avatar image
    // opens the picker.
    target.mAvatarChangeBtn = Utils.findRequiredViewAsType(source, R.id.tv_avatar_change_btn, "field 'mAvatarChangeBtn'", TextView.class);
    target.mStoreNameEt = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mStoreNameEt'", EditText.class);
    target.mDescEt = Utils.findRequiredViewAsType(source, R.id.et_store_create_desc, "field 'mDescEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_store_create_address, "field 'mAddressEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'mPhoneEt'", EditText.class);
    target.mCompanyEt = Utils.findRequiredViewAsType(source, R.id.et_store_company, "field 'mCompanyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cl_pic_add1, "field 'mPicAddLayout1' and method 'addPic'");
    target.mPicAddLayout1 = Utils.castView(view, R.id.cl_pic_add1, "field 'mPicAddLayout1'", ConstraintLayout.class);
    viewPicAdd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because addPic switches on its id to set picIndex to 0, 1
        // or 2.
        target.addPic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pic_add2, "field 'mPicAddLayout2' and method 'addPic'");
    target.mPicAddLayout2 = Utils.castView(view, R.id.cl_pic_add2, "field 'mPicAddLayout2'", ConstraintLayout.class);
    viewPicAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pic_add3, "field 'mPicAddLayout3' and method 'addPic'");
    target.mPicAddLayout3 = Utils.castView(view, R.id.cl_pic_add3, "field 'mPicAddLayout3'", ConstraintLayout.class);
    viewPicAdd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPic(v);
      }
    });
    target.mPicView1 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add1, "field 'mPicView1'", RoundedImageView.class);
    target.mPicView2 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add2, "field 'mPicView2'", RoundedImageView.class);
    target.mPicView3 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add3, "field 'mPicView3'", RoundedImageView.class);
    // The checkbox gets no listener; createStore only reads its checked state.
    target.mTermCb = Utils.findRequiredViewAsType(source, R.id.cb_store_term, "field 'mTermCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_store_term, "field 'mTermTv' and method 'toTerm'");
    target.mTermTv = Utils.castView(view, R.id.tv_store_term, "field 'mTermTv'", TextView.class);
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_create_btn, "field 'mCreateBtn' and method 'createStore'");
    target.mCreateBtn = Utils.castView(view, R.id.tv_store_create_btn, "field 'mCreateBtn'", TextView.class);
    viewCreateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUpdateActivity target = this.target;
    // A second unbind() throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so click handlers and form reads must not
    // run once unbound.
    target.mAvatarView = null;
    target.mAvatarChangeBtn = null;
    target.mStoreNameEt = null;
    target.mDescEt = null;
    target.mAddressEt = null;
    target.mPhoneEt = null;
    target.mCompanyEt = null;
    target.mPicAddLayout1 = null;
    target.mPicAddLayout2 = null;
    target.mPicAddLayout3 = null;
    target.mPicView1 = null;
    target.mPicView2 = null;
    target.mPicView3 = null;
    target.mTermCb = null;
    target.mTermTv = null;
    target.mCreateBtn = null;

    // Each listener is an anonymous class holding the activity, so removing it lets the view drop
    // that reference.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewPicAdd1.setOnClickListener(null);
    viewPicAdd1 = null;
    viewPicAdd2.setOnClickListener(null);
    viewPicAdd2 = null;
    viewPicAdd3.setOnClickListener(null);
    viewPicAdd3 = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewCreateBtn.setOnClickListener(null);
    viewCreateBtn = null;
  }
}
