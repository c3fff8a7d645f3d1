/*
 * Connects VideoCommentsDialog's annotated view fields to views under a root view and sends taps
 * on the send button to commentSend. The one-argument constructor uses the dialog window's decor
 * view as that root, while the two-argument one takes any source, such as the inflated rootView.
 * unbind clears the fields and the click listener and may run only once.
 */
package cn.ixlevex.tea.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoCommentsDialog_ViewBinding implements Unbinder {
    private VideoCommentsDialog target;
    private View sendBtnView;

    @UiThread
    public VideoCommentsDialog_ViewBinding(VideoCommentsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCommentsDialog_ViewBinding(final VideoCommentsDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if no view with this id exists or it has another type, naming the
        // field in the message.
        target.mCountCommentsTv = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'mCountCommentsTv'", TextView.class);
        target.mCommentListView = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mCommentListView'", RecyclerView.class);
        target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mCommentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_send_btn, "field 'mCommentSendBtn' and method 'commentSend'");
        target.mCommentSendBtn = Utils.castView(view, R.id.tv_comment_send_btn, "field 'mCommentSendBtn'", TextView.class);
        // Kept so unbind can remove the click listener after the field is cleared.
        sendBtnView = view;
        // The debouncing listener drops repeat taps that arrive before the first has been handled,
        // so one quick double tap calls commentSend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commentSend(clickedView);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCommentsDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountCommentsTv = null;
        target.mCommentListView = null;
        target.mCommentEt = null;
        target.mCommentSendBtn = null;
        target.mRefreshLayout = null;

        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
    }
}
