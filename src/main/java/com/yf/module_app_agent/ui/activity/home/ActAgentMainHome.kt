package com.yf.module_app_agent.ui.activity.home

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.module_app_agent.R
import com.yf.module_basetool.base.BaseActivity

/**
 * 首页
 */
@Route(path = "/agent/ActAgentMain")
class ActAgentMainHome : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_plain_screen)
        initBar()
        initView()
    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(getString(R.string.agent_main_home)).build()
    }

    override fun initView() {
    }
}
