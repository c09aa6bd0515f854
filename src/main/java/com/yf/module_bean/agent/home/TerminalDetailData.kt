/*
 * Wraps the detail of one terminal in snDetails, which stays null until set.
 */
package com.yf.module_bean.agent.home

class TerminalDetailData {
    var snDetails: TerminalDetailBean? = null
}
