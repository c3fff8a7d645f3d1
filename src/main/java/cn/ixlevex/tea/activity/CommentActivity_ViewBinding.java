/*
 * Connects the activity's four annotated fields to their views in the given root view and routes
 * send-button clicks to sendComment through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the click listener, and
 * it can only be called once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    private View sendCommentView;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if its view is missing or of another
        // type.
        target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mCommentEt'", EditText.class);
        target.mCommentImgContainer = Utils.findRequiredViewAsType(source, R.id.rv_comment_imgs, "field 'mCommentImgContainer'", RecyclerView.class);
        target.mCommentStarView = Utils.findRequiredViewAsType(source, R.id.rb_comment_star, "field 'mCommentStarView'", RatingBar.class);
        target.mCommentSuccessLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_success, "field 'mCommentSuccessLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_send_btn, "method 'sendComment'");
        sendCommentView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentEt = null;
        target.mCommentImgContainer = null;
        target.mCommentStarView = null;
        target.mCommentSuccessLayout = null;

        // Removing the listener stops further clicks from reaching the released activity.
        this.sendCommentView.setOnClickListener(null);
        this.sendCommentView = null;
    }
}
