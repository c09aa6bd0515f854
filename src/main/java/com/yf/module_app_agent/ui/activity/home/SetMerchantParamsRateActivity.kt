/*
 * Lets an agent set rates for a set of selected terminals under one policy and submit them through
 * the presenter. onIntent reads the policy id, policy name, terminal serials and sub-policy list
 * from the extras. initData requests the allowed rate ranges and fills the spinner.
 * onRateRegionReturn stores those ranges in mAgentMaxRateBean, shows the form and sets up the rate
 * and single-fee inputs. onClick checks the input against the stored ranges and calls
 * submitParams, so it depends on onRateRegionReturn having run first; success returns to the home
 * screen.
 */
package com.yf.module_app_agent.ui.activity.home

import android.content.Intent
import android.os.Build
import android.support.v4.app.FragmentTransaction
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import agent.core.app.adapter.SonPolicyAdapter
import agent.core.app.contract.RateRegionView
import agent.core.app.mvp.presenter.AgentParamPresenter
import com.yf.module_app_agent.R
import com.yf.module_app_agent.dialog.SelectDialogFragment
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_bean.agent.home.AgentParamBean
import com.yf.module_bean.agent.home.AgentTerminalRegionBean
import com.yf.module_bean.agent.home.SonPolicyBean

/**
 * @ClassName SetMerchantParamsRateActivity
 * @Description 代理商定价
 */
class SetMerchantParamsRateActivity : AbstractActivity<AgentParamPresenter>(), RateRegionView, View.OnClickListener {
    /**
     * Created in initData over policyItems after the placeholder entry has been added, so spinner
     * position 0 is always the empty placeholder.
     */
    private var policyAdapter: SonPolicyAdapter? = null
    // 传递过来的参数
    private var policyId: String? = null
    private var policyName: String? = null
    /**
     * Filled only from the "policy_item" extra; initData dereferences it with !!, so callers must
     * supply it.
     */
    private var policyItems: ArrayList<SonPolicyBean>? = null
    /**
     * Terminal serials that the submission applies to; converted to SnNumber objects by
     * toSnNumbers when submitting.
     */
    private var snSelected: ArrayList<String>? = null
    // 费率范围
    var mAgentMaxRateBean: AgentParamBean? = null
    // 借记卡费率及封顶
    private var cardRate = 0.0
    /**
     * Kept as the raw input text; only checked for emptiness, never against debitCardMinPrice or
     * debitCardTopPrice.
     */
    private var cardRateRoof: String? = null

    /**
     * Runs before initData, which needs policyId and policyItems to be set here.
     */
    override fun onIntent() {
        val intent = intent
        intent.extras?.let {
            policyId = it.getString("policy_id")
            policyName = it.getString("policy_name")
            snSelected = it.getStringArrayList("sn_selected")
            policyItems = it.getParcelableArrayList("policy_item")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_set_merchant_params_rate
    }

    override fun initData() {
        // Asynchronous; the result arrives in onRateRegionReturn or onreturnParamsFail.
        action.requestRateRegion(policyId)
        // 如果产品列表为空,下拉框隐藏
        policyItems!!.let {
            // Checked before the placeholder is inserted, so it sees only the caller's items;
            // after the insert the size could never be zero.
            if(it.size==0){
                findViewById<View>(R.id.label_for_select).visibility = View.GONE
                findViewById<View>(R.id.layout_select).visibility = View.GONE
            }
        }
        // 产品列表，首位添加占位数据。
        val sonPolicyBean = SonPolicyBean().apply {
            policyName = ""
            policyId = -1
        }
        // Placeholder id -1 lets onClick recognise "no sub-policy chosen" and send an empty id.
        policyItems!!.add(0, sonPolicyBean)
        // 下拉框加载自定义适配器
        policyAdapter = SonPolicyAdapter(this@SetMerchantParamsRateActivity, policyItems)
        findViewById<Spinner>(R.id.mActiveSpinner)?.adapter = policyAdapter
        // 子账号产品集名
        findViewById<TextView>(R.id.mPolicyNameView)?.text = policyName
        // 提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        findViewById<TextView>(R.id.mTv_Tip)?.text = Html.fromHtml(
            "<font color='#E90202' size='13'>" +
                "<strong>" +
                "注:当终端定价成功后再划拨给渠道，费率不变。" +
                "</strong>" +
                "</font>" +
                "<font color='#E666666' size='13'>" +
                "(例：A渠道定价某终端费率为0.58%+3，划拨给B渠道，该终端费率为0.58%+3)," +
                "</font>" +
                "<font color='#E90202' size='13'>" +
                "<strong>" +
                "若要改变费率，则需B渠道重新定价。" +
                "</strong>"+"</font>", Html.FROM_HTML_MODE_LEGACY
        ) else
            findViewById<TextView>(R.id.mTv_Tip)?.text = Html.fromHtml(
                "<font color='#E90202' size='13'>" +
                    "<strong>" +
                    "注:当终端定价成功后再划拨给渠道，费率不变。" +
                    "</strong>" +
                    "</font>" +
                    "<font color='#E666666' size='13'>" +
                    "(例：A渠道定价某终端费率为0.58%+3，划拨给B渠道，该终端费率为0.58%+3)," +
                    "</font>" +
                    "<font color='#E90202' size='13'>" +
                    "<strong>" +
                    "若要改变费率，则需B渠道重新定价。" +
                    "</strong>"+"</font>"
                )
    }

    override fun initBar() {
        mBarBuilder.apply {
            setBack(true)
            setTitle(getString(R.string.act_agent_set_params))
            build()
        }

    }

    override fun initView() {
        findViewById<Button>(R.id.mBtnConfirm)?.setOnClickListener(this)

    }

    /**
     * Checks run in order: at least one of rate or single fee entered, debit rate present, debit
     * cap present, debit rate within range. Only then is anything submitted.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.mBtnConfirm) {
            // 普通费率 input
            val rate = findViewById<EditText>(R.id.mInputCardRate).text.toString()
            // 借记卡 费率
            val bitCardRate = findViewById<EditText>(R.id.etAgentbitCard).text.toString()
            // 借记卡封顶
            cardRateRoof = findViewById<EditText>(R.id.etAgentbitCardRoof).text.toString()
            // 如果两个费率都没有动
            if (rate.isEmpty() && findViewById<EditText>(R.id.mInputCartRateSingle).text.toString().isEmpty()) {
                ToastTool.showToastShort("费率没有变动，无需提交！")
                return
            }
            // 借记卡必填
            if (DataTool.isEmpty(bitCardRate)) {
                ToastTool.showToastShort(getString(R.string.bit_card_setting_rate_tips))
                return
            } else {
                // Converted before the range checks; the same value is sent as text in
                // submitParams.
                cardRate = bitCardRate.toDouble()
                if (DataTool.isEmpty(cardRateRoof)) {
                    ToastTool.showToastShort(getString(R.string.bit_card_setting_hight_amout_tips))
                    return
                } else {
                    // Bounds are inclusive: with min 0.5 and top 0.6, input 0.5 or 0.6 passes and
                    // 0.61 is rejected. Both bounds come from mAgentMaxRateBean, set in
                    // onRateRegionReturn.
                    if (cardRate < mAgentMaxRateBean?.debitCardMinRate!!) {
                        ToastTool.showToastShort(getString(R.string.bit_card_setting_rate_min_tips))
                        return
                    }
                    if (cardRate > mAgentMaxRateBean?.debitCardTopRate!!) {
                        ToastTool.showToastShort( getString(R.string.bit_card_setting_rate_max_tips))
                        return
                    }
                }
            }

            // 套餐
            val policyBean = findViewById<Spinner>(R.id.mActiveSpinner).selectedItem as SonPolicyBean
            // 占位项的id为负数，传空串
            val sonPolicyId: String = if (policyBean.policyId < 0) "" else policyBean.policyId.toString()
            // 单笔
            val singleFee = findViewById<EditText>(R.id.mInputCartRateSingle).text.toString()
            // Blank rate or single fee is sent as null. A single fee of "3" is sent as "300". Rate
            // text goes through DataTool.rateDivide100 before sending.
            action.submitParams(policyId,
                sonPolicyId,
                rate.let { if(rate.isEmpty()) null else DataTool.rateDivide100(rate).toString() } ,
                singleFee.let { if(singleFee.isNotEmpty()) (singleFee.toInt()*100).toString()  else null}, // x100
                cardRate.toString(),
                cardRateRoof.toString(),
                snSelected.toSnNumbers()
            )
        }
    }

    /**
     * Builds one SnNumber per serial in list order; a null or empty list gives an empty list.
     */
    private fun ArrayList<String>?.toSnNumbers(): List<AgentTerminalRegionBean.SnNumber> {
        val listSn = ArrayList<AgentTerminalRegionBean.SnNumber>()
        this?.let {
            val size = it.size
            if (size != 0 ) for (i in 0 until size) {
                val snNumber = AgentTerminalRegionBean.SnNumber()
                snNumber.sn = it[i]
                listSn.add(snNumber)
            }
        }
        return listSn
    }

    //费率的弹窗
    private fun showRateDialog() {
        // No option list means no dialog; the rate field stays non-editable by touch.
        if (mAgentMaxRateBean?.cusRateSelect==null) return
        val selectDialogFragment = SelectDialogFragment.newInstance(title = "请选择刷卡支付费率",
            listData = mAgentMaxRateBean?.cusRateSelect!!,
            type = true
        )
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        selectDialogFragment.show(fragmentTransaction, "selectDialog")
        // Whatever the user picks is written into the normal rate field, which onClick later
        // reads.
        selectDialogFragment.setOnItemSelectListener(object : SelectDialogFragment.OnItemSelectListener {
            override fun onItemSelect(content: String) {
                findViewById<EditText>(R.id.mInputCardRate)?.setText(content)
            }
        })
    }

    /**
     * Shows the form only after the ranges arrive, then stores them for onClick's checks.
     */
    override fun onRateRegionReturn(agentMaxRateBean: AgentParamBean) {
        findViewById<ScrollView>(R.id.sv).visibility = View.VISIBLE
        this.mAgentMaxRateBean = agentMaxRateBean
        // 费率可选性
        if (1 == agentMaxRateBean.cusRateState) {
            findViewById<EditText>(R.id.mInputCardRate)?.isFocusableInTouchMode=false
            findViewById<EditText>(R.id.mInputCardRate)?.setOnClickListener {
                showRateDialog()
            }
        }
        // 借记卡费率及封顶范围最低最高
        findViewById<TextView>(R.id.tvAgentBitCardSpace).text = "${agentMaxRateBean.debitCardMinRate}%~${agentMaxRateBean.debitCardTopRate}%"
        findViewById<TextView>(R.id.tvAgentBitCardRoofSpace).text =
                getString(R.string.bit_card_roof_char_range,"${agentMaxRateBean.debitCardMinPrice}","${agentMaxRateBean.debitCardTopPrice}")
        // 费率范围最低最高
        findViewById<TextView>(R.id.mAgentRateRegion).text = "${DataTool.rateX100(agentMaxRateBean.minRate)}%~${DataTool.rateX100(agentMaxRateBean.maxRate)}%"
        // 单笔
        val chargeList =
            agentMaxRateBean.txnFee.split(",".toRegex()).toMutableList()
        // Trailing empty entries are dropped before counting options. "3,5," gives ["3","5"], and
        // ",," gives an empty array, which leaves the single fee empty.
        val lastIndexOfNotEmpty = chargeList.indexOfLast { it.isNotEmpty() }
        // A blank or missing txnFee never reaches the branch below, because of the TextUtils check
        // that follows.
        val charge = if(chargeList.isEmpty() || lastIndexOfNotEmpty < 0) arrayOf<String>() else chargeList.subList(0,lastIndexOfNotEmpty+1).toTypedArray()
        if (!TextUtils.isEmpty(agentMaxRateBean.txnFee))
            charge.let {
                // With several options only the first two appear in the hint: "3,5,8" shows "3或5".
                // The field stays free text and is not limited to those values.
                if (charge.size > 1) {
                    // 多个可选值，可编辑
                    findViewById<EditText>(R.id.mInputCartRateSingle)?.isFocusable = true
                    findViewById<EditText>(R.id.mInputCartRateSingle)?.isFocusableInTouchMode = true
                    findViewById<TextView>(R.id.mTvFreeRegion)?.text = "${charge[0]}或${charge[1]}"
                } else {
                    // 如果不可选,带出来，不可编辑
                    findViewById<EditText>(R.id.mInputCartRateSingle)?.setText(charge.firstOrNull())
                    findViewById<EditText>(R.id.mInputCartRateSingle)?.isFocusable = false
                    findViewById<EditText>(R.id.mInputCartRateSingle)?.isFocusableInTouchMode = false
                    findViewById<EditText>(R.id.mInputCartRateSingle)?.setOnClickListener {
                        ToastTool.showToastShort("该单笔金额已锁定，不能修改")
                    }
                    // If no option survives trimming, the hint shows just the unit.
                    findViewById<TextView>(R.id.mTvFreeRegion)?.text = "${charge.firstOrNull() ?: ""}元"
                }
            }
    }

    override fun onreturnParamsFail() {
        // Hides the whole form when the range request fails, so nothing can be entered without
        // ranges.
        findViewById<ScrollView>(R.id.sv).visibility = View.GONE
    }

    override fun onSetParamsSuccess() {
        ToastTool.showToastShort("费率设置成功")
        // Reached only after the presenter reports a successful submission.
        navigateToHome()
    }

    private fun navigateToHome() {
        val intent = Intent()
        intent.setClass(this@SetMerchantParamsRateActivity, ActAgentMainHome::class.java)
        startActivity(intent)
        // Finishing here keeps this screen from staying under the home screen in the back stack.
        finish()
    }

}
