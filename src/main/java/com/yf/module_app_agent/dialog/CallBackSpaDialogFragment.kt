/*
 * Builds an AlertDialog from the title and HTML text that newInstance puts in its arguments. The
 * two buttons are forwarded to an optional listener; without one, the buttons only close the
 * dialog.
 */
package com.yf.module_app_agent.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.text.Html

/**
 * A notice with an HTML message that answers its listener: cancel or OK.
 */
class CallBackSpaDialogFragment : DialogFragment() {

    abstract class DialogListener {
        abstract fun DialogCancel()
        abstract fun DialogOKNext()
    }

    private var dialogListener: DialogListener? = null

    fun setDialogListener(listener: DialogListener) {
        dialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached context and the arguments newInstance sets; a bare constructor call
        // fails here.
        return AlertDialog.Builder(context!!)
                .setTitle(arguments!!.getString("title"))
                .setMessage(Html.fromHtml(arguments!!.getString("html")))
                .setNegativeButton(android.R.string.cancel) { _, _ -> dialogListener?.DialogCancel() }
                .setPositiveButton(android.R.string.ok) { _, _ -> dialogListener?.DialogOKNext() }
                .create()
    }

    /**
     * The companion is named creator, so Java callers write
     * CallBackSpaDialogFragment.creator.newInstance.
     */
    companion object creator {
        fun newInstance(title: String, html: String, tag: String) = CallBackSpaDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("html", html)
                putString("tag", tag)
            }
        }
    }
}
