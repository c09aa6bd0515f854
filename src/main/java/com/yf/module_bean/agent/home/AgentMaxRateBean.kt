package com.yf.module_bean.agent.home

/**
 * The bounds for setting a channel's parameters and, when modifying, its current values. Rates are
 * fractions, fees in fen.
 */
class AgentMaxRateBean {
    var agentRate: String? = null   //费率下限
    var agtRateMax: String? = null
    var adolesceRateMin: String? = null
    var adolesceRateMax: String? = null
    var agentFee: String? = null    //手续费下限
    var maxFee: String? = null
    var rate: String? = null        //当前费率
    var rateMax: String? = null
    var fee: String? = null
    var adolesceRate: String? = null
    var agtFeeSelect: List<String>? = null
    var activityList: List<ActivityItem>? = null
    var rateList: List<ActivityItem>? = null
    var priceList: List<ActivityItem>? = null
    var dynamicList: List<PolicyActive>? = null

    class PolicyActive {
        var policyId: Int? = null
        var policyName: String? = null
        var cashbackAmountIty: String? = null
        var activityPrice: String? = null
        var activationPrice: String? = null
    }
}
