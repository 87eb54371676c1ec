package com.dradenor.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * BaseFragmentV2 with view binding: the fragment's view is the root of the binding that
 * inflateBinding returns.
 */
abstract class BaseFragmentV3<VB : ViewBinding> : BaseFragmentV2() {

    protected lateinit var binding: VB
        private set

    protected abstract fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }
}
