package com.yf.module_bean.agent.home

/**
 * One named parameter row: its key, the value and, when it is set, the allowed range.
 */
class ActivityItem {
    var key: String? = null
    var name: String? = null
    var value: String? = null
    var min: String? = null
    var max: String? = null
}
