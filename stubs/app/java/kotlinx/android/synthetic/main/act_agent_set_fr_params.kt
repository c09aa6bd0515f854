// Stand-in for Kotlin Android Extensions' synthetic views of layout act_agent_set_fr_params.
package kotlinx.android.synthetic.main.act_agent_set_fr_params

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.yf.module_app_agent.R

val Activity.mTvChoseUpdateType get() = findViewById<TextView>(R.id.mTvChoseUpdateType)
val Activity.mClUpdateType get() = findViewById<LinearLayout>(R.id.mClUpdateType)
val Activity.tvAgentSkRateSpace get() = findViewById<TextView>(R.id.tvAgentSkRateSpace)
