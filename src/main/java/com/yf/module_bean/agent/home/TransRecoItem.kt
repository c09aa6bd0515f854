/*
 * Holds one transaction line, with every field a nullable String, including the amount and txnType
 * alongside txnTypeVal.
 */
package com.yf.module_bean.agent.home

class TransRecoItem {
    var orderNo: String? = null
    var txnType: String? = null
    var txnTypeVal: String? = null //升级小额支付
    var createTime: String? = null
    var actualTxnAmount: String? = null
    var sn: String? = null
    var mobile: String? = null
    var profitType: String? = null
}
