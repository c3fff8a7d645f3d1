/*
 * Pages through a fixed list of BaseFragment instances and takes each tab title from its
 * fragment's getTitle. The caller creates the fragments and hands them in, so getItem only looks
 * them up by position.
 */
package cn.ixlevex.tea.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.ixlevex.tea.base.BaseFragment;

import java.util.List;

public class TabPageAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;

    /**
     * The list is kept by reference, and its size sets the page count.
     */
    public TabPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不调用父类实现，已创建的 Fragment 不被移除
    }
}
