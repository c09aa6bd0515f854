/*
 * Binds each CityBank to an item_select_bank row, showing only its instName in tvBankName; the
 * list itself is held by BaseQuickAdapter.
 */
package com.yf.app_common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.app_common.R
import com.yf.module_bean.publicbean.CityBank

class SelectBankAdapter : BaseQuickAdapter<CityBank, BaseViewHolder>(R.layout.item_select_bank) {

    override fun convert(helper: BaseViewHolder, item: CityBank) {
        helper.setText(R.id.tvBankName, item.instName)
    }
}
