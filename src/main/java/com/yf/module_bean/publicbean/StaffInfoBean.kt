/*
 * A staff member's id, mobile and real name; the id is 0 when unset.
 */
package com.yf.module_bean.publicbean

class StaffInfoBean {
    var staffId: Int = 0
    var mobile: String? = null
    var realName: String? = null
}
