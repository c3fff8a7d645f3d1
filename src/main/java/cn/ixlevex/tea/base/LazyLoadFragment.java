/*
 * Both entry points go through loadIfVisible, which needs both a created view and a true
 * visibility hint. A hint that arrives before the view exists is ignored, and the later onResume
 * performs the load.
 */
package cn.ixlevex.tea.base;

/**
 * 懒加载 Fragment：视图创建后，第一次对用户可见时（onResume，或在 ViewPager 中被选中时的
 * setUserVisibleHint(true)）才调用 loadData()。shouldReloadEachTime() 返回 true 时，之后每次被选中都会重新加载。
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * 当前视图是否已加载过数据，视图销毁后重置
     */
    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        // onResume passes false, so it never forces a reload; only the first visible resume loads.
        loadIfVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible(shouldReloadEachTime());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag lets a rebuilt view load again the next time it is visible.
        loaded = false;
    }

    private void loadIfVisible(boolean reload) {
        // For example, a tab whose view exists is selected for the first time: loaded becomes true
        // and loadData runs. Selecting it again calls loadData only if shouldReloadEachTime
        // returns true.
        if (getView() != null && getUserVisibleHint() && (!loaded || reload)) {
            loaded = true;
            loadData();
        }
    }

    /**
     * 加载数据，第一次可见时调用
     */
    protected abstract void loadData();

    /**
     * @return true 表示每次可见都重新调用 loadData()
     */
    protected boolean shouldReloadEachTime() {
        return false;
    }
}
