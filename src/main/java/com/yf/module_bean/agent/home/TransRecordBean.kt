/*
 * Groups an agent's transaction lines, as a mutable list of TransRecoItem, under that agent's id
 * and name.
 */
package com.yf.module_bean.agent.home

class TransRecordBean {
    var agentId: String? = null
    var agentName: String? = null
    var detailVos: MutableList<TransRecoItem>? = null
}
