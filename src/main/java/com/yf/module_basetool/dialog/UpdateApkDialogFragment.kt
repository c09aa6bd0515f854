/*
 * Shows the update text from the arguments in a title-less dialog. The update button passes the
 * url to any app that handles ACTION_VIEW, and the later button dismisses the dialog. A forced
 * update hides the later button and turns off cancelling, so the dialog stays open after update is
 * tapped.
 */
package com.yf.module_basetool.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yf.module_basetool.R

/**
 * Offers the new version: update opens its download address; a forced update can't be put off.
 */
class UpdateApkDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // A missing bundle or force flag yields null or false, neither of which is true, so the
        // dialog is cancelable.
        isCancelable = arguments?.getBoolean("force") != true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_update_apk, container, false)
        // An empty bundle covers missing arguments, giving no text, a null url and no forced
        // update.
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.mTvUpdateInfo).text = args.getString("info")
        view.findViewById<TextView>(R.id.mTvUpdateNow).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("url"))))
        }
        val later = view.findViewById<TextView>(R.id.mTvUpdateLater)
        later.visibility = if (args.getBoolean("force")) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        fun newInstance(updateInfo: String?, url: String?, isForce: Boolean): UpdateApkDialogFragment {
            val fragment = UpdateApkDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("info", updateInfo)
                putString("url", url)
                putBoolean("force", isForce)
            }
            return fragment
        }
    }
}
