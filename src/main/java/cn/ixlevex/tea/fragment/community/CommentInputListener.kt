/*
 * Callbacks a comment input view uses to report edits and send requests.
 */
package cn.ixlevex.tea.fragment.community

import androidx.annotation.NonNull

interface CommentInputListener {

    fun onSend(@NonNull message: String)

    fun onTextChanged(message: String?)

}
