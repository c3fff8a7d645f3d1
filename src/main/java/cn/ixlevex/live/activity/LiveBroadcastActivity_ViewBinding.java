/*
 * Connects LiveBroadcastActivity's view fields and click handlers to the views of a layout, and
 * later undoes that. The constructor finds each view by id under a source view and assigns the
 * typed ones to the activity's fields. It keeps the clickable ones so unbind can detach their
 * listeners. Clicks on the bag, camera, share and add buttons all go to bottomBtnClick; the close
 * button goes to close. unbind may run once, and afterwards the activity's bound fields are null.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ossrs.yasea.SrsCameraView;

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private LiveBroadcastActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View bagBtnView;
    private View closeBtnView;
    private View cameraBtnView;
    private View shareBtnView;
    private View addBtnView;

    @UiThread
    public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
        // Uses the window's decor view as the source, so lookups search the whole activity layout;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view has the wrong type, and the
        // quoted description names the field in that error.
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mUserAvatarView'",
                RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'",
                TextView.class);
        target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'",
                TextView.class);
        target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'",
                TextView.class);
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_live_msg_list, "field 'mMsgListView'",
                RecyclerView.class);
        View bagBtn = Utils.findRequiredView(source, R.id.iv_live_bag, "field 'mBagBtn' and method 'bottomBtnClick'");
        target.mBagBtn = Utils.castView(bagBtn, R.id.iv_live_bag, "field 'mBagBtn'", ImageView.class);
        this.bagBtnView = bagBtn;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a rapid double tap
        // calls bottomBtnClick once.
        bagBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bottomBtnClick(view);
            }
        });
        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraView'",
                SrsCameraView.class);

        // The close button is bound to a method only, with no activity field, so it is reachable
        // only through closeBtnView.
        View closeBtn = Utils.findRequiredView(source, R.id.iv_live_close, "method 'close'");
        this.closeBtnView = closeBtn;
        closeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
        View cameraBtn = Utils.findRequiredView(source, R.id.iv_live_camera, "method 'bottomBtnClick'");
        this.cameraBtnView = cameraBtn;
        cameraBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bottomBtnClick(view);
            }
        });
        View shareBtn = Utils.findRequiredView(source, R.id.iv_live_share, "method 'bottomBtnClick'");
        this.shareBtnView = shareBtn;
        shareBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bottomBtnClick(view);
            }
        });
        View addBtn = Utils.findRequiredView(source, R.id.iv_live_add, "method 'bottomBtnClick'");
        this.addBtnView = addBtn;
        addBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bottomBtnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before anything else, so a second call throws instead of working on nulled
        // fields. Subclasses that override this must call it, as @CallSuper requires.
        LiveBroadcastActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mUserCountTv = null;
        target.mLiveIdTv = null;
        target.mMsgListView = null;
        target.mBagBtn = null;
        target.mCameraView = null;

        // Removing the listeners drops the references that the anonymous listeners hold from the
        // views to the activity.
        this.bagBtnView.setOnClickListener(null);
        this.bagBtnView = null;
        this.closeBtnView.setOnClickListener(null);
        this.closeBtnView = null;
        this.cameraBtnView.setOnClickListener(null);
        this.cameraBtnView = null;
        this.shareBtnView.setOnClickListener(null);
        this.shareBtnView = null;
        this.addBtnView.setOnClickListener(null);
        this.addBtnView = null;
    }
}
