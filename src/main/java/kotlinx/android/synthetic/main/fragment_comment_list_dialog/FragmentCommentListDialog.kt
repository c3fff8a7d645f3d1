// Stands in for what the kotlin-android-extensions plugin (no Maven plugin) generated from
// layout fragment_comment_list_dialog: the views CommentListDialogFragment uses, found in the
// fragment's view by id.
package kotlinx.android.synthetic.main.fragment_comment_list_dialog

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.ixlevex.tea.R
import cn.ixlevex.tea.view.LoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.et_comment_content get() = requireView().findViewById<TextView>(R.id.et_comment_content)
val Fragment.loadingView get() = requireView().findViewById<LoadingView>(R.id.loadingView)
val Fragment.rv_comment_list get() = requireView().findViewById<RecyclerView>(R.id.rv_comment_list)
val Fragment.srl_refresh get() = requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
val Fragment.tv_comments_count get() = requireView().findViewById<TextView>(R.id.tv_comments_count)
val Fragment.tv_comment_send_btn get() = requireView().findViewById<TextView>(R.id.tv_comment_send_btn)
