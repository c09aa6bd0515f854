/*
 * Hosts a JS-bridge web view that loads the URL from the launch intent and registers native
 * handlers the page can call. onCreate first reads the intent extras. initView then loads the
 * page, drives a progress bar, and registers handlers for setting the title bar, giving session
 * data to the page, logging out and going back. mBarBuilder is built once at startup and rebuilt
 * each time the page calls titleName. The two data handlers reply only when isAppPage accepts the
 * current page. Back presses step back through the web history before the activity closes.
 */
package com.yf.module_basetool.x5webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.GsonBuilder
import com.yf.module_basetool.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.AppUtil
import com.yf.module_basetool.utils.MacUtil
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.widget.TitleBarHelper
import kotlinx.android.synthetic.main.activity_js_bridge_webview.*
import javax.inject.Inject

class JsBridgeWebViewActivity : BaseActivity(),ActX5WebViewContract.View<Any> {

    /**
     * title
     */
    var mTitle: String? = null

    /**
     * 类型
     */
    var mType = 0
    /**
     * url
     */
    var mUrl: String? = null
    private var mId: String? = null

    @Inject
    @JvmField
    var action: ActX5WebViewContract.Action? = null
 
    override fun initBar() {

    }

    override fun initView() {

        //初始化进度条
        mProgressBar.max = 100;
        // The drawable replaces the default progress look. The range is 0 to 100 because of the
        // max set just above.
        mProgressBar.progressDrawable = this.getResources().getDrawable(R.drawable.shape_webview_progressbar)
        webBridgeWebView.loadUrl(mUrl)

        //设置监听
        webBridgeWebView.webChromeClient = object : WebChromeClient(){
            // The bar becomes visible on any progress update while it is hidden, and hides again
            // at 100. Each new page load therefore shows it again.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (mProgressBar.visibility == View.GONE) {
                    mProgressBar.visibility = View.VISIBLE
                }
                mProgressBar.progress = newProgress
                mProgressBar.postInvalidate()
                if (newProgress == 100) {
                    mProgressBar.visibility = View.GONE
                }
            }

            // Both JS alert and confirm dialogs fall through to the default WebChromeClient
            // handling.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsConfirm(view, url, message, result)
            }


        }

        //开启DOM存储
        val settings: WebSettings = webBridgeWebView.getSettings()
        // Lets page scripts use localStorage and sessionStorage.
        settings.domStorageEnabled = true

        //通过js端调用的函数名 注册titleName
        webBridgeWebView.registerHandler("titleName", object : BridgeHandler {

            // The page sends its title as data. Every branch shows the bgc container and
            // reconfigures mBarBuilder, and build() at the end applies the result. Two exact
            // titles add a right-hand text action that loads another H5 page. The last two
            // branches set a back listener that walks the web history before finishing.
            override fun handler(data: String?, callback: CallBackFunction) {
                Log.v("-------", "titleName："+data)
                // This staff title turns the back button off and sets no back listener.
                if(data == "员工页面"){
                    val bgc: LinearLayout = findViewById(R.id.bgc)
                    bgc.visibility = View.VISIBLE
                    mBarBuilder.setBack(false).setTitle(data)
                }else if(data=="员工管理"){
                    val bgc: LinearLayout = findViewById(R.id.bgc)
                    bgc.visibility = View.VISIBLE
                    mBarBuilder.setBack(true).setTitle(data)
                        .setIsRightText(getString(R.string.add_staff))
                        .setIsRightTextColor(R.color.agent_home_text_color_blue)
                        .setOnNextListener(TitleBarHelper.OnNextListener { //跳转到 添加员工页面
                            // The stored SP_CustomerId is read with SPTool.getInt and appended as
                            // the id query value, for example id=42.
                            findViewById<BridgeWebView>(R.id.webBridgeWebView).loadUrl("https://h5.example/app-h5/#/addEmployee?id="+ SPTool.getInt(getActivity(), "SP_CustomerId"))
                        })
                        .setBottomLineShow(true)
                }else if(data=="发展商户"){
                    val bgc: LinearLayout = findViewById(R.id.bgc)
                    bgc.visibility = View.VISIBLE
                    mBarBuilder.setTitle(data).setBack(true)
                        .setOnBackListener(TitleBarHelper.OnBackListener {
                            // The back listener steps back in the web history while it can, and
                            // otherwise closes the activity.
                            if (findViewById<BridgeWebView>(R.id.webBridgeWebView) != null
                                && findViewById<BridgeWebView>(R.id.webBridgeWebView).canGoBack()
                            ) {
                                findViewById<BridgeWebView>(R.id.webBridgeWebView).goBack()
                            } else {
                                finish()
                            }
                        })
                        .setIsRightText(getString(R.string.develop_record))
                        .setIsRightTextColor(R.color.agent_home_text_color_blue)
                        .setOnNextListener(TitleBarHelper.OnNextListener { //打开 发展记录页面
                            findViewById<BridgeWebView>(R.id.webBridgeWebView).loadUrl(
                                "https://h5.example/app-h5/#/developmentRecord?id="+ SPTool.getInt(getActivity(), "SP_CustomerId"))
                        })
                        .setBottomLineShow(true)
                }else{
                    val bgc: LinearLayout = findViewById(R.id.bgc)
                    bgc.visibility = View.VISIBLE
                    // Unlike the branches above, this one passes null as the right-hand text.
                    mBarBuilder.setTitle(data).setBack(true).setIsRightText(null)
                        .setOnBackListener(TitleBarHelper.OnBackListener {
                            if (findViewById<BridgeWebView>(R.id.webBridgeWebView) != null
                                && findViewById<BridgeWebView>(R.id.webBridgeWebView).canGoBack()
                            ) {
                                findViewById<BridgeWebView>(R.id.webBridgeWebView).goBack()
                            } else {
                                finish()
                            }
                        })
                        .setBottomLineShow(true)
                }
                //初始化
                mBarBuilder.build()

            }
        })

        // When the activity is launched with the add-staff title, the bar shows that title with a
        // back button before the page sends any titleName.
        if(mTitle == getString(R.string.add_staff)){
            mBarBuilder.setTitle(mTitle).setBack(true).setIsRightText(null)
                .setBottomLineShow(true)
        }
        //初始化
        mBarBuilder.build()


        //向js提供代理商信息
        webBridgeWebView.registerHandler("getAgentInfo", object : BridgeHandler {
            override fun handler(data: String?, callback: CallBackFunction) {
                Log.v("-------", "发送数据给JS："+data)
                // Returns without calling callback, so a page that fails the origin check gets no
                // reply at all.
                if (!isAppPage()) return
                val map: MutableMap<String, Any> = HashMap()
                // The token defaults to an empty string when none is stored.
                map["TOKEN"] = SPTool.getString(AppUtil.getContext(),"SP_Token","")
                map["MAC"] = MacUtil.getMac(context)
                map["IP"] = NetWorkTool.getIPAddress(true)
                map["TYPE"] = "2"
                map["VERSION"] = AppUtil.getAppVersionCode(AppUtil.getContext())
                val dataStr = GsonBuilder().disableHtmlEscaping().create().toJson(map)
                callback.onCallBack(dataStr)
            }

        })

        webBridgeWebView.registerHandler("getStaffInfo",
            object : BridgeHandler {
                // Sends the same fields as getAgentInfo plus staffId, mobile and realName taken
                // from preferences. staffId is the stored SP_CustomerId turned into a string.
                override fun handler(data: String?, callback: CallBackFunction) {
                    // Uses the same origin check; a rejected page gets no callback.
                    if (!isAppPage()) return
                    val map: MutableMap<String, Any> = HashMap()
                    map["TOKEN"] = SPTool.getString(AppUtil.getContext(), "SP_Token", "")
                    map["MAC"] = MacUtil.getMac(context)
                    map["IP"] = NetWorkTool.getIPAddress(true)
                    map["TYPE"] = "2"
                    map["VERSION"] = AppUtil.getAppVersionCode(AppUtil.getContext())
                    map["staffId"] = SPTool.getInt(getActivity(), "SP_CustomerId").toString()
                    map["mobile"] = SPTool.getString(getActivity(), "SP_LogonMobileStaff")
                    map["realName"] = SPTool.getString(getActivity(), "SP_USERNAME")
                    val dataStr = GsonBuilder().disableHtmlEscaping().create().toJson(map)
                    callback.onCallBack(dataStr)
                }

            })
        //退出登录
        webBridgeWebView.registerHandler("loginOut",
            object : BridgeHandler {
                // Rewrites the stored login preferences, and then startLogon opens the logon
                // screen and finishes this activity. The page's callback is never called.
                override fun handler(data: String?, callback: CallBackFunction) {
                    Log.v("-------", "退出登录成功："+data)
                    SPTool.put(getActivity(), "SP_LogonMobileStaff", SPTool.getString(getActivity(), "SP_LogonMobileStaff", ""));
                    SPTool.put(getActivity(), "COMMON_IS_FIRST_START_APP", false);
                    SPTool.put(getContext(), "SP_Token", "null")
                    SPTool.put(this@JsBridgeWebViewActivity, "privacy_status", true)
                    startLogon()

                }
            })
        webBridgeWebView.registerHandler("back",
            object :BridgeHandler{
                // Lets the page ask for a back step, using the same history-then-finish rule as
                // the title bar.
                override fun handler(data:String?,callback: CallBackFunction){
                    Log.v("-------", "back："+data)
                    if (webBridgeWebView != null
                        && webBridgeWebView.canGoBack()
                    ) {
                        webBridgeWebView.goBack()
                    } else {
                        finish()
                    }
                }
            })

    }

    /** Only pages on the base URL's or the H5 site's origin get the session's data. */
    private fun isAppPage(): Boolean {
        val page = Uri.parse(webBridgeWebView.url ?: return false)
        return listOf(getString(R.string.base_url), "https://h5.example/").map { Uri.parse(it) }
            .any { it.scheme == page.scheme && it.host == page.host && it.port == page.port }
    }

    /**
     * Opens the logon route with LOGON_TYPE 2 and slide animations. It then finishes this activity
     * so it does not stay beneath the logon screen.
     */
    private fun startLogon() {
        ARouter.getInstance()
            .build("/common/ActCommonLogon")
            .withTransition(R.anim.slide_form_right,R.anim.slide_to_left)
            .withInt("LOGON_TYPE",2)
            .navigation()
        finish()

    }
    /**
     * The network and presenter callbacks of the contract do nothing in this activity.
     */
    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {

    }

    override fun onNetworkDisConnected() {

    }

    override fun setRequestReturn(returnVal: Any?) {

    }

    override fun setPresenter(presenter: ActX5WebViewPresenter?) {

    }

    /**
     * Returns the activity itself, which the handlers pass to SPTool and MacUtil as their context.
     */
    override fun getContext(): Activity {
        return this
    }

    /**
     * The order is required: onIntent must fill mUrl and mTitle before initView loads the URL and
     * compares the title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_js_bridge_webview)
        onIntent()
        initBar()
        initView()
    }

    override fun onIntent() {
        // When the intent has no extras, every field keeps its default, so mUrl stays null.
        val intent: Intent = intent
        val extras: Bundle? = intent.getExtras()
        if (extras != null) {
            mTitle = extras.getString("title")
            mType = extras.getInt("type")
            mUrl = extras.getString("url")
            mId = extras.getString("id")
        }
    }

    override fun onDestroy() {
        if (webBridgeWebView != null) {
            // The page is replaced with empty HTML and its history is cleared before the view is
            // destroyed. super.onDestroy runs last.
            webBridgeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webBridgeWebView.clearHistory()
            webBridgeWebView.destroy()
        }
        super.onDestroy()
    }

    /**
     * With history available, the key goes back a page and is consumed on API 16 and higher; on
     * older APIs it also reaches super. Without history, super handles the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webBridgeWebView != null && webBridgeWebView.canGoBack()) {
                webBridgeWebView.goBack()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    return true
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**

     * 判断是否需要拦截返回键操作

     * @param event

     * @return

     */

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {

        // Acts on back-key events other than ACTION_UP, so the press-down event takes the step.
        // When the page can go back, returning true skips super, so onKeyDown never sees that
        // event. Otherwise the activity finishes and the event still passes to super.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action != KeyEvent.ACTION_UP) {
            if (webBridgeWebView != null && webBridgeWebView.canGoBack()) {
                webBridgeWebView.goBack()  //后退
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    return true
                }
            } else {
                finish()
            }
        }
        return super.dispatchKeyEvent(event)
    }

}
