/*
 * Placeholder commission page for users who are not agents. Its lifecycle hooks do nothing. Its
 * only behavior is the button that opens AgentActivity, which is wired through the matching
 * binding class.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.AgentActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.utils.IntentBuilder;

/**
 * 描述：个人中心佣金（非代理商）
 */
public class PersonalCommissionNotAgentFragment extends LazyLoadFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_commission_not_agent;
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_commission_be_agent_btn)
    public void beAgent() {
        // Opens the activity without extras.
        IntentBuilder.create(context, AgentActivity.class).start();
    }
}
