package com.yf.module_app_agent.ui.activity.home

import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.module_app_agent.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 首页
 */
@Route(path = "/agent/ActAgentMain")
class ActAgentMainHome : PlainActivity(R.string.agent_main_home)
