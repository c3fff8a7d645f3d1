/*
 * Shows one order's details to a salesman and lets them confirm that the goods were picked up.
 * Every server call first obtains a token through CorsRepository. requestTokenAndRun takes an
 * action code and, once the token arrives, dispatches 0x506 to loadOrderInfo or 0x505 to
 * confirmPickUp. onCreate reads order_id and order_code from the intent and loads the details. The
 * confirm button runs the confirmation, which opens PickUpSuccessActivity and finishes this screen
 * when the reply is non-null.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.PersonalOrderInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.network.ApiClient;
import app.network.CorsRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * 业务员订单确认界面
 */
public class OrderForSalesmanActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tv_order_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_order_time)
    TextView mOrderTimeTv;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    @BindView(R.id.tv_order_get_time)
    TextView mOrderGetTimeTv;
    @BindView(R.id.tv_order_user_info)
    TextView mUserInfoTv;
    @BindView(R.id.tv_order_user_address)
    TextView mUserAddressTv;
    @BindView(R.id.cl_user_address)
    ConstraintLayout mUserAddressLayout;
    @BindView(R.id.iv_order_user_avatar)
    RoundedImageView mUserAvatarView;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.tv_order_price)
    TextView mPriceTv;
    @BindView(R.id.tv_order_coupons)
    TextView mCouponsTv;
    @BindView(R.id.tv_order_price_all)
    TextView mPriceAllTv;
    @BindView(R.id.tv_order_price_actual)
    TextView mPriceActualTv;
    @BindView(R.id.tv_order_time_create)
    TextView mCreateTimeTv;
    @BindView(R.id.tv_order_confirm_btn)
    TextView mOrderConfirmBtn;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * orderId identifies the order when loading details and is -1 if the intent carried no
     * "order_id". orderCode is used only for confirmation and is null if "order_code" was absent.
     */
    private int orderId;
    private String orderCode;

    /**
     * Each call requests a fresh token; nothing is cached between loading and confirming. An
     * action other than 0x506 or 0x505 fetches a token and then does nothing with it.
     */
    private void requestTokenAndRun(int action) {
        CorsRepository corsRepository = CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null bean means neither action runs and no message is shown.
                if(corsBean != null) {
                    String token = corsBean.getToken();
                    if(action == 0x506) {
                        loadOrderInfo(token);
                    }
                    if(action == 0x505) {
                        confirmPickUp(token);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // If the token request fails, the spinner is hidden and the error is toasted, and
                // neither action runs.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                ToastUtils.showError(context, e);
            }
        });
        corsRepository.emitEmptyToken();
    }

    private void loadOrderInfo(String corsToken) {
        // The request sends both the token just obtained and the logged-in user's token from
        // UserUtil.
        Observable<PersonalOrderInfo> observable = ApiClient.getInstance().getApiService().getOrderInfo(corsToken, UserUtil.getCurrentToken(), orderId);
        Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(PersonalOrderInfo orderInfo) {
                // The spinner is hidden on the first response, even if that response is null.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if(orderInfo != null) {
                    // The status text is a fixed string, not taken from the response.
                    mOrderStatusTv.setText("正在交易");
                    String time = orderInfo.getCreateTime();
                    // The same createTime is formatted two ways: the formatCreateTime result goes
                    // to mCreateTimeTv at the end of this method, and the formatOrderTime result
                    // goes to mOrderTimeTv.
                    String address = DateUtils.formatCreateTime(time);
                    String getTime = DateUtils.formatOrderTime(time);
                    mOrderTimeTv.setText(getTime);
                    PersonalOrderInfo.ReceivingAddressBean userInfo = orderInfo.getReceivingAddress();
                    if(userInfo != null) {
                        String username = userInfo.getName();
                        String phone = userInfo.getPhone();
                        // The two address parts are joined with no separator between them.
                        String userAddress = userInfo.getFullAddressIntro() + userInfo.getDetailedAddress();
                        mUserInfoTv.setText(String.format(Locale.getDefault(), "收货人:%s %s", username, phone));
                        mUserAddressTv.setText(userAddress);
                    }
                    double price = orderInfo.getPurchasePrice();
                    // price % 1 == 0 means a whole amount. 25.0 shows as "¥25" and 25.5 as
                    // "¥25.50". All three price views get the same purchase price, with no coupon
                    // subtracted.
                    if(price % 1 == 0) {
                        mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
                        mPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
                        mPriceActualTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
                    } else {
                        mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
                        mPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
                        mPriceActualTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
                    }
                    Float couponsPrice = orderInfo.getCouponIdMoney();
                    // A missing coupon amount is shown as "-¥0" rather than being hidden.
                    if(couponsPrice == null) {
                        couponsPrice = 0f;
                    }
                    // The same whole-number test as for the price applies, so 3.5 shows as
                    // "-¥3.50".
                    if(couponsPrice % 1 == 0) {
                        mCouponsTv.setText(String.format(Locale.getDefault(), "-¥%.0f", couponsPrice));
                    } else {
                        mCouponsTv.setText(String.format(Locale.getDefault(), "-¥%.2f", couponsPrice));
                    }
                    mCreateTimeTv.setText(address);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void confirmPickUp(String corsToken) {
        // Confirmation sends orderCode, not orderId, along with both tokens.
        Observable<PersonalOrderInfo> observable = ApiClient.getInstance().getApiService().confirmOrder(corsToken, UserUtil.getCurrentToken(), orderCode);
        Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(PersonalOrderInfo orderInfo) {
                if(orderInfo != null) {
                    // A null reply leaves the screen open with no message.
                    IntentBuilder.create(context, PickUpSuccessActivity.class).startAndFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // On failure the error is toasted and the screen stays, so the button can be
                // pressed again, which requests a new token.
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_for_salesman;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when the intent has no "order_id" extra.
        orderId = getIntent().getIntExtra("order_id", -1);
        orderCode = getIntent().getStringExtra("order_code");
        requestTokenAndRun(0x506);
    }

    @OnClick(R.id.tv_order_confirm_btn)
    public void onOrderConfirm() {
        // Routed through a new token request rather than calling confirmPickUp directly.
        requestTokenAndRun(0x505);
    }
}
