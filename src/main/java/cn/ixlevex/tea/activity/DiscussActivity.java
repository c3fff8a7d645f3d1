/*
 * Shows a paged list of comments for one article and lets the user like a comment, post a new
 * comment, or reply to one through a single input box. The pull-to-refresh, load-more, onStart and
 * post-success paths all share the paging state (page, total) and all go through loadComments.
 * loadComments fills commentList in place, so the adapter built over that same list only needs
 * notifyDataSetChanged. Reply mode works like this: startReply puts a prefix in the box and sets
 * the reply fields, the text watcher clears them once the prefix is cut into, and the send button
 * picks sendReply or sendComment by isReplying. Every request runs on the io scheduler and reports
 * back on the main thread.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CommentAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommentAllBean;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.DiscusItemView;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiscussActivity extends BaseActivity {

    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    @BindView(R.id.tv_discuss_count)
    TextView mDiscussCountBar;
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.et_discuss_input)
    EditText mDiscussInputEt;
    @BindView(R.id.tv_discuss_send_btn)
    TextView mDiscussSendBtn;
    @BindView(R.id.srl_discuss_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Last page number requested, 1-based. Load-more bumps it before the request, and loadComments
     * steps it back by one when that request fails or returns a non-1 code.
     */
    private int page = 1;
    /**
     * Comment count reported by the server, read only from page-1 responses; compared with
     * commentList.size() to decide whether more pages remain.
     */
    private int total = 0;
    private String userId;

    private TeaApiService apiService;
    private int articleId;
    private List<CommentItemBean> commentList;
    private CommentAdapter adapter;
    /**
     * True from startReply until the text watcher sees the box shorter than the prefix. That
     * happens when the user deletes into the prefix, or when the box is cleared after a successful
     * reply.
     */
    private boolean isReplying;
    /**
     * Reply state is set together by startReply and cleared together by the text watcher: the
     * prefix length, the target comment id (-1 when there is none) and the prefix text itself.
     */
    private int replyPrefixLength;
    private int replyCommentId = -1;
    private String replyPrefix;

    /**
     * Sends a like (status 1) or an unlike (status 0) for one comment. On code 1 the shown count
     * moves by one from the count passed in, so 7 becomes 8 on a like and 6 on an unlike. The item
     * stays disabled while the request is in flight and is re-enabled in onError or onComplete.
     */
    private void praiseComment(DiscusItemView itemView, int commentId, int status, int count) {
        Observable<CommonResult> observable =
                apiService.getThumbStatus(TokenUtils.getToken(), userId, 2, commentId, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is added to the inherited compositeDisposable, the same as in
                // the other requests here.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // Any other code leaves the shown count as it was, with no message.
                if (result.getCode() == 1) {
                    if (status == 1) {
                        itemView.setPraiseCount(count + 1);
                    } else {
                        itemView.setPraiseCount(count - 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
                // Re-enabled here as well, because RxJava calls onComplete only when there is no
                // error.
                itemView.setPraiseable(true);
            }

            @Override
            public void onComplete() {
                itemView.setPraiseable(true);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The adapter wraps commentList itself, so the list must exist before this runs and must be
     * changed in place, never replaced. Praise and reply taps from list items are routed to
     * onPraiseClicked and startReply.
     */
    private void initRecyclerView() {
        // 设置列表
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        // 设置分割线
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2),
                -1,
                DensityUtils.dp2px(context, 5.0F)));
        // 设置适配器
        adapter = new CommentAdapter(context, commentList);
        mDiscussListView.setAdapter(adapter);
        adapter.setOnPraiseListener((itemView, count, thumb, id) -> onPraiseClicked(itemView, count, thumb, id));
        adapter.setOnReplyListener((replyId, commentId, replierName, extra) ->
                startReply(replyId, commentId, replierName, extra));
    }

    private void initRefresh() {
        // 下拉刷新和加载更多
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshListener(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreListener(refreshLayout));
    }

    private void initTitleBar() {
        // 设置标题
        mTitleBar.setTitle("全部评论");
        // 设置返回按钮
        mTitleBar.setOnBackBtnClickListener(view -> onBackClicked(view));

    }

    /**
     * thumb true maps to status 1 and false to 0. The item is disabled first and stays that way
     * until praiseComment's observer re-enables it.
     */
    private void onPraiseClicked(DiscusItemView itemView, int count, boolean thumb, int id) {
        // 给评论点赞
        itemView.setPraiseable(false);
        praiseComment(itemView, id, thumb ? 1 : 0, count);
    }

    /**
     * For a replier named Tom the prefix is "回复:Tom  " (8 chars). The cursor goes after it, and
     * any deletion that cuts into it cancels the reply through the text watcher.
     */
    private void startReply(int replyId, int commentId, String replierName, int extra) {
        // 回复评论
        replyCommentId = commentId;
        replyPrefix = String.format(Locale.getDefault(), "回复:%s  ", replierName);
        replyPrefixLength = replyPrefix.length();
        isReplying = true;
        mDiscussInputEt.setText(replyPrefix);
        mDiscussInputEt.setSelection(replyPrefixLength);
        mDiscussInputEt.setFocusable(true);
        mDiscussInputEt.setFocusableInTouchMode(true);
        mDiscussInputEt.requestFocus();
    }

    /**
     * Refresh restarts at page 1; when that page arrives, loadComments clears the list and reads
     * total again.
     */
    private void onRefreshListener(RefreshLayout refreshLayout) {
        // 刷新数据
        page = 1;
        loadComments(page, 10);
    }

    /**
     * The page is advanced before the request, and loadComments rolls it back if the load does not
     * succeed.
     */
    private void onLoadMoreListener(RefreshLayout refreshLayout) {
        // 加载更多
        page++;
        loadComments(page, 10);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Fetches one page of pageSize comments. A page-1 response replaces the list and resets total,
     * while later pages are appended. The refresh and load-more indicators are closed in
     * onComplete or onError. No-more-data is set once the list holds at least total items: with
     * total 23, after page 2 the list holds 20 and load-more stays on, and after page 3 it holds
     * 23 and no-more-data is set.
     */
    private void loadComments(int pageNum, int pageSize) {
        Observable<CommentAllBean> observable =
                apiService.getArticleComments(TokenUtils.getToken(), articleId, pageNum, pageSize);
        Observer<CommentAllBean> observer = new Observer<CommentAllBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommentAllBean commentBean) {
                // The spinner is hidden on the first response, whether or not its code is 1.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (commentBean.getCode() == 1) {
                    if (pageNum == 1) {
                        commentList.clear();
                        total = commentBean.getTotal();
                    }
                    // The count comes from the last page-1 response, so it does not change while
                    // paging further.
                    mDiscussCountBar.setText(String.format(Locale.getDefault(), "共%d条评论", total));
                    List<CommentItemBean> comments = commentBean.getData();
                    commentList.addAll(comments);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, commentBean.getMsg());
                    if (pageNum > 1) {
                        // Rolled back so the next load-more asks for the same page number again.
                        page = pageNum - 1;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
                if (pageNum > 1) {
                    page = pageNum - 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // onComplete also runs after a non-1 response, so the indicators close in both
                // cases. For page 1, resetNoMoreData undoes a no-more-data state left by an
                // earlier pass when more items remain.
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    if (commentList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (commentList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * el is already trimmed. The trimmed prefix is removed wherever it occurs and the rest is
     * trimmed, so "回复:Tom  hi" gives "hi". If only the prefix was left, the content is empty and
     * nothing is sent.
     */
    private void sendReply(String el) {
        String content = el.replace(replyPrefix.trim(), "").trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "回复内容不能为空");
            return;
        }
        Observable<CommonResult> observable =
                apiService.replyToComment(TokenUtils.getToken(), userId, replyCommentId, content);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "回复成功");
                    // Emptying the box makes the watcher see a length below replyPrefixLength,
                    // which ends reply mode.
                    mDiscussInputEt.setText("");
                    total = 0;
                    commentList.clear();
                    // Reloads from page 1 in one request big enough for every page loaded so far
                    // plus one; for example, page 3 gives pageSize 31. page itself is left
                    // unchanged.
                    loadComments( 1, page * 10 + 1);
                } else {
                    ToastUtils.showToast(context, "回复失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Publishes a top-level comment on articleId. On success it clears the box and reloads the
     * list the same way sendReply does.
     */
    private void sendComment(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        // 发送评论
        Observable<CommonResult> observable =
                apiService.publishComment(TokenUtils.getToken(), userId, articleId, content);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    mDiscussInputEt.setText("");
                    total = 0;
                    commentList.clear();
                    loadComments( 1, page * 10 + 1);
                } else {
                    ToastUtils.showToast(context, "评论失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Only onTextChanged acts. In reply mode, text shorter than the prefix cancels the reply and
     * empties the box. The flags are cleared before setText("") so the nested callback that
     * setText causes finds isReplying false and stops there.
     */
    private void initInputWatcher() {
        // 编辑框文字监听
        mDiscussInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isReplying && s.length() < replyPrefixLength) {
                    isReplying = false;
                    replyPrefixLength = 0;
                    replyPrefix = "";
                    replyCommentId = -1;
                    mDiscussInputEt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss;
    }


    /**
     * commentList is created before initRecyclerView because the adapter holds that list.
     * articleId is -1 when the intent has no value. apiService and userId are set after the
     * listeners are installed, and they are read only when a listener or onStart sends a request.
     * userId takes its value from UserUtil.getCurrentToken.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentList = new ArrayList<>();
        articleId = getIntent().getIntExtra("article_id", -1);
        // 初始化标题栏
        initTitleBar();
        // 初始化recyclerView
        initRecyclerView();
        // 初始化下拉刷新和加载控件
        initRefresh();
        // 设置编辑框文字监听
        initInputWatcher();
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start reloads from page 1 with page*10 items, so after paging to page 3 one request
        // of 30 restores what was shown. The first start asks for 10.
        loadComments( 1, page * 10);
    }

    /**
     * Bound to the send button. The trimmed box text goes to sendReply in reply mode and to
     * sendComment otherwise.
     */
    @OnClick(R.id.tv_discuss_send_btn)
    public void sendNewDisCuss() {
        String content = mDiscussInputEt.getText().toString().trim();
        if (isReplying) {
            sendReply(content);
        } else {
            sendComment(content);
        }
    }
}
