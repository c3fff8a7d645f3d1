/*
 * A lazy-loading fragment shown to a user who is not an agent. initView shows a tip passed in the
 * "not_agent_tip" argument and loads the current user's avatar. The button bound to beAgent opens
 * AgentActivity. initData and loadData are left empty.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.AgentActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 尚未成为代理时加载的fragment
 */
public class NotAgentFragment extends LazyLoadFragment {

    /**
     * Set by NotAgentFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mUserAvatar;
    @BindView(R.id.tv_agent_not_tip)
    TextView mNotAgentTipTv;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // A missing bundle or a missing "not_agent_tip" key leaves the tip text from the layout
        // unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String msg = bundle.getString("not_agent_tip");
            if (msg != null) {
                mNotAgentTipTv.setText(msg);
            }
        }
        // With no current user the avatar is not loaded at all.
        UserInfo userInfo = UserUtil.getCurrentUser();
        if (userInfo != null) {
            ImageLoader.loadAvatarWithOptions(context, userInfo.getAvatar(), ImageLoader.avatarOptions(), mUserAvatar);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_agent;
    }

    /**
     * Reached through a debounced listener, so a quick double tap opens AgentActivity once.
     */
    @OnClick(R.id.tv_be_agent_btn)
    public void beAgent() {
        IntentBuilder.create(context, AgentActivity.class).start();
    }
}
