package com.yf.module_bean.publicbean

/**
 * The newest app version on the server.
 */
class AppVersionBean {
    var versionCode: Int = 0
    var url: String? = null
    var content: String? = null
    var isForce: Boolean = false
}
