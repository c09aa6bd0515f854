// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_js_bridge_webview.
package kotlinx.android.synthetic.main.activity_js_bridge_webview

import android.app.Activity
import android.widget.ProgressBar
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.yf.module_basetool.R

val Activity.mProgressBar get() = findViewById<ProgressBar>(R.id.mProgressBar)
val Activity.webBridgeWebView get() = findViewById<BridgeWebView>(R.id.webBridgeWebView)
