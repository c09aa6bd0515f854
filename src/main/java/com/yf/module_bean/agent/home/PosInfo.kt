/*
 * Holds POS terminal totals; sumPos and sumActnPos are Ints, while the other totals are Strings.
 */
package com.yf.module_bean.agent.home

class PosInfo {

    var sumPos: Int = 0
    var sumAllocatePos: String? = null
    var sumNoAllocatePos: String? = null
    var sumActnPos: Int = 0
    var sumAccess: String? = null
    var sumDirectAgentPos:String? = null
}
