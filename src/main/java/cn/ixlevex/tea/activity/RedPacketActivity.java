/*
 * Shows the user's red-packet balance and its frozen ("备用") part, the wallet rule text, and two
 * paged record lists, and opens the withdrawal and exchange screens. Each onResume starts three
 * network calls that run side by side and report on the main thread. The balance call fills both
 * amount fields and labels. The config call fills the rule text and caches the minimum withdrawal
 * amount under "red_base_amount". A bill status update is retried on error. doWithdraw works from
 * whatever balance and minimum were last stored, so before those calls succeed it sees zero and
 * the default of 50.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.RedAmount;
import cn.ixlevex.tea.bean.RedDate;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.fragment.RedRecordFragment;
import cn.ixlevex.tea.fragment.RedWithdrawRecordFragment;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc  : 红包钱包界面
 * </pre>
 */
public class RedPacketActivity extends BaseActivity {

    @BindView(R.id.tv_red_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_red_withdraw)
    TextView mWithdrawBtn;
    @BindView(R.id.rg_red_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_red_container)
    ViewPager mRedContainer;
    @BindView(R.id.tv_wallet_rule)
    TextView mRuleTv;
    @BindView(R.id.tv_red_freeze_money)
    TextView mFreezeMoneyTv;

    private TeaApiService apiService;
    private String userId;

    /**
     * Last balance from the server, zero until loadRedAmount succeeds; it gates doWithdraw and
     * becomes the withdrawal screen's upper limit.
     */
    private float redAmount = 0.00f;
    /**
     * Last frozen amount from the server, handed to the exchange screen; zero when the server
     * omits it.
     */
    private float frozenAmount = 0.00f;

    /**
     * Fetches the amounts for userId and shows each without decimals when it is whole, otherwise
     * with two, e.g. 50.0 gives "¥50" and 12.5 gives "¥12.50"; a null amount shows "¥0" and stores
     * zero.
     */
    private void loadRedAmount() {
        Observable<RedAmount> observable = apiService.getRedPersonal(TokenUtils.getToken(), userId);
        Observer<RedAmount> observer = new Observer<RedAmount>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the shared compositeDisposable so it can be disposed
                // together with the activity's other requests.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RedAmount redAmount) {
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves fields and labels unchanged.
                if (redAmount.getCode() == 1) {
                    RedAmount.DataBean data = redAmount.getData();
                    if (data != null) {
                        Float red_amount = data.getRed_amount();
                        Float red_frozen_amount = data.getRed_frozen_amount();
                        if (red_amount == null) {
                            // The onNext parameter shadows the field of the same name, so the
                            // field is reached through RedPacketActivity.this.
                            RedPacketActivity.this.redAmount = 0.00f;
                            mMoneyTv.setText("¥0");
                        } else {
                            RedPacketActivity.this.redAmount = red_amount;
                            // The remainder by 1 is zero only for whole values, which selects the
                            // format without decimals.
                            if (RedPacketActivity.this.redAmount % 1 == 0) {
                                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", RedPacketActivity.this.redAmount));
                            } else {
                                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", RedPacketActivity.this.redAmount));
                            }
                        }
                        if (red_frozen_amount == null) {
                            RedPacketActivity.this.frozenAmount = 0.00f;
                            mFreezeMoneyTv.setText("备用：¥0");
                        } else {
                            RedPacketActivity.this.frozenAmount = red_frozen_amount;
                            if (RedPacketActivity.this.frozenAmount % 1 == 0) {
                                mFreezeMoneyTv.setText(String.format(Locale.getDefault(), "备用：¥%.0f", red_frozen_amount));
                            } else {
                                mFreezeMoneyTv.setText(String.format(Locale.getDefault(), "备用：¥%.2f", red_frozen_amount));
                            }
                        }
                    }
                } else {
                    ToastUtils.show(context, redAmount.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the labels keep their previous text.
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
            }
        };
        // The request runs on the IO scheduler and the observer on the main thread, which is why
        // the callbacks may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Loads the wallet config: the rule text goes into mRuleTv and two amounts are cached in
     * shared preferences, where this screen and RedWithdrawActivity read them later.
     */
    private void loadRedRule() {
        Observable<RedDate> observable = apiService.getRedConfig(TokenUtils.getToken());
        Observer<RedDate> observer = new Observer<RedDate>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RedDate redDate) {
                if (redDate != null) {
                    RedDate.DataBean data = redDate.getData();
                    if (data != null) {
                        // Trims the text and turns each literal backslash-n pair into a real line
                        // break before display.
                        String rule_content = data.getRed_rule().trim().replace("\\n", "\n");
                        mRuleTv.setText(rule_content);
                        float v_a = data.getValidate_rule().getAmount();        // 最小提现金额
                        float own_a = data.getReward_amount().getOwn();

                        // doWithdraw here and RedWithdrawActivity.withdraw both read this key,
                        // falling back to 50 when it was never stored.
                        SpUtils.putValue(context, "red_base_amount", v_a);       // 最小提现金额
                        SpUtils.putValue(context, "red_own_per_count", own_a);

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Counts failed status updates. It only grows, so over the activity's lifetime at most three
     * retries are issued, however often onResume runs.
     */
    private int retryCount;

    /**
     * Sends the bill status update for userId; the response body is ignored, and each error calls
     * this method again while retryCount stays at or below 3.
     */
    private void requestWithRetry() {
        Observable<CommonResult> observable = apiService.updateRedBillStatus(TokenUtils.getToken(), userId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {

            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                retryCount++;
                // Starting from 0, errors one to three each start a new attempt and the fourth
                // error stops, for four attempts in total.
                if (retryCount <= 3) {
                    requestWithRetry();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Page 0 is the red-packet record list and page 1 the withdrawal record list; this order must
     * match the order of the radio buttons in mTabContainer.
     */
    private void initViewPager() {
        RedRecordFragment redRecordFragment = new RedRecordFragment();
        RedWithdrawRecordFragment redWithdrawRecordFragment = new RedWithdrawRecordFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(redRecordFragment);
        fragments.add(redWithdrawRecordFragment);
        NormalPageAdapter normalPageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mRedContainer.setAdapter(normalPageAdapter);
        mRedContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Picks the radio button by child index, so the RadioGroup's children must be the
                // tab buttons in page order. Checking it fires onTabChecked, which sets the same
                // page again, so the loop ends there.
                int id = mTabContainer.getChildAt(i).getId();
                mTabContainer.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTabListener() {
        mTabContainer.setOnCheckedChangeListener((radioGroup, i) -> onTabChecked(radioGroup, i));
    }

    /**
     * Maps each tab's view id to its page index; any other id is ignored.
     */
    private void onTabChecked(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_red_tab_left:
                mRedContainer.setCurrentItem(0);
                break;
            case R.id.rb_red_tab_right:
                mRedContainer.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_red_withdraw)
    public void doWithdraw() {
        // The minimum comes from the cached config, or 50 if loadRedRule has not stored one yet.
        float rate = SpUtils.getFloatWithDefault(context, "red_base_amount", 50.0f);
        // Example: with a minimum of 50 and a balance of 30, the toast names 50 and nothing opens;
        // with a balance of 60, the withdrawal screen opens with 60 as its limit.
        if (redAmount < rate) {
            if (rate % 1 == 0) {
                ToastUtils.show(context, String.format(Locale.getDefault(), "您的余额不足%.0f元，无法提现", rate));
            } else {
                ToastUtils.show(context, String.format(Locale.getDefault(), "您的余额不足%.2f元，无法提现", rate));
            }
        } else {
            // RedWithdrawActivity reads "red_withdraw_count" as its maximum input.
            IntentBuilder.create(context, RedWithdrawActivity.class)
                    .putExtra("red_withdraw_count", redAmount)
                    .start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getInstance().getApiService();
        // userId holds UserUtil.getCurrentToken and is sent as the user argument of the balance
        // and status calls.
        userId = UserUtil.getCurrentToken();
        // The bound views are used right after super.onCreate, so they must already be bound at
        // this point.
        mRuleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down or moving on the rule text, the parent is told not to intercept
        // touches, so the text can scroll itself. Lifting the finger hands control back. Returning
        // false leaves the event to the TextView's own scrolling.
        mRuleTv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        initTabListener();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the amounts after returning from the withdrawal or
        // exchange screen; the three calls may finish in any order.
        loadRedAmount();
        requestWithRetry();
        loadRedRule();
    }

    @OnClick(R.id.tv_red_exchange_btn)
    public void toExchange() {
        // Passes the frozen amount, not the balance, under "RED_EXCHANGE_COUNT".
        IntentBuilder.create(context, RedExchangeActivity.class)
                .putExtra("RED_EXCHANGE_COUNT", frozenAmount)
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

}
