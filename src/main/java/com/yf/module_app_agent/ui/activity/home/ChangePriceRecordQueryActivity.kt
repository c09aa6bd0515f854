package com.yf.module_app_agent.ui.activity.home

import com.yf.module_app_agent.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 改价记录
 */
class ChangePriceRecordQueryActivity : PlainActivity(R.string.agent_change_price_record)
