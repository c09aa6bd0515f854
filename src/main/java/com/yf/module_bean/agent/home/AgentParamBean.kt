package com.yf.module_bean.agent.home

/**
 * The rate region of a policy: rates as fractions, single fees in yuan ("3,5"), debit-card rate
 * bounds in percent and cap bounds in yuan.
 */
class AgentParamBean {
    var minRate: String? = null
    var maxRate: String? = null
    var txnFee: String = ""
    var debitCardMinRate: Double? = null
    var debitCardTopRate: Double? = null
    var debitCardMinPrice: String? = null
    var debitCardTopPrice: String? = null
    var cusRateState: Int = 0   //1：费率只能从cusRateSelect中选择
    var cusRateSelect: List<String>? = null
}
