package com.yf.app_common.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.app_common.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 银行卡
 */
@Route(path = "/common/ActCommonBankCard")
class ActCommonBankCard : PlainActivity(R.string.common_bank_card)
