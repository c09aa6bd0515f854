/*
 * Carries the result of a logon: a token, VIP flags, the last logon time and one info object for
 * each client type, customer, agent or staff. The staff object is read from the key staffInfo
 * through Gson's SerializedName, while the Kotlin property keeps a different name.
 */
package com.yf.module_bean.main.logon

import com.google.gson.annotations.SerializedName
import com.yf.module_bean.publicbean.StaffInfoBean

/**
 * The logon answer; only the info object of the logged-in client type is filled.
 */
class CommonLogonBean {
    var token: String? = null
    var isBuyVip: Boolean = false
    var isVip: Boolean = false
    var lastLoginTime: Long = 0
    var customerInfo: CustomerInfoBean? = null
    var agentInfo: AgentInfoBean? = null
    /**
     * Without this annotation Gson would look for a key named staffInfoBean and leave the staff
     * info null.
     */
    @SerializedName("staffInfo")
    var staffInfoBean: StaffInfoBean? = null

    class CustomerInfoBean {
        var customerId: Int = 0
        var mobile: String? = null
        var idCard: String? = null
        var realName: String? = null
        /**
         * An Int that defaults to 0, so a missing authState looks the same as an explicit 0.
         */
        var authState: Int = 0
        var bindState: Int = 0
        var bankState: Int = 0
        var actnState: Int = 0
        var depositAmount: Int = 0
        var examineState: Int = 0
        var agreementState: Int = 0
        var signTime: String? = null
    }

    class AgentInfoBean {
        var agentId: Int = 0
        var mobile: String? = null
        var idCard: String? = null
        var realName: String? = null
        var authState: Int = 0
        var qrCode: String? = null
        var invitationCode: Int = 0
        var bankState: Int = 0
        var level: Int = 0
    }
}
