package com.yf.module_basetool.base

import android.os.Bundle
import com.yf.module_basetool.R

/**
 * A screen with only its title bar: the given title and back.
 */
open class PlainActivity(private val titleRes: Int) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_plain_screen)
        initBar()
        initView()
    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(getString(titleRes)).build()
    }

    override fun initView() {
    }
}
