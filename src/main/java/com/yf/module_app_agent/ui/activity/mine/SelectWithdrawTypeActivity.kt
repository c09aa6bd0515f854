/*
 * Lists the withdrawal types passed in as typeList and returns the tapped one to the caller as the
 * activity result. The titles fill a plain one-line list.
 */
package com.yf.module_app_agent.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.yf.module_app_agent.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_bean.agent.home.AgentPullCashBean

/**
 * 选择提现类型: the pick returns 333 with its "withdraw_type".
 */
class SelectWithdrawTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_select_withdraw_type)
        mBarBuilder.setBack(true).setTitle(getString(R.string.agent_select_withdraw_type)).build()
        initView()
    }

    override fun initView() {
        // Without a typeList extra the list is empty, so nothing can be picked.
        val types = intent.getParcelableArrayListExtra<AgentPullCashBean.TypeListRes>("typeList") ?: arrayListOf()
        val list = findViewById<ListView>(R.id.lvWithdrawType)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, types.map { it.title })
        // The tap position indexes types directly, which works because the adapter's titles were
        // mapped from types in the same order.
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(333, Intent().putExtra("withdraw_type", types[position].type))
            finish()
        }
    }
}
