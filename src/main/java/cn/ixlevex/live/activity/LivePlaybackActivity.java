/*
 * Plays back a recorded live session and shows its room messages beneath it. onCreate reads a
 * VideoData from the "data_live_video" extra and fills the header. It then starts the player on
 * the first URL, and each finished URL hands over to the next in videoUrls. Messages come in pages
 * of ten: fetchToken obtains a token, its success calls loadMessages with the current pageIndex,
 * and each response is appended to the lists behind msgAdapter. Load-more raises pageIndex before
 * fetching, and any failure in the token or message step goes through onLoadFailed, which lowers
 * it again.
 */
package cn.ixlevex.live.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.adapter.LiveMsgAdapter;
import cn.ixlevex.live.bean.LiveMsg;
import cn.ixlevex.live.bean.LiveMsgList;
import cn.ixlevex.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import cn.ixlevex.live.dialog.LiveDataDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LivePlaybackActivity extends BaseActivity {

    /**
     * 视频数据
     */
    private VideoData videoData;

    /**
     * 所有直播回放地址
     */
    private List<String> videoUrls;

    /**
     * 当前播放的视频的索引
     */
    private int currentVideoIndex;

    @BindView(R.id.gsy_video_player) StandardGSYVideoPlayer mVideoPlayer; // 视频播放器

    /*
     头部区域的控件
    */
    @BindView(R.id.riv_live_user_avatar) RoundedImageView mUserAvatarView; // 用户头像
    @BindView(R.id.tv_live_username) TextView mUsernameTv; // 用户名称
    @BindView(R.id.tv_live_user_count) TextView mUserCountTv; // 观看人数
    // 关注按钮
    @BindView(R.id.tv_live_follow) TextView mFollowBtn;

    @BindView(R.id.tv_live_id) TextView mLiveIdTv; // 直播编号

    /*
     消息列表
   */
    @BindView(R.id.rv_live_msg_list) RecyclerView mMsgListView; // 消息列表
    /**
     * Pull-to-refresh is turned off in initRefresh, so this layout only drives paging through its
     * load-more footer.
     */
    @BindView(R.id.srl_refresh) SmartRefreshLayout mRefreshLayout;

    /**
     * 消息列表适配器
     */
    private LiveMsgAdapter msgAdapter;

    private LiveDataDialog liveDataDialog;

    /**
     * Holds the value returned by UserUtil.getCurrentToken and is sent as the user argument of
     * every message request.
     */
    private String userId; // 用户 userId

    /**
     * Copied from VideoData in onCreate and stays 0 when no VideoData arrived; it is shown in the
     * header and sent with each message request.
     */
    private int liveId;

    /**
     * 消息总条数
     */
    private int totalMessages;

    /**
     * 消息列表当前要显示的页码 - 从 1 开始
     */
    private int pageIndex = 1;

    /**
     * Set at the start of onCreate, before any request can be made through it.
     */
    private TeaApiService liveService;

    /**
     * Rows bound to msgAdapter, which holds this same list; only messages that pass addMessage's
     * filter are added, so it can be shorter than messageItems.
     */
    private List<LiveMsg> msgList; // 消息列表data

    /**
     * Every raw item received across all pages, filtered or not; its size is what loadMessages
     * compares with totalMessages to decide whether paging is finished.
     */
    private List<LiveMsgList.ContentBean> messageItems;

    private BottomSheetDialog shareDialog; // 分享弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GSYVideoType.setShowType(4);
        liveService = ApiClient.getInstance().getApiService();

        userId = UserUtil.getCurrentToken();
        messageItems = new ArrayList<>();
        msgList = new ArrayList<>();

        // 获取传递过来的视频对象
        Bundle extras = getIntent().getExtras();
        // With no extras or no VideoData, a toast is shown and videoData and videoUrls stay null;
        // setup still runs, and playVideoAt then stops at its null check.
        if(extras != null) {
            VideoData videoData = extras.getParcelable("data_live_video");
            this.videoData = videoData;
            if(videoData != null) {
               videoUrls = videoData.getVideoList();

                ImageLoader.loadImage(context, videoData.getAvatar(), ImageLoader.avatarOptions(), mUserAvatarView);
                mUsernameTv.setText(videoData.getUsername());
                liveId = videoData.getId();
                mLiveIdTv.setText(String.format(Locale.getDefault(), "ID: %d", liveId));
                mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", videoData.getNumberVisitors()));
            } else {
                ToastUtils.show(context, "获取视频数据失败");
            }
        } else {
            ToastUtils.show(context, "获取视频数据失败");
        }

        // initMessageList runs before fetchToken so msgAdapter exists by the time any message
        // response is handled, and initLiveDataDialog runs after videoData is assigned so the
        // dialog receives it.
        initVideoPlayer();
        initShareDialog();
        initLiveDataDialog();
        initRefresh();
        initMessageList();
        fetchToken();
    }

    /**
     * json 字符串 转 json 对象判断
     *
     * @param data json 字符串
     * @return 是否合法
     */
    private boolean isJsonObjectString(String data) {
        // Empty or null text is never treated as a JSON object.
        if (TextUtils.isEmpty(data)) return false;

        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement;
        try {
            jsonElement = jsonParser.parse(data);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return false;
        }

        if (jsonElement == null) return false;

        // Text that parses to something other than an object, such as "[1,2]" or "42", returns
        // false, so addMessage keeps it as a visible message.
        return jsonElement.isJsonObject();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback;
    }

    /**
     * 添加分享弹窗
     */
    private void initShareDialog() {
        shareDialog = new BottomSheetDialog(context);
        View shareView = View.inflate(context, R.layout.dialog_live_share, null);
        shareDialog.setContentView(shareView);
        // 获取 BottomSheet control
        View bottomSheetControl = shareDialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The lookup can return null, and then the sheet keeps its default background; otherwise
        // the container is made transparent so only the inflated share layout is drawn.
        if(bottomSheetControl != null) {
            bottomSheetControl.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // 分享到微信
        shareView.findViewById(R.id.iv_live_share_wechat).setOnClickListener(this::shareToWeChat);
        // 分享到朋友圈
        shareView.findViewById(R.id.iv_live_share_moment).setOnClickListener(this::shareToMoments);
        // 取消分享
        shareView.findViewById(R.id.tv_live_share_cancel).setOnClickListener(this::cancelShare);
    }

    /**
     * 初始化直播数据弹窗
     */
    private void initLiveDataDialog() {
        liveDataDialog = LiveDataDialog.getInstance(context);
        // videoData is null here when the launch extra was missing.
        liveDataDialog.bindData(videoData);
    }

    /**
     * 初始化消息列表
     */
    private void initMessageList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps the rows pinned to the bottom of the list, so a short list
        // sits at the bottom edge.
        linearLayoutManager.setStackFromEnd(true);
        mMsgListView.setLayoutManager(linearLayoutManager);
        mMsgListView.addItemDecoration(new DefaultItemDecoration(0));
        msgAdapter = new LiveMsgAdapter(context, msgList);
        mMsgListView.setAdapter(msgAdapter);
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setIsTouchWiget(false); // 关闭滑动调节
        ImageView mFullscreenButton = mVideoPlayer.getFullscreenButton();
        mFullscreenButton.setVisibility(View.GONE); // 隐藏全屏按钮
        // 设置视频回调
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String s, Object... objects) {
                super.onStartPrepared(s, objects);
            }

            @Override
            public void onPrepared(String s, Object... objects) {
                super.onPrepared(s, objects);
            }

            // With three URLs, finishing index 0 gives 3 > 1 and plays index 1; finishing index 2
            // gives 3 > 3, which is false, so playback stops on the last video.
            @Override
            public void onAutoComplete(String s, Object... objects) {
                super.onAutoComplete(s, objects);
                // 视频播放完成
               if(videoUrls.size() > currentVideoIndex + 1) { // 视频列表中还有数据
                   playVideoAt(currentVideoIndex + 1);
               }
            }

            @Override
            public void onPlayError(String s, Object... objects) {
                super.onPlayError(s, objects);
                // 视频播放失败(视频播放错误)
                ToastUtils.show(context, "视频加载失败");
            }
        });

        // Starts the first video only after the callback is in place, so its completion is already
        // handled.
        playVideoAt(0);
    }

    /**
     * 播放指定索引的视频
     */
    private void playVideoAt(int index) {
        // videoData is checked first because when it is null videoUrls is also null, and the
        // short-circuit keeps isEmpty from being called on it.
        if(videoData == null || videoUrls.isEmpty()) { // 没有可播放的视频地址
            ToastUtils.show(context, "获取视频地址失败");
            return;
        }
        String url = videoUrls.get(index); // 获取视频地址
        // Recorded only after a URL was fetched, so onAutoComplete counts onward from the video
        // actually set up.
        this.currentVideoIndex = index;
        mVideoPlayer.setUp(url, true, null);
        mVideoPlayer.startPlayLogic();
    }

    private void initRefresh() {
        // A zero header drag rate together with disabled refresh leaves load-more as the only
        // gesture.
        mRefreshLayout.setHeaderMaxDragRate(0.0f);
        mRefreshLayout.setEnableRefresh(false);

        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void onDestroy() {
        // The null check matters because unbind in the view binding sets this field to null; the
        // player is paused and released before the superclass tears the activity down.
        if(mVideoPlayer != null) {
            mVideoPlayer.onVideoPause();
            mVideoPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_live_close) public void close() {
        finish();
    }

    @OnClick({R.id.iv_live_data, R.id.iv_live_share})
    public void bottomBtnClick(View v) {
        int id = v.getId();
        // Each branch returns, so one click opens at most one dialog; any other id does nothing.
        if(id == R.id.iv_live_data) { // 显示直播数据弹窗
            liveDataDialog.show();
            return;
        }

        if(id == R.id.iv_live_share) { // 显示分享弹窗
            shareDialog.show();
            return;
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Page 1 is requested from onCreate, so the first load-more asks for page 2. A failed
        // request steps the counter back.
        pageIndex++;
        fetchToken();
    }

    /**
     * Keeps pageIndex at 1 or above: if load-more raised it to 3 and the request fails, it drops
     * back to 2 and the next load-more asks for 3 again. finishLoadMore ends the footer's loading
     * state either way.
     */
    private void onLoadFailed() {
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Requests page pageIndex of the room's messages, ten per page, with the token from
     * fetchToken; the result is delivered on the main thread, where the lists and adapter are
     * updated.
     */
    private void loadMessages(String token) {
        // 获取直播房间消息
        Observable<LiveMsgList> responseObservable =
                liveService.getRoomMessages(token, userId,  liveId, true, pageIndex, 10);
        Observer<LiveMsgList> messageObserver = new Observer<LiveMsgList>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered in compositeDisposable from BaseActivity, alongside the token
                // request's disposable.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LiveMsgList liveMsgList) {
                if(liveMsgList != null) {
                    // With 25 messages in total: page 1 brings messageItems to 10 and page 2 to
                    // 20, both below 25 so more can load; page 3 brings it to 25 and the footer
                    // reports no more data.
                    totalMessages = liveMsgList.getTotalElements();
                    List<LiveMsgList.ContentBean> result = liveMsgList.getContent();
                    // Raw items are counted before filtering, so messages hidden by addMessage
                    // still count toward the total and paging can finish.
                    messageItems.addAll(result);
                    // 转换数据
                    Stream.of(result).forEach(it -> addMessage(it));
                    // 刷新列表控件
                    msgAdapter.notifyDataSetChanged();
                    // 验证 loadMore 是否结束
                    if(messageItems.size() >= totalMessages) { // 结束
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed message request undoes the page step the same way a failed token
                // request does.
                onLoadFailed();
            }

            @Override
            public void onComplete() {}
        };
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageObserver);
    }

    /**
     * Every load fetches a fresh token first and then loads messages with it. A null result loads
     * nothing.
     */
    private void fetchToken() {
        // Its callback routes the subscription into compositeDisposable, failures to onLoadFailed,
        // and the token of a non-null result to loadMessages.
        CorsRepository repository = CorsRepository.create("https://live.example",
                new CorsRepository.CorsCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed();
                    }

                    @Override
                    public void onSuccess(CorsBean content) {
                        if(content != null) {
                            String token = content.getToken();
                            // 获取消息
                            loadMessages(token);
                        }
                    }
                });
        repository.emitEmptyToken();
    }

    /**
     * Builds one display row from a raw item and appends it to msgList; the caller refreshes the
     * adapter once after a whole page is converted.
     */
    private void addMessage(LiveMsgList.ContentBean user) {
        LiveMsg liveMsg = new LiveMsg();
        // ORDER and BAG_JOIN get a coloured tag, while WATCH, CHAT and any other or unknown type
        // get an empty tag.
        switch (user.getMessageType()) {
            case "ORDER":
                liveMsg.setTip("已购买");
                liveMsg.setTipColor(Color.parseColor("#DB2424"));
                break;
            case "BAG_JOIN":
                liveMsg.setTip("已加购");
                liveMsg.setTipColor(Color.parseColor("#C8921E"));
                break;
            case "WATCH":
            case "CHAT":
            default:
                liveMsg.setTip("");
                break;
        }

        String msg = user.getContent();
        // A message whose text is a JSON object or empty is dropped here, so its tag is discarded
        // and nothing is added to msgList.
        if(isJsonObjectString(msg) || StringUtils.isEmpty(msg)) { // JSON 对象消息或空消息
            return; // JSON 对象消息以及空消息不显示
        } else {
            liveMsg.setMsg(msg);
        }

        // The row's display name comes from the item's user info.
        liveMsg.setUsername(user.getUserInfo().getName());
        msgList.add(liveMsg);
    }

    private void cancelShare(View view) {
        // Cancels the sheet from its own cancel button; the two share targets only show a toast.
        shareDialog.cancel();
    }

    private void shareToMoments(View view) {
        ToastUtils.show(context, "分享到朋友圈");
    }

    private void shareToWeChat(View view) {
        ToastUtils.show(context, "分享到微信");
    }
}
