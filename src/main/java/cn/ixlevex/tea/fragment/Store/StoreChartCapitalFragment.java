/*
 * Supplies the shared fragment_store_chart layout and leaves initView and initData empty. The page
 * shows only that layout's static content and loads nothing.
 */
package cn.ixlevex.tea.fragment.Store;

import android.view.View;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseFragment;

/**
 * 店铺图表的资金页（第 1 页）。报表尚未开放（店铺首页的“店铺报表”只提示暂未开放），没有可取的数据，
 * 页面只显示暂无数据。
 */
public class StoreChartCapitalFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_chart;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }
}
