/*
 * Lets an agent request a cash withdrawal to a bank card. onCreate binds the view to the injected
 * AgentPullCashPresenter and asks it for cash info. The presenter answers through
 * setRequestReturn, setCashTipRuturn or setFailReturn. The info bean fills the card, balance,
 * minimum and frozen-amount views. The confirm button checks the typed amount against the minimum
 * and the selected type's balance before calling requestCash. The fee tip dialog's OK button calls
 * submitCash. A success or failure reply opens ActAgentPullCashResult and finishes this screen.
 * The shared state is agentPullCashBean, cashAmount, withDrawType and the two freeze strings.
 */
package com.yf.module_app_agent.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.agent.mvp.base.contract.IPresenter
import app.agent.mvp.presenter.pullcash.AgentPullCashPresenter
import app.agent.mvp.presenter.pullcash.PullCashView
import com.alibaba.android.arouter.launcher.ARouter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yf.module_app_agent.R
import com.yf.module_app_agent.dialog.CallBackSpaDialogFragment
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.dialog.CommonSystemDialogFragment
import com.yf.module_basetool.http.request.BaseHttpResultBean
import com.yf.module_basetool.http.request.HttpApiUrl
import com.yf.module_basetool.utils.AppUtil
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.MoneyTextWatcher
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.agent.home.AgentPullCashBean
import com.yf.module_bean.agent.mine.CashTipBean

import kotlinx.android.synthetic.main.act_pull_cash.*

import javax.inject.Inject

/**
 * 去提现（申请）
 */
class ActAgentPullCash : BaseActivity(), PullCashView<Any>, View.OnClickListener {

    /**
     * Selected withdrawal type, sent to the presenter as a string. The confirm and withdraw-all
     * handlers read typeListRes[0] when it is 1 and typeListRes[1] when it is 10. It is changed
     * only by the type picker's result.
     */
    var withDrawType: Int = 1
    @Inject
    @JvmField
    var action: AgentPullCashPresenter? = null
    @Inject
    @JvmField
    var mHttpConstUrl: HttpApiUrl? = null

    /**
     * De-formatted amount from the last confirm tap. The tip dialog reuses it for submitCash, and
     * both result intents pass it on. It stays "0" until confirm has been tapped.
     */
    private var cashAmount = "0"
    /**
     * Stays null until the first info response arrives. Most handlers dereference it with !!, so
     * they rely on the load having succeeded first.
     */
    private var agentPullCashBean: AgentPullCashBean? = null
    /**
     * Formatted frozen-amount parts shown by showFreezeDialog. They are refreshed on each info
     * load and each type change.
     */
    var freezeSIMAmt = "0"
    var freezeFactorAmt = "0"

    /**
     * takeView runs before initData so the presenter already has a view when the loadCashInfo
     * response comes back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pull_cash)
        action?.takeView(this)
        initBar()
        initView()
        initData()
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // The customer id is read from SharedPreferences as an int and turned into a string by
        // concatenation. The same "2" and id pair is sent with requestCash and submitCash.
        action?.loadCashInfo("2", "" + SPTool.getInt(this, "SP_CustomerId"))
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        rl_pull_cash_check_card.setOnClickListener(this)//选择银行卡
        btn_agent_pull_cash_confirm.setOnClickListener(this)// 提交提现申请
        tv_agent_pull_cash_all.setOnClickListener(this)// 全部提现
        //金额控制
        etAmount?.addTextChangedListener(MoneyTextWatcher(etAmount))

        tvWithDrawAll.setOnClickListener(this)

        tvFreezeMoney.setOnClickListener(this)

    }

    /**
     * 初始化顶部状态栏
     */
    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(getString(R.string.frag_agent_user_pull_right_now)).build()
    }

    /**
     * Dispatches on the runtime type of the presenter's reply: info bean, fee tip, or anything
     * else, which is treated as the submit result.
     */
    override fun setRequestReturn(bean: Any) {
        if (bean is AgentPullCashBean) {//代理信息

            agentPullCashBean = bean

            tvBankName.text = agentPullCashBean!!.bankName
            // Account strings of 12 or more characters go through DataTool.formatCardUser, while
            // shorter ones are shown as they are.
            if (agentPullCashBean!!.account.length >= 12) {
                tvBankCardNo.text = DataTool.formatCardUser(agentPullCashBean!!.account)
            } else {
                tvBankCardNo.text = agentPullCashBean!!.account
            }
            tvMinAmount.text = "最小提现额度" + DataTool.currencyFormat(agentPullCashBean!!.minWithDrawBalance.toString()) + "元"
            // Only entry 0 fills the amount and title views here, matching the default
            // withDrawType of 1. The !! throws if the list is null.
            val typelistlen = agentPullCashBean!!.typeListRes!!.size
            if (typelistlen > 0) {

                val tvAmount = findViewById<TextView>(R.id.tvAmount)
                if (tvAmount != null) {
                    tvAmount.text = DataTool.currencyFormat(agentPullCashBean!!.typeListRes!!.get(0).amount.toString())
                }

                val tvWithDrawAll = findViewById<TextView>(R.id.tvWithDrawAll)
                if (tvWithDrawAll != null) {
                    tvWithDrawAll.text = agentPullCashBean!!.typeListRes!!.get(0).title + "(" + DataTool.currencyFormat(agentPullCashBean!!.typeListRes!!.get(0).totalAmount) + ")"
                }

            }

            // Agents of any other level never see the type selector, so their withDrawType stays
            // 1.
            val agentLevel = SPTool.getInt(context, "SP_AGENT_LEVEL")

            val llFresszeMoney = findViewById<LinearLayout>(R.id.llFresszeMoney)
            llFresszeMoney.visibility = View.VISIBLE
            val tvFreezeMoney = findViewById<TextView>(R.id.tvFreezeMoney)

            if (tvFreezeMoney != null) {
                // These three reads use getOrNull(0), so an empty type list does not throw at this
                // point.
                tvFreezeMoney.text = DataTool.currencyFormat(bean.typeListRes?.getOrNull(0)?.frozenAmount.toString())
            }

            freezeSIMAmt = DataTool.currencyFormat(bean.typeListRes?.getOrNull(0)?.freezeSIMAmt.toString())

            freezeFactorAmt = DataTool.currencyFormat(bean.typeListRes?.getOrNull(0)?.freezeFactorAmt.toString())

            if (agentLevel == 3) {//该等级的代理可选择提现类型
                val llWithDrawType = findViewById<LinearLayout>(R.id.llWithDrawType)
                llWithDrawType.visibility = View.VISIBLE

            }

            // The logo URL is the configured image base URL plus the bank's logo path. The
            // placeholder and error drawables cover the time before loading and any failed load.
            val baseImgUrl = mHttpConstUrl!!.getBaseImgUrl() + agentPullCashBean!!.bankLogUrl
            Glide.with(AppUtil.getContext())
                    .load(StringUtils.nullStrToEmpty(baseImgUrl))
                    .apply(RequestOptions()
                            .placeholder(R.drawable.common_default_bank_card_log)//图片加载出来前，显示的图片
                            .error(R.drawable.common_default_bank_card_log)//图片加载失败后，显示的图片
                            .dontAnimate()
                    ).into(findViewById<ImageView>(R.id.ivBankIcon))

        } else if (bean is CashTipBean) {
            Log.i("------------cashtip", bean.toString())
            showCashTip(bean)
        } else {//提现结果
            val baseResultBean = bean as BaseHttpResultBean
            val intent = Intent()
            intent.setClass(this, ActAgentPullCashResult::class.java)
            intent.putExtra("CashMoney", cashAmount)
            intent.putExtra("CashStatus", 1)
            intent.putExtra("CashMsg", getString(R.string.agent_pull_cash_success))
            intent.putExtra("CashBankName", agentPullCashBean!!.bankName)
            intent.putExtra("CashBankCardNo", agentPullCashBean!!.account)
            startActivity(intent)
            finish()
        }
    }

    override fun setCashTipRuturn(bean: CashTipBean) {
        Log.i("------------cashtip", bean.toString())
        showCashTip(bean)
    }

    /**
     * Every failure reported by the presenter lands here and opens the result page with status 0
     * and the exception message. It dereferences agentPullCashBean with !!, so it expects the info
     * load to have succeeded earlier.
     */
    override fun setFailReturn(e: Throwable) {
        val intent = Intent()
        intent.setClass(this, ActAgentPullCashResult::class.java)
        intent.putExtra("CashMoney", cashAmount)
        intent.putExtra("CashStatus", 0)
        intent.putExtra("CashMsg", e.message)
        intent.putExtra("CashBankName", agentPullCashBean!!.bankName)
        intent.putExtra("CashBankCardNo", agentPullCashBean!!.account)
        startActivity(intent)
        finish()
    }

    /**
     * 控件点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_pull_cash_check_card -> {//选择提现银行卡
                ARouter.getInstance().build("/common/ActCommonBankCard")
                        .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                        .withInt("LOGON_TYPE", 2)
                        .withInt("KEY_BANK_SELECT_TYPE", 1)
                        .navigation()
            }
            R.id.btn_agent_pull_cash_confirm -> {// 提交提现申请
                // 检测金额格式
                val amountStr = etAmount?.text.toString()
                // The raw text is checked for emptiness and later sent to requestCash. Its
                // de-formatted form, cashAmount, is used for the numeric comparisons.
                cashAmount = DataTool.currencyDeFormat(amountStr)
                if (StringUtils.isEmpty(amountStr)) {
                    ToastTool.showToastShort("请输入有效金额")
                } else {
                    if (agentPullCashBean == null) {
                        ToastTool.showToast(R.string.clound_param_tips)
                        return
                    }
                    // The entered amount is rejected when it equals 0 or is below the minimum. For
                    // example, with minWithDrawBalance 100, entering 50 gives compareNumber -1 and
                    // shows the toast.
                    if (DataTool.compareNumber(amountStr, "0") == 0 || DataTool.compareNumber(cashAmount, agentPullCashBean!!.minWithDrawBalance.toString()) == -1) {
                        ToastTool.showToastShort("提现金额不能小于" + DataTool.currencyFormat(agentPullCashBean!!.minWithDrawBalance.toString()) + "元")
                        return
                    }

                    // For a withDrawType other than 1 or 10, the balance stays "0", so any
                    // positive amount fails the next check.
                    var accountvalue = "0";

                    if (1 == withDrawType) {
                        accountvalue = agentPullCashBean?.typeListRes?.get(0)?.amount.toString()
                    } else if (10 == withDrawType) {
                        accountvalue = agentPullCashBean?.typeListRes?.get(1)?.amount.toString()
                    }

                    // compareNumber returns 1 when the first value is larger. For example, with a
                    // balance of 200, an amount of 250 is blocked.
                    if (DataTool.compareNumber(cashAmount, accountvalue) == 1) {
                        ToastTool.showToastShort("提现金额不能超过可提现余额")
                        return
                    }

                    // This sends the raw input text, not cashAmount. In this class, the withdrawal
                    // itself is submitted later by submitCash from the tip dialog's OK button.
                    action!!.requestCash("2", "" + SPTool.getInt(this, "SP_CustomerId"), amountStr, withDrawType.toString())

                }
            }
            // Fills the field with the formatted balance of the selected type. Type 10 reads index
            // 1, so it needs at least two entries.
            R.id.tv_agent_pull_cash_all -> {// 全部提现.
                if (1 == withDrawType) {
                    val etAmount = findViewById<EditText>(R.id.etAmount)
                    if (etAmount != null) {
                        etAmount.setText(DataTool.currencyFormat(agentPullCashBean?.typeListRes?.get(0)?.amount.toString()))
                    }
                } else if (10 == withDrawType) {
                    val etAmount = findViewById<EditText>(R.id.etAmount)
                    if (etAmount != null) {
                        etAmount.setText(DataTool.currencyFormat(agentPullCashBean?.typeListRes?.get(1)?.amount.toString()))
                    }
                }
            }
            // Opens the type picker with request code 111 and the full type list. onActivityResult
            // applies the choice only when the result code is 333.
            R.id.tvWithDrawAll -> {
                var intent = Intent()
                intent.setClass(this, SelectWithdrawTypeActivity::class.java)
                intent.putParcelableArrayListExtra("typeList", agentPullCashBean?.typeListRes)
                startActivityForResult(intent, 111)
                overridePendingTransition(R.anim.pickerview_slide_in_bottom, R.anim.pickerview_slide_in_bottom)
            }
            R.id.tvFreezeMoney -> {//查看冻结金额详情
                showFreezeDialog()
            }
            else -> {
            }
        }
    }


    /**
     * dropView runs after super.onDestroy so the presenter stops holding this view once the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        action?.dropView()

        if (callbackDialog != null) {
            callbackDialog = null;
        } else if (commonSystemDialogFragment != null) {
            commonSystemDialogFragment = null;
        }
    }

    /**
     * 调用系统提供的“提示框”
     */
    internal fun showDialog() {
        // The confirm button of this dialog calls submitCashAmount with cashAmount and no
        // withdrawal type, unlike the tip dialog's submitCash.
        this.commonSystemDialogFragment = CommonSystemDialogFragment.newInstance("立即提现？", null, "取消", "确认提现")
        commonSystemDialogFragment!!.setOnCancelClick(object : CommonSystemDialogFragment.OnCancelClick {
            override fun cancelNo() {
                commonSystemDialogFragment!!.dismiss()
            }

            override fun cancelOk() {
                commonSystemDialogFragment!!.dismiss()
                action?.submitCashAmount("2", "" + SPTool.getInt(this@ActAgentPullCash, "SP_CustomerId"), cashAmount)
            }
        })
        val trans = activity.supportFragmentManager.beginTransaction()
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        commonSystemDialogFragment?.show(trans, "pull_notice")
    }

    override fun setPresenter(presenter: IPresenter) {

    }

    /**
     * Returns this activity. The SPTool lookup of the agent level reaches it through the context
     * property.
     */
    override fun getContext(): Activity {
        return this
    }

    override fun onIntent() {

    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {

    }

    override fun onNetworkDisConnected() {

    }


    override fun onResume() {
        super.onResume()

    }

    private var callbackDialog: CallBackSpaDialogFragment? = null

    private var commonSystemDialogFragment: CommonSystemDialogFragment? = null

    /**
     * Builds the fee notice from the tip bean: tax rate, service fee, amount, and the received
     * amount in red. OK dismisses the dialog and submits cashAmount with the current withDrawType.
     * Cancel only dismisses. Both buttons clear callbackDialog, so a second tap on the same dialog
     * does nothing.
     */
    fun showCashTip(bean: CashTipBean) {
        val trans = supportFragmentManager.beginTransaction()
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        callbackDialog = CallBackSpaDialogFragment.creator
                .newInstance(resources.getString(R.string.act_agent_warn_notice)
                        , "1.此次提现将代扣代缴个人所得税(税率${bean.taxation}%), 并另行收取 ${bean.eachFee} 元服务费。" + "<br>提现金额:  ${bean.amount}<br>到账金额:   <font color='#F63232'>${bean.actualAmount.toString()}</font><br>提现时间:  T+1"
                        , "cash_tip")
        callbackDialog!!.setDialogListener(object : CallBackSpaDialogFragment.DialogListener() {

            override fun DialogCancel() {
                if (callbackDialog != null) {
                    callbackDialog!!.dismiss()
                    callbackDialog = null
                }
            }

            override fun DialogOKNext() {
                if (callbackDialog != null) {
                    callbackDialog!!.dismiss()
                    action!!.submitCash("2", "" + SPTool.getInt(this@ActAgentPullCash, "SP_CustomerId"), cashAmount, withDrawType.toString())
                    callbackDialog = null
                }
            }
        })
        callbackDialog!!.show(trans, "callbackdialog")

    }

    /**
     * Handles only request 111 with result 333 and non-null data. A missing extra falls back to
     * type 1. Type 1 maps to index 0 and every other type to index 1. The amount, title, frozen
     * amount and freeze parts are then refreshed from that entry. It needs agentPullCashBean to be
     * loaded, or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> {
                if (resultCode == 333) {
                    if (data != null) {
                        withDrawType = data.getIntExtra("withdraw_type", 1)

                        val index = if (1 == withDrawType) 0 else 1
                        val tvAmount = findViewById<TextView>(R.id.tvAmount)
                        if (tvAmount != null) {
                            val account = agentPullCashBean!!.typeListRes!!.get(index).amount
                            tvAmount.text = DataTool.currencyFormat(account.toString())
                        }

                        val tvWithDrawAll = findViewById<TextView>(R.id.tvWithDrawAll)
                        val typeList = agentPullCashBean?.typeListRes
                        val title = typeList?.get(index)?.title
                        val totalAmount = agentPullCashBean?.typeListRes?.get(index)?.totalAmount

                        // A null title or total here ends up in the text through string
                        // concatenation, not as an exception.
                        tvWithDrawAll.text = title + "(" + DataTool.currencyFormat(totalAmount) + ")"


                        val tvFreezeMoney = findViewById<TextView>(R.id.tvFreezeMoney)
                        if (tvFreezeMoney != null) {
                            val proInfoList = agentPullCashBean?.typeListRes?.get(index)
                            val freezeMoney = proInfoList?.frozenAmount

                            tvFreezeMoney.text = DataTool.currencyFormat(freezeMoney.toString())
                        }

                        freezeSIMAmt = DataTool.currencyFormat(agentPullCashBean?.typeListRes?.get(index)?.freezeSIMAmt.toString())
                        freezeFactorAmt = DataTool.currencyFormat(agentPullCashBean?.typeListRes?.get(index)?.freezeFactorAmt.toString())
                    }
                }
            }
        }
    }


    /**
     * Shows the two frozen-amount parts from the last info load or type change, each inserted into
     * its string resource. Only the "我知道了" button does anything: it dismisses the dialog.
     */
    fun showFreezeDialog() {
        commonSystemDialogFragment = CommonSystemDialogFragment.newInstance(
                resources.getString(R.string.freeze_detail)
                , resources.getString(R.string.freeze_coins, freezeSIMAmt) + "\n\n" +
                resources.getString(R.string.baoli_freeze_coins, freezeFactorAmt) + "\n"
                , "我知道了", null)

        commonSystemDialogFragment?.setOnCancelClick(object : CommonSystemDialogFragment.OnCancelClick {
            override fun cancelOk() {}

            override fun cancelNo() {
                commonSystemDialogFragment?.dismiss()
            }
        })
        val trans = getActivity().supportFragmentManager.beginTransaction()
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // dialogType is set before show so the dialog has it when it is displayed.
        commonSystemDialogFragment?.dialogType = "freeze_det"
        commonSystemDialogFragment?.show(trans, "freeze_det")
    }

}
