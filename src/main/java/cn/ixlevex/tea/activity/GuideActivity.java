/*
 * Shows a swipeable guide of images fetched from the server, with one radio-button dot per image
 * and an enter button on the last page. onCreate creates the empty URL list, wires the listeners,
 * shows TermDialog and starts the request. The response fills imageUrls, and only then are the
 * adapter and the dots built. The ViewPager and the RadioGroup drive each other: checking a dot
 * moves the pager, and selecting a page checks its dot. Both the enter button and the skip text
 * open LoginActivity and finish this one.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.GuideAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.GuideImg;
import cn.ixlevex.tea.dialog.TermDialog;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.TokenUtils;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guild) ViewPager mGuideContainer;
    @BindView(R.id.rg_page_positions) RadioGroup mPageIndicatorContainer;
    @BindView(R.id.btn_guide_intent) Button mIntentBtn;

    /**
     * Filled by the guide response; its size sets the dot count and decides which page counts as
     * last.
     */
    private List<String> imageUrls;
    private GuideAdapter guideAdapter;

    /**
     * 加载指南图片
     */
    private void loadGuideImages() {
        TeaApiService teaApiService = ApiClient.getInstance().getApiService();
        Observable<GuideImg> guides = teaApiService.getGuides(TokenUtils.getAppToken());

        Observer<GuideImg> guideObserver = new Observer<GuideImg>() {
            @Override public void onNext(GuideImg guideImg) {
                if (guideImg != null) {
                    List<GuideImg.DataBean> data = guideImg.getData();
                    if (data != null) {
                        for (GuideImg.DataBean datum : data) {
                            String src = datum.getSrc();
                            imageUrls.add(src);
                        }
                    }
                    // Adapter and dots are built only after the URLs are in the list. If the
                    // response has no data they are built from an empty list and no dot is added;
                    // a null response builds nothing.
                    initViewPager();
                    addPageIndicators();
                }
            }

            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onError(Throwable e) {}

            @Override public void onComplete() {}
        };

        // Network work runs on the io scheduler and results arrive on the main thread, which the
        // view updates in onNext need.
        guides.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(guideObserver);
    }

    /**
     * 初始化 ViewPager 页面指南
     */
    private void initViewPager() {
        guideAdapter = new GuideAdapter(this, imageUrls);
        mGuideContainer.setAdapter(guideAdapter);
    }

    /**
     * 添加页面位置指示器
     */
    private void addPageIndicators() {
        // One dot per URL, inserted at index i, so dot i pairs with page i; with three URLs the
        // group holds dots 0 to 2.
        for (int i = 0; i < imageUrls.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(R.drawable.guide_dot);
            radioButton.setPadding(10, 10,10, 10);
            mPageIndicatorContainer.addView(radioButton, i);
        }

        // Checking the first dot fires onIndicatorChecked, which sets the pager to page 0; the
        // guard skips this when no URL arrived.
        if (mPageIndicatorContainer.getChildCount() > 0) {
            mPageIndicatorContainer.check(mPageIndicatorContainer.getChildAt(0).getId());
        }
    }

    /**
     * 页面指示器选择监听回调
     *
     * @param group 指示器群组
     * @param checkedId 选择ID
     */
    private void onIndicatorChecked(RadioGroup group, int checkedId) {

        // The checked id is turned back into a child position, which is the page index because the
        // dots were added in page order.
        RadioButton button = group.findViewById(checkedId);

        int index = group.indexOfChild(button);

        mGuideContainer.setCurrentItem(index);
    }

    /**
     * 设置监听者
     */
    private void setupListeners() {
        mGuideContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {}

            // When the pager's page changes, its dot is checked. RadioGroup.check ignores an id
            // that is already checked, so this listener and onIndicatorChecked do not keep calling
            // each other.
            @Override public void onPageSelected(int i) {
                int currentItemPosition = mGuideContainer.getCurrentItem();

                if (mPageIndicatorContainer.getVisibility() == View.VISIBLE) {
                    mPageIndicatorContainer.check(
                            mPageIndicatorContainer.getChildAt(currentItemPosition).getId());
                }

                System.out.println(currentItemPosition);

                // Example: with three images the enter button shows only on page 2 and is hidden
                // again when the user swipes back to page 1.
                if (currentItemPosition == imageUrls.size() - 1 ) {
                    mIntentBtn.setVisibility(View.VISIBLE);
                } else {
                    mIntentBtn.setVisibility(View.GONE);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {}

        });

        mPageIndicatorContainer.setOnCheckedChangeListener(this::onIndicatorChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, as Android only
        // accepts requestWindowFeature before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Created before the listeners and the request, since onNext appends to it and
        // onPageSelected reads its size.
        imageUrls = new ArrayList<>();

        setupListeners();

        TermDialog.getInstance(context).show();
        loadGuideImages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @OnClick({R.id.btn_guide_intent, R.id.tv_guide_pass})
    public void onJump() {
        IntentBuilder.create(context, LoginActivity.class).startAndFinish();
    }
}
