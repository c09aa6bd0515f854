package com.yf.module_app_agent.ui.activity.search

import com.yf.module_app_agent.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 改价搜索
 */
class SearchChangePriceResult : PlainActivity(R.string.agent_search_change_price)
