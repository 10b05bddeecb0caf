/*
 * Default factory methods, each building one adapter module bound to the given adapter: alpha
 * animation, load-more or slide-in animation. Implementers can override any of them to supply
 * their own module.
 */
package com.chad.library.adapter.base

import adaptermodule.AlphaAnimation
import adaptermodule.LoadMoreModule
import adaptermodule.SlideInAnimation

interface AdapterModuleFactory {
    fun createAlphaAnimation(baseQuickAdapter: BaseQuickAdapter<*, *>): AlphaAnimation {
        return AlphaAnimation(baseQuickAdapter)
    }

    fun createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }

    fun createSlideInAnimation(baseQuickAdapter: BaseQuickAdapter<*, *>): SlideInAnimation {
        return SlideInAnimation(baseQuickAdapter)
    }
}
