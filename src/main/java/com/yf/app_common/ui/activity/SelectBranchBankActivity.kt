/*
 * Lists sub-branches for the city code and bank name given in the intent, and lets the user narrow
 * them by typing. action.requestBranchBank is only called when both extras are present; its answer
 * arrives in setRequestReturn, which keeps the full list and shows it. Each edit in the search box
 * rebuilds a filtered copy from that full list. Tapping a row posts the choice over RxBus2 and
 * closes the screen.
 */
package com.yf.app_common.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import app.module.common.presenter.SelectBranchBankPresenter
import app.module.common.view.RequestReturnView

import com.yf.app_common.R
import com.yf.app_common.adapter.SelectBankAdapter
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.event.RxBus2
import com.yf.module_bean.publicbean.CityBank
import com.yf.module_bean.publicbean.CityBankListBean
import com.yf.module_bean.publicbean.SelectBranchBankBean

import java.util.ArrayList

/**
 * 所属分行查询
 * */
class SelectBranchBankActivity : AbstractActivity<SelectBranchBankPresenter>(), RequestReturnView, TextWatcher {
    private var mCityCode: String? = null
    private var mBankName: String? = null
    var mAdapter: SelectBankAdapter? = null
    /**
     * The full, unfiltered list; filtering always starts from here, so clearing the search brings
     * every entry back.
     */
    private var mBankList: List<CityBank>? = null
    val RESULT_RETURN = 2
    override fun getLayoutId() = R.layout.activity_select_branchbank

    override fun initBar() {
        mBarBuilder
                .setTitle(getString(R.string.select_branchbank_name))
                .setBack(true)
                .build()
    }

    override fun onIntent() {
        mCityCode = intent.getStringExtra("city_code")
        mBankName = intent.getStringExtra("bank_name")
    }

    override fun initData() {
        // Missing either extra means no request is made and the list stays empty.
        mCityCode?.let { code ->
            mBankName?.let { name ->
                action.requestBranchBank(code, name)
            }
        }
    }

    override fun initView() {
        findViewById<EditText>(R.id.mSearch_view).addTextChangedListener(this)

        mAdapter = SelectBankAdapter()
        findViewById<RecyclerView>(R.id.rlvSelectBank).layoutManager = LinearLayoutManager(this@SelectBranchBankActivity)
        findViewById<RecyclerView>(R.id.rlvSelectBank).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rlvSelectBank).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rlvSelectBank).setHasFixedSize(true)

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val mBean = adapter.getItem(position) as CityBank?
            RxBus2.getDefault().post(SelectBranchBankBean(position, mBean?.instName, mBean?.paybankNo))
            finish()
        }
    }

    override fun setRequestReturn(any: Any) {
        if (any is CityBankListBean) {
            mBankList = any.subBranchList
            mAdapter?.setNewData(any.subBranchList)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Keeps entries whose instName contains the typed text (case-sensitive). An empty query
     * matches every entry, and before the data arrives the result is an empty list.
     */
    override fun afterTextChanged(s: Editable?) {
        val filterBankList = ArrayList<CityBank>()
        mBankList?.forEach { mBean ->
            if (mBean.instName.contains("$s")) {
                filterBankList.add(mBean)
            }
        }
        mAdapter?.setNewData(filterBankList)
    }
}
