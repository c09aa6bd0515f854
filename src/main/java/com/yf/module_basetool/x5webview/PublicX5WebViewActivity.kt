/*
 * Opens a web page in an activity: onCreate sets the layout, reads the url extra, shows the title
 * bar with a back button and the title extra, then loads the page. When the page reports its
 * title, the bar is rebuilt to show that title instead.
 */
package com.yf.module_basetool.x5webview

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yf.module_basetool.R
import com.yf.module_basetool.base.BaseActivity

/**
 * Shows the page of the "url" extra, titled by the page.
 */
class PublicX5WebViewActivity : BaseActivity() {

    var mUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_webview)
        // initView loads mUrl, so onIntent must run before it, and initBar needs the layout set
        // first because build looks up the bar's views.
        onIntent()
        initBar()
        initView()
    }

    override fun onIntent() {
        mUrl = intent.getStringExtra("url")
    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(intent.getStringExtra("title")).build()
    }

    override fun initView() {
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Rebuilding keeps the back setting already in mBarBuilder and changes only the
                // title.
                mBarBuilder.setTitle(title).build()
            }
        }
        // A missing url extra loads an empty string rather than passing null.
        webView.loadUrl(mUrl ?: "")
    }
}
