/*
 * Shows one community user's profile: name, avatar, follow, fan and praise counts, a follow toggle
 * and a paged two-column grid of that user's articles. onCreate reads the target user id from the
 * intent and calls loadUserInfo, which fetches the profile together with a page of ten articles.
 * Pull-to-refresh resets mPage to 1 and load-more advances it, and both then call that same
 * method. The follow check box drives followUser and asks for confirmation in a dialog before
 * unfollowing. mIsFollowing holds the last follow state the server confirmed, and the responses
 * write it back into the box.
 */
package cn.ixlevex.tea.activity.community;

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
import cn.ixlevex.tea.activity.FollowActivity;
import cn.ixlevex.tea.adapter.community.CommunityRecommendAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CelebrityInfo;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.community.ArticleContentBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import app.network.ApiClient;
import app.network.TeaApiService;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommunityUserActivity extends BaseActivity {

    @BindView(R.id.riv_community_user_avatar) RoundedImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name) TextView mUsernameTv;
    @BindView(R.id.rv_community_list) RecyclerView mArticleListView;
    @BindView(R.id.tv_community_follow_tip) TextView mFollowTip;
    @BindView(R.id.cb_community_follow_btn) CheckBox mFollowBtn;
    @BindView(R.id.srl_article_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_follow_count) TextView mFollowCountTv;
    @BindView(R.id.tv_fans_count) TextView mFansCountTv;
    @BindView(R.id.tv_praise_count) TextView mPraiseCountTv;

    private CommunityRecommendAdapter mAdapter;
    private TeaApiService mApiService;
    private String mUserToken;
    /**
     * Stays -1 when the intent has no "user_id" extra. The value is sent to the server and
     * forwarded to FollowActivity unchanged.
     */
    private int mTargetUserId = -1;
    /**
     * A 1-based page index. It is stepped back by one when a later page fails, so the next
     * load-more asks for that page again.
     */
    private int mPage = 1;
    /**
     * The total is read only from a page-1 response. It is compared with mArticles.size() to
     * decide whether more articles can be loaded.
     */
    private int mTotalArticles;
    /**
     * Holds the articles behind the grid. onArticleClick uses adapter positions as indexes into
     * this list, so every change here is followed by a notify call on mAdapter.
     */
    private ArrayList<ArticleContentBean> mArticles;
    /**
     * The follow state last confirmed by the server. followClicked compares it with the box to
     * tell a user's tap from code that only syncs the box.
     */
    private boolean mIsFollowing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before initRecyclerView hands it to the adapter. mApiService and
        // mTargetUserId must be set before loadUserInfo sends the first request for page 1.
        mArticles = new ArrayList<>();
        initRecyclerView();
        initRefreshLayout();
        mApiService = ApiClient.getInstance().getApiService();
        mUserToken = UserUtil.getUserToken();
        Intent intent = getIntent();
        if(intent != null) {
            mTargetUserId = intent.getIntExtra("user_id", -1);
        }
        loadUserInfo();
    }

    private void initRecyclerView() {
        // Two columns in a vertical staggered grid. The 10 dp spacing is converted to pixels for
        // the item decoration.
        mArticleListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int l = DensityUtils.dp2px(context, 10.0F);
        mArticleListView.addItemDecoration(new BorderItemDecoration(0, l, l));
        mAdapter = new CommunityRecommendAdapter(context, mArticles);
        mArticleListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::onArticleClick);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onArticleClick(View view, int pos) {
        // pos comes from the adapter and is used directly as an index into mArticles.
        int articleId = mArticles.get(pos).getArticle_id();
        IntentBuilder.create(context, ArticleActivity.class).putExtra("article_id", articleId).start();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the response clear mArticles and read the total again.
        mPage = 1;
        loadUserInfo();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request is sent, and the failure paths in
        // loadUserInfo undo the increment.
        mPage++;
        loadUserInfo();
    }

    @OnClick(R.id.ll_community_follow)
    public void toFollowPage() {
        // Passes the title, data_type 1 and the target user id. toFansPage differs only in its
        // title and data_type 2.
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("page_title", "他的关注");
        intent.putExtra("data_type", 1);
        intent.putExtra("user_id", mTargetUserId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_community_fans)
    public void toFansPage() {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("page_title", "他的粉丝");
        intent.putExtra("data_type", 2);
        intent.putExtra("user_id", mTargetUserId);
        startActivity(intent);
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void followClicked(CompoundButton button, boolean checked) {
        // This runs on every check change, including setChecked calls from this class. When the
        // new state already equals mIsFollowing, as after a response syncs the box, nothing
        // happens, so those syncs never start another request.
        if(mIsFollowing != checked) {
            // Checking the box sends the follow request at once. Unchecking only opens the dialog,
            // and nothing is sent until a button is chosen.
            if(checked) {
                followUser(1);
            } else {
                ConfirmDialog confirmDialog = ConfirmDialog.create(context);
                confirmDialog.setAvatarPlaceholder(R.mipmap.user_avatar_default);
                confirmDialog.setAvatarUrl(UserUtil.getInstance().getAvatar());
                confirmDialog.setContent("真的忍心放弃关注我吗");
                confirmDialog.setAvatarBorder(getResources().getColor(R.color.color_F1D681), DensityUtils.dp2px(context, 3.0F));
                // The left button sends the unfollow through onCancelUnfollowClick. The right
                // button restores the check mark through onConfirmUnfollowClick.
                confirmDialog.setLeftButton("取消关注", v -> onCancelUnfollowClick(confirmDialog, v));
                confirmDialog.setRightButton("继续关注", v -> onConfirmUnfollowClick(button, confirmDialog, v));
                confirmDialog.show();
            }
        }
    }

    private void onCancelUnfollowClick(ConfirmDialog confirmDialog, View view) {
        // Sends action 0. The box stays unchecked until the response either confirms that state or
        // resets it.
        followUser(0);
        confirmDialog.dismiss();
    }

    private void onConfirmUnfollowClick(CompoundButton button, ConfirmDialog confirmDialog, View view) {
        // Re-checking the box calls followClicked with checked true, which equals mIsFollowing, so
        // no request is sent.
        button.setChecked(true);
        confirmDialog.dismiss();
        mFollowBtn.setClickable(true);
    }

    /**
     * 执行关注或者取消关注操作
     * @param action 1 关注 0 取消关注
     */
    private void followUser(int action) {
        // The box stays disabled until onNext or onError enables it again, so a second tap cannot
        // send an overlapping request.
        mFollowBtn.setClickable(false);
        Observable<CommonResult> responseObservable = mApiService.followUser(TokenUtils.getToken(), mTargetUserId, action);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Code 1 flips mIsFollowing. Any other code shows the server's message and leaves
                // it unchanged. In both cases the box is then set to match mIsFollowing, so a
                // refused unfollow checks the box again.
                if(commonResult.getCode() == 1) {
                    mIsFollowing = !mIsFollowing;
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
                mFollowBtn.setChecked(mIsFollowing);
                mFollowBtn.setText(mIsFollowing ? "已关注" : "关注");
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                // On failure the box returns to the last state the server confirmed.
                mFollowBtn.setChecked(mIsFollowing);
                mFollowBtn.setText(mIsFollowing ? "已关注" : "关注");
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onComplete() {}
        };
        // The request runs on the io scheduler and results arrive on the main thread, so the views
        // can be updated there. The subscription is kept in compositeDisposable, shared with
        // loadUserInfo.
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加载名人信息
     */
    private void loadUserInfo() {
        // Passes both the TokenUtils token and the user token read in onCreate, plus the target
        // id, the current page and a page size of 10.
        Observable<CelebrityInfo> responseObservable = mApiService.getCelebrityInfo(TokenUtils.getToken(),
                mUserToken, mTargetUserId, mPage, 10);
        Observer<CelebrityInfo> observer = new Observer<CelebrityInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CelebrityInfo celebrityInfo) {
                // A response with a code other than 1 is dropped without notice, and a failed
                // later page is stepped back so it is asked for again. onComplete still runs
                // afterwards.
                if(celebrityInfo.getCode() != 1) {
                    if(mPage > 1) {
                        mPage--;
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                // A first page replaces the list and records the total used by the no-more-data
                // checks in onComplete.
                if(mPage == 1) {
                    mArticles.clear();
                    mTotalArticles = celebrityInfo.getTotal();
                }
                // The profile fields are refreshed from every successful page, not only the first.
                CelebrityInfo.DataBean celebrityInfoData = celebrityInfo.getData();
                mUsernameTv.setText(celebrityInfoData.getName());
                ImageLoader.loadUrl(context, celebrityInfoData.getHeadPortrait(), mUserAvatarView);
                mFollowCountTv.setText(String.format(Locale.getDefault(), "%d", celebrityInfoData.getFollow()));
                mFansCountTv.setText(String.format(Locale.getDefault(), "%d", celebrityInfoData.getFans()));
                mPraiseCountTv.setText(celebrityInfoData.getThumb());
                // mIsFollowing is updated before setChecked, so followClicked sees equal values
                // and sends nothing.
                mIsFollowing = celebrityInfoData.isIs_follow();
                mFollowBtn.setChecked(mIsFollowing);
                if(mIsFollowing) {
                    mFollowBtn.setText("取消关注");
                } else {
                    mFollowBtn.setText("关注");
                }
                List<ArticleContentBean> articles = celebrityInfoData.getArticles();
                // s is the size before appending and ci is the number added. For example, 10 items
                // plus a page of 7 gives s 10 and ci 7, so positions 10 to 16 are inserted. At 10
                // items or fewer, as after a fresh first page, the whole set is redrawn instead.
                int s = mArticles.size();
                mArticles.addAll(articles);
                int ci = mArticles.size() - s;
                if(mArticles.size() <= 10) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemRangeInserted(s, ci);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                if(mPage > 1) {
                    mPage--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // This runs after onNext, including after a dropped response. With a total of 25,
                // the list reaches 25 on page 3 and load-more is marked as having no more data. On
                // page 1, resetNoMoreData enables load-more again after an earlier end.
                if(mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if(mArticles.size() >= mTotalArticles) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if(mArticles.size() >= mTotalArticles) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
