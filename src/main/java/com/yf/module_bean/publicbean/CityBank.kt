/*
 * One sub-branch: its name, never null, and its interbank number.
 */
package com.yf.module_bean.publicbean

class CityBank {
    var instName: String = ""   //支行名称
    var paybankNo: String? = null   //联行号
}
