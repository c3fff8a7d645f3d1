/*
 * Shows one product series as tabs over a ViewPager. onCreate reads the series id and name from
 * the intent, sets the title, and loadSeriesTitles asks the API for that series' titles. A reply
 * with code 0 goes to setupPages, which makes one SeriesFragment per title, with the id and title
 * as arguments, and hands them to a TabPageAdapter. addTabs links the TabLayout to the pager.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.TabPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.BaseFragment;
import cn.ixlevex.tea.bean.SeriesTitle;
import cn.ixlevex.tea.fragment.SeriesFragment;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SeriesActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tl_series_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_series_page)
    ViewPager mPageContainer;

    private int seriesId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing, and that value is still sent to
        // getProductSeries.
        seriesId = intent.getIntExtra("series_id", -1);
        String seriesName = intent.getStringExtra("series_name");
        mTitleBar.setTitle(seriesName);
        loadSeriesTitles();
    }

    /**
     * 获取产品系列标题
     */
    private void loadSeriesTitles() {
        Observable<SeriesTitle> observable = ApiClient.getInstance()
                .getApiService().getProductSeries(seriesId);
        Observer<SeriesTitle> observer = new Observer<SeriesTitle>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SeriesTitle seriesTitle) {
                // Pages are built only for code 0. Other codes and a null title list leave the
                // screen with just its title bar.
                if (seriesTitle.getCode() == 0) {
                    List<String> titles = seriesTitle.getData().getItems();
                    setupPages(titles);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 初始化页面
     *
     * @param titles 标题组
     */
    private void setupPages(List<String> titles) {
        // A null list builds nothing. An empty list still sets an adapter, but with no pages.
        if (titles != null) {
            addTabs(titles.size());
            List<BaseFragment> seriesFragments = new ArrayList<>();
            for (String title : titles) {
                SeriesFragment seriesFragment = new SeriesFragment();
                Bundle bundle = new Bundle();
                // Each page gets the same series id and its own title as arguments.
                bundle.putInt("series_id", seriesId);
                bundle.putString("series_title", title);
                seriesFragment.setArguments(bundle);
                seriesFragment.setTitle(title);
                seriesFragments.add(seriesFragment);
            }
            TabPageAdapter tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), seriesFragments);
            mPageContainer.setAdapter(tabPageAdapter);
        }
    }

    /**
     * 添加标签
     *
     * @param count 标签数量
     */
    private void addTabs(int count) {
        for (int i = 0; i < count; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        // Links tab selection to the pager so the tabs and pages move together.
        mTabLayout.setupWithViewPager(mPageContainer);
    }
}
