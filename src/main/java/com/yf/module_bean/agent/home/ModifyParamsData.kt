/*
 * Holds the options and limits for modifying parameters: selectable rates, a rate range, fee
 * options, and the debit card fee with its floating bounds.
 */
package com.yf.module_bean.agent.home

class ModifyParamsData {

    var cusRateSelect:List<String>? = null
    var rateMin: String? = null
    var rateMax: String? = null
    var cusRateState: Int? = 0 //是否允许升级首刷 1要改升级视图
    var couFee: List<String>? = null
    var isVip: Int? = null//账户类型 是否允许和是否开启升级小额支付(充值代理商)

    var debitFeeRate: Double = 0.0
    var debitHighestAmount: String? = null
    //卡急费率上下浮动额
    var debitCardMinPrice: String? = null
    var debitCardTopPrice: String? = null

    //卡急浮动上下限
    var debitCardMinRate: Double = 0.0
    var debitCardTopRate: Double = 0.0

}
