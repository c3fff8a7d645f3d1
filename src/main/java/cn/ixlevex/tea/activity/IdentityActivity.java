/*
 * Shows the signed-in user's avatar, nickname and membership level, with two pager pages of sub
 * users. onCreate reads the current user id and API service, fills the profile header and builds
 * the two-page pager. It then issues two token-backed requests. Each request first obtains a token
 * through CorsRepository, then calls the API on the IO scheduler and delivers results on the main
 * thread. Every subscription goes into the compositeDisposable shared with BaseActivity.
 * setupViewPager runs before the requests are issued, because the sub-user response writes into
 * both fragments it creates.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.SpecialtySubUser;
import cn.ixlevex.tea.bean.UserLevelBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.fragment.SubUserFragment;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;

import com.makeramen.roundedimageview.RoundedImageView;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IdentityActivity extends BaseActivity {
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_identity_nickname)
    TextView mNicknameTv;
    @BindView(R.id.tv_identity_nameplate)
    TextView mNameplateTv;
    @BindView(R.id.tv_identity_user_count)
    TextView mUserCountTv;
    @BindView(R.id.vp_user_container)
    ViewPager mUserContainer;
    @BindView(R.id.rg_user_tabs)
    RadioGroup mTabsContainer;
    /**
     * Pages created in setupViewPager; loadSubUsers gives the first the users with purchases and
     * the second the users without.
     */
    private SubUserFragment firstSubUserFragment;
    private SubUserFragment secondSubUserFragment;
    /**
     * Filled in onCreate and sent as the user parameter of both API calls.
     */
    private String userId;
    private TeaApiService apiService;

    // 2567 loads the sub users, 2568 loads the membership level
    private void requestWithToken(int requestType) {
        String url = "https://service.example";
        // Each call builds its own token step, so the two requests from onCreate fetch a token
        // independently, and the callback picks which API call follows.
        CorsRepository.create(url, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null result, or a requestType other than the two handled values, ends here
                // without any request. Token errors are logged.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (requestType == 2567) {
                        loadSubUsers(token);
                    }
                    if (requestType == 2568) {
                        loadUserLevel(token);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Added to the activity's compositeDisposable so the token step can be disposed
                // together with the API calls.
                compositeDisposable.add(d);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }
        }).emitEmptyToken();
    }

    private void loadUserLevel(String token) {
        Observable<UserLevelBean> observable = apiService.getSelfMemberLevel(token, userId);
        Observer<UserLevelBean> observer = new Observer<UserLevelBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(UserLevelBean userLevelBean) {
                // A null level hides the nameplate; otherwise the level's name becomes its text,
                // so a level named Gold shows Gold.
                if (null != userLevelBean) {
                    mNameplateTv.setVisibility(View.VISIBLE);
                    String levelName = userLevelBean.getMembershipLevel().getName();
                    mNameplateTv.setText(levelName);
                } else {
                    mNameplateTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // On failure the nameplate is hidden rather than left showing layout text.
                mNameplateTv.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        };
        // Network work runs on the IO scheduler and the observer's callbacks run on the main
        // thread, so onNext may touch views directly.
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadSubUsers(String token) {
        Observable<List<SpecialtySubUser>> observable = apiService.getBuySumAndUsers(token, userId);
        Observer<List<SpecialtySubUser>> observer = new Observer<List<SpecialtySubUser>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<SpecialtySubUser> specialtySubUsers) {
                if (specialtySubUsers != null) {
                    // Two complementary filters split the list, so each user lands in exactly one
                    // page: with a non-null, non-empty getBuys() in the first, otherwise in the
                    // second. For example, users with two buys, an empty list and null give lists
                    // of sizes 1 and 2.
                    List<SpecialtySubUser> firstSubUsers =
                            Stream.of(specialtySubUsers)
                                    .filter(user -> user.getBuys() != null && !user.getBuys().isEmpty())
                                    .toList();
                    List<SpecialtySubUser> secondSubUsers =
                            Stream.of(specialtySubUsers)
                                    .filter(user -> user.getBuys() == null || user.getBuys().isEmpty())
                                    .toList();
                    firstSubUserFragment.setUsers(firstSubUsers);
                    secondSubUserFragment.setUsers(secondSubUsers);
                    // The count uses the full list size, not either partition; with the example
                    // above it shows 3.
                    mUserCountTv.setText(String.format(Locale.getDefault(), "当前下级：%d人", specialtySubUsers.size()));
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Each fragment receives its sub_user_type argument (1 or 2) before being handed to the
     * adapter, and the tabs and pager are then linked in both directions.
     */
    private void setupViewPager() {
        firstSubUserFragment = new SubUserFragment();
        secondSubUserFragment = new SubUserFragment();
        Bundle firstFragmentArgs = new Bundle();
        Bundle secondFragmentArgs = new Bundle();
        firstFragmentArgs.putInt("sub_user_type", 1);
        secondFragmentArgs.putInt("sub_user_type", 2);
        firstSubUserFragment.setArguments(firstFragmentArgs);
        secondSubUserFragment.setArguments(secondFragmentArgs);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(firstSubUserFragment);
        fragments.add(secondSubUserFragment);
        NormalPageAdapter normalPageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mUserContainer.setAdapter(normalPageAdapter);
        // Tab to page: checking a radio button moves the pager through onTabChecked.
        mTabsContainer.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        // Page to tab: a swipe checks the matching radio button, which fires onTabChecked and
        // requests the page already shown.
        mUserContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager当前滑动的positioin，和通过RadioGroup的position是一样滴～
                View radioButton = mTabsContainer.getChildAt(position);
                // getChildAt returns null when the group has no child at this position, so the
                // group needs a child for every pager page.
                int radioId = radioButton.getId();
                mTabsContainer.check(radioId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadUserInfo() {
        UserInfo currentUser = UserUtil.getCurrentUser();
        // With no current user, the avatar and nickname keep whatever the layout shows.
        if (currentUser != null) {
            ImageLoader.loadImage(context, currentUser.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
            mNicknameTv.setText(currentUser.getNickname());
        }
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // Only the two known tab ids move the pager, left to page 0 and right to page 1; any other
        // id is ignored.
        switch (checkedId) {
            case R.id.rv_user_tab_left:
                mUserContainer.setCurrentItem(0);
                break;
            case R.id.rv_user_tab_right:
                mUserContainer.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the requests below, since both API calls send it.
        userId = UserUtil.getCurrentToken();
        apiService = ApiClient.getInstance().getApiService();
        loadUserInfo();
        setupViewPager();
        requestWithToken(2567);
        requestWithToken(2568);
    }
}
