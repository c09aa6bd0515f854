/*
 * Wraps SnNumber, which holds one terminal serial number as nullable text.
 */
package com.yf.module_bean.agent.home

class AgentTerminalRegionBean {

    class SnNumber {
        var sn: String? = null
    }
}
