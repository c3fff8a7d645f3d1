/*
 * Connects LiveListActivity's refresh layout, live list and start icon to the views in its layout,
 * and can undo that. It attaches a click listener on the start icon that calls startLive().
 * unbind() clears the fields and that listener, and may run only once.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null means unbinding has already happened.
     */
    private LiveListActivity target;

    private View startButtonView;

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing from the layout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mLiveListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_start, "field 'mStartBtn' and method 'startLive'");
        target.mStartBtn = Utils.castView(view, R.id.iv_live_start, "field 'mStartBtn'", ImageView.class);
        startButtonView = view;
        // Filters out rapid repeat taps, so startLive() runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mLiveListView = null;
        target.mStartBtn = null;

        // Detaches the start button's listener so the view stops pointing back at the activity.
        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}
