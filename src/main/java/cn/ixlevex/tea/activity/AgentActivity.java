/*
 * Hosts a single AgentNotFragment in the fl_agent_page container, adding it only on a fresh start.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.fragment.AgentNotFragment;

public class AgentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        LazyLoadFragment agentFragment = new AgentNotFragment();
        agentFragment.setUserVisibleHint(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_agent_page, agentFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent;
    }
}
