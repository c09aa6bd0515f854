// Stand-in for Kotlin Android Extensions' synthetic views of layout act_pull_cash.
package kotlinx.android.synthetic.main.act_pull_cash

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yf.module_app_agent.R

/**
 * Each read calls findViewById anew, while the plugin caches found views per activity.
 */
val Activity.rl_pull_cash_check_card get() = findViewById<View>(R.id.rl_pull_cash_check_card)
val Activity.btn_agent_pull_cash_confirm get() = findViewById<View>(R.id.btn_agent_pull_cash_confirm)
val Activity.etAmount get() = findViewById<EditText>(R.id.etAmount)
val Activity.tv_agent_pull_cash_all get() = findViewById<TextView>(R.id.tv_agent_pull_cash_all)
val Activity.tvWithDrawAll get() = findViewById<TextView>(R.id.tvWithDrawAll)
val Activity.tvFreezeMoney get() = findViewById<TextView>(R.id.tvFreezeMoney)
val Activity.tvBankName get() = findViewById<TextView>(R.id.tvBankName)
val Activity.tvBankCardNo get() = findViewById<TextView>(R.id.tvBankCardNo)
val Activity.tvMinAmount get() = findViewById<TextView>(R.id.tvMinAmount)
