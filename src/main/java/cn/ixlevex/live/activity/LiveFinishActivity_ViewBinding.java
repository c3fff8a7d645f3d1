/*
 * Connects LiveFinishActivity's six display fields and its close handler to the layout. Each field
 * is found by id and cast to its declared type, and binding fails if the view is missing. The back
 * arrow and the finish button each get a debounced click listener that calls close. Both button
 * views are kept so that unbind can remove those listeners.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishActivity_ViewBinding implements Unbinder {
    private LiveFinishActivity target;
    private View backView;
    private View finishView;

    @UiThread
    public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveFinishActivity_ViewBinding(LiveFinishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast together; the quoted text names the
        // field in the error raised when the view is absent or of another type.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
        target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
        target.mMsgCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_count, "field 'mMsgCountTv'", TextView.class);
        target.mMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_money_count, "field 'mMoneyCountTv'", TextView.class);
        target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_order_count, "field 'mOrderCountTv'", TextView.class);
        // Both buttons lead to the same close method, but each view needs its own listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_finish, "method 'close'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mUserCountTv = null;
        target.mMsgCountTv = null;
        target.mMoneyCountTv = null;
        target.mOrderCountTv = null;

        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
