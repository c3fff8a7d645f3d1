/*
 * Wires AgentTrueFragment's views for ButterKnife. The constructor looks up 11 views into the
 * fragment's fields and attaches click listeners to 12 more, and unbind reverses both steps. One
 * click view calls copyCode and the other eleven call toInfoPage with the tapped view, so that
 * method must tell them apart by view id. unbind may run only once per binding, and afterwards the
 * fragment's bound fields are null.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ixlevex.tea.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AgentTrueFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AgentTrueFragment target;
    /**
     * Each clickable view is kept so unbind can remove its listener. These views are not assigned
     * to any fragment field.
     */
    private View tvInviteCodeCopyView;
    private View llSalesPriceView;
    private View llAgentPriceView;
    private View llMemberAgentView;
    private View llMemberUserView;
    private View llAgentArticleView;
    private View llAgentVideoView;
    private View llRedView;
    private View llCouponsView;
    private View llBindCardView;
    private View llBindAlipayView;
    private View llBindWechatView;

    /**
     * Must run on the main thread, since it looks up views and sets their listeners.
     */
    @UiThread
    public AgentTrueFragment_ViewBinding(final AgentTrueFragment target, View source) {
        this.target = target;

        // Reused for each click view in turn. The matching field keeps each reference after the
        // local moves on.
        View view;
        // Each required lookup throws if the id is missing from source or the view has a different
        // type. The quoted string names the field in that error.
        target.mAgentAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_agent_head_portrait, "field 'mAgentAvatarView'", RoundedImageView.class);
        target.mAgentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mAgentNameTv'", TextView.class);
        target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
        target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_commission, "field 'mCommissionTv'", TextView.class);
        target.mAgentRedTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_red, "field 'mAgentRedTv'", TextView.class);
        target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_sales, "field 'mSalesTv'", TextView.class);
        target.mAllMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_all_commission, "field 'mAllMemberTv'", TextView.class);
        target.mAgentMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_agent_commission, "field 'mAgentMemberTv'", TextView.class);
        target.mCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_coupons, "field 'mCouponsTv'", TextView.class);
        target.mAlipayBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_bind_title, "field 'mAlipayBindTitle'", TextView.class);
        target.mWeChatBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind_title, "field 'mWeChatBindTitle'", TextView.class);
        // The copy view has no fragment field; it is held only here, for its listener and for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_invite_code_copy, "method 'copyCode'");
        tvInviteCodeCopyView = view;
        // DebouncingOnClickListener drops a second tap that arrives before its re-enable is posted
        // back to the main thread, so a quick double tap runs copyCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
        // This view and the next ten share toInfoPage. v is the tapped view, so the fragment
        // branches on its id.
        view = Utils.findRequiredView(source, R.id.ll_sales_price, "method 'toInfoPage'");
        llSalesPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agent_price, "method 'toInfoPage'");
        llAgentPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_agent, "method 'toInfoPage'");
        llMemberAgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_user, "method 'toInfoPage'");
        llMemberUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agent_article, "method 'toInfoPage'");
        llAgentArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agent_video, "method 'toInfoPage'");
        llAgentVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_red, "method 'toInfoPage'");
        llRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'toInfoPage'");
        llCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bind_card, "method 'toInfoPage'");
        llBindCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        // The Alipay and WeChat rows route to toInfoPage like the others. Their title TextViews
        // are bound separately as fields above.
        view = Utils.findRequiredView(source, R.id.ll_bind_alipay, "method 'toInfoPage'");
        llBindAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bind_wechat, "method 'toInfoPage'");
        llBindWechatView = view;
        // Last of the twelve listeners; unbind clears all twelve in the same order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toInfoPage(v);
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and the clearing that follows use one value.
        AgentTrueFragment target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's fields stops it from holding views of a destroyed layout.
        target.mAgentAvatarView = null;
        target.mAgentNameTv = null;
        target.mInviteCodeTv = null;
        target.mCommissionTv = null;
        target.mAgentRedTv = null;
        target.mSalesTv = null;
        target.mAllMemberTv = null;
        target.mAgentMemberTv = null;
        target.mCouponsTv = null;
        target.mAlipayBindTitle = null;
        target.mWeChatBindTitle = null;

        // Removing the listeners drops the anonymous classes that captured target, so the views no
        // longer keep the fragment reachable.
        tvInviteCodeCopyView.setOnClickListener(null);
        llSalesPriceView.setOnClickListener(null);
        llAgentPriceView.setOnClickListener(null);
        llMemberAgentView.setOnClickListener(null);
        llMemberUserView.setOnClickListener(null);
        llAgentArticleView.setOnClickListener(null);
        llAgentVideoView.setOnClickListener(null);
        llRedView.setOnClickListener(null);
        llCouponsView.setOnClickListener(null);
        llBindCardView.setOnClickListener(null);
        llBindAlipayView.setOnClickListener(null);
        llBindWechatView.setOnClickListener(null);
        // The binding's own references are cleared as well, so this object holds no views.
        tvInviteCodeCopyView = null;
        llSalesPriceView = null;
        llAgentPriceView = null;
        llMemberAgentView = null;
        llMemberUserView = null;
        llAgentArticleView = null;
        llAgentVideoView = null;
        llRedView = null;
        llCouponsView = null;
        llBindCardView = null;
        llBindAlipayView = null;
        llBindWechatView = null;
    }
}
