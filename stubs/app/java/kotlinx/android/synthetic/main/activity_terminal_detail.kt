// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_terminal_detail.
package kotlinx.android.synthetic.main.activity_terminal_detail

import android.app.Activity
import android.widget.TextView
import com.yf.module_app_agent.R

/**
 * Each of these reads calls findViewById anew, unlike the plugin's synthetic properties, which
 * cache found views per activity.
 */
val Activity.mTv_orderid get() = findViewById<TextView>(R.id.mTv_orderid)
val Activity.tv_deposit_value get() = findViewById<TextView>(R.id.tv_deposit_value)
val Activity.mTv_PolicyNameVal get() = findViewById<TextView>(R.id.mTv_PolicyNameVal)
val Activity.mTv_Vip get() = findViewById<TextView>(R.id.mTv_Vip)
val Activity.mTv_FeeVal get() = findViewById<TextView>(R.id.mTv_FeeVal)
val Activity.mTv_ContractVal get() = findViewById<TextView>(R.id.mTv_ContractVal)
val Activity.mTv_ContPhoneVal get() = findViewById<TextView>(R.id.mTv_ContPhoneVal)
val Activity.mTv_TerStateVal get() = findViewById<TextView>(R.id.mTv_TerStateVal)
val Activity.mTv_BiTimeVal get() = findViewById<TextView>(R.id.mTv_BiTimeVal)
val Activity.mTv_AcTimeVal get() = findViewById<TextView>(R.id.mTv_AcTimeVal)
val Activity.mTv_AccountVal get() = findViewById<TextView>(R.id.mTv_AccountVal)
val Activity.mTv_BelongVal get() = findViewById<TextView>(R.id.mTv_BelongVal)
val Activity.tvFeeDaijiVal get() = findViewById<TextView>(R.id.tvFeeDaijiVal)
val Activity.tvPerFeeDaijiVal get() = findViewById<TextView>(R.id.tvPerFeeDaijiVal)
val Activity.tvValSmallRate get() = findViewById<TextView>(R.id.tvValSmallRate)
val Activity.tvFeeJiejiVal get() = findViewById<TextView>(R.id.tvFeeJiejiVal)
val Activity.tvTopJiejiVal get() = findViewById<TextView>(R.id.tvTopJiejiVal)
