/*
 * Builds a shop home screen: a search box, an image or video banner, a campaign banner, sorted
 * series modules, a paged two-column goods grid, a message badge and a code scanner. Each section
 * is loaded by its own RxJava call that runs on the io scheduler, delivers on the main thread and
 * adds its subscription to the fragment's compositeDisposable. The goods and series lists are
 * created once in initData and shared by reference with their adapters, so every load edits them
 * in place and then notifies the adapter. A short-lived token comes from fetchTokenAndDispatch,
 * which either syncs the agent profile or resolves a scanned link into a product page.
 * Pull-to-refresh reruns the section loads and resets paging, while load-more only advances the
 * goods page.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.BrowserActivity;
import cn.ixlevex.tea.activity.BusinessListActivity;
import cn.ixlevex.tea.activity.ClassificationActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.HomeGoodsListActivity;
import cn.ixlevex.tea.activity.MessageActivity;
import cn.ixlevex.tea.activity.ScanResultActivity;
import cn.ixlevex.tea.activity.SearchResultActivity;
import cn.ixlevex.tea.activity.SpecialtyGoodsActivity;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.activity.community.CommunityStoreActivity;
import cn.ixlevex.tea.adapter.HomeActionBannerHolder;
import cn.ixlevex.tea.adapter.HomeBannerHolder;
import cn.ixlevex.tea.adapter.HomeSeriesModuleAdapter;
import cn.ixlevex.tea.adapter.store.StoreGoodsListAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.GoodsIdByLink;
import cn.ixlevex.tea.bean.HomeAction;
import cn.ixlevex.tea.bean.HomeBanner;
import cn.ixlevex.tea.bean.MessageEventNormal;
import cn.ixlevex.tea.bean.QrCode;
import cn.ixlevex.tea.bean.RedStatus;
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.bean.SeriesHome;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.bean.store.StoreGoodsListRequest;
import cn.ixlevex.tea.dao.entity.SearchHistory;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.RedPacketDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.view.EmptyControlVideo;

import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.Badge;

/**
 * initData must run before initView, because initSeriesList and initGoodsList hand the lists it
 * creates to their adapters, and the load methods use apiService and userToken that it sets.
 */
public class HomeFragment2 extends LazyLoadFragment {

    /**
     * Dispatch code for fetchTokenAndDispatch: the token it gets is used by syncAgentProfile.
     */
    private static final int OFFICIAL_CODE = 17;
    /**
     * Dispatch code for fetchTokenAndDispatch: the token it gets is used by openGoodsByLink
     * together with scannedLink.
     */
    private static final int LIVE_CODE = 16;

    // about message
    private Badge messageBadge;

    @BindView(R.id.iv_message)
    ImageView mMessageBtn;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.tv_search_hint)
    TextView mSearchHintTv;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.video_view)
    EmptyControlVideo mVideoPlayer;
    @BindView(R.id.banner_action)
    Banner mActionBanner;
    @BindView(R.id.cl_action_layout)
    ConstraintLayout mActionLayout;

    @BindView(R.id.rv_series_list)
    RecyclerView mSeriesModuleView;

    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;

    @BindView(R.id.srl_home_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_scan)
    ImageView mScanBtn;
    @BindView(R.id.rg_banner_btns)
    RadioGroup mBannerBtns;
    @BindView(R.id.iv_classification)
    ImageView mClassificationBtn;

    /**
     * Ordered modules for the series adapter, rebuilt by loadSeries through addSeries; the adapter
     * holds this same instance, so it must never be reassigned after initSeriesList.
     */
    private List<SeriesHome> seriesList;
    private HomeSeriesModuleAdapter seriesAdapter;

    private StoreGoodsListAdapter goodsAdapter;
    /**
     * Goods shown by the grid; loadGoods clears it on page 1 and appends on later pages, and the
     * adapter holds this same instance.
     */
    private List<StoreGoodsList.DataBean.ContentBean> goodsList;

    private TeaApiService apiService;
    private String userToken;
    /**
     * Set by onActivityResult just before fetchTokenAndDispatch(LIVE_CODE), and read later by
     * openGoodsByLink once the token arrives.
     */
    private String scannedLink;
    /**
     * Failure count for markRedPacketRead; nothing in this class resets it, so its three retries
     * are shared by every call over the fragment's lifetime.
     */
    private int retryCount;

    /**
     * True when the video was paused by switching to the image banner, so switching back resumes
     * instead of restarting; loadBanners clears it whenever it loads a new video.
     */
    private boolean videoPaused = false;
    /**
     * Current goods page, 1-based; onRefresh sets it to 1, onLoadMore increments it before
     * loading, and loadGoods steps it back on failure.
     */
    private int page = 1;
    /**
     * Total goods reported by the server on page 1; compared with goodsList.size() to decide
     * whether load-more has anything left.
     */
    private int totalGoods = 0;

    /**
     * Asks a CorsRepository for a token and routes it by msgWhat: LIVE_CODE opens the scanned
     * product and OFFICIAL_CODE syncs the agent profile. Any other code, a null bean or an error
     * does nothing beyond logging.
     */
    private void fetchTokenAndDispatch(int msgWhat) {
        CorsRepository repository =
                CorsRepository.create("https://member.example", new CorsRepository.CorsCallback() {
                    @Override
                    public void onSuccess(CorsBean bean) {
                        if (bean != null) {
                            String token = bean.getToken();
                            if (msgWhat == LIVE_CODE) {
                                openGoodsByLink(token);
                            }
                            if (msgWhat == OFFICIAL_CODE) {
                                syncAgentProfile(token);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription in the fragment's compositeDisposable ties
                        // this request to the same disposal as the other network calls here.
                        compositeDisposable.add(d);
                    }
                });
        // Starts the repository; the token is only acted on inside onSuccess above.
        repository.emitEmptyToken();
    }

    /**
     * Callers pass trimmed text, so whitespace-only input counts as empty and only triggers the
     * prompt toast; otherwise the keyword is stored in history before SearchResultActivity opens
     * with it.
     */
    private void search(String query) {
        if (TextUtils.isEmpty(query)) {
            ToastUtils.show(context, "请输入搜索关键词");
        } else {
            saveSearchHistory(query);
            IntentBuilder.create(context, SearchResultActivity.class)
                    .putExtra("search_keyword", query)
                    .start();
        }
    }

    /**
     * Loads the campaign banner; a code of 1 means success, and any other code leaves the layout's
     * current visibility untouched.
     */
    private void loadActions() {
        Observable<HomeAction> actionResCallback = apiService.getActivityBanner(TokenUtils.getAppToken());
        io.reactivex.Observer<HomeAction> actionResObs = new io.reactivex.Observer<HomeAction>() {
            @Override
            public void onNext(HomeAction action) {
                if (action.getCode() == 1) {
                    List<HomeAction.DataBean> actionList = action.getData();
                    // An empty or missing list hides the whole campaign block instead of showing
                    // an empty banner.
                    if (actionList == null || actionList.isEmpty()) {
                        mActionLayout.setVisibility(View.GONE);
                    } else {
                        mActionLayout.setVisibility(View.VISIBLE);
                        mActionBanner.update(actionList);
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
        actionResCallback
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(actionResObs);
    }

    /**
     * Fetches the agent profile with the dispatched token plus the stored user token, then copies
     * its id and invitation code into the locally stored user; nothing is written when there is no
     * current user.
     */
    private void syncAgentProfile(String token) {
        String udkToken = UserUtil.getCurrentToken();
        ApiClient client = ApiClient.getInstance();
        TeaApiService service = client.getApiService();
        Observable<AgentProfile> result = service.getAgentProfile(token, udkToken);
        io.reactivex.Observer<AgentProfile> resultObservable = new io.reactivex.Observer<AgentProfile>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    UserInfo info = UserUtil.getCurrentUser();
                    if (info != null) {
                        info.setId(profile.getId());
                        info.setInvitationCode(profile.getInvitationCode());
                        UserUtil.update(info);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * Loads the top banner and splits it by type: 1 is an image, 2 is a video, and other types are
     * dropped. The radio buttons show only when both kinds exist; with one kind, only its view is
     * shown.
     */
    private void loadBanners() {
        Observable<HomeBanner> result = apiService.getHomeBanner(TokenUtils.getAppToken(), userToken);
        io.reactivex.Observer<HomeBanner> resultObservable = new io.reactivex.Observer<HomeBanner>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HomeBanner banner) {
                if (banner != null) {
                    List<HomeBanner.DataBean> allBanners = banner.getData();
                    if (allBanners != null) {
                        List<HomeBanner.DataBean> images = Stream.of(allBanners).filter(d -> d.getType() == 1).toList();
                        List<HomeBanner.DataBean> videos = Stream.of(allBanners).filter(d -> d.getType() == 2).toList();

                        // With neither kind only the switch buttons are hidden, and the banner and
                        // player keep whatever visibility they had.
                        if ((images == null || images.isEmpty()) && (videos == null || videos.isEmpty())) {
                            mBannerBtns.setVisibility(View.GONE);
                        } else {
                            if (images == null || images.isEmpty()) {
                                mBannerBtns.setVisibility(View.GONE);
                                mBanner.setVisibility(View.GONE);
                                mVideoPlayer.setVisibility(View.VISIBLE);
                            } else {
                                if (videos == null || videos.isEmpty()) {
                                    mBannerBtns.setVisibility(View.GONE);
                                    mBanner.setVisibility(View.VISIBLE);
                                    mVideoPlayer.setVisibility(View.GONE);
                                } else {
                                    // With both kinds the switch is shown and the banner and
                                    // player visibility is left as it was, so the currently
                                    // checked mode decides which one stays on screen.
                                    mBannerBtns.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (images != null && !images.isEmpty()) {
                            mBanner.update(images);
                        }

                        if (videos != null && !videos.isEmpty()) {
                            // Only the first video is used; its banner_pic field holds the video
                            // address passed to the player.
                            HomeBanner.DataBean data = videos.get(0);
                            String videoUrl = data.getBanner_pic();
                            mVideoPlayer.setUp(videoUrl, true, null);
                            // A new source has just been set, so a later switch to video must
                            // start playback rather than resume the old position.
                            videoPaused = false;
                            // Autoplay only when the player is on screen, for example when there
                            // are videos but no images; otherwise playback waits for
                            // onBannerModeChanged.
                            if (mVideoPlayer.getVisibility() == View.VISIBLE) {
                                mVideoPlayer.startPlayLogic();
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * Requests one goods page of 10 items as a JSON body. Here success is code 0, unlike the other
     * calls, which check for 1. Worked example with 25 total: page 1 gives 10, page 2 gives 20,
     * page 3 gives 25, and 25 >= 25 ends load-more.
     */
    private void loadGoods() {
        StoreGoodsListRequest request = new StoreGoodsListRequest();
        request.setPage(page);
        request.setSize(10);
        String json = GsonUtils.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<StoreGoodsList> result = apiService.getStoreGoodsList(requestBody);
        io.reactivex.Observer<StoreGoodsList> resultObservable = new io.reactivex.Observer<StoreGoodsList>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // A failed load-more undoes the increment from onLoadMore so the next attempt asks
                // for the same page; page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                // Both indicators are stopped because the failed request may have been a refresh
                // or a load-more; onComplete does not run after onError.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreGoodsList storeGoodsList) {
                if (storeGoodsList.getCode() == 0) {
                    StoreGoodsList.DataBean data = storeGoodsList.getData();
                    if (data != null) {
                        // The list is only cleared once page 1 data has arrived, so a failed
                        // refresh keeps the old goods visible.
                        if (page == 1) {
                            goodsList.clear();
                            totalGoods = storeGoodsList.getData().getTotalElements();
                        }
                        List<StoreGoodsList.DataBean.ContentBean> contents = data.getContent();
                        goodsList.addAll(contents);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {
                // onComplete runs even when the code is not 0, so the indicators are always
                // released; goodsList.size() then reflects whatever was already loaded.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (goodsList.size() >= totalGoods) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A refresh has to clear a previous no-more-data state, or load-more would
                        // stay disabled after the list was reset to page 1.
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (goodsList.size() >= totalGoods) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * Checks the red packet state; on code 1 with status 0 it shows the dialog with the packet
     * type and immediately reports it as read, so it is shown once per unread packet.
     */
    private void checkRedPacket() {
        Observable<RedStatus> result = apiService.getRedStatus(TokenUtils.getAppToken(), userToken);
        io.reactivex.Observer<RedStatus> resultObservable = new io.reactivex.Observer<RedStatus>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RedStatus redStatus) {
                if (redStatus.getCode() == 1) {
                    RedStatus.DataBean data = redStatus.getData();
                    int walletRedType = data.getType();
                    int status = data.getStatus();
                    if (status == 0) {
                        RedPacketDialog dialog = RedPacketDialog.create(context);
                        dialog.setType(walletRedType).show();
                        markRedPacketRead();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * Loads the series, sorts them by their sort value and turns them into home modules via
     * addSeries. customSeries holds every series whose style is not 1, 3, 4, 5 or 6, also sorted,
     * and becomes the content of the single grouped module.
     */
    private void loadSeries() {
        Observable<SeriesBean> result = apiService.getSeriesList();
        io.reactivex.Observer<SeriesBean> resultObservable = new io.reactivex.Observer<SeriesBean>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SeriesBean series) {
                if (series != null) {
                    List<SeriesBean.DataBean> data = series.getData();
                    if (data != null) {
                        // Cleared before rebuilding so repeated loads replace the modules instead
                        // of appending duplicates.
                        seriesList.clear();
                        List<SeriesBean.DataBean> allSeries = Stream.of(data).sortBy(SeriesBean.DataBean::getSort).toList();
                        List<SeriesBean.DataBean> customSeries = Stream.of(allSeries).filter(d -> d.getStyleId() != 1 && d.getStyleId() != 3 && d.getStyleId() != 4 && d.getStyleId() != 5 && d.getStyleId() != 6).sortBy(SeriesBean.DataBean::getSort).toList();
                        Stream.of(allSeries).forEach(d -> addSeries(customSeries, d));
                        seriesAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * Styles 1, 3, 4, 5 and 6 each get their own module; any other style, 2 included, falls into
     * one shared style-2 module, placed where the first such series appears in sort order.
     * Example: sorted styles 1, 7, 3, 8 give modules 1, 2 (holding the 7 and 8 series), 3.
     */
    private void addSeries(List<SeriesBean.DataBean> customSeries, SeriesBean.DataBean series) {
        int style = series.getStyleId();

        switch (style) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                SeriesHome seriesHome = new SeriesHome();
                seriesHome.setStyleId(style);
                seriesHome.setSeries(series);
                seriesList.add(seriesHome);
                break;
            default:
                // all other styles are grouped into a single style-2 module
                if (Stream.of(seriesList).noneMatch(d -> 2 == d.getStyleId())) {
                    SeriesHome home = new SeriesHome();
                    home.setStyleId(2);
                    home.setSeriesList(customSeries);
                    seriesList.add(home);
                }
                break;
        }
    }

    /**
     * Starts the campaign banner with an empty page list that loadActions fills later through
     * update; pages rotate every 3000 ms.
     */
    private void initActionBanner() {
        mActionBanner.setDelayTime(3000);
        mActionBanner.setIndicatorGravity(6);
        mActionBanner.setBannerStyle(1);
        mActionBanner.setAutoPlay(true)
                .setPages(new ArrayList<>(), new HomeActionBannerHolder()).start();

        mActionBanner.setOnBannerClickListener((data, position) -> onActionBannerClick(data, position));
    }

    /**
     * Attaches a badge to the message icon and starts it hidden; refreshMessageBadge decides
     * afterwards whether it is shown.
     */
    private void initMessageBadge() {
        messageBadge = new QBadgeView(context).bindTarget(mMessageBtn);
        messageBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        messageBadge.setBadgeNumber(Color.WHITE);
        messageBadge.setBadgePadding(6f, true);
        messageBadge.setGravityOffset(4f, true);
        messageBadge.setBadgeBackground(getResources().getDrawable(R.drawable.dot_gold));
        messageBadge.hide(false);
    }

    /**
     * Same setup as the campaign banner, with the image holder; loadBanners supplies the pages
     * after start.
     */
    private void initBanner() {
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.setBannerStyle(1);
        mBanner.setAutoPlay(true)
                .setPages(new ArrayList<>(), new HomeBannerHolder()).start();

        mBanner.setOnBannerClickListener((data, position) -> onBannerClick(data, position));
    }

    /**
     * Two-column grid with 15 dp spacing; the adapter receives goodsList itself so loadGoods
     * changes appear after notifyDataSetChanged.
     */
    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        int spacing = DensityUtils.dp2px(context, 15);
        mGoodsListView.addItemDecoration(new BorderItemDecoration(0, spacing, spacing));
        goodsAdapter = new StoreGoodsListAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((view, position) -> onGoodsItemClick(view, position));
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * The hint text overlays the empty box: it appears when the text becomes empty and hides once
     * any character is typed.
     */
    private void initSearch() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    mSearchHintTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    mSearchHintTv.setVisibility(View.GONE);
                }
            }
        });

        mSearchEt.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    /**
     * Vertical list of series modules spaced 20 dp apart, backed by the shared seriesList.
     */
    private void initSeriesList() {
        mSeriesModuleView.setLayoutManager(new LinearLayoutManager(context));
        int spacing = DensityUtils.dp2px(context, 20);
        DefaultItemDecoration decoration = new DefaultItemDecoration(0, -1, spacing);
        mSeriesModuleView.addItemDecoration(decoration);
        seriesAdapter = new HomeSeriesModuleAdapter(context, seriesList);
        mSeriesModuleView.setAdapter(seriesAdapter);
    }

    /**
     * The video loops, and the player is asked to show its Wi-Fi notice before playing.
     */
    private void initVideo() {
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setLooping(true);
    }

    /**
     * Jump type 1 opens the article with target_id; type 2 opens the link in the in-app browser
     * with the user token appended as a query, for example a link ending in /promo becomes
     * /promo?user-token=<token>. Other types do nothing.
     */
    private void onActionBannerClick(List dataList, int position) {
        HomeAction.DataBean banner = (HomeAction.DataBean) dataList.get(position);
        int mode = banner.getJump_type();
        // article
        if (mode == 1) {
            int contentId = banner.getTarget_id();
            IntentBuilder.create(context, ArticleActivity.class)
                    .putExtra("article_id", contentId)
                    .start();
        }
        // web
        if (mode == 2) {
            String link = banner.getLink();
            String uri = link + "?user-token=" + userToken;
            IntentBuilder.create(context, BrowserActivity.class)
                    .putExtra("url_web", uri)
                    .start();
        }
    }

    /**
     * Routes a top-banner tap by banner_type: 1 product page, 2 in-app browser, 3 an external app
     * through ACTION_VIEW, 4 community store, 5 live room. Each needs a non-null id or a non-blank
     * URL, and unknown types are ignored.
     */
    private void onBannerClick(List dataList, int position) {
        HomeBanner.DataBean banner = (HomeBanner.DataBean) dataList.get(position);
        int mode = banner.getBanner_type();
        // product
        if (1 == mode) {
            Integer productId = banner.getProduct_id();
            if (productId != null) {
                IntentBuilder.create(context, GoodsInfoActivity.class)
                        .putExtra("goods_id", productId)
                        .start();
            }
        }

        // webView
        if (2 == mode) {
            String url = banner.getBanner_url();
            if (url != null && !TextUtils.isEmpty(url.trim())) {
                IntentBuilder.create(context, BrowserActivity.class)
                        .putExtra("url_web", url)
                        .start();
            }
        }

        // external link
        if (3 == mode) {
            String url = banner.getBanner_url();
            if (url != null && !TextUtils.isEmpty(url.trim())) {
                Intent in = new Intent();
                in.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                in.setData(uri);
                startActivity(in);
            }
        }

        //community_store
        if (4 == mode) {
            // For store banners the product_id field carries the store id.
            Integer storeId = banner.getProduct_id();
            if (storeId != null) {
                // The store page is opened with a query id of 0 alongside the target store id; the
                // flags reuse an existing store screen on the back stack instead of stacking a new
                // one.
                int myStoreId = 0;
                IntentBuilder.create(context, CommunityStoreActivity.class)
                        .putExtra("store_id", storeId)
                        .putExtra("STORE_QUERY_ID", myStoreId)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .start();
            }
        }

        //live
        if (5 == mode) {
            Integer liveId = banner.getProduct_id();
            if (liveId != null) {
                IntentBuilder.create(context, LiveWatchActivity.class)
                        .putExtra("info_live_id", liveId)
                        .start();
            }
        }
    }

    /**
     * The position indexes goodsList directly, which works because the adapter was built on that
     * same list.
     */
    private void onGoodsItemClick(View view, int position) {
        StoreGoodsList.DataBean.ContentBean content = goodsList.get(position);
        int identification = content.getId();
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", identification)
                .start();
    }

    /**
     * Reloads every section, including the red packet check that the first load skips; page is
     * reset before loadGoods so its page 1 branch clears the list and re-reads the total.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadBanners();
        loadActions();
        loadSeries();
        checkRedPacket();
        fetchTokenAndDispatch(OFFICIAL_CODE);
        page = 1;
        loadGoods();
    }

    /**
     * Advances before loading so loadGoods requests the next page; loadGoods steps it back if the
     * request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadGoods();
    }

    /**
     * Searches on a hardware Enter key or on any of the send, search, go or done keyboard actions,
     * and consumes those events; anything else returns false so the default handling runs.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A hardware key reports both down and up, so only the down event searches.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            search(mSearchEt.getText().toString().trim());
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE) {
            search(mSearchEt.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * Toggles between the image banner and the video. Leaving video pauses it and records that;
     * returning resumes a paused video, or starts it when no pause was recorded, such as after a
     * new source was loaded.
     */
    private void onBannerModeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_select_banner:
                mVideoPlayer.onVideoPause();
                mBanner.setVisibility(View.VISIBLE);
                mVideoPlayer.setVisibility(View.GONE);
                videoPaused = true;
                break;
            case R.id.rb_select_video:
                mBanner.setVisibility(View.GONE);
                mVideoPlayer.setVisibility(View.VISIBLE);
                if (videoPaused) {
                    mVideoPlayer.onVideoResume();
                } else {
                    mVideoPlayer.startPlayLogic();
                }
                videoPaused = false;
                break;
            default:
                break;
        }
    }

    /**
     * Reports the red packet as seen. On failure it calls itself again while retryCount is at most
     * 3, so after the first failure there are at most three more attempts in total.
     */
    private void markRedPacketRead() {
        Observable<CommonResult> result = apiService.setRedStatus(TokenUtils.getAppToken(), userToken);
        io.reactivex.Observer<CommonResult> resultObservable = new io.reactivex.Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                retryCount++;
                if (retryCount <= 3) {
                    markRedPacketRead();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {

            }

            @Override
            public void onComplete() {

            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * The radio group drives onBannerModeChanged, which swaps the image banner and the video.
     */
    private void initBannerSwitch() {
        mBannerBtns.setOnCheckedChangeListener((group, checkedId) -> onBannerModeChanged(group, checkedId));
    }

    /**
     * Keeps type-1 search history unique and bounded. An existing key is deleted and saved again
     * so it becomes a fresh entry. A new key, when loadAll returns exactly 10 entries of any type,
     * first removes the first entry loadAll returned.
     */
    private void saveSearchHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            List<SearchHistory> result = SearchKeysUtil.loadByTypeAndKey(1, key);
            if (result.isEmpty()) {
                List<SearchHistory> allKeys = SearchKeysUtil.loadAll();
                if (allKeys.size() == 10) {
                    SearchKeysUtil.delete(allKeys.get(0));
                    SearchKeysUtil.save(new SearchHistory(null, key, 1));
                } else {
                    SearchKeysUtil.save(new SearchHistory(null, key, 1));
                }
            } else {
                SearchKeysUtil.delete(result.get(0));
                SearchKeysUtil.save(new SearchHistory(null, key, 1));
            }
        }
    }

    /**
     * Compares the newest and last-seen message ids kept in preferences for the official,
     * logistics and deal channels; any channel whose new id is greater sets the badge, otherwise
     * it is hidden. Missing values default to 0, so an unread state needs a stored new id above
     * the old one.
     */
    private void refreshMessageBadge() {
        int officialNewId = SpUtils.getIntWithDefault(
                context, "id_message_official_new", 0);
        int officialOldId = SpUtils.getIntWithDefault(
                context, "id_message_official_old", 0);

        long logisticsNewId = SpUtils.getLongWithDefault(
                context, "id_message_logistics_new", 0L);
        long logisticsOldId = SpUtils.getLongWithDefault(
                context, "id_message_logistics_old", 0L);

        long dealNewId = SpUtils.getLongWithDefault(
                context, "id_message_deal_new", 0L);
        long dealOldId = SpUtils.getLongWithDefault(
                context, "id_message_deal_old", 0L);

        if (officialNewId > officialOldId ||
                logisticsNewId > logisticsOldId ||
                dealNewId > dealOldId) {
            messageBadge.setBadgeNumber(Color.WHITE);
        } else {
            messageBadge.hide(false);
        }
    }

    /**
     * Resolves the link stored in scannedLink into a goods id with the dispatched token and opens
     * that product; scannedLink has to be set before this runs.
     */
    public void openGoodsByLink(String token) {
        Observable<GoodsIdByLink> result = apiService.getGoodsIdByLink(token, userToken, scannedLink);
        io.reactivex.Observer<GoodsIdByLink> resultObservable = new io.reactivex.Observer<GoodsIdByLink>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsIdByLink result) {
                if (result != null) {
                    int goodsId = result.getIdentification();
                    IntentBuilder.create(context, GoodsInfoActivity.class)
                            .putExtra("goods_id", goodsId)
                            .start();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObservable);
    }

    /**
     * Creates the shared lists and the API service, and reads the user token once; later calls use
     * this stored value.
     */
    @Override
    protected void initData() {
        seriesList = new ArrayList<>();
        goodsList = new ArrayList<>();

        userToken = UserUtil.getCurrentToken();
        ApiClient client = ApiClient.getInstance();
        apiService = client.getApiService();
    }

    /**
     * Wires the views in order: the series and goods adapters need their lists from initData, and
     * refreshMessageBadge needs the badge made by initMessageBadge just before it.
     */
    @Override
    protected void initView(View rootView) {
        initSearch();
        initBanner();
        initVideo();
        initBannerSwitch();
        initActionBanner();
        initSeriesList();
        initRefresh();
        initMessageBadge();
        // Registers for MessageEventNormal so onMessageEvent can refresh the badge; onDestroy
        // unregisters.
        EventBus.getDefault().register(HomeFragment2.this);
        refreshMessageBadge();
        initGoodsList();
    }

    /**
     * First load of every section except the red packet check, which only onRefresh runs; page is
     * still 1 here, so loadGoods treats this as a refresh.
     */
    @Override
    protected void loadData() {
        loadBanners();
        loadActions();
        loadSeries();
        fetchTokenAndDispatch(OFFICIAL_CODE);
        loadGoods();
    }

    /**
     * Home menu shortcuts: new and hot lists share one screen told apart by type 1 and 2, the
     * theme entry passes type 3 to the business list, and the design entry opens its own screen.
     */
    @OnClick({R.id.tv_theme, R.id.tv_hot_goods, R.id.tv_new_booking, R.id.tv_design})
    public void menuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_booking:
                IntentBuilder.create(context, HomeGoodsListActivity.class)
                        .putExtra("type_home_goods_list", 1)
                        .start();
                break;
            case R.id.tv_hot_goods:
                IntentBuilder.create(context, HomeGoodsListActivity.class)
                        .putExtra("type_home_goods_list", 2)
                        .start();
                break;
            case R.id.tv_theme:
                IntentBuilder.create(context, BusinessListActivity.class)
                        .putExtra("type_home_goods_list", 3)
                        .start();
                break;
            case R.id.tv_design:
                IntentBuilder.create(context, SpecialtyGoodsActivity.class).start();
                break;
            default:
                break;
        }
    }

    /**
     * Handles scanner results. JSON text with type and target_id opens a product when type is
     * product, otherwise ScanResultActivity; a link starting with the shop prefix opens goods or
     * an article by its id parameter; the two checked link prefixes go through the token lookup.
     * Other content is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null parse result means this was not a scanner result, so only then is the base class
        // given the callback.
        if (result != null) {
            String scanContent = result.getContents();
            if (scanContent != null) {
                if (scanContent.contains("type") && scanContent.contains("target_id")) {
                    try {
                        // Example: {"type":"product","target_id":"42"} opens goods 42; a missing
                        // or non-numeric target_id makes Integer.valueOf throw
                        // NumberFormatException, which is logged with no navigation.
                        QrCode qrCode = GsonUtils.getGson().fromJson(scanContent, QrCode.class);
                        String type = qrCode.getType();
                        String identify = qrCode.getTarget_id();
                        if ("product".equals(type)) {
                            IntentBuilder.create(context, GoodsInfoActivity.class)
                                    .putExtra("goods_id", Integer.valueOf(identify))
                                    .start();
                        } else {
                            IntentBuilder.create(context, ScanResultActivity.class)
                                    .putExtra("scan_result", Integer.valueOf(identify))
                                    .start();
                        }
                    } catch (NumberFormatException | JsonParseException e) {
                        Logger.logThrowable(e);
                    }
                    return;
                }
                if (scanContent.startsWith("http://shop.example")) {
                    try {
                        // HttpUrl.get throws IllegalArgumentException on a malformed URL, and the
                        // NumberFormatException from a non-numeric id extends it, so one catch
                        // covers both.
                        HttpUrl url = HttpUrl.get(scanContent);
                        String articleIdStr = url.queryParameter("id");
                        if (articleIdStr != null) {
                            int identification;
                            // Links containing the commodity_details route open the product with
                            // the id query value, for example ?id=7 opens goods 7; any other link
                            // on this prefix opens article 7 instead.
                            if (scanContent.contains("#/commodity_details")) {
                                identification = Integer.valueOf(articleIdStr);
                                IntentBuilder.create(context, GoodsInfoActivity.class)
                                        .putExtra("goods_id", identification)
                                        .start();
                            } else {
                                identification = Integer.valueOf(articleIdStr);
                                IntentBuilder.create(context, ArticleActivity.class)
                                        .putExtra("article_id", identification)
                                        .start();
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.logThrowable(e);
                    }
                    return;
                }
                if (scanContent.startsWith("https://weixin.qq.com")
                        || scanContent.startsWith("http://weixin.qq.com")) {
                    Logger.logError(scanContent);
                    // The link is stored first because the token arrives later and openGoodsByLink
                    // reads it from the field.
                    scannedLink = scanContent;
                    fetchTokenAndDispatch(LIVE_CODE);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the series adapter and drops the EventBus registration made in initView before
        // the base teardown.
        seriesAdapter.dispose();
        EventBus.getDefault().unregister(HomeFragment2.this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal event) {
        // Only events flagged for local refresh recompute the badge from the stored message ids.
        if (event.isLocalRefresh()) {
            refreshMessageBadge();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    /**
     * Pauses only a visible player; while the image banner is shown the video is already paused by
     * onBannerModeChanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            if (mVideoPlayer.getVisibility() == View.VISIBLE) {
                mVideoPlayer.onVideoPause();
            }
        }
    }

    /**
     * Resumes only when the video is the visible banner, so returning to the screen in image mode
     * does not start playback in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            if (mVideoPlayer.getVisibility() == View.VISIBLE) {
                mVideoPlayer.onVideoResume();
            }
        }
    }

    /**
     * Top bar actions; the scan case builds the scanner for this fragment so its result comes back
     * to this fragment's onActivityResult.
     */
    @OnClick({R.id.iv_scan, R.id.iv_message, R.id.iv_classification})
    public void setOthers(View view) {
        switch (view.getId()) {
            case R.id.iv_classification:
                IntentBuilder.create(context, ClassificationActivity.class)
                        .start();
                break;
            case R.id.iv_message:
                IntentBuilder.create(context, MessageActivity.class)
                        .start();
                break;
            case R.id.iv_scan:
                IntentIntegrator ii = IntentIntegrator.forSupportFragment(HomeFragment2.this);
                // The prompt asks the user to place the code inside the frame; the scan beeps,
                // keeps the barcode image and locks orientation.
                ii.setPrompt("请将二维码/条码放入框内");
                ii.setBeepEnabled(true);
                ii.setBarcodeImageEnabled(true);
                ii.setOrientationLocked(true);
                ii.initiateScan();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses or resumes the visible video as the fragment is shown or hidden; the null check is
     * needed because the views may not be bound yet when this is called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVideoPlayer != null) {
            if (mVideoPlayer.getVisibility() == View.VISIBLE) {
                if (isVisibleToUser) {
                    mVideoPlayer.onVideoResume();
                } else {
                    mVideoPlayer.onVideoPause();
                }
            }
        }
    }
}
