/*
 * Base fragment that inflates a view binding through a function given to its constructor, calls
 * the subclass's initView once the view exists, and runs its own main-thread coroutine scope. The
 * binding lives only between onCreateView and onDestroyView, and the scope is cancelled in
 * onDestroy, which stops coroutines launched from it.
 */
package com.cylenor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), CoroutineScope by MainScope() {

    private var _binding: VB? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView, while _binding is null.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = this.inflater(inflater, container, false)
        return binding.root
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
