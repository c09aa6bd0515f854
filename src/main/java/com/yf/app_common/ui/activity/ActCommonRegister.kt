package com.yf.app_common.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.app_common.R
import com.yf.module_basetool.base.BaseActivity

/**
 * 注册
 */
@Route(path = "/common/ActCommonRegister")
class ActCommonRegister : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_plain_screen)
        initBar()
        initView()
    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(getString(R.string.common_register)).build()
    }

    override fun initView() {
    }
}
