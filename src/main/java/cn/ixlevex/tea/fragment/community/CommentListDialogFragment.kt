/*
 * Shows a video's comments in a dialog, loads them ten per page through load-more, and posts new
 * comments or replies. Tapping reply on an adapter item stores a reply target in the reply fields.
 * submitContent then checks replyToName to choose between sendComment and sendReply. Text reaches
 * submitContent either from a CommentInputDialog opened by tapping the text field or from the send
 * button. After a successful post, a local item is inserted at the head of the list instead of
 * reloading. Every subscription is passed to addDisposable.
 */
package cn.ixlevex.tea.fragment.community

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewActionListener
import app.network.ApiClient
import app.network.TeaApiService
import cn.ixlevex.tea.R
import cn.ixlevex.tea.adapter.community.VideoCommentAdapter
import cn.ixlevex.tea.base.BaseDialogFragment
import cn.ixlevex.tea.bean.CommentAllBean
import cn.ixlevex.tea.bean.CommentItemBean
import cn.ixlevex.tea.bean.CommonResult
import cn.ixlevex.tea.dao.user.UserUtil
import cn.ixlevex.tea.utils.ApiObservable
import cn.ixlevex.tea.utils.DensityUtils
import cn.ixlevex.tea.utils.Logger
import cn.ixlevex.tea.utils.TokenUtils
import cn.ixlevex.tea.utils.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_comment_list_dialog.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommentListDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreate; the later !! uses depend on onCreate having run first.
     */
    private var apiService: TeaApiService? = null
    /**
     * Built over commentList itself, so every change to the list is followed by a notify call.
     */
    private var adapter: VideoCommentAdapter? = null
    private val commentList = mutableListOf<CommentItemBean>()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Next page to request, starting at 1; it is advanced only in onComplete, and only when more
     * comments remain.
     */
    private var page = 1
    /**
     * -1 until onCreate reads ARG_VID or bindVideo replaces it.
     */
    private var videoId = -1
    /**
     * Total reported with the first page; load-more stops once commentList.size reaches it.
     */
    private var totalCount = 0

    /**
     * Reply target: replyToName == null means top-level comment mode, and the -1 values go with
     * that mode.
     */
    private var replyId = -1
    private var replyToName: String? = null
    private var replyPosition = -1
    private var replySubPosition = -1

    /**
     * Pull-down refresh is off, so the list grows only through load-more.
     */
    private fun initRefresh() {
        srl_refresh.setEnableRefresh(false)
        srl_refresh.setOnLoadMoreListener { loadComments() }
    }

    /**
     * Requests page `page` with page size 10. onNext replaces or appends the data, and onComplete
     * decides whether more pages exist.
     */
    private fun loadComments() {
        val observable =
            apiService!!.getAllComments(TokenUtils.getToken(), videoId, page, 10)
        ApiObservable(observable).subscribe(object : Observer<CommentAllBean> {

            // page is not advanced here, so the next load-more asks for the same page again.
            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showNetworkError(context)
                srl_refresh.finishLoadMore()
                loadingView.stopLoading()
            }

            override fun onComplete() {
                // Example: total 25. After page 1, size is 10, so page becomes 2. After page 2,
                // size is 20, so page becomes 3. After page 3, size is 25, so no more data.
                if (commentList.size >= totalCount) {
                    srl_refresh.finishLoadMoreWithNoMoreData()
                } else {
                    srl_refresh.finishLoadMore()
                    page++
                }
                loadingView.stopLoading()
            }

            override fun onNext(result: CommentAllBean) {
                if (result.code == 1) {
                    val videoComments = result.data

                    // The first page replaces the list and records the total. Later pages are
                    // appended and announced as a range starting at the adapter's count before the
                    // append.
                    if (page == 1) {
                        commentList.clear()
                        totalCount = result.total
                        commentList.addAll(videoComments)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        val count = adapter!!.itemCount
                        commentList.addAll(videoComments)
                        adapter!!.notifyItemRangeInserted(count, videoComments.size)
                    }
                    // The label follows the server total on every successful page.
                    tv_comments_count.text = String.format(Locale.getDefault(), "%d条评论", result.total)
                } else {
                    // Any code other than 1 leaves the list unchanged and shows the server
                    // message.
                    ToastUtils.showToast(context, result.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Posts a top-level comment on videoId. On code 1 it clears the input and prepends a local
     * item holding only content and time. totalCount and the count label are not changed.
     */
    private fun sendComment(content: String) {
        val observable = apiService!!.sendComment(TokenUtils.getToken(), UserUtil.getCurrentToken(), videoId, content)
        ApiObservable(observable).subscribe(object : Observer<CommonResult> {
            override fun onNext(commonResult: CommonResult) {
                if (commonResult.code == 1) {
                    ToastUtils.showToast(context, "评论成功")
                    et_comment_content.text = null
                    val commentItemBean = CommentItemBean()
                    commentItemBean.content = content
                    // Local time as yyyy-MM-dd HH:mm:ss, built with the default-locale
                    // SimpleDateFormat.
                    commentItemBean.created_at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                    commentList.add(0, commentItemBean)
                    adapter!!.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(context, "评论失败")
                }
            }

            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showNetworkError(context)
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Replies to the comment replyId. On success it prepends a local child to the comment at
     * replyPosition. That index must still point into commentList, as set by the adapter's reply
     * callback.
     */
    private fun sendReply(content: String) {
        val observable = apiService!!.replyToComment(TokenUtils.getToken(), UserUtil.getCurrentToken(), replyId, content)
        ApiObservable(observable).subscribe(object : Observer<CommonResult> {
            override fun onNext(commonResult: CommonResult) {
                if (commonResult.code == 1) {
                    ToastUtils.showToast(context, "回复成功")
                    et_comment_content.text = null

                    val parent = commentList[replyPosition]
                    val children = parent.children
                    val bean = CommentItemBean()
                    bean.content = content
                    bean.created_at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                    children.add(0, bean)
                    parent.children = children
                    commentList[replyPosition] = parent
                    adapter!!.notifyDataSetChanged()
                    // Resets to top-level mode, so the next send posts a plain comment. On failure
                    // the reply target is kept for a retry.
                    et_comment_content.hint = "快发表你的评论吧～"
                    replyId = -1
                    replyPosition = -1
                    replySubPosition = -1
                    replyToName = null

                } else {
                    ToastUtils.showToast(context, "回复失败")
                }
            }

            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showNetworkError(context)
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onComplete() {}

        })
    }

    /**
     * Null or blank text is rejected with a toast. Otherwise replyToName decides between comment
     * and reply, and the toast echoes which one is being sent.
     */
    private fun submitContent(content: String?) {
        if (content.isNullOrBlank()) {
            ToastUtils.showToast(context, "请输入评论内容")
            return
        }

        if (replyToName == null) {
            ToastUtils.showToast(context, String.format(Locale.getDefault(), "发表 %s ", content))
            sendComment(content)
        } else {
            ToastUtils.showToast(context, String.format(Locale.getDefault(), "回复 %s %s", replyToName, content))
            sendReply(content)
        }
    }

    /**
     * Changes the video and count label only. It does not reload comments, and it needs the view
     * to exist because it writes tv_comments_count.
     */
    fun bindVideo(videoId: Int, commentCount: Int) {
        this.videoId = videoId
        tv_comments_count.text = String.format(Locale.getDefault(), "%d条评论", commentCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments as set by newInstance. getInt yields 0 if ARG_VID is absent.
        videoId = arguments!!.getInt(ARG_VID)
        apiService = ApiClient.getInstance().apiService
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The explicit height makes the content view take 60% of the screen height.
        val contentView = inflater.inflate(R.layout.fragment_comment_list_dialog, container, false)
        // Height is 0.6 times ScreenUtils.getScreenHeight(), truncated to an int. For example, 2000 gives 1200.
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (0.6 * ScreenUtils.getScreenHeight()).toInt())
        return contentView
    }

    /**
     * Requires the dialog to exist (dialog!!). It makes the window transparent, undimmed and full
     * size, and lets outside taps cancel it.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        dialog?.setCanceledOnTouchOutside(true)
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // 清除dialog自带的样式，不然会有阴暗
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            // The window is neither resized nor panned when the keyboard appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Vertical list with transparent 14dp gaps, with the adapter bound to commentList.
        layoutManager = LinearLayoutManager(context)
        rv_comment_list.layoutManager = layoutManager
        val margin = DensityUtils.dp2px(context, 14f)
        val itemDecoration = DefaultItemDecoration(Color.TRANSPARENT, margin, margin)
        rv_comment_list.addItemDecoration(itemDecoration)
        adapter = VideoCommentAdapter(context, commentList)
        rv_comment_list.adapter = adapter

        // The adapter reports a reply tap with the parent position, sub-position, target id and
        // name. performClick then opens the input dialog through the same path as tapping the
        // field.
        adapter?.setReplyListener(object : ViewActionListener {
            override fun onItemChanged(position: Int, subPosition: Int, id: Int, name: String?) {
                et_comment_content.hint = String.format(Locale.getDefault(), "回复：%s", name)
                replyId = id
                replyToName = name
                replyPosition = position
                replySubPosition = subPosition
                et_comment_content.performClick()
            }

            override fun onViewChecked(view: View?, id: Int, praise: Boolean) {}

        })

        // Opens a CommentInputDialog prefilled with the field text and the reply name. Each edit
        // is mirrored back into the field.
        et_comment_content.setOnClickListener {
            val commentInputDialog = context?.let {
                CommentInputDialog.create(it, et_comment_content.text.toString(), replyToName)
            }
            commentInputDialog?.setCommentInputListener(object : CommentInputListener {
                override fun onTextChanged(message: String?) {
                    et_comment_content.text = message

                    // Clearing the text also drops any pending reply target and restores the
                    // default hint.
                    if (message.isNullOrBlank()) {
                        et_comment_content.hint = "快发表你的评论吧～"
                        replyId = -1
                        replyPosition = -1
                        replySubPosition = -1
                        replyToName = null
                    }
                }

                override fun onSend(message: String) {
                    submitContent(message)
                }

            })
            commentInputDialog?.show()
        }

        // The send button trims the field text before submitting, so whitespace-only input hits
        // the blank check.
        tv_comment_send_btn.setOnClickListener {
            val text = et_comment_content.text.toString().trim()
            submitContent(text)
        }

        // 加载评论数据
        initRefresh()
        // First page load. onComplete or onError stops the loading view.
        loadingView.startLoading()
        loadComments()
        // Scroll handling turns nested scrolling on only near the top of the list.
        rv_comment_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager == null) {
                    return
                }
                // This returns -1 when no item is completely visible, so `<= 0` also enables
                // nested scrolling in that case. Example: 0 enables it, 3 disables it.
                val firstVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                // Nested scrolling only while the list is at its top
                rv_comment_list.isNestedScrollingEnabled = firstVisibleItemPosition <= 0
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        const val ARG_VID = "VID"

        /**
         * Stores vid under ARG_VID for onCreate to read. The return type is nullable, but this
         * always returns an instance.
         */
        fun newInstance(vid: Int): CommentListDialogFragment? {
            val fragment = CommentListDialogFragment()
            val arguments = Bundle()
            arguments.putInt(ARG_VID, vid)
            fragment.arguments = arguments
            return fragment
        }
    }
}
