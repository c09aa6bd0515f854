/*
 * Holds the details of one terminal identified by sn: its agents, policy, merchant, bind and
 * activation times, and fee settings. Rates and fees are Strings, so they must be parsed before
 * any arithmetic. customerId, state, depositAmt, sumAmount and isVip are nullable Ints.
 */
package com.yf.module_bean.agent.home

class TerminalDetailBean {

    var sn: String? = null
    var parentName:String? = null
    var agentName:String? = null    //直属代理
    var policyName:String? = null    //分润政策
    var activitionTime:String? = null    //激活时间
    var customerName:String? = null    //商户姓名
    var bindTime:String? = null    //绑定时间
    var mobile:String? = null    //商户手机号
    var customerId:Int? = null
    var subPolName:String? = null    //普卡政策名称
    var debitFeeRate:String? = null    //卡急费率（百分之）
    var txnRate:String? = null    //交易费率（百分之）
    var debitFee:String? = null    //每笔封顶费（元）
    var txnFee:String? = null    //交易封顶费（元）
    var state:Int? = null
    var depositAmt:Int? = null    // 押金金额
    var debitHighestAmount:String? = null
    var sumAmount:Int? = null
    var isVip:Int? = null//账号充值代理商才能看到升级微信的权限 1：充值代理商

}
