/*
 * Holds one policy's activation and activity prices as text, with an optional policy id.
 */
package com.yf.module_bean.agent.home

class ActiveFormBean {
    var policyId: Int? = null
    var activationPrice: String? = null
    var activityPrice: String? = null
}
