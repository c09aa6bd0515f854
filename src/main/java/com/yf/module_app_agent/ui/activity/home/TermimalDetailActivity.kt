/*
 * Shows the details of one terminal, named by the serial number passed through the route. The
 * router fills sn and showType, initData hands them to the presenter, and the presenter answers
 * through requestBack. requestBack copies each field of snDetails into its label, so missing
 * fields leave labels empty or keep the layout's text.
 */
package com.yf.module_app_agent.ui.activity.home

import android.view.View

import app.agent.mvp.contract.TerminalDetailView
import app.agent.mvp.presenter.impl.TerminalDetailPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.module_app_agent.R
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_bean.agent.home.TerminalDetailData
import kotlinx.android.synthetic.main.activity_terminal_detail.*

@Route(path = "/agent/Terminal_Detail")
class TermimalDetailActivity : AbstractActivity<TerminalDetailPresenter>(), TerminalDetailView {
    // Filled by the router from the sn extra. It must be set before initData runs, because the
    // call there asserts it is non-null.
    @JvmField
    @Autowired(name = "sn")
    var mSn: String? = null

    // Filled by the router from the showType extra. It stays 1 when the extra is absent and is
    // passed to the presenter unchanged.
    @JvmField
    @Autowired(name = "showType")
    var mShowType: Int? = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_terminal_detail
    }

    override fun initView() {


    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle("终端详情").build()
    }

    // Starts the only request of this screen; its answer arrives in requestBack.
    override fun initData() {
        action.getTerminalDetail(mSn!!, mShowType)
    }

    override fun requestBack(data: TerminalDetailData?) {


        //终端SN
        mTv_orderid?.setText(data?.snDetails?.sn)
        //总押金
        tv_deposit_value.setText(DataTool.currencyFormatOne_subZeroAndDot(data?.snDetails?.depositAmt?.toString()))
        //政策
        data?.snDetails?.let {
            // The label is cleared first so the name can be built by appending. Given policyName A
            // and subPolName B it reads A-B, and with only B it reads -B.
            mTv_PolicyNameVal.text = ""
            if (it.policyName != null) mTv_PolicyNameVal.append(it.policyName)
            if (it.subPolName != null) {
                mTv_PolicyNameVal.append("-")
                mTv_PolicyNameVal.append(it.subPolName)
            }
            // vip
            if (it.isVip != null && 1 == it.isVip?.toInt()) {
                // The VIP badge is only ever made visible here, when isVip converts to 1.
                mTv_Vip.visibility = View.VISIBLE
            }
        }
        //签约费率
        if ((data?.snDetails?.txnFee?.toFloatOrNull() ?: 0f) > 0) {
            // Reached only when txnFee parses as a number above zero; a blank or non-numeric fee
            // counts as 0 and takes the else branch. The label then reads the rate, then %+, then
            // the formatted fee.
            data?.let {
                data?.snDetails?.let {
                    mTv_FeeVal.text = ""
                    if (it.txnRate != null) {
                        mTv_FeeVal?.append(DataTool.rateXpoint(it.txnRate, 2, ""))
                    }
                    if (it.txnFee != null) {
                        mTv_FeeVal?.append("%+")
                        mTv_FeeVal?.append(DataTool.currencyFormatInt(it.txnFee))
                    }
                }
            }
        } else {
            // Without a fixed fee only the rate is shown, formatted with a % suffix. A missing
            // rate or snDetails sets the text to null.
            mTv_FeeVal?.run {
                text = data?.snDetails?.let {
                    if (it.txnRate != null) DataTool.rateXpoint(it.txnRate, 2, "%") else null
                }
            }
        }
        //签约人
        mTv_ContractVal?.let {
            it.text = data?.snDetails?.customerName
        }
        //签约电话
        mTv_ContPhoneVal?.run {
            text = data?.snDetails?.mobile
        }
        //终端状态
        when (data?.snDetails?.state) {
            10 -> {
                mTv_TerStateVal.setText("已绑定")
            }

            11 -> {
                mTv_TerStateVal.setText("已激活")
            }

            else -> {
                // State 10 means bound and 11 means activated; any other code, or a null state,
                // shows unbound.
                mTv_TerStateVal.setText("未绑定")
            }
        }
        //绑定时间
        mTv_BiTimeVal?.run {
            text = DataTool.getTimeValue(data?.snDetails?.bindTime)
        }
        //激活时间
        mTv_AcTimeVal?.run { text = DataTool.getTimeValue(data?.snDetails?.activitionTime) }
        //账户余额
        mTv_AccountVal?.run { text = DataTool.currencyFormat(data?.snDetails?.sumAmount?.toString()) }

        //所属代理
        mTv_BelongVal?.let {
            it.text = data?.snDetails?.agentName
        }
        //贷记-费率
        if (!data?.snDetails?.txnRate.isNullOrEmpty()) {
            // The credit and debit labels below are written only when their value is non-empty, so
            // otherwise they keep whatever the layout holds.
            tvFeeDaijiVal?.let {
                it.text = DataTool.rateXpoint(data?.snDetails?.txnRate, 2, "")
            }
        }
        //贷记-单笔费用
        if (!data?.snDetails?.txnFee.isNullOrEmpty()) {
            tvPerFeeDaijiVal?.let {
                it.text = DataTool.currencyFormatInt(data?.snDetails?.txnFee)
            }
        }
        //小额费率
        tvValSmallRate?.let {
            // This small-amount rate is fixed text and does not come from the response.
            it.text = "0.38%"
        }
        //借记-费率
        if (!data?.snDetails?.debitFeeRate.isNullOrEmpty()) {
            tvFeeJiejiVal?.let {
                it.text = data?.snDetails?.debitFeeRate
            }
        }
        //借记-单笔最高
        if (!data?.snDetails?.debitHighestAmount.isNullOrEmpty()) {
            tvTopJiejiVal?.let {
                it.setText(data?.snDetails?.debitHighestAmount)
            }
        }

    }

}
