package com.yf.module_app_agent.ui.activity.home.terminal

import com.yf.module_app_agent.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 终端改价设置
 */
class AgentChangePriceSetParams : PlainActivity(R.string.agent_change_price_set)
