/*
 * Binds the activity's title field, picture view and create button, and routes clicks on the
 * picture, create and back views to selectImg, uploadVideo and back. unbind reverses this,
 * clearing the fields and listeners exactly once.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityVideoUpdateActivity_ViewBinding implements Unbinder {
    private CommunityVideoUpdateActivity target;

    private View picView;

    private View createButtonView;

    private View backButtonView;

    @UiThread
    public CommunityVideoUpdateActivity_ViewBinding(CommunityVideoUpdateActivity target) {
        // Looks views up under the window's decor view, so the layout must already be set or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityVideoUpdateActivity_ViewBinding(final CommunityVideoUpdateActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing, and its message names the field or
        // method that needed it.
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'mTitleEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_video_pic, "field 'mPicView' and method 'selectImg'");
        target.mPicView = Utils.castView(view, R.id.iv_video_pic, "field 'mPicView'", RoundedImageView.class);
        picView = view;
        // The debouncing listener ignores rapid repeat taps, which keeps a double tap from opening
        // the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_create, "field 'mCreateBtn' and method 'uploadVideo'");
        target.mCreateBtn = Utils.castView(view, R.id.tv_video_create, "field 'mCreateBtn'", TextView.class);
        createButtonView = view;
        // The create button is debounced the same way, so a double tap does not send two publish
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadVideo();
            }
        });
        // The back view gets only a listener and no field, but it is kept so unbind can detach
        // that listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityVideoUpdateActivity target = this.target;
        // Nulling target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleEt = null;
        target.mPicView = null;
        target.mCreateBtn = null;

        // Clearing the listeners drops the views' references to the activity, so no listener can
        // call it after unbind.
        picView.setOnClickListener(null);
        picView = null;
        createButtonView.setOnClickListener(null);
        createButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
