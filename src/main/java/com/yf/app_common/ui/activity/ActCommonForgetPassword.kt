package com.yf.app_common.ui.activity

import android.os.Bundle
import com.yf.app_common.R
import com.yf.module_basetool.base.BaseActivity

/**
 * 忘记密码
 */
class ActCommonForgetPassword : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_plain_screen)
        initBar()
        initView()
    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(getString(R.string.common_forget_pwd)).build()
    }

    override fun initView() {
    }
}
