/*
 * Wires the four views that ClassificationFragment declares with @BindView by looking each one up
 * by id in the inflated layout and assigning it to the matching field. Each lookup is required, so
 * a missing view or one of the wrong type fails when binding runs. unbind nulls those fields and
 * may be called only once.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class ClassificationFragment_ViewBinding implements Unbinder {
    private ClassificationFragment target;

    @UiThread
    public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
        // The fragment is kept so unbind can clear its fields later.
        this.target = target;

        target.mSearchInputView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInputView'", EditText.class);
        target.mSubMenuListView = Utils.findRequiredViewAsType(source, R.id.rv_sub_menu, "field 'mSubMenuListView'", RecyclerView.class);
        target.mMenuListView = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mMenuListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from the released layout.
        target.mSearchInputView = null;
        target.mSubMenuListView = null;
        target.mMenuListView = null;
        target.mAnimationView = null;
    }
}
