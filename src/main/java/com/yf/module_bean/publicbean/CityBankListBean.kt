/*
 * Holds the list of sub-branches, null until set.
 */
package com.yf.module_bean.publicbean

class CityBankListBean {
    var subBranchList: List<CityBank>? = null
}
