/*
 * Shows one member's details from the bean passed as "member_data". Header views are filled from
 * that bean, two pager fragments receive the member id, and a CORS token is fetched to load the
 * member's purchase amount. memberId is set in onCreate before initViewPager and requestToken, so
 * both the fragment arguments and the quota request use it. Pager swipes and radio-tab taps are
 * kept in step with each other.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.fragment.InvitationFragment;
import cn.ixlevex.tea.fragment.OrderFragment;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MemberInfoActivity extends BaseActivity {
    /**
     * Stays 0 when no member extra was passed; the fragments and the quota request then receive 0.
     */
    private int memberId;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.vp_member_page)
    ViewPager mPageContainer;
    @BindView(R.id.rg_member_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.iv_member_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_member_name)
    TextView mUsernameTv;
    @BindView(R.id.tv_member_time)
    TextView mTimeTv;
    @BindView(R.id.tv_member_purchases)
    TextView mPurchasesTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the whole bean put by MemberActivity's click handler.
        AgentMemberList.ContentBean member = getIntent().getParcelableExtra("member_data");
        if (member != null) {
            String dateStr = DateUtils.formatDate(member.getCreateTime());
            mTimeTv.setText(String.format(Locale.getDefault(), "%s加入", dateStr));
            ImageLoader.loadImage(context, member.getHeadPortrait(), ImageLoader.avatarOptions(), mAvatarView);
            String userName = member.getName();
            mTitleBar.setTitle(String.format(Locale.getDefault(), "%s详情", userName));
            mUsernameTv.setText(userName);
            memberId = member.getId();
        }
        // Must follow the memberId assignment above, since the fragments copy memberId into their
        // arguments when they are created here.
        initViewPager();
        requestToken();
    }

    private void requestToken() {
        CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsToken) {
                // With a null token no quota request is made, and the purchases text is not set.
                if (corsToken != null) {
                    String token = corsToken.getToken();
                    loadPurchaseQuota(token);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Errors are only logged; nothing on screen changes.
                Logger.logThrowable(error);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).execute();
    }

    private void loadPurchaseQuota(String corsToken) {
        TeaApiService service = ApiClient.getInstance().getApiService();
        // Sends the CORS token, the current user's token and this member's id.
        Observable<CapitalCommon> observable = service.getCapitalStatistics(corsToken, UserUtil.getCurrentToken(), memberId);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onNext(CapitalCommon capital) {
                if (capital != null) {
                    float purchaseQuota = capital.getValue().getPurchaseQuota();
                    // A whole amount drops the decimals: 120.0 shows "¥120", while 12.5 shows
                    // "¥12.50".
                    if (purchaseQuota % 1 == 0) {
                        mPurchasesTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchaseQuota));
                    } else {
                        mPurchasesTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchaseQuota));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initViewPager() {
        Fragment orderFragment = new OrderFragment();
        Fragment invitationFragment = new InvitationFragment();
        // One Bundle is shared by both fragments, so both receive the same user_id.
        Bundle args = new Bundle();
        args.putInt("user_id", memberId);
        orderFragment.setArguments(args);
        invitationFragment.setArguments(args);
        // Page order matters: index 0 is the OrderFragment and 1 is the InvitationFragment,
        // matching onTabChecked.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(orderFragment);
        fragments.add(invitationFragment);
        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mPageContainer.setAdapter(pageAdapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the radio group's children being in page order, so the page position
                // picks the child at the same index.
                int id = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabContainer.setOnCheckedChangeListener((radioGroup, id) -> onTabChecked(radioGroup, id));
    }

    private void onTabChecked(RadioGroup radioGroup, int id) {
        // rb_tab1 selects page 0. Any other checked id, including -1 when the check is cleared,
        // selects page 1.
        if (R.id.rb_tab1 == id) {
            mPageContainer.setCurrentItem(0);
        } else {
            mPageContainer.setCurrentItem(1);
        }
    }
}
