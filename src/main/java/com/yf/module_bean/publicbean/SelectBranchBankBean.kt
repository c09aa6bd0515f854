/*
 * An immutable pick from the list: its position, bank name and bank number.
 */
package com.yf.module_bean.publicbean

class SelectBranchBankBean(val position: Int, val bankName: String?, val bankNo: String?)
