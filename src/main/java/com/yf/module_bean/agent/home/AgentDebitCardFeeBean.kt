/*
 * Holds an agent's debit card fee settings: rates and the fee are Doubles, highest amounts are
 * Strings, and noSet starts true.
 */
package com.yf.module_bean.agent.home

class AgentDebitCardFeeBean {
    var agentId: Long? = null
    var debitHighestAmount: String? = null
    var debitFeeRate: Double = 0.0
    var debitFee:Double = 0.0
    var noSet: Boolean = true
    var maxDebitHighestAmount: String? = null
    var maxDebitFeeRate: Double = 0.00
}
