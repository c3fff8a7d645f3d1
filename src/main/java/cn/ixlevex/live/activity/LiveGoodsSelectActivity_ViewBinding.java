/*
 * Connects LiveGoodsSelectActivity's annotated fields and click handlers to the views in its
 * layout, and can undo that. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up the commit button, the goods list and the back icon by id, stores them
 * in the target's fields, and attaches click listeners that call commit() and back(). unbind()
 * clears all of this and may run only once.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class LiveGoodsSelectActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null marks the bindings as already cleared.
     */
    private LiveGoodsSelectActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View commitView;

    private View backView;

    @UiThread
    public LiveGoodsSelectActivity_ViewBinding(LiveGoodsSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveGoodsSelectActivity_ViewBinding(final LiveGoodsSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_commit_btn, "field 'mCommitBtn' and method 'commit'");
        target.mCommitBtn = Utils.castView(view, R.id.tv_commit_btn, "field 'mCommitBtn'", TextView.class);
        commitView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap calls
        // commit() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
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
        LiveGoodsSelectActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommitBtn = null;
        target.mGoodsListView = null;

        // Detaches the listeners so the views stop pointing back at the activity.
        commitView.setOnClickListener(null);
        commitView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
