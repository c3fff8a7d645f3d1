/*
 * Binds the message fragment's three views from the inflated layout and routes clicks on the more
 * link to toFullMsg; unbind reverses this once. Each lookup is required, so a layout missing any
 * of these ids fails at binding time rather than leaving a null field.
 */
package cn.ixlevex.tea.fragment.relationship;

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

/**
 * RelationshipHomeMsgFragment的绑定类
 */
public class RelationshipHomeMsgFragment_ViewBinding implements Unbinder {

    private RelationshipHomeMsgFragment target;
    private View moreClickView;

    @UiThread
    public RelationshipHomeMsgFragment_ViewBinding(final RelationshipHomeMsgFragment target, View source) {
        this.target = target;
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgListView'", RecyclerView.class);
        // The more view is kept in a field because unbind has to remove the click listener
        // attached to it.
        moreClickView = Utils.findRequiredView(source, R.id.tv_msg_more, "field 'mMsgMoreTv' and method 'toFullMsg'");
        target.mMsgMoreTv = Utils.castView(moreClickView, R.id.tv_msg_more, "field 'mMsgMoreTv'", TextView.class);
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not call toFullMsg twice.
        moreClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFullMsg();
            }
        });
        target.mNoMsgImgView = Utils.findRequiredViewAsType(source, R.id.iv_no_msg, "field 'mNoMsgImgView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RelationshipHomeMsgFragment targetObject = this.target;
        // A second unbind throws, since target was already cleared by the first.
        if (targetObject == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        targetObject.mMsgListView = null;
        targetObject.mMsgMoreTv = null;
        targetObject.mNoMsgImgView = null;

        moreClickView.setOnClickListener(null);
        moreClickView = null;
    }
}
