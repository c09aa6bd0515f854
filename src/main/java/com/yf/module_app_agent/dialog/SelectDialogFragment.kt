/*
 * Shows a titled AlertDialog list built from the arguments that newInstance stores. A tap passes
 * that row's text to whichever of the two listeners are set, the item listener first, and
 * AlertDialog closes the list after the tap.
 */
package com.yf.module_app_agent.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

/**
 * A titled list to pick one text from; the pick goes to the listeners set and closes the dialog.
 */
class SelectDialogFragment : DialogFragment() {

    interface OnItemSelectListener {
        fun onItemSelect(content: String)
    }

    interface OnSelectListener {
        fun onSelect(content: String)
    }

    private var onItemSelectListener: OnItemSelectListener? = null
    private var onSelectListener: OnSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The stored list is turned into an array so that which, the tapped index, maps to its
        // text; both !! need the arguments set by newInstance.
        val items = arguments!!.getStringArrayList("listData")!!.toTypedArray()
        return AlertDialog.Builder(context!!)
                .setTitle(arguments!!.getString("title"))
                .setItems(items) { _, which ->
                    onItemSelectListener?.onItemSelect(items[which])
                    onSelectListener?.onSelect(items[which])
                }
                .create()
    }

    companion object {
        fun newInstance(title: String, listData: List<String>, type: Boolean) = SelectDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                // Copied into an ArrayList because the Bundle method takes only that type.
                putStringArrayList("listData", ArrayList(listData))
                putBoolean("type", type)
            }
        }
    }
}
