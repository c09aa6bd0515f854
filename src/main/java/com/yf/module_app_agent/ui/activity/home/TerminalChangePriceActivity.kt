/*
 * Lists terminals whose price can be changed, loaded page by page from the presenter into a
 * pull-to-refresh list. initData and onRefresh request page 1, onLoadMore asks for the page after
 * the last one received, and requestBack replaces or appends rows depending on the page number
 * echoed back in pARAM. Tapping a row or the search box opens another screen with request code 1,
 * and a result code of 2 from either one closes this screen too.
 */
package com.yf.module_app_agent.ui.activity.home

import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup

import app.agent.mvp.contract.TerminalChangePriceView
import app.agent.mvp.presenter.impl.TerminalChangePricePresenter

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yf.module_app_agent.R
import com.yf.module_app_agent.adapter.TerminalChangePriceAdapter
import com.yf.module_app_agent.ui.activity.home.terminal.AgentChangePriceSetParams
import com.yf.module_app_agent.ui.activity.search.SearchChangePriceResult
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_bean.agent.home.ChanelMineTerminalBean
import com.yf.module_bean.agent.home.TerminalChangePriceData
import com.yf.module_bean.agent.home.TerminalChangePriceListBean

/**
 * onRefresh and onLoadMore are overrides from OnRefreshListener and OnLoadMoreListener. Both
 * interfaces are registered on the refresh layout in initView.
 */
@Route(path = "/agent/TerminalChangePrice")
class TerminalChangePriceActivity : AbstractActivity<TerminalChangePricePresenter>(), OnRefreshListener,
    OnLoadMoreListener, TerminalChangePriceView {
    /**
     * Last page response. onLoadMore reads its page number and page count from it, so it stays
     * null until the first answer arrives.
     */
    var mData: TerminalChangePriceData? = null
    var mAdapter: TerminalChangePriceAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.agent_terminal_change_price
    }

    override fun initView() {
        // The search box is not editable here; tapping it opens the search screen instead.
        findViewById<android.widget.EditText>(R.id.search_view).setFocusableInTouchMode(false)
        findViewById<android.widget.EditText>(R.id.search_view).setOnClickListener {
            startActivityForResult(Intent().setClass(this, SearchChangePriceResult::class.java), 1)
        }

        val tvChgPriRecord = findViewById<android.widget.TextView>(R.id.mTv_ChangePri_record)
        tvChgPriRecord.setOnClickListener {
            it.context.startActivity(Intent(it.context, ChangePriceRecordQueryActivity::class.java))
        }

        mAdapter = TerminalChangePriceAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(mAdapter)
        findViewById<RecyclerView>(R.id.mRecyclerView).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
        // A transparent footer is added after the rows, and the empty view is shown when the
        // adapter holds no rows.
        mAdapter?.addFooterView(layoutInflater.inflate(R.layout.layout_blank_transparent_footer, findViewById<RecyclerView>(R.id.mRecyclerView).getParent() as ViewGroup, false))
        mAdapter?.setEmptyView(R.layout.layout_emptyview_not_date, findViewById<RecyclerView>(R.id.mRecyclerView))
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val changePriceBean = adapter.getItem(position) as TerminalChangePriceListBean?
            startActivityForResult(
                Intent().apply {
                    // The chosen row's customer, rate and fee go to the price-setting screen; a
                    // null row sends null extras.
                    putExtra("customerId",changePriceBean?.customerId)
                    putExtra("txnRate",changePriceBean?.txnRate)
                    putExtra("txnFee",changePriceBean?.txnFee)
                    setClass(this@TerminalChangePriceActivity, AgentChangePriceSetParams::class.java)
                },
                1
            )
        }
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).setOnLoadMoreListener(this)
    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle("终端改价").setIsRightText("改价记录")
            .setIsRightTextColor(R.color.color_000000).setOnNextListener {
            }.build()
    }

    override fun initData() {
        // Every list request passes the page number as a string, the shared pageSize, a fixed "1"
        // and six empty strings.
        action.getTerminalChangePriceList("1",pageSize.toString(),
            "1", "", "", "", "", "", "")
    }

    override fun onBackPressed() {
        // Back first closes the end drawer if it is open, and leaves the screen only when the
        // drawer is already closed.
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.END)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.END)
            return
        }
        super.onBackPressed()
    }

    override fun requestBack(data: TerminalChangePriceData) {
        mData = data
        // Page 1 replaces the rows, so a refresh drops earlier pages. Any other page, or a
        // response without pARAM, is appended. Null rows leave the list as it is.
        if (mData?.pARAM != null && 1 == mData?.pARAM?.m) {
            if (data?.rOWS != null) {
                mAdapter?.run {
                    setNewData(data.rOWS)
                }
            }
        } else {
            if (data?.rOWS != null) {
                mAdapter?.run {
                    addData(data.rOWS!!)
                }
            }

        }
        // Both indicators are stopped, because the same callback serves refresh and load more.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (mData != null) {
            // For example, m = 2 and tP = 5 requests page "3". Once m reaches tP, the layout is
            // told there is no more data instead of making a request.
            if (mData?.pARAM?.m!! < mData?.pARAM?.tP!!) {
                action.getTerminalChangePriceList((mData?.pARAM?.m!! + 1).toString(),
                    pageSize.toString(), "1", "", "", "", "", "", "")
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishLoadMoreWithNoMoreData()
            }
        } else {
            // Before any page has arrived there is nothing to page from, so the spinner is just
            // stopped.
            findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        action.getTerminalChangePriceList("1", pageSize.toString(),
            "1", "", "", "", "", "", "")
    }

    override fun onQueryResultReturn(result: ChanelMineTerminalBean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is used for both the search screen and the price-setting screen. Result
        // code 2 from either one finishes this list as well.
        if (1 == requestCode && 2 == resultCode) finish()
    }

    override fun onResume() {
        super.onResume()
        // The end drawer is closed whenever the screen comes back to the front.
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.END)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.END)
        }
    }

    companion object {
        /**
         * Shared by all instances; each request asks for this many rows per page.
         */
        var pageSize = 10
    }

}
