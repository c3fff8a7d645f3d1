/*
 * Binds MyLiveListFragment's annotated view fields and click handlers to the inflated layout, and
 * later clears them. The constructor looks up each required view by id, assigns six fields, and
 * wires three clickable views to startLive, cancelLive and share through debouncing listeners.
 * unbind nulls those fields, detaches the listeners and drops the fragment reference.
 */
package cn.ixlevex.live.fragment;

import android.view.View;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyLiveListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MyLiveListFragment target;

    /**
     * The clickable views are kept so unbind can remove the listeners that refer to the fragment.
     */
    private View startLiveView;
    private View cancelLiveView;
    private View shareView;

    @UiThread
    public MyLiveListFragment_ViewBinding(MyLiveListFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the id is missing or
        // the view has another type.
        target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
        target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.tv_live_countdown, "field 'mCountdownTv'", TextView.class);
        target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
        target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_notice_layout, "field 'mNoticeLayout'", ConstraintLayout.class);
        target.mPlaybackListView = Utils.findRequiredViewAsType(source, R.id.rv_playback_list, "field 'mPlaybackListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_live_start, "method 'startLive'");
        startLiveView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap cannot start the streaming
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startLive();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_cancel, "method 'cancelLive'");
        cancelLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelLive();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveListFragment target = this.target;
        // A second unbind throws instead of failing on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so the guard above trips on any later call even if the
        // steps below throw.
        this.target = null;

        target.mLiveImgView = null;
        target.mCountdownTv = null;
        target.mLiveTitleTv = null;
        target.mNoticeLayout = null;
        target.mPlaybackListView = null;
        target.mRefreshLayout = null;

        // Removing the listeners drops their hold on the fragment through the captured target.
        startLiveView.setOnClickListener(null);
        startLiveView = null;
        cancelLiveView.setOnClickListener(null);
        cancelLiveView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
