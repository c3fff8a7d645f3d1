/*
 * Connects CollectionActivity's annotated fields and click handlers to the views in its layout,
 * and undoes this on unbind. The constructor finds each view by id under the source view, casts it
 * to the field's type and assigns it, then sets click listeners on the edit and back views that
 * call editCollectionList and back. The two listener views are kept so unbind can remove their
 * listeners. Unbind also sets the target's view fields to null and clears target, so a second call
 * throws.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {

    private CollectionActivity target;

    private View backBtnView;

    private View editBtnView;

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target) {
        // Looks views up under the activity window's decor view, so the layout must already be in
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type raises an exception naming the field, so the
        // field is never left null.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_collection_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mCollectionListView = Utils.findRequiredViewAsType(source, R.id.rv_collection_list, "field 'mCollectionListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection_edit, "field 'mEditBtn' and method 'editCollectionList'");
        target.mEditBtn = Utils.castView(view, R.id.tv_collection_edit, "field 'mEditBtn'", TextView.class);
        editBtnView = view;
        // Clicks reach editCollectionList through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.editCollectionList();
            }
        });
        target.mCollectionLayout = Utils.findRequiredViewAsType(source, R.id.ll_collection_empty, "field 'mCollectionLayout'", LinearLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionActivity target = this.target;
        // A null target means unbind has already run, and the exception reports the repeated call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mCollectionListView = null;
        target.mEditBtn = null;
        target.mCollectionLayout = null;
        target.mAnimationView = null;

        editBtnView.setOnClickListener(null);
        editBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
