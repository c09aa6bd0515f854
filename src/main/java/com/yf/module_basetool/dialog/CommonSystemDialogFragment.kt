/*
 * Builds an AlertDialog from the title, message and button texts that newInstance stores in the
 * fragment arguments. The cancel text becomes the negative button and the ok text the positive
 * one, and each reports through the OnCancelClick listener when tapped.
 */
package com.yf.module_basetool.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

/**
 * A system-style notice: title, message and up to two buttons; a button without text is left out.
 */
class CommonSystemDialogFragment : DialogFragment() {

    interface OnCancelClick {
        fun cancelNo()
        fun cancelOk()
    }

    private var onCancelClick: OnCancelClick? = null
    var dialogType: String? = null

    fun setOnCancelClick(listener: OnCancelClick) {
        onCancelClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments!!
        val builder = AlertDialog.Builder(context!!).setTitle(args.getString("title")).setMessage(args.getString("message"))
        // A null text comes back as null from getString, so newInstance(title, message, null,
        // "OK") gives a dialog with only the positive button.
        args.getString("cancel")?.let { builder.setNegativeButton(it) { _, _ -> onCancelClick?.cancelNo() } }
        args.getString("ok")?.let { builder.setPositiveButton(it) { _, _ -> onCancelClick?.cancelOk() } }
        return builder.create()
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, message: String?, cancel: String?, ok: String?) = CommonSystemDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("cancel", cancel)
                putString("ok", ok)
            }
        }
    }
}
