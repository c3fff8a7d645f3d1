/*
 * Hosts a PersonalCommissionAgentFragment under a title bar titled 我的佣金; the back button finishes
 * the activity.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.fragment.PersonalCommissionAgentFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

public class PersonalCommissionActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    /**
     * Bound to the fl_commission_page container that receives the commission fragment.
     */
    @BindView(R.id.fl_commission_page) FrameLayout mGuessLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_commission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // Only on first creation; after recreation the fragment manager already holds the restored
        // fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            addCommissionFragment();
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle("我的佣金");
        mTitleBar.setOnBackBtnClickListener(v -> onBackClick(v));
    }

    private void addCommissionFragment() {
        LazyLoadFragment fragment = new PersonalCommissionAgentFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_commission_page, fragment).commit();
    }

    private void onBackClick(View view) {
        finish();
    }
}
