/*
 * Shows the signed-in user's upcoming live broadcast and a two-column, paged grid of their ended
 * broadcasts, and lets them start, cancel or share the upcoming one. Every request goes through
 * dispatchTokenAction, which first obtains a CORS token and then routes an integer action code to
 * one of four loaders. Loading the upcoming broadcast fills liveId, title, cover, start date and
 * push address, then chains the share-poster request, which builds shareDialog from those same
 * fields. Refresh, load-more and the grid adapter share the paging state pageIndex, totalCount and
 * contentList. Every loader delivers its result on the main thread because each one updates views.
 */
package cn.ixlevex.live.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveStreamingActivity;
import cn.ixlevex.live.adapter.LivePersonalListAdapter;
import cn.ixlevex.live.bean.LiveListData;
import cn.ixlevex.live.bean.LiveNotice;
import cn.ixlevex.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import cn.ixlevex.live.dialog.LiveCancelDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;
import live.room.ShareHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * 直播列表Fragment
 *
 */
public class MyLiveListFragment extends LazyLoadFragment {
    /**
     * Filled by MyLiveListFragment_ViewBinding from the inflated layout and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.riv_live_img)
    RoundedImageView mLiveImgView;
    @BindView(R.id.tv_live_countdown)
    TextView mCountdownTv;
    @BindView(R.id.tv_live_title)
    TextView mLiveTitleTv;
    @BindView(R.id.cl_live_notice_layout)
    ConstraintLayout mNoticeLayout;
    @BindView(R.id.rv_playback_list)
    RecyclerView mPlaybackListView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    private TeaApiService liveService;
    /**
     * Set only when loadLiveInfo gets a broadcast; start, cancel and share-poster requests read
     * it, so before that they send the int default 0.
     */
    private int liveId;
    /**
     * Null until loadLiveInfo succeeds; startLive forwards whatever value it holds at click time.
     */
    private String pusherAddress;

    /**
     * Holds the value from UserUtil.getCurrentToken and is passed as the user argument of every
     * service call here.
     */
    private String userId;
    /**
     * One-based page number for loadPlaybackList: refresh and onResume reset it to 1, load-more
     * increments it before the request, and a failed later page decrements it again.
     */
    private int pageIndex = 1;
    /**
     * Taken only from the first page's response and compared against contentList's size to decide
     * whether any pages remain.
     */
    private int totalCount;
    /**
     * The same instance is handed to the adapter, so the loaders change its contents in place and
     * then notify the adapter rather than replacing the list.
     */
    private List<LiveListData.ContentBean> contentList;
    private LivePersonalListAdapter adapter;
    /**
     * Whole minutes left until the estimated start, truncated toward zero; negative once the start
     * time has passed.
     */
    private long countdownMinutes;
    /**
     * Stays null until a share poster has loaded, and a new dialog replaces it each time one does.
     */
    private BottomSheetDialog shareDialog;
    private String liveTitle;
    private String coverUrl;
    private String startDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_live_list;
    }

    @Override
    protected void initData() {
        contentList = new ArrayList<>();
        liveService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void initView(View rootView) {
        initRefreshListeners();
        initRecyclerView();
    }

    @OnClick(R.id.tv_live_cancel)
    public void cancelLive() {
        LiveCancelDialog dialog = LiveCancelDialog.getInstance(this.context);
        dialog.setUsername(UserUtil.getCurrentUser().getUsername());
        dialog.loadAvatar(UserUtil.getCurrentUser().getAvatar());
        dialog.show();
        dialog.setListener(this::onCancelConfirmed);
    }

    @Override
    protected void loadData() {
        // The two requests each fetch their own token independently, so their results can arrive
        // in either order.
        dispatchTokenAction(3336);
        dispatchTokenAction(3339);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the paging state makes the list request ask for page 1, which clears
        // contentList and re-reads totalCount instead of appending.
        pageIndex = 1;
        totalCount = 0;
        dispatchTokenAction(3339);
        dispatchTokenAction(3336);
    }

    /**
     * Sends the cancel request for the current liveId; any non-null response hides the notice
     * card, while an error is only logged and leaves the card visible.
     */
    private void fetchLiveNotice(String token) {
        Observable<LiveNotice> observable = liveService.cancelLive(token, userId, liveId);
        Observer observer = new Observer<LiveNotice>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LiveNotice liveNotice) {
                if (liveNotice != null) {
                    mNoticeLayout.setVisibility(View.GONE);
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
        // The request runs on the io scheduler and the observer runs on the main thread, which
        // onNext needs because it changes view visibility.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick(R.id.tv_live_start)
    public void startLive() {
        // Passes liveId and pusherAddress as last loaded, so a click before loadLiveInfo has
        // succeeded sends 0 and null.
        IntentBuilder.create(this.context, LiveStreamingActivity.class)
                .putExtra("info_live_id", liveId)
                .putExtra("url_live_push", pusherAddress)
                .start();
    }

    // Fetches a CORS token first, then runs the request selected by the action code
    private void dispatchTokenAction(int action) {
        // Codes 3339, 3340, 3336 and 3341 select loadLiveInfo, fetchLiveNotice, loadPlaybackList
        // and loadShareQrCode; any other code fetches a token and does nothing with it, and a null
        // CorsBean ends the action silently.
        CorsRepository.create("https://live.company.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (action == 3339) {
                        loadLiveInfo(token);
                    }
                    if (action == 3340) {
                        fetchLiveNotice(token);
                    }
                    if (action == 3336) {
                        loadPlaybackList(token);
                    }
                    if (action == 3341) {
                        loadShareQrCode(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Only the list action unwinds its paging and refresh state here, so a failed
                // token fetch neither leaves the refresh or load-more indicator running nor skips
                // a page on the next load-more.
                if (action == 3336) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    /**
     * Fetches the user's upcoming broadcast and fills the notice card; a null result or an error
     * hides the card, and values from an earlier load stay in the fields.
     */
    private void loadLiveInfo(String token) {
        Observable<LiveNotice> observable = liveService.getLiveNotice(token, userId);
        Observer observer = new Observer<LiveNotice>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LiveNotice liveNotice) {
                if (liveNotice != null) {
                    // liveId must be stored before the share-poster dispatch below, because that
                    // request and the start and cancel actions all read it.
                    liveId = liveNotice.getId();
                    mNoticeLayout.setVisibility(View.VISIBLE);

                    coverUrl = liveNotice.getCover();
                    liveTitle = liveNotice.getName();
                    String startDateEstimate = liveNotice.getStartDateEstimate();
                    startDate = DateUtils.formatDate(startDateEstimate);

                    ImageLoader.loadImage(context,
                            coverUrl,
                            ImageLoader.defaultImageOptions(),
                            mLiveImgView);
                    long startTimestamp = DateUtils.toTimestamp(startDateEstimate);
                    long currentTimestamp = System.currentTimeMillis();
                    // Milliseconds are converted to whole minutes by integer division; a start
                    // 5,400,000 ms ahead gives 5400 s and then 90 minutes, and 89.5 minutes ahead
                    // shows 89.
                    countdownMinutes = (startTimestamp - currentTimestamp) / 1000 / 60;
                    mCountdownTv.setText(String.format(Locale.getDefault(), "还剩%d分钟", countdownMinutes));
                    mLiveTitleTv.setText(liveTitle);

                    // 获取推流地址
                    pusherAddress = liveNotice.getPusherAddress();

                    // Chained here so the poster request runs only after liveId, liveTitle,
                    // coverUrl and startDate are set, since showShareDialog reads them.
                    dispatchTokenAction(3341);
                } else {
                    mNoticeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mNoticeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadPlaybackList(String token) {
        // Requests page pageIndex with a page size of 10, passing a one-element status array
        // holding "END" and null as the last argument.
        Observable<LiveListData> observable
                = liveService.getSelfLiveList(token,
                userId,
                pageIndex,
                10,
                new String[]{"END"},
                null);
        Observer observer = new Observer<LiveListData>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LiveListData data) {
                if (data != null) {
                    List<LiveListData.ContentBean> content = data.getContent();

                    // The first page replaces the list and records the total, and later pages
                    // append. For example, with 25 total items, pages 1, 2 and 3 bring the list to
                    // 10, 20 and 25 items.
                    if (pageIndex == 1) {
                        contentList.clear();
                        totalCount = data.getTotalElements();
                    }
                    contentList.addAll(content);
                    // The whole grid is redrawn because appended items are not reported as a
                    // range.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike onComplete, this path does not branch on pageIndex. A failed later page
                // rolls pageIndex back so the next load-more asks for it again.
                Logger.logThrowable(e);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Continuing the 25-item example, pages 1 and 2 leave fewer items than the total,
                // so more loads stay enabled; page 3 reaches 25 and turns load-more off. A refresh
                // re-enables load-more when items remain.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();

                    if (contentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (contentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        // Two columns laid out vertically, with item heights left free to differ.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPlaybackListView.setLayoutManager(manager);
        // 10 dp is converted to pixels for the decoration's second and third arguments; the first
        // is 0.
        int radius = DensityUtils.dp2px(context, 10F);
        BorderItemDecoration borderItemDecoration = new BorderItemDecoration(0,
                radius,
                radius);
        mPlaybackListView.addItemDecoration(borderItemDecoration);
        adapter = new LivePersonalListAdapter(context, contentList);
        mPlaybackListView.setAdapter(adapter);
        // The click position is used directly as an index into contentList in openPlayback.
        adapter.setOnItemClickListener((itemView, pos) -> openPlayback(itemView, pos));
    }

    private void initRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Requests the share poster for the current liveId as a raw response body; the final argument
     * is passed as given.
     */
    private void loadShareQrCode(String token) {
        Observable<ResponseBody> observable = liveService.getLiveSharePoster(token,
                userId,
                liveId,
                500);

        Observer observer = new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UserInfo currentUser = UserUtil.getCurrentUser();
                try {
                    // Reads the whole body into memory; if that read fails, the stack trace is
                    // printed and no share dialog is built, so the share button stays inactive.
                    byte[] qrCodes = responseBody.bytes();
                    showShareDialog(liveTitle,
                            coverUrl,
                            startDate,
                            currentUser.getUsername(),
                            currentUser.getAvatar(),
                            qrCodes);
                } catch (IOException e) {
                    e.printStackTrace();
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void showShareDialog(String liveTitle,
                                 String coverUrl,
                                 String startDate,
                                 String username,
                                 String avatar,
                                 byte[] qrCodes) {
        // Each call builds a fresh dialog and layout, replacing the reference that share() opens.
        shareDialog = new BottomSheetDialog(this.context);
        View view =
                View.inflate(this.context, R.layout.dialog_live_share, null);

        RoundedImageView avatarView = view.findViewById(R.id.riv_avatar);
        ImageLoader.loadImage(this.context,
                avatar,
                ImageLoader.avatarOptions(),
                avatarView);

        TextView usernameView = view.findViewById(R.id.tv_username);
        usernameView.setText(username);

        ImageView qrCodeView = view.findViewById(R.id.iv_qrcode);
        ImageLoader.loadImageBytes(this.context,
                qrCodes,
                ImageLoader.defaultImageOptions(),
                qrCodeView);

        TextView liveTitleView = view.findViewById(R.id.tv_live_title);
        liveTitleView.setText(liveTitle);

        ImageView coverView = view.findViewById(R.id.iv_live_img);
        ImageLoader.loadImage(context,
                coverUrl,
                ImageLoader.defaultImageOptions(),
                coverView);

        // The view with the tv_fans_count id is reused to show the start date, and the tip text is
        // hidden in its place.
        TextView startDateView = view.findViewById(R.id.tv_fans_count);
        TextView startLiveTip = view.findViewById(R.id.tv_live_tip);
        startDateView.setVisibility(View.VISIBLE);
        startLiveTip.setVisibility(View.GONE);
        startDateView.setText(String.format(Locale.getDefault(), "%s开始直播", startDate));

        shareDialog.setContentView(view);
        // The bottom-sheet container is looked up to clear its background and force the expanded
        // state; if it is not found, no state callback is attached and ShareHelper is never
        // called.
        View dialogView = shareDialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (dialogView != null) {
            dialogView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            BottomSheetBehavior behavior = BottomSheetBehavior.from(dialogView);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            //意思是监听dialog状态，根据状态执行对应操作
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    // Hiding or collapsing closes the dialog, and the sheet is set back to
                    // expanded so the next share() opens it fully.
                    if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
                        shareDialog.dismiss();
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                }
            });

            // Hands the dialog, its content view, the share listener and compositeDisposable to
            // ShareHelper, which works from the cover URL, liveId and title.
            ShareHelper.shareImageUrl(this.context,
                    coverUrl,
                    liveId,
                    liveTitle,
                    view,
                    getActivity(),
                    shareDialog,
                    shareListener,
                    compositeDisposable);
        }
    }

    /**
     * On success it shows a toast and dispatches action code 3342; on error it shows the throwable
     * through ToastUtils, and start and cancel events are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(context,
                    "分享成功");
            dispatchTokenAction(3342);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showError(context,
                    throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Only the confirm button sends the cancel request, but the dialog is cancelled whichever view
     * was clicked.
     */
    private void onCancelConfirmed(Dialog dialog, View view) {
        if (view.getId() == R.id.tv_confirm_btn) {
            dispatchTokenAction(3340);
        }
        dialog.cancel();
    }

    @OnClick(R.id.tv_live_share)
    public void share() {
        // Does nothing until a share poster has loaded and the dialog has been built.
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    private void openPlayback(View itemView, int pos) {
        // Adapter positions line up with contentList because the adapter was built on this same
        // list instance.
        LiveListData.ContentBean contentBean = contentList.get(pos);

        VideoData videoData = new VideoData();
        videoData.setId(contentBean.getId());
        videoData.setAvatar(UserUtil.getCurrentUser().getAvatar());
        videoData.setUsername(UserUtil.getCurrentUser().getUsername());
        videoData.setVideoList(contentBean.getVideoAddressList());
        LiveListData.ContentBean.StatisticsBean statistics = contentBean.getStatistics();
        // When statistics are null, the four counters keep whatever defaults VideoData has.
        if (statistics != null) {
            videoData.setNumberMessage(statistics.getNumberMessage());
            videoData.setNumberOrder(statistics.getNumberOrder());
            videoData.setNumberVisitors(statistics.getNumberVisitors());
            videoData.setOrderMoney(statistics.getOrderMoney());
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("data_live_video", videoData);
        IntentBuilder.create(context, LivePlaybackActivity.class)
                .putExtras(bundle)
                .start();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads both the notice card and page 1 of the list, the same way
        // onResume does.
        pageIndex = 1;
        totalCount = 0;
        dispatchTokenAction(3339);
        dispatchTokenAction(3336);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is increased before the token fetch, and both error paths lower it again
        // so a retry asks for the same page.
        pageIndex++;
        dispatchTokenAction(3336);
    }
}
