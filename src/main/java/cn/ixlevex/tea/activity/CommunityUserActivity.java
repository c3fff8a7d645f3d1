/*
 * Shows another community user's profile and a paged two-column list of their articles, and lets
 * the viewer follow or unfollow that user. onCreate reads the user_id extra and calls
 * loadUserInfo, which fetches the profile and one page of ten articles in a single request.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both then call the same
 * loader. The follow CheckBox, the following flag and requestFollowChange share state: the flag
 * holds the last follow status the server reported or confirmed, and followClicked ignores any
 * checked change that already matches it, so setChecked calls made from code send no request.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CommunityRecommendAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ArticlesBean;
import cn.ixlevex.tea.bean.CelebrityInfo;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.net.ApiService;
import cn.ixlevex.tea.net.ApiManager;
import cn.ixlevex.tea.dao.helper.UserSession;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.ErrorHandler;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @title: CommunityUserActivity
 * @description: 社区用户信息界面展示
 */
public class CommunityUserActivity extends BaseActivity {

    @BindView(R.id.riv_community_user_avatar)
    RoundedImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.rv_community_list)
    RecyclerView mArticleListView;
    @BindView(R.id.tv_community_follow_tip)
    TextView mFollowTip;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    @BindView(R.id.srl_article_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_follow_count)
    TextView mFollowCountTv;
    @BindView(R.id.tv_fans_count)
    TextView mFansCountTv;
    @BindView(R.id.tv_praise_count)
    TextView mPraiseCountTv;
    /**
     * Stays -1 when the intent has no user_id extra, and the request is still sent with that
     * value.
     */
    private int userId = -1;
    /**
     * One-based page of the article list, advanced before each request and read when loadUserInfo
     * builds the call.
     */
    private int page = 1;
    /**
     * Follow status from the last profile response or successful follow change, and the reference
     * for reverting the CheckBox.
     */
    private boolean following;
    /**
     * Set only from a page-1 response, so load-more compares against the total seen at the last
     * refresh.
     */
    private int totalCount;
    private String token;
    private ApiService api;
    /**
     * The adapter receives this same instance, so clear and addAll below change what it displays.
     */
    private ArrayList<ArticlesBean> articleList;
    private CommunityRecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initArticleList because the adapter is built around this list instance.
        articleList = new ArrayList<>();
        initArticleList();
        initRefreshLayout();
        api = ApiManager.getInstance().getApiService();
        token = UserSession.getToken();
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getIntExtra("user_id", -1);
        }
        loadUserInfo();
    }

    private void initArticleList() {
        mArticleListView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        // Converts 10 dp of item spacing to pixels for this screen's density.
        int itemDecorationSize = DensityUtils.dp2px(mContext, 10);
        mArticleListView.addItemDecoration(new BorderItemDecoration(
                0, itemDecorationSize, itemDecorationSize));
        adapter = new CommunityRecommendAdapter(mContext, articleList);
        mArticleListView.setAdapter(adapter);
        adapter.setItemClickListener(this::openArticle);
    }

    private void openArticle(View childView, int position) {
        // position indexes articleList directly, which is valid because the adapter shows that
        // same list.
        int articleId = articleList.get(position).getArticle_id();
        ActivityLauncher.with(mContext, ArticleActivity.class).putExtra("article_id", articleId).start();
    }

    @OnClick(R.id.ll_community_follow)
    public void toFollowPage() {
        Intent intent = new Intent(mContext, FollowActivity.class);
        intent.putExtra("page_title", "他的关注");
        // data_type 1 here and 2 in toFansPage select which list FollowActivity shows, and both
        // pass this profile's userId.
        intent.putExtra("data_type", 1);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_community_fans)
    public void toFansPage() {
        Intent intent = new Intent(mContext, FollowActivity.class);
        intent.putExtra("page_title", "他的粉丝");
        intent.putExtra("data_type", 2);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    private void loadUserInfo() {
        // The page size is fixed at 10, which the notify logic in handleUserInfo relies on.
        Observable<CelebrityInfo> observable = api.getCelebrityInfo(ApiHelper.getHeader(), token, userId, page, 10);
        Observer<CelebrityInfo> observer = new Observer<CelebrityInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CelebrityInfo celebrityInfo) {
                handleUserInfo(celebrityInfo);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showErrorToast(mContext);
                // Rolls back the increment from onLoadMore, so a failed page 3 request leaves page
                // at 2 and the next load-more asks for page 3 again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // Both are finished because the failing request may have been either a refresh or
                // a load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // With totalCount 25, the first page gives 10 < 25 and resets no-more-data, the
                // second gives 20, and the third gives 25 >= 25, which ends paging.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (articleList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (articleList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            public void handleUserInfo(CelebrityInfo celebrityInfo) {
                // Only code 1 updates anything; onComplete still runs afterwards and stops the
                // refresh indicators.
                if (celebrityInfo.getCode() == 1) {
                    if (page == 1) {
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages append.
                        articleList.clear();
                        totalCount = celebrityInfo.getTotal();
                    }
                    CelebrityInfo.DataBean data = celebrityInfo.getData();
                    mUsernameTv.setText(data.getName());
                    ImageLoader.load(mContext, data.getHeadPortrait(), mUserAvatarView);
                    mFollowCountTv.setText(
                            String.format(Locale.getDefault(), "%d", data.getFollow()));
                    mFansCountTv.setText(
                            String.format(Locale.getDefault(), "%d", data.getFans()));
                    mPraiseCountTv.setText(data.getThumb());
                    following = data.isIs_follow();
                    // setChecked fires followClicked, which returns at once because following
                    // already equals the new checked state.
                    mFollowBtn.setChecked(following);
                    if (following) {
                        mFollowBtn.setText("取消关注");
                    } else {
                        mFollowBtn.setText("关注");
                    }
                    List<ArticlesBean> articles = data.getArticles();
                    int startPosition = articleList.size();
                    articleList.addAll(articles);
                    int itemCount = articleList.size() - startPosition;
                    // Ten or fewer items means the first page, including one just refilled after
                    // clear(), so a full redraw is used. Otherwise only the new range is
                    // announced, for example start 10 and count 10 for page 2.
                    if (articleList.size() <= 10) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(startPosition, itemCount);
                    }
                }
            }
        };
        // The request runs on an IO thread, and the callbacks run on the main thread where views
        // are touched.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void followClicked(CompoundButton buttonView, boolean isChecked) {
        // Matching states come from setChecked calls in this class, not from a real change, so no
        // request is sent.
        if (following == isChecked) {
            return ;
        }
        // Checking follows at once. Unchecking first asks for confirmation, and the box stays
        // unchecked while the dialog is open.
        if (isChecked) {
            requestFollowChange(1);
        } else {
            ConfirmDialog confirmDialog = ConfirmDialog.create(mContext);
            confirmDialog.setImageResource(R.mipmap.user_avatar_default);
            confirmDialog.setImageUrl(UserSession.getCurrentUser().getAvatar());
            confirmDialog.setMessage("真的忍心放弃关注我吗");
            confirmDialog.setImageBorder(getResources().getColor(R.color.color_F1D681),
                    DensityUtils.dp2px(mContext, 3f));
            confirmDialog.setNegativeButton("取消关注", v -> onUnfollowConfirmed(confirmDialog, v));
            confirmDialog.setPositiveButton("继续关注", v -> onKeepFollowing(buttonView, confirmDialog, v));
            confirmDialog.show();
        }
    }

    private void onUnfollowConfirmed(ConfirmDialog confirmDialog, View v) {
        requestFollowChange(0);
        confirmDialog.dismiss();
    }

    private void onKeepFollowing(CompoundButton followBtn, ConfirmDialog confirmDialog, View v) {
        // Re-checking fires followClicked with isChecked true, which equals following, so it
        // returns without a request.
        followBtn.setChecked(true);
        confirmDialog.dismiss();
        mFollowBtn.setClickable(true);
    }

    /**
     * The parameter shadows the field: 1 asks to follow and 0 to unfollow. The field is reached
     * through CommunityUserActivity.this below.
     */
    private void requestFollowChange(int following) {
        // Stops further toggles until a response or error restores clickability.
        mFollowBtn.setClickable(false);
        Observable<CommonResult> observable = api.followUser(ApiHelper.getHeader(), token, userId, following);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleFollowResult(commonResult);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showErrorToast(mContext);
                // Reverts the button to the last confirmed status, since the user's tap was not
                // applied.
                mFollowBtn.setChecked(CommunityUserActivity.this.following);
                mFollowBtn.setText(CommunityUserActivity.this.following ?
                        "已关注" : "关注");
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onComplete() {
            }

            public void handleFollowResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // Success flips the stored status, which now matches the state the user
                    // tapped.
                    CommunityUserActivity.this.following = !CommunityUserActivity.this.following;
                } else {
                    ToastUtils.showToast(mContext, commonResult.getMsg());
                }
                // After a failure code the flag is unchanged, so this undoes the tap; after
                // success it already matches, and followClicked returns early either way.
                mFollowBtn.setChecked(CommunityUserActivity.this.following);
                mFollowBtn.setText(CommunityUserActivity.this.following ?
                        "已关注" : "关注");
                mFollowBtn.setClickable(true);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initRefreshLayout() {
        // The casts pick the listener interface that each method reference implements.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadUserInfo();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onError in loadUserInfo undoes it on failure.
        page++;
        loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_user;
    }
}
