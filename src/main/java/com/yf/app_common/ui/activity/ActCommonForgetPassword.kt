package com.yf.app_common.ui.activity

import com.yf.app_common.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 忘记密码
 */
class ActCommonForgetPassword : PlainActivity(R.string.common_forget_pwd)
