package com.yf.app_common.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.app_common.R
import com.yf.module_basetool.base.PlainActivity

/**
 * 注册
 */
@Route(path = "/common/ActCommonRegister")
class ActCommonRegister : PlainActivity(R.string.common_register)
