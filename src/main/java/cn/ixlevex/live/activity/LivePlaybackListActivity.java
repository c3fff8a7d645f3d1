/*
 * Shows two fragment pages in a ViewPager under a RadioGroup tab bar and keeps them in step both
 * ways: selecting a page checks the tab at that position, and checking a tab moves the pager. The
 * header offers back, which finishes the activity, and a start button that opens
 * LiveCreateActivity.
 */
package cn.ixlevex.live.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.fragment.LivePlaybackListFragment;
import cn.ixlevex.live.fragment.MyLiveListFragment;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackListActivity extends BaseActivity {

    @BindView(R.id.vp_page) ViewPager mCommunityContainer; // 切换不同类型的视频
    @BindView(R.id.rg_tab)RadioGroup mTabContainer; // tab 项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPager();
        mTabContainer.setOnCheckedChangeListener(this::onTabChecked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback_list;
    }

    @OnClick(R.id.iv_back) public void back() {
        finish();
    }

    @OnClick(R.id.iv_live_start) public void startLive() {
        IntentBuilder.create(context, LiveCreateActivity.class).start();
    }

    private void initPager() {
        MyLiveListFragment myLiveListFragment = new MyLiveListFragment();
        LivePlaybackListFragment livePlaybackListFragment = new LivePlaybackListFragment();

        // List order is page order: index 0 is MyLiveListFragment, reached through rb_tab1, and
        // index 1 is LivePlaybackListFragment, reached through rb_tab2.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(myLiveListFragment);
        fragments.add(livePlaybackListFragment);

        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mCommunityContainer.setAdapter(pageAdapter);
        mCommunityContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the RadioGroup's child at each position being the tab for that page;
                // RadioGroup.check does nothing when that tab is already checked, so a tab tap
                // that moved the pager does not re-enter onTabChecked.
                mTabContainer.check(mTabContainer.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onTabChecked(RadioGroup rg, int checkedId) {
        switch (checkedId) {
            // Any id other than the two tabs leaves the pager where it is.
            case R.id.rb_tab1:
                mCommunityContainer.setCurrentItem(0);
                break;
            case R.id.rb_tab2:
                mCommunityContainer.setCurrentItem(1);
                break;
        }
    }
}
