/*
 * Connects StoreCreateActivity's sixteen view fields to layout ids and wires six clickable views
 * to updateAvatar, addPic, toTerm and createStore. Each clickable view is also kept in a private
 * field so that unbind can remove its listener. unbind nulls every bound field and listener and
 * may run only once; a second call throws IllegalStateException.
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

public class StoreCreateActivity_ViewBinding implements Unbinder {
    private StoreCreateActivity target;

    /**
     * These views are held only so that unbind can detach the listeners set on them.
     */
    private View avatarView;
    private View picAddView1;
    private View picAddView2;
    private View picAddView3;
    private View termView;
    private View createView;

    @UiThread
    public StoreCreateActivity_ViewBinding(StoreCreateActivity target) {
        // Searches the whole window, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreCreateActivity_ViewBinding(StoreCreateActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once and then cast, so one
        // lookup serves both. The description string names both in the failure message.
        view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'mAvatarView' and method 'updateAvatar'");
        target.mAvatarView = Utils.castView(view, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        avatarView = view;
        // The debouncing listener drops a tap that arrives before the previous click has been
        // handled, so a quick double tap runs updateAvatar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateAvatar();
            }
        });
        target.mAvatarChangeBtn = Utils.findRequiredViewAsType(source, R.id.tv_avatar_change_btn, "field 'mAvatarChangeBtn'", TextView.class);
        target.mStoreNameEt = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mStoreNameEt'", EditText.class);
        target.mDescEt = Utils.findRequiredViewAsType(source, R.id.et_store_create_desc, "field 'mDescEt'", EditText.class);
        target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_store_create_address, "field 'mAddressEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'mPhoneEt'", EditText.class);
        target.mCompanyEt = Utils.findRequiredViewAsType(source, R.id.et_store_company, "field 'mCompanyEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cl_pic_add1, "field 'mPicAddLayout1' and method 'addPic'");
        target.mPicAddLayout1 = Utils.castView(view, R.id.cl_pic_add1, "field 'mPicAddLayout1'", ConstraintLayout.class);
        picAddView1 = view;
        // All three slots call addPic with the clicked view, and addPic tells the slots apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_pic_add2, "field 'mPicAddLayout2' and method 'addPic'");
        target.mPicAddLayout2 = Utils.castView(view, R.id.cl_pic_add2, "field 'mPicAddLayout2'", ConstraintLayout.class);
        picAddView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_pic_add3, "field 'mPicAddLayout3' and method 'addPic'");
        target.mPicAddLayout3 = Utils.castView(view, R.id.cl_pic_add3, "field 'mPicAddLayout3'", ConstraintLayout.class);
        picAddView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPic(p0);
            }
        });
        target.mPicView1 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add1, "field 'mPicView1'", RoundedImageView.class);
        target.mPicView2 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add2, "field 'mPicView2'", RoundedImageView.class);
        target.mPicView3 = Utils.findRequiredViewAsType(source, R.id.riv_pic_add3, "field 'mPicView3'", RoundedImageView.class);
        target.mTermCb = Utils.findRequiredViewAsType(source, R.id.cb_store_term, "field 'mTermCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_store_term, "field 'mTermTv' and method 'toTerm'");
        target.mTermTv = Utils.castView(view, R.id.tv_store_term, "field 'mTermTv'", TextView.class);
        termView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTerm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_create_btn, "field 'mCreateBtn' and method 'createStore'");
        target.mCreateBtn = Utils.castView(view, R.id.tv_store_create_btn, "field 'mCreateBtn'", TextView.class);
        createView = view;
        // Debouncing matters here because each createStore call that passes validation sends a
        // network request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createStore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCreateActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        avatarView.setOnClickListener(null);
        avatarView = null;
        picAddView1.setOnClickListener(null);
        picAddView1 = null;
        picAddView2.setOnClickListener(null);
        picAddView2 = null;
        picAddView3.setOnClickListener(null);
        picAddView3 = null;
        termView.setOnClickListener(null);
        termView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
