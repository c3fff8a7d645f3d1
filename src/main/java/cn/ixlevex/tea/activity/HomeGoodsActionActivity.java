/*
 * Shows one theme topic. The topic id from the launching intent is passed to two goods-list
 * fragments, types 1 and 2, shown in a ViewPager. A request fills the header title, bar title and
 * description from the topic's keyword. The tab RadioGroup and the pager follow each other: the
 * left tab maps to page 0 and any other tab to page 1. The collapsing app bar shows the small bar
 * title only once it has scrolled up past 20dp. onCreate reads the id before building the pager
 * and sending the request, since both use it.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ThemeTopic;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.fragment.HomeGoodsListFragment;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.appbar.AppBarLayout;

import app.network.TeaApiService;
import app.network.ApiClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsActionActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView mBackBtn;
    @BindView(R.id.tv_bar_title) TextView mBarTitleTv;
    @BindView(R.id.tv_title) TextView mTitleTv;
    @BindView(R.id.tv_des) TextView mDesTv;
    @BindView(R.id.rg_tab) RadioGroup mTabContainer;
    @BindView(R.id.vp_page_layout) ViewPager mPageContainer;
    @BindView(R.id.app_bar) AppBarLayout mAppBar;

    /**
     * Taken from the intent extra id_theme_topic; it is -1 when the extra is missing, and that
     * value is still passed on to the fragments and the request.
     */
    private int themeTopicId;

    /**
     * 获取主题活动信息
     */
    private void loadThemeTopic() {
        TeaApiService teaApiService = ApiClient.getInstance().getApiService();
        String token = UserUtil.getCurrentToken();

        Observable<ThemeTopic> themeTopic =
                teaApiService.getThemeTopics(TokenUtils.getAppToken(), token, 1, themeTopicId);

        Observer<ThemeTopic> themeTopicObserver = new Observer<ThemeTopic>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onNext(ThemeTopic themeTopic) {
                // Only a response code of 1 updates the text; any other code, or missing data or
                // keyword, leaves the views as laid out.
                if (themeTopic.getCode() == 1) {
                    ThemeTopic.DataBean data = themeTopic.getData();
                    if (data != null) {
                        ThemeTopic.DataBean.KeywordBean keyword = data.getKeyword();
                        if (keyword != null) {
                            mTitleTv.setText(keyword.getContent());
                            mBarTitleTv.setText(keyword.getContent());
                            mDesTv.setText(keyword.getDescribe());
                        }
                    }
                }
            }

            @Override public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override public void onComplete() {}
        };

        themeTopic.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(themeTopicObserver);
    }

    /**
     * 初始化页面群组
     */
    private void initPager() {
        // The two instances of the same fragment differ only in their arguments: type_theme_topic
        // 1 for the left page and 2 for the right, both with the same topic id.
        Fragment activityHomeGoods = new HomeGoodsListFragment();
        Fragment identifyHomeGoods = new HomeGoodsListFragment();

        Bundle activityGoodsInfo = new Bundle();
        activityGoodsInfo.putInt("type_theme_topic", 1);
        activityGoodsInfo.putInt("id_theme_topic", themeTopicId);
        activityHomeGoods.setArguments(activityGoodsInfo);

        Bundle identifyGoodsInfo = new Bundle();
        identifyGoodsInfo.putInt("type_theme_topic", 2);
        identifyGoodsInfo.putInt("id_theme_topic", themeTopicId);
        identifyHomeGoods.setArguments(identifyGoodsInfo);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(activityHomeGoods);
        fragments.add(identifyHomeGoods);

        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mPageContainer.setAdapter(pageAdapter);

        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) { }

            // Page i checks tab child i, so the tab children must stay in page order.
            // RadioGroup.check ignores an already checked id, which stops onTabChecked from
            // feeding back.
            @Override public void onPageSelected(int i) {
                int checkedId = mTabContainer.getChildAt(i).getId();

                mTabContainer.check(checkedId);
            }

            @Override public void onPageScrollStateChanged(int i) { }
        });
    }

    /**
     * 设置分页选择器的监听者
     */
    private void setupTabListener() {
        mTabContainer.setOnCheckedChangeListener(this::onTabChecked);
    }

    /**
     * 设置顶部任务栏的监听者
     */
    private void setupAppBarListener() {
        // The cast picks the OnOffsetChangedListener overload; without it the method reference
        // would match both addOnOffsetChangedListener overloads.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // Any id other than rb_tab_left, including -1 from a cleared check, selects page 1.
        if (checkedId == R.id.rb_tab_left) {
            mPageContainer.setCurrentItem(0);
        } else {
            mPageContainer.setCurrentItem(1);
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 with the app bar fully expanded and grows more negative as it
        // collapses. For example, if 20dp converts to 60px, an offset of -61 shows the bar title
        // and -60 hides it.
        if (verticalOffset < -DensityUtils.dp2px(context, 20.0F)) {
            mBarTitleTv.setVisibility(View.VISIBLE);
        } else {
            mBarTitleTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        themeTopicId = intent.getIntExtra("id_theme_topic", -1);

        setupAppBarListener();
        setupTabListener();

        initPager();
        loadThemeTopic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_action;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }
}
