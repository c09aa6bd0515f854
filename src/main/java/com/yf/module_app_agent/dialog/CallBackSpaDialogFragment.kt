package com.yf.module_app_agent.dialog

import android.support.v4.app.DialogFragment

class CallBackSpaDialogFragment : DialogFragment()
