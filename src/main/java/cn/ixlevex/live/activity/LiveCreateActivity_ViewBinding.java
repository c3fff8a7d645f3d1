/*
 * Connects LiveCreateActivity's annotated fields and handlers to the views of its layout. The
 * constructor finds each view by id and casts it into the matching field. It then attaches a
 * listener that calls the activity's method: clicks for the time label, cover image, create button
 * and back button, and checked changes for the broadcast switch. Each view that gets a listener is
 * also kept in a field so that unbind can detach it.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveCreateActivity_ViewBinding implements Unbinder {
    private LiveCreateActivity target;

    private View timeView;
    private View picView;
    private View switchView;
    private View createView;
    private View backView;

    @UiThread
    public LiveCreateActivity_ViewBinding(LiveCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCreateActivity_ViewBinding(final LiveCreateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // missing any of these views stops binding at once.
        view = Utils.findRequiredView(source, R.id.tv_live_time, "field 'mTimeTv' and method 'selectTime'");
        target.mTimeTv = Utils.castView(view, R.id.tv_live_time, "field 'mTimeTv'", TextView.class);
        timeView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it
        // after the current one, so a quick double tap calls selectTime once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_pic, "field 'mPicView' and method 'selectImg'");
        target.mPicView = Utils.castView(view, R.id.iv_live_pic, "field 'mPicView'", RoundedImageView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_send, "field 'mBroadcastBtn' and method 'fansSendListener'");
        target.mBroadcastBtn = Utils.castView(view, R.id.switch_send, "field 'mBroadcastBtn'", Switch.class);
        switchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.fansSendListener(p0, p1);
            }
        });
        // The title field gets no listener, so no view reference is kept for it.
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'mTitleEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_live_create, "field 'mCreateBtn' and method 'createLive'");
        target.mCreateBtn = Utils.castView(view, R.id.tv_live_create, "field 'mCreateBtn'", TextView.class);
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createLive();
            }
        });
        // The back button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeTv = null;
        target.mPicView = null;
        target.mBroadcastBtn = null;
        target.mTitleEt = null;
        target.mCreateBtn = null;

        timeView.setOnClickListener(null);
        timeView = null;
        picView.setOnClickListener(null);
        picView = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
        createView.setOnClickListener(null);
        createView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
