/*
 * Shows the outcome of a withdrawal from values the starting screen put in the intent: a status
 * text, a message, the formatted amount, and the bank with its card number. onCreate sets the
 * layout and the title bar, then calls initView to fill the views.
 */
package com.yf.module_app_agent.ui.activity.mine

import android.os.Bundle
import android.widget.TextView
import com.yf.module_app_agent.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.DataTool

/**
 * 提现结果: status 1 is success, 0 failure with its message.
 */
class ActAgentPullCashResult : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pull_cash_result)
        mBarBuilder.setBack(true).setTitle(getString(R.string.agent_pull_cash_result)).build()
        initView()
    }

    override fun initView() {
        // A missing CashStatus reads as 0, so only an explicit 1 shows the success text.
        findViewById<TextView>(R.id.tvCashStatus).setText(
                if (intent.getIntExtra("CashStatus", 0) == 1) R.string.agent_pull_cash_status_ok else R.string.agent_pull_cash_status_fail)
        findViewById<TextView>(R.id.tvCashMsg).text = intent.getStringExtra("CashMsg")
        findViewById<TextView>(R.id.tvCashMoney).text = DataTool.currencyFormat(intent.getStringExtra("CashMoney")) + "元"
        findViewById<TextView>(R.id.tvCashBank).text = intent.getStringExtra("CashBankName") + " " +
                DataTool.formatCardUser(intent.getStringExtra("CashBankCardNo"))
    }
}
