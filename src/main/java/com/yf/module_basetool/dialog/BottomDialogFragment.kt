/*
 * Shows the three titles given to newInstance as a list dialog at the bottom of the screen and
 * reports the tapped one through OnTitleClick. The titles travel in the fragment arguments.
 * Without a listener set by setOnTitleClick, a tap only closes the dialog.
 */
package com.yf.module_basetool.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.Gravity

/**
 * A sheet at the bottom with three titles; a tap on one goes to OnTitleClick.
 */
class BottomDialogFragment : DialogFragment() {

    interface OnTitleClick {
        fun ClickFirstTitle()
        fun ClickSecondTitle()
        fun ClickThreeTitle()
    }

    private var onTitleClick: OnTitleClick? = null

    fun setOnTitleClick(listener: OnTitleClick) {
        onTitleClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(context!!)
                .setItems(arguments!!.getStringArray("titles")) { _, which ->
                    when (which) {
                        0 -> onTitleClick?.ClickFirstTitle()
                        1 -> onTitleClick?.ClickSecondTitle()
                        else -> onTitleClick?.ClickThreeTitle()
                    }
                }
                .create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(title1: String, title2: String, title3: String) = BottomDialogFragment().apply {
            arguments = Bundle().apply { putStringArray("titles", arrayOf(title1, title2, title3)) }
        }
    }
}
