/*
 * Base for bottom-sheet dialogs that ties RxJava subscriptions and found views to the fragment's
 * view lifecycle. onCreate builds a fresh CompositeDisposable and sets a frameless bottom-sheet
 * style. Subclasses register subscriptions through addDisposable, and onDestroyView disposes all
 * of them and empties the view cache.
 */
package cn.ixlevex.tea.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cn.ixlevex.tea.R
import cn.ixlevex.tea.utils.Logger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    var disposables: CompositeDisposable? = null
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Before onCreate, disposables is null, so a disposable added then is not tracked or disposed.
     */
    fun addDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        Logger.logInfo("dialog create")
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables?.dispose()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        Logger.logInfo("dialog onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.logInfo("dialog onPause")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logInfo("dialog onViewCreated")
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks a view up in the fragment's root view once and keeps the result by id.
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        // A missing id and a cached null both lead to a new lookup, so an id absent from the
        // layout is searched again on each call.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
