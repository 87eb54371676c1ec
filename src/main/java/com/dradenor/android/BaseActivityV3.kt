package com.dradenor.android

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * BaseActivityV2 with view binding: the content view is the root of the binding that
 * inflateBinding returns, set in onCreate before the state is handled.
 */
abstract class BaseActivityV3<VB : ViewBinding> : BaseActivityV2() {

    protected lateinit var binding: VB
        private set

    protected abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    /** The layout comes from the binding, so BaseActivityV2.onCreate's layout id is not used. */
    final override fun baseLayoutId(): Int = 0

    /** BaseActivityV2.onCreate sets the content view from baseLayoutId(); here the binding's root takes its place. */
    final override fun setContentView(layoutResID: Int) {
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
    }
}
