/*
 * Shows two FollowFragment pages in a ViewPager linked to a TabLayout: follow_type 3 first, then
 * 4. Each page is built by newPage, which sets its arguments and title.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.TabPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.BaseFragment;
import cn.ixlevex.tea.fragment.FollowFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注和粉丝：两个分页，FollowFragment 的 follow_type 3（我的关注）和 4（我的粉丝）。
 */
public class FollowAndFansActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_and_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("粉丝关注");
        List<BaseFragment> fragments = new ArrayList<>();
        // List order is page order: index 0 is the 关注 page (type 3), index 1 the 粉丝 page (type 4).
        fragments.add(newPage("关注", 3));
        fragments.add(newPage("粉丝", 4));
        ViewPager pager = findViewById(R.id.vp_follow);
        pager.setAdapter(new TabPageAdapter(getSupportFragmentManager(), fragments));
        ((TabLayout) findViewById(R.id.tl_follow)).setupWithViewPager(pager);
    }

    /**
     * Unlike FollowActivity, no user_id argument is put here; the fragment receives only
     * follow_type and the title.
     */
    private static FollowFragment newPage(String title, int followType) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("follow_type", followType);
        fragment.setArguments(bundle);
        fragment.setTitle(title);
        return fragment;
    }
}
