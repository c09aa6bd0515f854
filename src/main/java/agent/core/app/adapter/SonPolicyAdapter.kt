/*
 * Feeds a list widget one TextView per SonPolicyBean, showing its policyName and reusing a view
 * passed in when there is one; a null list gives zero rows.
 */
package agent.core.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.yf.module_bean.agent.home.SonPolicyBean

/**
 * The son-policy spinner's rows: each policy's name.
 */
class SonPolicyAdapter(private val context: Context, private val items: List<SonPolicyBean>?) : BaseAdapter() {

    override fun getCount() = items?.size ?: 0

    override fun getItem(position: Int) = items!![position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is cast to TextView; only a freshly made one gets the 24-pixel padding.
        val view = convertView as TextView? ?: TextView(context).apply { setPadding(24, 24, 24, 24) }
        view.text = getItem(position).policyName
        return view
    }
}
