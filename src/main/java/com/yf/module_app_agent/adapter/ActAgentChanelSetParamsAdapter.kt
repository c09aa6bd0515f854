/*
 * Two-way binds each PolicyActive row: its prices are written into the row's EditTexts, and typing
 * writes straight back into the same beans the caller passed in.
 */
package com.yf.module_app_agent.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_agent.R
import com.yf.module_basetool.utils.DataTool
import com.yf.module_bean.agent.home.AgentMaxRateBean.PolicyActive

/**
 * Each activity policy with its editable activity price (only with a cash-back) and activation
 * price, shown in yuan and kept on the row's bean in fen. Setting (type 1) starts empty.
 */
class ActAgentChanelSetParamsAdapter(type: Int, data: List<PolicyActive>?) : BaseQuickAdapter<PolicyActive, BaseViewHolder>(R.layout.agent_item_set_active) {

    init {
        // This clears the caller's own beans, not copies, before they are shown.
        if (type == 1) data?.forEach { it.activityPrice = null; it.activationPrice = null }
        setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: PolicyActive) {
        helper.setText(R.id.tvActiveName, item.policyName)
        // The activity-price field is still bound when hidden, so a hidden field leaves its bean
        // value as it was.
        helper.getView<View>(R.id.etActivityPrice).visibility = if (item.cashbackAmountIty == null) View.GONE else View.VISIBLE
        bind(helper.getView(R.id.etActivityPrice), item.activityPrice) { item.activityPrice = it }
        bind(helper.getView(R.id.etActivationPrice), item.activationPrice) { item.activationPrice = it }
    }

    private fun bind(edit: EditText, fen: String?, store: (String) -> Unit) {
        (edit.tag as TextWatcher?)?.let { edit.removeTextChangedListener(it) }
        // The text is set before the new watcher is attached, so filling the field stores nothing;
        // a null price clears the field.
        edit.setText(fen?.let { DataTool.currencyFormatOne_subZeroAndDot(it) })
        edit.tag = object : TextWatcher {
            // An emptied field stores "" rather than null.
            override fun afterTextChanged(s: Editable) = store(if (s.isEmpty()) "" else DataTool.currencyDeFormat(s.toString()))
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }.also { edit.addTextChangedListener(it) }
    }
}
