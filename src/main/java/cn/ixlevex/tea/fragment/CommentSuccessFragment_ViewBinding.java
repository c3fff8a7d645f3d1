/*
 * Binds CommentSuccessFragment's only click target by finding tv_all_comment_btn and attaching a
 * debounced listener that forwards taps to allComment. The view is kept in a field so unbind can
 * detach that listener. The fragment has no @BindView fields, so nothing else is assigned or
 * cleared.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CommentSuccessFragment_ViewBinding implements Unbinder {
    private CommentSuccessFragment target;

    /**
     * Kept only so unbind can remove the listener attached below.
     */
    private View allCommentView;

    @UiThread
    public CommentSuccessFragment_ViewBinding(final CommentSuccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_all_comment_btn, "method 'allComment'");
        allCommentView = view;
        // DebouncingOnClickListener forwards to doClick, which calls the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops its hold on the fragment through the captured target.
        allCommentView.setOnClickListener(null);
        allCommentView = null;
    }
}
