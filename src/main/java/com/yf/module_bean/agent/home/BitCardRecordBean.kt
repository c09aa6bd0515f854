/*
 * Holds one debit card fee record.
 */
package com.yf.module_bean.agent.home

class BitCardRecordBean {
    var debitFee: Double? = 0.0
    var createTime: String? = null
    var debitFeeRate: Double = 0.0
    var invalidStr: String? = null
    /**
     * Copies debitFee once at construction, so it starts at 0.0 and does not track later changes
     * to debitFee.
     */
    var debitHighestAmount: Double? = debitFee
    var upType: String? = null
}
