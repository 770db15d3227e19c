/*
 * Keeps the first view a subclass builds and hands that same view back on later onCreateView
 * calls, so the layout survives view recreation. onCreateView asks onCreatePersistentView only
 * while nothing is cached. A null result falls back to the Fragment default and caches nothing.
 */
package com.norrelia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norrelia.ui.investigations.HomeActivity
import timber.log.Timber

abstract class BaseFragment : Fragment() {

    private var persistingView: View? = null

    private fun persistingView(view: View): View {
        val parentView = persistingView
        return if (parentView == null) {
            persistingView  = view
            view
        } else {
            (parentView.parent as? ViewGroup)?.removeView(parentView)
            parentView
        }
    }

    protected open fun onCreatePersistentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? = null

    protected open fun onPersistentViewCreated(view: View, savedInstanceState: Bundle?) {Timber.e( "TAG onPersistentViewCreated: ")}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = (persistingView ?: run {
        onCreatePersistentView(inflater, container, savedInstanceState)
    })?.let(::persistingView) ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including reuse, so subclass setup here must tolerate
        // repeated calls.
        persistingView?.let {
            onPersistentViewCreated(view, savedInstanceState)
        }
    }

    fun String.setTitle() {
        (requireActivity() as HomeActivity).supportActionBar?.setTitle(this)
    }
}
