package com.yf.module_bean.agent.home

/**
 * A page of terminals: pARAM.m is this page, pARAM.tP the number of pages.
 */
class TerminalChangePriceData {
    var pARAM: PageParam? = null
    var rOWS: List<TerminalChangePriceListBean>? = null

    class PageParam {
        var m: Int = 0
        var tP: Int = 0
    }
}
