package com.yf.module_bean.agent.home

/**
 * A channel's parameter changes, newest first.
 */
class ParamRecordBean {
    var listMap: List<ListMapBean> = ArrayList()

    class ListMapBean {
        var createTime: String? = null
        var state: Int = 0  //1：待生效
        var upType: Int = 1 //1：正常 2：升 3：对齐
        var afParam: List<AfParamBean> = ArrayList()

        class AfParamBean {
            var key: String? = null
            var name: String? = null
            var price: String? = null
        }
    }
}
