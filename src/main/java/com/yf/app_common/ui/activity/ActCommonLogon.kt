/*
 * Runs the login screen, which switches between two user types (2 and 3), checks the typed account
 * and password, and hands them to action.logon. initView must run first, since it looks up the
 * input fields and wires the type-switch link; initData then fills the account, ticks the
 * agreement box and picks the starting type from the "LOGON_TYPE" preference. Replies come back
 * through requestBack: the string "privacy_tip" opens the privacy dialog once, and any other value
 * counts as a successful login that routes by mUserType and closes this screen. startUpdateVersion
 * shows an update dialog when the presenter asks for it.
 */
package com.yf.app_common.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.FragmentTransaction
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import app.module.common.contract.LogonView
import app.module.common.presenter.LogonPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.bugly.crashreport.CrashReport
import com.yf.app_common.R
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.dialog.PrivacyDialogFragment
import com.yf.module_basetool.dialog.UpdateApkDialogFragment
import com.yf.module_basetool.http.request.HttpApiUrl
import com.yf.module_basetool.utils.AppUtil
import com.yf.module_basetool.utils.CheckTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_basetool.x5webview.JsBridgeWebViewActivity
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity

import javax.inject.Inject

/**
 * 用户登录（区分代理商、员工）
 */
@Route(path = "/common/ActCommonLogon")
class ActCommonLogon : AbstractActivity<LogonPresenter>(), LogonView {
    private var mEdtLogonName: EditText? = null
    private var mEdtLogonPwd: EditText? = null
    private var mCbReadProtocol: CheckBox? = null

    /**
     * Kept as a field so the cancel callback can dismiss this dialog and then drop the reference.
     */
    var mTipDialog: PrivacyDialogFragment? = null
    /**
     * Time of the last click that isFastClick accepted, in milliseconds; starts at 0, so the first
     * click always passes.
     */
    private var mLastClickTime: Long = 0

    @Inject
    @JvmField
    var mHttpConstUrl: HttpApiUrl? = null
    /**
     * Filled by ARouter from the "LOGON_TYPE" extra; it picks the policy, agreement and staff URLs
     * and is passed on to the register and main screens.
     */
    @Autowired(name = "LOGON_TYPE")
    @JvmField
    var mLogonType: Int = 0

    /**
     * Either 2 or 3; it is sent to action.logon and decides in requestBack where a successful
     * login goes.
     */
    private var mUserType = 2

    override fun showPolicy() {}

    /**
     * Stores "privacy_status" as true before the dialog appears, so requestBack shows it at most
     * once for as long as that preference keeps the value.
     */
    private fun showPrivacyDialog() {
        SPTool.put(this, "privacy_status", true)
        mTipDialog = PrivacyDialogFragment.newInstance(mHttpConstUrl?.getPersonPolicyUrl(mLogonType))
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        mTipDialog?.setOnCancelClick(object : PrivacyDialogFragment.OnCancelClick {
            override fun cancelOk() {
                if (mTipDialog != null) {
                    mTipDialog?.dismiss()
                    mTipDialog = null
                }
            }

        })
        mTipDialog?.show(ft, "tipdialog")
    }

    /**
     * Ignores clicks that come within 2000 ms of the last accepted one. A rejected click leaves
     * mLastClickTime alone: with clicks at 10000, 11500 and 12100 ms, the second is ignored (1500
     * ms) and the third passes (2100 ms).
     */
    private fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - mLastClickTime < 2000)
            return true
        mLastClickTime = time
        return false
    }

    private fun gotoRegister() {
        ARouter.getInstance().build("/common/ActCommonRegister")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", mLogonType)
                .navigation()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_common_logon
    }

    override fun initBar() {
        ImmersionBar.with(this).reset()
                .navigationBarColor(R.color.app_status_bar_color).init() //立即初始化
    }

    /**
     * getColor(int, Theme) needs API 23, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        //获取用户信息
        val logonInfo = action.getUserInfo()
        // Fills the account field with the stored user name; the type-switch listener can
        // overwrite it later.
        mEdtLogonName?.setText(logonInfo.getUserName())

        //是否阅读隐私协议
        mCbReadProtocol!!.setChecked(true)
        action.requestInitData()

        // The starting type comes from the "LOGON_TYPE" preference, defaulting to 2, not from
        // mLogonType. Type 3 hides the privacy link, the "and" text and the register link; type 2
        // shows them.
        if (3 == SPTool.getInt(this, "LOGON_TYPE", 2)) {
            mUserType = 3
            findViewById<TextView>(R.id.tvTransLogon).setText("代理商登录")
            findViewById<TextView>(R.id.tvAnd).setVisibility(View.GONE)
            findViewById<TextView>(R.id.mTv_Privacy).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvCommon_register).setVisibility(View.GONE)

            ToastTool.custom(this@ActCommonLogon, this@ActCommonLogon.resources.getString(R.string.staff_logon_status), null,
                    this@ActCommonLogon.resources.getColor(R.color.white, null),
                    500, false).show()
        } else {
            mUserType = 2
            findViewById<TextView>(R.id.tvTransLogon).setText("员工登录")
            findViewById<TextView>(R.id.tvAnd).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.mTv_Privacy).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tvCommon_register).setVisibility(View.VISIBLE)

            ToastTool.custom(this@ActCommonLogon, this@ActCommonLogon.resources.getString(R.string.agent_logon_status), null,
                    this@ActCommonLogon.resources.getColor(R.color.white, null),
                    500, false).show()
        }
    }

    /**
     * Covers the API 23 getColor call inside the click listener below.
     */
    @SuppressLint("NewApi")
    override fun initView() {
        mCbReadProtocol = findViewById<CheckBox>(R.id.checkbox_read_protocol) //读取协议
        mEdtLogonName = findViewById<EditText>(R.id.edt_pulic_input_logon_name)//登录帐号
        mEdtLogonPwd = findViewById<EditText>(R.id.edt_pulic_input_logon_pwd)//登录密码

        findViewById<TextView>(R.id.mTv_Privacy)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ActCommonLogon, PublicX5WebViewActivity::class.java)
                val bundle = Bundle()
                // Type 6 plus the personal-policy URL is the extra that PublicX5WebViewActivity
                // gets for the privacy page; onClickProtocol sends type 1 for the agreement.
                bundle.putInt("type", 6)
                bundle.putString("url", mHttpConstUrl?.getPersonPolicyUrl(mLogonType))
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.tvTransLogon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Guards against quick double taps flipping the mode twice.
                if (isFastClick()) return

                var logonPhone: String? = ""
                // Flips 2 to 3 or 3 to 2, setting the same label and visibility as initData. It
                // also loads the account stored for the new mode: "SP_LogonMobileStaff" for 3,
                // "SP_LogonMobile" for 2.
                if (2 == mUserType) {
                    findViewById<TextView>(R.id.tvTransLogon).setText("代理商登录")
                    mUserType = 3
                    findViewById<TextView>(R.id.tvAnd).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.mTv_Privacy).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tvCommon_register).setVisibility(View.GONE)

                    logonPhone = SPTool.getString(this@ActCommonLogon, "SP_LogonMobileStaff")
                    ToastTool.custom(this@ActCommonLogon, this@ActCommonLogon.resources.getString(R.string.staff_logon_status), null,
                            this@ActCommonLogon.resources.getColor(R.color.white, null),
                            500, false).show()
                } else {
                    findViewById<TextView>(R.id.tvTransLogon).setText("员工登录")
                    mUserType = 2
                    findViewById<TextView>(R.id.tvAnd).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.mTv_Privacy).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tvCommon_register).setVisibility(View.VISIBLE)

                    logonPhone = SPTool.getString(this@ActCommonLogon, "SP_LogonMobile")
                    ToastTool.custom(this@ActCommonLogon, this@ActCommonLogon.resources.getString(R.string.agent_logon_status), null,
                            this@ActCommonLogon.resources.getColor(R.color.white, null),
                            500, false).show()
                }
                // Replaces whatever the user typed; if nothing is stored for that key, the field
                // gets SPTool's result as is.
                mEdtLogonName?.setText(logonPhone)
            }
        })
    }

    /**
     * 按钮点击事件统一处理
     */
    fun onClickLogon(mView: View) {
        when (mView.id) {
            R.id.btn_public_logon_start -> { //判断输入值
                // Strips every space, then trims control characters at both ends, so "138 0000
                // 1111" becomes "13800001111".
                val strLogonName = mEdtLogonName!!.text.toString()
                        .replace(" ", "")
                        .trim { it <= ' ' }

                // The password is only trimmed at its ends; inner spaces stay and are checked by
                // CheckTool.isPassword.
                val strLogonPwd = mEdtLogonPwd!!.text.toString().trim { it <= ' ' }
                // Only the first failing check is reported, in this order: empty account, empty
                // password, invalid password, unticked agreement. A result of 0 means all checks
                // passed.
                val tipInfo = if (!StringUtils.isNotEmpty(strLogonName)) {
                    R.string.common_input_name_null
                } else if (!StringUtils.isNotEmpty(strLogonPwd)) {
                    R.string.common_input_name_pwd_null
                } else if (!CheckTool.isPassword(strLogonPwd)) {
                    R.string.common_input_name_pwd_error
                } else if (!mCbReadProtocol!!.isChecked) {
                    R.string.common_input_check_protocol
                } else {
                    0
                }

                if (0 != tipInfo) {
                    ToastTool.showToast(tipInfo)
                } else {
                    // The result arrives later through requestBack.
                    action.logon(strLogonName, strLogonPwd, mUserType)
                }
            }
            R.id.tvCommon_register -> {//前往注册
                gotoRegister()
            }
            R.id.tv_common_forget_pwd -> { //忘记密码
                startActivity(Intent(this, ActCommonForgetPassword::class.java))
            }
        }
    }

    /**
     * 用户协议
     */
    fun onClickProtocol(view: View) {
        val intent = Intent(this, PublicX5WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("url", mHttpConstUrl?.getAgreementProtocol(mLogonType))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // If AppUtil.onKeyDownExit handles the key, the event is consumed here and the default
        // handling is skipped.
        if (AppUtil.onKeyDownExit(keyCode, event, this)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun requestBack(loginName: String) {
        // "privacy_tip" is a marker from the presenter, not a login name; every other value is
        // treated as the name of a user who has just logged in.
        if ("privacy_tip" == loginName) {
            val status: Boolean = SPTool.getBoolean(this, "privacy_status", false)
            if (!status) {
                showPrivacyDialog()
            }
        } else {

            // Tags crash reports with the logged-in account.
            CrashReport.setUserId(loginName)
            if (2 == mUserType) {
                startMainPage()
            } else if (3 == mUserType) {
                val intent = Intent(this, JsBridgeWebViewActivity::class.java)
                val bundle = Bundle()
                // The customer id from preferences is appended straight onto the end of the staff
                // URL.
                bundle.putString("url", "${mHttpConstUrl?.getStaffLoginUrl(mLogonType)}${SPTool.getInt(this, "SP_CustomerId")}")
                bundle.putString("title", "员工")
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Closes the login screen after either route, so pressing back does not return to it.
            finish()
        }
    }

    fun startMainPage() {
        // Both routes open the same screen; the "KEY_ISQRRATE" flag only adds CLOUD_RASTATUS=true.
        if (SPTool.getBoolean(this, "KEY_ISQRRATE")) {
            ARouter.getInstance().build("/agent/ActAgentMain")
                    .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                    .withInt("LOGON_TYPE", mLogonType)
                    .withBoolean("CLOUD_RASTATUS", true)
                    .navigation()
        } else {
            ARouter.getInstance().build("/agent/ActAgentMain")
                    .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                    .withInt("LOGON_TYPE", mLogonType)
                    .navigation()
        }
    }

    override fun startUpdateVersion(url: String, updateInfo: String, isForce: Boolean) {
        // isForce is passed to the dialog, which decides how a forced update behaves.
        val dialog = UpdateApkDialogFragment.newInstance(updateInfo, url, isForce)
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(ft, "downloadAPK")
    }
}
