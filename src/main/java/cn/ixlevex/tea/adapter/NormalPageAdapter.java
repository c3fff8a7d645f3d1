/*
 * Hands a fixed list of already-built fragments to a ViewPager by index, with the page count being
 * the list size. Being state-based, the pager may drop off-screen fragments and keep only their
 * saved state.
 */
package cn.ixlevex.tea.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * FragmentStatePagerAdapter适配器,用于加载要切换的页面
 */
public class NormalPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public NormalPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance held in the list each time, rather than building a new
        // fragment.
        return fragments.get(position);
    }

}
