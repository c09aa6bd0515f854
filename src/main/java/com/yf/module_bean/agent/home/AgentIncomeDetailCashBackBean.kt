package com.yf.module_bean.agent.home

class AgentIncomeDetailCashBackBean {

    /**
     * One cash-back income: amounts in fen, profitType 1 is a trade share with its card number.
     */
    class LoanListBean {
        var profitType: Int = 0
        var profitTypeVal: String? = null
        var txnAmount: String? = null
        var shareAmount: String? = null
        var createTime: String? = null
        var sn: String? = null
        var payCardNo: String? = null
    }
}
