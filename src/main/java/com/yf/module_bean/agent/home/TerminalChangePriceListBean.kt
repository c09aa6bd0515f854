/*
 * One terminal row for a price change: its serial, the customer, and rate and fee as text.
 */
package com.yf.module_bean.agent.home

class TerminalChangePriceListBean {
    var sn: String? = null
    var customerId: Int? = null
    var customerName: String? = null
    var txnRate: String? = null
    var txnFee: String? = null
}
