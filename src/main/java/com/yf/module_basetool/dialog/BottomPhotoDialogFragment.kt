/*
 * Shows a bottom action sheet with photo-album, take-picture, optional scan and cancel rows, and
 * forwards taps to an OnCancelClick listener. A caller creates it with newInstance, then sets the
 * type and listener before showing it, because onCreateView reads the type only once, when it
 * builds the view. onStart then anchors the window to the bottom edge at full width with a
 * transparent background. Cancel only dismisses the sheet; the other rows call the listener and do
 * not dismiss.
 */
package com.yf.module_basetool.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.yf.module_basetool.R

class BottomPhotoDialogFragment : DialogFragment(){
    internal var onCancelClick: OnCancelClick?=null
    private var type:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_bottom_dialog, container, false)
        var tv_scanPhoto = view.findViewById<TextView>(R.id.mTvScanphoto)
        var view_line  = view.findViewById<View>(R.id.view_line)
        // Kotlin's String?.equals accepts null. A type that was never set therefore takes the else
        // branch and hides both the scan row and its divider line.
        if(type.equals("scan")){
            tv_scanPhoto.visibility = View.VISIBLE
            view_line.visibility = View.VISIBLE
        }else{
            tv_scanPhoto.visibility = View.GONE
            view_line.visibility = View.GONE

        }
        view.findViewById<TextView>(R.id.mTvChooseCancel).setOnClickListener{
            dismiss()
        }
        view.findViewById<TextView>(R.id.mTvChoosephoto).setOnClickListener{
            onCancelClick?.ClickPhotoAlbum()
        }
        view.findViewById<TextView>(R.id.mTvTakephoto).setOnClickListener{
            onCancelClick?.ClickTakePicture()
        }
        // The click listener is attached even when the row is GONE, so it only fires when the type
        // is "scan".
        tv_scanPhoto.setOnClickListener{
            onCancelClick?.ClickScanPic()
        }
        // Both the back key and a touch outside the sheet dismiss it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return view;
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        // window!! relies on the dialog having a window once it is started. Bottom gravity plus
        // MATCH_PARENT width make the sheet span the bottom edge.
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }
     companion object {
        fun newInstance(): BottomPhotoDialogFragment {
            val bottomDialogFragment =
                BottomPhotoDialogFragment()
            bottomDialogFragment.arguments = Bundle()
            return bottomDialogFragment
        }
    }

    /**
     * Takes effect only if it is called before the view is created. Only the exact value "scan"
     * shows the scan row.
     */
    fun setDialogType(type:String){
        this.type = type
    }
    fun setOnCancelClick(onCancelClick: OnCancelClick){
        this.onCancelClick = onCancelClick
    }
      interface   OnCancelClick{
          fun ClickPhotoAlbum()
          fun ClickScanPic()  //扫描照片
          fun ClickTakePicture()
      }

}
