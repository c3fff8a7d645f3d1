/*
 * Hosts a single FollowFragment for one user, handing data_type on as follow_type and user_id
 * through the fragment's arguments, with the bar titled from page_title.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.FollowFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

/**
 * 某个用户的关注（data_type 1）或粉丝（data_type 2）列表，user_id 为该用户，标题取 page_title。
 * 列表由 FollowFragment（follow_type 同 data_type）加载。
 */
public class FollowActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle(intent.getStringExtra("page_title"));
        // Only on first creation; after recreation the fragment manager restores the earlier
        // fragment, and adding again would put a second copy into fl_follow.
        if (savedInstanceState == null) {
            FollowFragment fragment = new FollowFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("follow_type", intent.getIntExtra("data_type", 1));
            // A missing user_id reaches the fragment as -1.
            bundle.putInt("user_id", intent.getIntExtra("user_id", -1));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_follow, fragment).commit();
        }
    }
}
