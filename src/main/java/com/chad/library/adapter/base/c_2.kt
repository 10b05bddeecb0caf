package com.chad.library.adapter.base

import adaptermodule.AlphaAnimation
import adaptermodule.LoadMoreModule
import adaptermodule.SlideInAnimation

/**
 * Each method wraps the given adapter in a new module instance; nothing is cached.
 */
interface c_2 {
    fun a(baseQuickAdapter: BaseQuickAdapter<*, *>): AlphaAnimation {
        return AlphaAnimation(baseQuickAdapter)
    }

    fun b(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }

    fun c(baseQuickAdapter: BaseQuickAdapter<*, *>): SlideInAnimation {
        return SlideInAnimation(baseQuickAdapter)
    }
}
