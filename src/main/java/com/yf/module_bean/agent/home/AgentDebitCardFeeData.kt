/*
 * Wraps the configured AgentDebitCardFeeBean with maximum, superior and sub-minimum pairs of a
 * rate and a highest amount, where each rate is a Double and each amount a String.
 */
package com.yf.module_bean.agent.home

class AgentDebitCardFeeData {

    //后台配置的卡急费率
    var agentDebitCardFee: AgentDebitCardFeeBean? = null

    var maxDebitFeeRate: Double = 0.0
    var maxDebitHighestamount: String? = null
    var supDebitCardFeeRate: Double = 0.0
    var supDebitHighestAmount: String? = null

    var subMinDebitFeeRate: Double = 0.0
    var subMinDebitHighestamount: String? = null

    var isDebitRate: Boolean = true
}
