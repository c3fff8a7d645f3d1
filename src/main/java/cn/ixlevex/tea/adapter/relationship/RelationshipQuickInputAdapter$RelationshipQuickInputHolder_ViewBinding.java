/*
 * Connects a quick-input holder to its item view by looking up its one text view by id; unbind
 * clears it and throws if called twice.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class RelationshipQuickInputAdapter$RelationshipQuickInputHolder_ViewBinding implements Unbinder {

    private RelationshipQuickInputAdapter.RelationshipQuickInputHolder holder;

    @UiThread
    public RelationshipQuickInputAdapter$RelationshipQuickInputHolder_ViewBinding(RelationshipQuickInputAdapter.RelationshipQuickInputHolder holder, View view) {
        this.holder = holder;
        // Throws, naming the quoted field, if the item layout lacks this id or the view is not a
        // TextView.
        holder.mQuickInput = Utils.findRequiredViewAsType(view, R.id.tv_quick_inout, "field 'mQuickInput'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationshipQuickInputAdapter.RelationshipQuickInputHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so the check above catches a second call.
        this.holder = null;

        holder.mQuickInput = null;
    }
}
