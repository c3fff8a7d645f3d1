/*
 * Binds StoreBankAddDialog's single list field to the rv_bank_list view found under a source view,
 * and clears it again in unbind. There are no click handlers to attach or detach.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

@SuppressWarnings("all")
public class StoreBankAddDialog_ViewBinding implements Unbinder {

    private StoreBankAddDialog target;

    @UiThread
    public StoreBankAddDialog_ViewBinding(StoreBankAddDialog target) {
        // Looks the view up in the dialog window's decor view, so the window must already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreBankAddDialog_ViewBinding(StoreBankAddDialog target, View source) {
        this.target = target;
        // Fails if rv_bank_list is missing or is not a RecyclerView, and the quoted text names the
        // field in that error.
        target.mClassifyListView = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'mClassifyListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreBankAddDialog target = this.target;
        // unbind can run only once, since a second call finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mClassifyListView = null;
    }

}
