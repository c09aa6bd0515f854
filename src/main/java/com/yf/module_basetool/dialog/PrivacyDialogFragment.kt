/*
 * Shows the privacy layout as a title-less dialog that back presses and outside taps cannot close.
 * Its link opens the policy address from the arguments in the in-app web screen. The agree button
 * calls cancelOk on the listener set by setOnCancelClick and does not dismiss the dialog itself.
 */
package com.yf.module_basetool.dialog

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yf.module_basetool.R
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity

/**
 * The privacy tip: the policy page opens from its link, and the agree button tells the caller.
 */
class PrivacyDialogFragment : DialogFragment() {
    private var onCancelClick: OnCancelClick? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Not cancelable, so whether the dialog goes away after agreeing depends on what the
        // cancelOk callback does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_privacy, container, false)
        view.findViewById<TextView>(R.id.mTvPrivacyLink).setOnClickListener {
            val intent = Intent(activity, PublicX5WebViewActivity::class.java)
            // With no arguments bundle, the url extra is null.
            intent.putExtra("url", arguments?.getString("url"))
            startActivity(intent)
        }
        view.findViewById<TextView>(R.id.mTvPrivacyOk).setOnClickListener {
            onCancelClick?.cancelOk()
        }
        return view
    }

    companion object {
        fun newInstance(url: String?): PrivacyDialogFragment {
            val fragment = PrivacyDialogFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }

    fun setOnCancelClick(onCancelClick: OnCancelClick) {
        this.onCancelClick = onCancelClick
    }

    interface OnCancelClick {
        fun cancelOk()
    }
}
