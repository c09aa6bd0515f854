// Stand-in for Kotlin Android Extensions' synthetic views of layout act_agent_trans_policy_view.
package kotlinx.android.synthetic.main.act_agent_trans_policy_view

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.yf.module_app_agent.R

/**
 * Each read calls findViewById anew, whereas the plugin's synthetic properties on an Activity
 * cache found views per activity.
 */
val Activity.mTvAgentSk get() = findViewById<TextView>(R.id.mTvAgentSk)
val Activity.mTvAgentTx get() = findViewById<TextView>(R.id.mTvAgentTx)
val Activity.mTv_sk_second get() = findViewById<TextView>(R.id.mTv_sk_second)
val Activity.mTv_tx_second get() = findViewById<TextView>(R.id.mTv_tx_second)
val Activity.mTv_first_title get() = findViewById<TextView>(R.id.mTv_first_title)
val Activity.mLi_activitys get() = findViewById<LinearLayout>(R.id.mLi_activitys)
val Activity.lLJsParamsShow get() = findViewById<LinearLayout>(R.id.lLJsParamsShow)
val Activity.mLl_second get() = findViewById<LinearLayout>(R.id.mLl_second)
val Activity.mBtnRecordView get() = findViewById<CheckBox>(R.id.mBtnRecordView)
val Activity.mRvActiveView get() = findViewById<RecyclerView>(R.id.mRvActiveView)
val Activity.mRecyclerRecord get() = findViewById<RecyclerView>(R.id.mRecyclerRecord)
