/*
 * Shows a bottom-anchored comment dialog for one video. It pages comments from the server into
 * commentList, lets the user thumb comments and replies, and posts new comments or replies. One
 * shared instance comes from getInstance, is bound to its inflated layout in the constructor, and
 * is cancelled and dropped when the host activity reaches ON_STOP. setCommentCount sets videoId
 * and starts the first page load, and the refresh layout's load-more callback fetches later pages.
 * Every network call runs on the io scheduler and delivers to the main thread, where commentList,
 * which the adapter also holds, is changed and the adapter notified.
 */
package cn.ixlevex.tea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.community.VideoCommentAdapter;
import cn.ixlevex.tea.bean.CommentAllBean;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.Logger;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.callback.ViewActionListener;
import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoCommentsDialog extends Dialog implements LifecycleObserver {
    /**
     * The one shared dialog. getInstance reuses it until activityDestroy nulls it, and the next
     * getInstance then builds a fresh one with the caller's context.
     */
    private static VideoCommentsDialog instance;
    /**
     * Inflated once in the constructor. It is the ButterKnife source and later the content view in
     * onCreate, so the bound fields can be used before the dialog is shown.
     */
    private final View rootView;
    private Context context;
    @BindView(R.id.tv_comments_count)
    TextView mCountCommentsTv;
    @BindView(R.id.rv_comment_list)
    RecyclerView mCommentListView;
    @BindView(R.id.et_comment_content)
    EditText mCommentEt;
    @BindView(R.id.tv_comment_send_btn)
    TextView mCommentSendBtn;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    private TeaApiService apiService;
    private VideoCommentAdapter adapter;
    private String userToken;
    /**
     * Non-null means reply mode: commentSend then replies to replyCommentId instead of posting a
     * comment on the video.
     */
    private String replyUserName;
    /**
     * -1 means no reply target. It is set from the adapter's onItemChanged and reset in onKeyUp.
     */
    private int replyCommentId = -1;
    private int videoId = -1;
    /**
     * Index in commentList of the comment being replied to. replyComment adds the local copy of a
     * successful reply to that item's children.
     */
    private int parentPosition = -1;
    private int childPosition = -1;

    private List<CommentItemBean> commentList;

    /**
     * Taken from the first page's response only. loadComments compares commentList.size() against
     * it to decide whether load-more is exhausted.
     */
    private int totalCount = 0;
    /**
     * 1-based page index. A response while it is 1 replaces the list instead of appending to it.
     */
    private int pageNum = 1;

    private VideoCommentsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) this.context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_video_comments, null, false);
        // Binding must come before initCommentList and initRefresh, which use the bound
        // RecyclerView and refresh layout.
        ButterKnife.bind(this, rootView);
        apiService = ApiClient.getInstance().getApiService();
        // The token is read once, so a reused instance keeps the token from the time it was built.
        userToken = UserUtil.getCurrentToken();
        commentList = new ArrayList<>();
        initCommentList();
        initRefresh();
    }

    /**
     * isThumb is 1 to add a thumb and 0 to remove one. The item changed is the comment or reply
     * with id sonId, found when the thumb is tapped; the reply target plays no part. The new count
     * comes from the tapped view's text, e.g. "7" becomes 8 on add or 6 on remove.
     */
    private void thumbComment(View view, int sonId, int isThumb) {
        // These locals hide the reply target's fields of the same name in the observer below.
        int[] tapped = positionOf(sonId);
        int parentPosition = tapped[0];
        int childPosition = tapped[1];
        Observable<CommonResult> observable = apiService.getThumbStatus(TokenUtils.getAppToken(), userToken, 2, sonId, isThumb);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Only code 1 changes local state. Any other result leaves is_thumb and the count
                // as they were and shows nothing.
                if (commonResult.getCode() == 1) {
                    int thumbCount = Integer.parseInt(((TextView) view).getText().toString());
                    if (isThumb == 1) {
                        // childPosition -1 means the id matched a top-level comment. Otherwise the
                        // change goes to that comment's reply at childPosition.
                        if (childPosition == -1) {
                            CommentItemBean commentItem = commentList.get(parentPosition);
                            commentItem.setIs_thumb(1);
                            commentItem.setThumb(thumbCount + 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            CommentItemBean commentItem = commentList.get(parentPosition).getChildren().get(childPosition);
                            commentItem.setIs_thumb(1);
                            commentItem.setThumb(thumbCount + 1);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (childPosition == -1) {
                            CommentItemBean commentItem = commentList.get(parentPosition);
                            commentItem.setIs_thumb(0);
                            commentItem.setThumb(thumbCount - 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            CommentItemBean commentItem = commentList.get(parentPosition).getChildren().get(childPosition);
                            commentItem.setIs_thumb(0);
                            commentItem.setThumb(thumbCount - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only logs and toasts, so the item keeps its old thumb state and
                // count.
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // list and adapter can be touched.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * {index, -1} for a top-level comment with this id, {index, reply index} for a reply, and
     * {-1, -1} when no comment has it.
     */
    private int[] positionOf(int commentId) {
        // Each top-level comment is checked before its replies, so if an id appears twice the
        // first match in that order is returned.
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getId() == commentId) {
                return new int[]{i, -1};
            }
            List<CommentItemBean> children = commentList.get(i).getChildren();
            // A comment whose children list is null is skipped instead of dereferenced.
            for (int j = 0; children != null && j < children.size(); j++) {
                if (children.get(j).getId() == commentId) {
                    return new int[]{i, j};
                }
            }
        }
        return new int[]{-1, -1};
    }

    public static VideoCommentsDialog getInstance(Context context) {

        // Only the first call builds the dialog, and later calls get the same object until
        // activityDestroy clears it.
        if (instance == null) {
            instance = new VideoCommentsDialog(context);
        }
        return instance;
    }

    private void initCommentList() {
        mCommentListView.setLayoutManager(new LinearLayoutManager(context));
        // 14dp converted to pixels, used for both sizes of the transparent divider.
        int space = DensityUtils.dp2px(context, 14f);
        mCommentListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, space, space));
        // The adapter is given commentList. The methods below change that list and then call
        // notifyDataSetChanged.
        adapter = new VideoCommentAdapter(context, commentList);
        mCommentListView.setAdapter(adapter);
        adapter.setReplyListener(new ViewActionListener() {
            @Override
            public void onViewChecked(View view, int id, boolean checked) {
                // A checked view asks to add a thumb (1), an unchecked one to remove it (0).
                thumbComment(view, id, checked ? 1 : 0);
            }

            @Override
            public void onItemChanged(int parentPosition, int childPosition, int id, String content) {
                // The content the adapter passes goes into the hint and also becomes
                // replyUserName, which switches commentSend into reply mode.
                mCommentEt.setHint(String.format(Locale.getDefault(), "回复：%s", content));
                replyUserName = content;
                replyCommentId = id;
                // The qualified writes set the dialog's fields, because the parameters share their
                // names.
                VideoCommentsDialog.this.parentPosition = parentPosition;
                VideoCommentsDialog.this.childPosition = childPosition;
            }
        });
    }

    private void initRefresh() {
        // Pull-to-refresh is off, so only load-more at the bottom fetches further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. loadComments' onError steps it back, so a
        // failed page is asked for again on the next load-more.
        pageNum++;
        loadComments();
    }

    private void loadComments() {
        // Asks for page pageNum of videoId's comments, 10 per page.
        Observable<CommentAllBean> observable = apiService.getArticleComments(TokenUtils.getAppToken(), videoId, pageNum, 10);
        Observer<CommentAllBean> observer = new Observer<CommentAllBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentAllBean commentAllBean) {
                if (commentAllBean.getCode() == 1) {
                    // Page 1 clears the list and records the total. Later pages only append.
                    if (pageNum == 1) {
                        commentList.clear();
                        totalCount = commentAllBean.getTotal();
                    }
                    List<CommentItemBean> dataList = commentAllBean.getData();
                    commentList.addAll(dataList);
                    adapter.notifyDataSetChanged();

                    // The header shows the total from every successful response, replacing the
                    // count set by setCommentCount.
                    String count = String.format(Locale.getDefault(), "%d条评论", commentAllBean.getTotal());
                    mCountCommentsTv.setText(count);
                } else {
                    ToastUtils.showToast(context, commentAllBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
                // Undoes the advance made by onLoadMore. Page 1 is never taken below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mRefreshLayout.finishLoadMore();
            }

            // RxJava skips onComplete after onError, which finishes load-more on its own.
            @Override
            public void onComplete() {
                // Example with totalCount 25 and 10 per page: after page 2 the list holds 20, so
                // load-more finishes normally. After page 3 it holds 25 and is marked as having no
                // more data.
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    if (commentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Clears a no-more-data state left from an earlier, fully loaded video, so
                        // load-more works again.
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (commentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void replyComment(String content) {
        // Sends the text as a reply to the comment with id replyCommentId.
        Observable<CommonResult> observable = apiService.replyToComment(TokenUtils.getAppToken(), userToken, replyCommentId, content);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "回复成功");
                    // Reply mode stays set after success. The next send replies to the same
                    // comment until onKeyUp clears it.
                    mCommentEt.setText("");
                    // The reply is shown locally, not reloaded: it becomes index 0 of the children
                    // of the comment at parentPosition.
                    CommentItemBean commentItem = commentList.get(parentPosition);
                    List<CommentItemBean> children = commentItem.getChildren();
                    // Only content and creation time are filled in. Other fields keep the
                    // CommentItemBean defaults.
                    CommentItemBean reply = new CommentItemBean();
                    reply.setContent(content);
                    reply.setCreated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                    children.add(0, reply);
                    commentItem.setChildren(children);
                    commentList.set(parentPosition, commentItem);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, "回复失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void sendComment(String commentContent) {
        // Posts a comment on videoId.
        Observable<CommonResult> observable = apiService.publishComment(TokenUtils.getAppToken(), userToken, videoId, commentContent);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    mCommentEt.setText("");
                    CommentItemBean commentItem = new CommentItemBean();
                    commentItem.setContent(commentContent);
                    commentItem.setCreated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                    // The new comment is shown at the top of the list without reloading a page.
                    commentList.add(0, commentItem);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, "评论失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void replaceComments(List<CommentItemBean> data) {

        commentList.clear();
        commentList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Despite its name, this runs on the host's ON_STOP. It cancels the shared dialog and drops
     * the static reference, so the next getInstance builds a new dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.tv_comment_send_btn)
    public void commentSend(View view) {
        // Trimmed, so input of only whitespace counts as empty and is refused with a toast.
        String commentContent = mCommentEt.getText().toString().trim();
        if (StringUtils.isEmpty(commentContent)) {
            ToastUtils.showToast(context, "请输入评论内容");
            return;
        }
        // replyUserName picks the mode: null posts to the video, otherwise the text becomes a
        // reply to replyCommentId.
        if (replyUserName == null) {
            ToastUtils.showToast(context, String.format(Locale.getDefault(), "发表 %s ", commentContent));
            sendComment(commentContent);
        } else {
            ToastUtils.showToast(context, String.format(Locale.getDefault(), "回复 %s %s", replyUserName, commentContent));
            replyComment(commentContent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView. The window is then styled as a dimmed, full-width panel
        // pinned to the bottom.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        // An empty BitmapDrawable replaces the default dialog window background.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Half-dims whatever is behind the dialog.
        windowLayoutParams.dimAmount = 0.5f;
        window.setAttributes(windowLayoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // ADJUST_PAN shifts the window up when the keyboard opens instead of resizing it, so the
        // input stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        String currentContent = mCommentEt.getText().toString();
        // Deleting on an empty input leaves reply mode
        if (keyCode == KeyEvent.KEYCODE_DEL && StringUtils.isEmpty(currentContent)) {
            mCommentEt.setHint("快发表你的评论吧～");
            replyUserName = null;
            replyCommentId = -1;
        }
        // The event always goes on to the default Dialog handling as well.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Shows the caller's count until the first response arrives, then loads from the first
     * page. Views are already bound by getInstance, so this can run before show().
     */
    public void setCommentCount(int videoId, int count) {
        VideoCommentsDialog.this.videoId = videoId;
        String countStr = String.format(Locale.getDefault(), "%d条评论", count);
        mCountCommentsTv.setText(countStr);
        // Resetting to page 1 makes the load replace any comments left from a video shown earlier.
        pageNum = 1;
        loadComments();
    }
}
