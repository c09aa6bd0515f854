package com.yf.module_bean.agent.mine

/**
 * What a withdrawal costs: the tax rate in percent, the fee per withdrawal and both amounts in yuan.
 */
class CashTipBean {
    var taxation: String? = null
    var eachFee: String? = null
    var amount: String? = null
    var actualAmount: String? = null
}
