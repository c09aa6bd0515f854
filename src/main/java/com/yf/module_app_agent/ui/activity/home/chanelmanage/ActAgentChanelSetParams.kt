/*
 * Runs the screen where an agent's profit-sharing parameters under one policy are set (type 1) or
 * modified (other types). onCreate injects the view into the presenter and calls initView, which
 * asks the presenter for the current limits. The presenter answers through setRequestReturn with
 * an AgentMaxRateBean, which fills the range labels, the edit fields and the inflated rows.
 * Tapping the finish button runs onClick, which checks each input against the bean's bounds and
 * then calls either submitUpdateType or submitParams. Any later non-bean reply to setRequestReturn
 * counts as success and closes the screen with RESULT_OK.
 */
package com.yf.module_app_agent.ui.activity.home.chanelmanage

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.module.agent.presenter.contract.AgentChanelSetPresenter
import app.module.agent.presenter.contract.ChanelSetView
import app.module.agent.view.base.ChanelSetPresenter

import com.gyf.immersionbar.ImmersionBar
import com.yf.module_app_agent.R
import com.yf.module_app_agent.adapter.ActAgentChanelSetParamsAdapter
import com.yf.module_app_agent.dialog.CallBackSpaDialogFragment
import com.yf.module_app_agent.dialog.SelectDialogFragment
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.dialog.BottomDialogFragment
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_basetool.widget.TitleBarHelper
import com.yf.module_bean.agent.home.ActiveFormBean
import com.yf.module_bean.agent.home.ActivityItem
import com.yf.module_bean.agent.home.AgentMaxRateBean

import kotlinx.android.synthetic.main.act_agent_set_fr_params.*

import javax.inject.Inject

/**
 * The activity is its own view for the presenter, its own click listener for the finish button and
 * its own TextWatcher for the agent fee field.
 */
class ActAgentChanelSetParams : BaseActivity(), ChanelSetView<Any>, View.OnClickListener, TextWatcher {

    /**
     * Injected presenter; onCreate binds it with takeView and onDestroy releases it with dropView.
     * Most calls go through ?.let, so a null presenter skips the request quietly.
     */
    @JvmField
    @Inject
    var action: AgentChanelSetPresenter? = null
    /**
     * Holds the limits and current values from the last AgentMaxRateBean reply; it stays null
     * until then, and every range check and row builder reads from it.
     */
    private var rateBean: AgentMaxRateBean? = null
    /**
     * Found in initView and given a fixed text in setRequestReturn.
     */
    var qrRateSpaceView: TextView? = null
    /**
     * Built once by chooseUpdateType and reused each time the update-type label is tapped.
     */
    private var bottomDialogFragment: BottomDialogFragment? = null

    /**
     * Reads type and mAgentLevel from the intent before initView runs, because both the title here
     * and the tip text chosen in initView depend on them.
     */
    override fun initBar() {
        type = intent.getIntExtra("type", 1)
        mAgentLevel = intent.getIntExtra("agentLevel", 1)
        mBarBuilder.setBack(true).setTitle(if (type == 1) getString(R.string.act_agent_set_params) else getString(R.string.act_agent_modify_params)).build()
    }

    /**
     * Creates the title bar builder only on the first call, then styles the status and navigation
     * bars.
     */
    override fun initBaseBar() {
        if (mBarBuilder == null) {
            mBarBuilder = TitleBarHelper.Builder(this)
            mBarBuilder.setOnBackListener(this)
        }
        ImmersionBar.with(this).statusBarColor(com.yf.module_basetool.R.color.app_status_bar_color)
                .navigationBarColor(com.yf.module_basetool.R.color.app_status_bar_color).statusBarDarkFont(true, 0.2f)
                .init()
    }

    /**
     * Checks inputs in a fixed order and stops at the first failure with a toast. The order is:
     * the second-period checks (only when isBystages is 10), the update-type label, the early
     * submitUpdateType path, isParamsValid, the non-negative activity cashback, and finally
     * submitParams.
     */
    override fun onClick(v: View) {
        val isBystages = intent.getIntExtra("isBystages", 1)
        // Only a value of 10 enables the second-period rate field (mEt_sk_second), so only then is
        // it required and range-checked.
        if (isBystages == 10) {
            //可以当作是分期
            if (DataTool.isEmpty("${findViewById<EditText>(R.id.etAgentRate)?.text}")) {
                ToastTool.showToastShort("请设置代理商(≤90天)的刷卡费率")
                return
            }
            if (DataTool.isEmpty("${findViewById<EditText>(R.id.mEt_sk_second)?.text}")) {
                ToastTool.showToastShort("请设置代理商(>90天)的刷卡费率")
                return
            }
            if (DataTool.isEmpty("${findViewById<EditText>(R.id.etAgentFee).text}")) {
                ToastTool.showToastShort("请设置代理商(≤90天)的刷卡手续费")
                return
            }
            // The rate field shows values through rateX100 plus a percent sign, so input is passed
            // back through rateDivide100 before it is compared with the bean's raw bounds.
            // compareNumber returning -1 against the lower bound, or 1 against the upper bound,
            // rejects the value.
            var agtRate = DataTool.rateDivide100("${findViewById<EditText>(R.id.etAgentRate).text}")
            if (DataTool.compareNumber("$agtRate", rateBean?.agentRate) == -1) {
                ToastTool.showToastShort("请设置正确的代理商(≤90天)的刷卡费率")
                return
            }
            agtRate = DataTool.rateDivide100("${findViewById<EditText>(R.id.etAgentRate).text}")
            if (DataTool.compareNumber("$agtRate", rateBean?.agtRateMax) == 1) {
                ToastTool.showToastShort("请设置正确的代理商(≤90天)的刷卡费率")
                return
            }
            agtRate = DataTool.rateDivide100("${findViewById<EditText>(R.id.mEt_sk_second)?.text}")
            if (DataTool.compareNumber("$agtRate", rateBean?.adolesceRateMin) == -1) {
                ToastTool.showToastShort("请设置正确的代理商(>90天)的刷卡费率")
                return
            }
            agtRate = DataTool.rateDivide100("${findViewById<EditText>(R.id.mEt_sk_second)?.text}")
            if (DataTool.compareNumber("$agtRate", rateBean?.adolesceRateMax) == 1) {
                ToastTool.showToastShort("请设置正确的代理商(>90天)的刷卡费率")
                return
            }
            // Fees are compared after currencyDeFormat, against agentFee as the floor and maxFee
            // as the ceiling, the same pair shown in the fee range labels.
            var agtFee = DataTool.currencyDeFormat("${findViewById<EditText>(R.id.etAgentFee).text}")
            if (DataTool.compareNumber(agtFee, rateBean?.agentFee) == -1) {
                ToastTool.showToastShort("请设置正确的代理商(≤90天)的刷卡手续费")
                return
            }
            agtFee = DataTool.currencyDeFormat("${findViewById<EditText>(R.id.etAgentFee).text}")
            if (DataTool.compareNumber(agtFee, rateBean?.maxFee) == 1) {
                ToastTool.showToastShort("请设置正确的代理商(≤90天)的刷卡手续费")
                return
            }
        }
        // The label holds the text of the chosen update-type option, so an empty label means no
        // option has been picked yet.
        if (StringUtils.isEmpty(mTvChoseUpdateType.text.toString())) {
            ToastTool.showToastShort(getString(R.string.please_setting_update_type))
            return
        }

        // The second option sets updateType to 3 and the third sets it to 2. Either one submits
        // only the card rate and returns, skipping the activity, adapter and price-row checks
        // below.
        if (updateType == 2 || updateType == 3) {
            action!!.submitUpdateType( // 直接进行修改
                    "${intent.getIntExtra("policyId", 0)}",
                    "${intent.getIntExtra("agentId", 0)}",
                    "${DataTool.rateDivide100(findViewById<EditText>(R.id.etAgentRate).text.toString())}",
                    "$updateType")
            return
        }

        // isParamsValid also makes sure the adapter exists, which buildActiveForms later
        // dereferences with !!.
        if (!isParamsValid()) {
            return
        }

        // Child i of mLi_activitys was inflated for activityList[i] in setRequestReturn, so the
        // same index finds each activity's amount field.
        val list = ArrayList<String>()
        rateBean?.activityList?.let {
            for (item in 0 until it.size) {
                //判断活动返支金额
                val fanxian = findViewById<LinearLayout>(R.id.mLi_activitys).getChildAt(item)
                        .findViewById<TextView>(R.id.tv_content)
                // An empty field still reaches compareNumber after currencyDeFormat. Only a result
                // of -1 against zero blocks the submit.
                val fan = DataTool.currencyDeFormat(fanxian.text.toString())
                if (DataTool.compareNumber(fan, "0") == -1) {
                    ToastTool.showToastShort("活动返现不能为负数")
                    return

                }
                list.add(DataTool.currencyDeFormat(findViewById<LinearLayout>(R.id.mLi_activitys)
                        .getChildAt(item).findViewById<TextView>(R.id.tv_content).text.toString()))
            }
        }
        // The arguments are: the key/value rows, the adapter forms, the activity amounts, fixed
        // flags, the logged-in customer id from preferences, the converted rate and fee, the
        // policy and agent ids, the screen type, and the second-period rate. That last one is an
        // empty string unless isBystages is 10.
        action?.let {
            it.submitParams(
                    buildActivityItems(),
                    buildActiveForms(),   //活动相关返现
                    list,
                    "2", "${SPTool.getInt(this, "SP_CustomerId")}",
                    "${DataTool.rateDivide100(findViewById<EditText>(R.id.etAgentRate).text.toString())}",
                    DataTool.currencyDeFormat(findViewById<EditText>(R.id.etAgentFee).text.toString()),
                    "0",
                    "0",
                    "${intent.getIntExtra("policyId", 0)}",
                    "${intent.getIntExtra("agentId", 0)}",
                    "1",
                    "$type",
                    if (10 == intent.getIntExtra("isBystages", 1))
                        "${DataTool.rateDivide100(findViewById<EditText>(R.id.mEt_sk_second).text.toString())}" else ""
            )
        }
    }

    /**
     * Both the load reply and the submit reply arrive here, and the runtime type of bean tells
     * them apart.
     */
    override fun setRequestReturn(bean: Any) {
        // The adapter is created here, so isParamsValid rejects any submit until this reply
        // arrives.
        if (bean is AgentMaxRateBean) {
            adapter = ActAgentChanelSetParamsAdapter(type, bean.dynamicList)
            findViewById<RecyclerView>(R.id.mActiveListView).adapter = adapter
            rateBean = bean
            // Refreshes the rate range label for whichever updateType is already set, 1 by
            // default.
            updateRange()
            findViewById<TextView>(R.id.tvAgentSkFeeSpace).text = ("${DataTool.currencyFormatOne_subZeroAndDot(rateBean?.agentFee)}~" +
                    "${DataTool.currencyFormatOne_subZeroAndDot(rateBean?.maxFee)}元")
            findViewById<TextView>(R.id.mTv_sk_rate_space_second).text = ("${DataTool.rateX100(rateBean?.adolesceRateMin)}%~" +
                    "${DataTool.rateX100(rateBean?.adolesceRateMax)}%")
            findViewById<TextView>(R.id.mTv_sk_fee_space_second).text = ("${DataTool.currencyFormatOne_subZeroAndDot(rateBean?.agentFee)}~" +
                    "${DataTool.currencyFormatOne_subZeroAndDot(rateBean?.maxFee)}元")

            // This label always shows a fixed value, whatever the bean contains.
            qrRateSpaceView?.text = ("0.38%")
            // When type is 1 (new setup) the fields start empty; otherwise they are filled with
            // the current rate, fee and second-period rate from the bean.
            findViewById<EditText>(R.id.etAgentRate).setText(
                    if (type == 1) "" else DataTool.rateX100(rateBean?.rate))
            findViewById<EditText>(R.id.etAgentFee).setText(
                    if (type == 1) "" else DataTool.currencyFormatOne_subZeroAndDot(rateBean?.fee))
            findViewById<EditText>(R.id.mEt_sk_second).setText(
                    if (type == 1) "" else DataTool.rateX100(rateBean?.adolesceRate))
            // removeAllViews runs before inflating, so a repeated reply replaces the activity rows
            // instead of appending to them. The hint shows each activity's min-max range.
            rateBean?.activityList?.let { activityList ->
                findViewById<LinearLayout>(R.id.mLi_activitys).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mLi_activitys).removeAllViews()
                for (i in activityList.indices) {
                    val view = layoutInflater.inflate(R.layout.activity_set_item, null)
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    val money = view.findViewById<TextView>(R.id.tv_content)
                    title.text = rateBean?.activityList?.get(i)?.name
                    money.hint = "${rateBean?.activityList?.get(i)?.min}-${rateBean?.activityList?.get(i)?.max}"
                    money.text = if (type == 1) "" else DataTool.currencyFormatInt(rateBean?.activityList?.get(i)?.value)
                    findViewById<LinearLayout>(R.id.mLi_activitys).addView(view)
                }
            }
            // Row order in lLJsParams is set here, and buildActivityItems reads it back by index.
            buildActiveParamsDatas()
        } else {
            // Any non-bean reply is taken as a successful submit, so the caller gets RESULT_OK and
            // this screen closes.
            ToastTool.showToastShort("分润参数设置成功！")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * 显示具体的分润参数
     */
    private fun buildActiveParamsDatas() {
        // With a rateList present, the container is cleared and gets rateList rows followed by
        // priceList rows. With no rateList, the second block below fills it with priceList rows
        // only. Either way, rate rows come first.
        rateBean?.rateList?.let {rateList ->
            findViewById<LinearLayout>(R.id.lLJsParams).run {
                visibility = View.VISIBLE
                removeAllViews()
                for (i in rateList.indices) {
                    val view = layoutInflater.inflate(R.layout.activity_set_item, null)
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    val money = view.findViewById<TextView>(R.id.tv_content)
                    title.text = rateList[i]?.name
                    money.hint = rateList[i]?.min.toString() + "-" + rateList[i]?.max.toString()
                    val content = if (type == 1) "" else rateList[i]?.value
                    money.text = content
                    addView(view)
                }
            }
            // These price rows are appended after the rate rows and are not cleared first, because
            // the container was already emptied above.
            rateBean?.priceList?.let { priceList ->
                for (i in priceList.indices) {
                    val view = layoutInflater.inflate(R.layout.activity_set_item, null)
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    val money = view.findViewById<TextView>(R.id.tv_content)
                    title.text = priceList[i]?.name
                    money.hint = priceList[i]?.min.toString() + "-" + priceList[i]?.max.toString()
                    val content = if (type == 1) "" else priceList[i]?.value
                    money.text = content
                    findViewById<LinearLayout>(R.id.lLJsParams).addView(view)
                }
                // Returns from the whole method so the second block cannot clear the container and
                // rebuild it with price rows only.
                return
            }
        }

        // Reached when rateList is null, or when rateList exists but priceList is null. In the
        // second case priceList is null here as well, so the rate rows stay untouched.
        rateBean?.priceList?.let { priceList ->
            findViewById<LinearLayout>(R.id.lLJsParams).run {
                visibility = View.VISIBLE
                removeAllViews()
                for (i in priceList.indices) {
                    val view = layoutInflater.inflate(R.layout.activity_set_item, null)
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    val money = view.findViewById<TextView>(R.id.tv_content)
                    title.text = priceList[i]?.name
                    money.hint = priceList[i]?.min.toString() + "-" + priceList[i]?.max.toString()
                    val content = if (type == 1) "" else priceList[i]?.value
                    money.text = content
                    addView(view)
                }
            }
        }
    }

    /**
     * 1 means first-time setup; other values load and prefill existing parameters. Both initBar
     * and initView set it from the same intent extra.
     */
    private var type = 1

    /**
     * Wires the listeners, shows or hides the second-period section, then starts the load request
     * that matches type. chooseUpdateType runs before the label's click listener is set, because
     * that listener dereferences bottomDialogFragment with !!.
     */
    override fun initView() {
        findViewById<Button>(R.id.mBtn_finish).setOnClickListener(this)
        findViewById<EditText>(R.id.etAgentFee).addTextChangedListener(this)
        // With touch focus disabled, the keyboard does not open on the fee field; it is filled
        // only by picking an option in showAgentFeeDialog.
        findViewById<EditText>(R.id.etAgentFee).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.etAgentFee).setOnClickListener {
            showAgentFeeDialog()
        }
        findViewById<RecyclerView>(R.id.mActiveListView).layoutManager = LinearLayoutManager(this)
        // The second-period fee field cannot be edited; afterTextChanged keeps it equal to the
        // first-period fee.
        findViewById<EditText>(R.id.mEt_fee_sk_second).isEnabled = false
        // The same isBystages value of 10 that onClick checks also shows the second section here
        // and gives the first section a period label.
        if (10 == intent.getIntExtra("isBystages", 1)) {
            //如果当作是分期,这个就显示了
            findViewById<LinearLayout>(R.id.mLl_second).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mTv_fir_title).text = "(≤90天)"
        } else {
            findViewById<TextView>(R.id.mTv_fir_title).text = ""
            findViewById<LinearLayout>(R.id.mLl_second).visibility = View.GONE
        }

        qrRateSpaceView = findViewById<TextView>(R.id.tv_agent_set_params_qr_rate_space)
        policyId = intent.getIntExtra("policyId", 0)
        type = intent.getIntExtra("type", 1)
        // Type 1 asks for setup limits by customer id and policy. Type 2 asks for the agent's
        // existing values by agent id. Any other type sends no request, and submits are then
        // blocked because the adapter stays null.
        if (type == 1) {
            action?.let {
                it.requestSetParams(
                        "2", "${SPTool.getInt(this, "SP_CustomerId")}",
                        "$policyId")
            }
            findViewById<TextView>(R.id.mTv_Tip).visibility = View.GONE
        } else if (2 == type) {
            action!!.requestModifyParams("2",
                    "${intent.getIntExtra("agentId", 0)}",
                    "$policyId")
            findViewById<TextView>(R.id.mTv_Tip).visibility = View.VISIBLE
            // mAgentLevel comes from the intent in initBar and selects one of two texts for the
            // note about when changes take effect.
            if (mAgentLevel > 3) {
                findViewById<TextView>(R.id.mTv_Tip).text = "注：当参数修改成功后，实时生效"
            } else {
                findViewById<TextView>(R.id.mTv_Tip).text = "注：当参数修改成功后，将于次月1日零点生效。"
            }

            // The update-type chooser is shown only when the stored agent level is exactly 3, and
            // only on the type 2 path.
            if (SPTool.getInt(this@ActAgentChanelSetParams, "SP_AGENT_LEVEL") == 3) {
                mClUpdateType.visibility = View.VISIBLE
            } else {
                mClUpdateType.visibility = View.GONE
            }
        }

        // Builds the dialog before the click listener below can try to show it.
        chooseUpdateType()
        mTvChoseUpdateType.setOnClickListener {
            bottomDialogFragment!!.show(supportFragmentManager.beginTransaction().setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE
            ), "chooseUpdateType")
        }
    }

    /**
     * Each option shows or hides the cashback block and the tips text, writes its label into
     * mTvChoseUpdateType, sets updateType and refreshes the rate range.
     */
    @SuppressLint("SetTextI18n")
    fun chooseUpdateType() {
        val title1 = getString(R.string.update_param_type_normal)
        val title2 = getString(R.string.update_param_type_alignment)
        val title3 = getString(R.string.update_param_type_rise)
        bottomDialogFragment = BottomDialogFragment.newInstance(title1, title2, title3)
        bottomDialogFragment!!.setOnTitleClick(object : BottomDialogFragment.OnTitleClick {

            // Sets updateType to 1, the only value that takes the full submitParams path in
            // onClick.
            override fun ClickFirstTitle() {
                findViewById<LinearLayout>(R.id.mLlFanxian).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvUpdateTypeTips).visibility = View.GONE
                mTvChoseUpdateType.text = getString(R.string.update_param_type_normal)
                bottomDialogFragment!!.dismiss()
                updateType = 1
                updateRange()
            }

            // Sets updateType to 3 and hides mLlFanxian; onClick sends only the rate for this
            // choice.
            override fun ClickSecondTitle() {
                findViewById<LinearLayout>(R.id.mLlFanxian).visibility = View.GONE
                findViewById<TextView>(R.id.mTvUpdateTypeTips).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvUpdateTypeTips).text = getString(R.string.update_param_type_alignment_tips)
                mTvChoseUpdateType.text = getString(R.string.update_param_type_alignment)
                bottomDialogFragment!!.dismiss()
                updateType = 3
                updateRange()
            }

            // Sets updateType to 2; onClick handles it the same way as 3, through
            // submitUpdateType.
            override fun ClickThreeTitle() {
                findViewById<LinearLayout>(R.id.mLlFanxian).visibility = View.GONE
                findViewById<TextView>(R.id.mTvUpdateTypeTips).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvUpdateTypeTips).text = getString(R.string.update_param_type_rise_tips)
                mTvChoseUpdateType.text = getString(R.string.update_param_type_rise)
                bottomDialogFragment!!.dismiss()
                updateType = 2
                updateRange()
            }
        })
    }

    /**
     * Defaults to 1 until an option in the bottom dialog changes it.
     */
    private var updateType = 1

    /**
     * For updateType 1 the label shows agentRate~agtRateMax, the bounds onClick checks for
     * instalments. Other values show rate~rateMax. Both go through rateX100 plus a percent sign,
     * so a null rateBean yields whatever rateX100 returns for null.
     */
    fun updateRange() {
        if (updateType == 1) {
            tvAgentSkRateSpace.text = "${DataTool.rateX100(rateBean?.agentRate)}%~${DataTool.rateX100(rateBean?.agtRateMax)}%"
        } else {
            tvAgentSkRateSpace.text = """${DataTool.rateX100(rateBean?.rate)}%~${DataTool.rateX100(rateBean?.rateMax)}%"""
        }
    }

    /**
     * Set only in setRequestReturn; isParamsValid and buildActiveForms read its rows.
     */
    private var adapter: ActAgentChanelSetParamsAdapter? = null

    /**
     * Left empty, because the presenter arrives by injection rather than through this callback.
     */
    override fun setPresenter(presenter: ChanelSetPresenter?) {
    }

    override fun onIntent() {
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun getContext(): Activity = this

    /**
     * The soft-input mode is set before super.onCreate and setContentView so the keyboard stays
     * hidden when the screen opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_agent_set_fr_params)
        // takeView runs before initView, because initView sends the first request, whose reply
        // comes back to this view.
        action?.takeView(this)
        initBar()
        initView()
    }

    /**
     * Copied from the intent in initView and sent with the load request; submits read the intent
     * extra directly.
     */
    private var policyId: Int = 0
    /**
     * Released in onDestroy if one was set.
     */
    private var postDialog: CallBackSpaDialogFragment? = null

    /**
     * dropView detaches the presenter so a late reply no longer reaches this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        action?.dropView()
        if (postDialog != null) {
            postDialog?.dismiss()
            postDialog = null
        }
    }

    /**
     * Copies every change of etAgentFee, including picks from showAgentFeeDialog, into the
     * second-period fee field.
     */
    override fun afterTextChanged(s: Editable) {
        findViewById<EditText>(R.id.mEt_fee_sk_second)?.setText(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * 检查分润参数是否为空
     */
    private fun isParamsValid(): Boolean {
        // Until setRequestReturn creates the adapter, the params are still loading. The activity
        // price is needed only for rows with a cashbackAmountIty, the activation price for every row.
        if (adapter == null) {
            ToastTool.showToast(R.string.clound_param_tips)
            return false
        }
        adapter!!.data.let {
            for (active in it) {
                if (active.cashbackAmountIty != null) {
                    if (active.activityPrice == null || active.activityPrice?.isEmpty() == true) {
                        ToastTool.showToastShort("请设置活动返现金额")
                        return false
                    }
                }
                if (active.activationPrice == null || active.activationPrice?.isEmpty() == true) {
                    ToastTool.showToastShort("请设置激活返现金额")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Set from the intent in initBar, with 1 as the default.
     */
    var mAgentLevel: Int = 1

    /**
     * Returns silently when the bean is not loaded yet or offers no fee options.
     */
    private fun showAgentFeeDialog() {
        if (rateBean?.agtFeeSelect == null) {
            return
        }
        // Safe to force here, because the null case returned above.
        val agtFeeSelect = rateBean?.agtFeeSelect!!
        val selectDialogFragment = SelectDialogFragment.newInstance(
                "请选择代理商结算手续费",
                agtFeeSelect, true)
        selectDialogFragment.show(supportFragmentManager.beginTransaction().setTransition(
                FragmentTransaction.TRANSIT_FRAGMENT_FADE
        ), "selectDialog")
        // The listener is set after show(); the picked text goes into etAgentFee, which also
        // updates the mirrored second-period field.
        selectDialogFragment.setOnSelectListener(object : SelectDialogFragment.OnSelectListener {
            override fun onSelect(content: String) {
                findViewById<EditText>(R.id.etAgentFee).setText(content)
            }
        })
    }

    /**
     * Builds the key/value pairs from the rows of lLJsParams, once the response from
     * setRequestReturn is loaded. A missing rateList or priceList adds no pairs.
     */
    private fun buildActivityItems(): MutableList<ActivityItem> {
        // Uses rateBean!!, so it may only be called after a loaded reply, as onClick ensures
        // through isParamsValid.
        val result = ArrayList<ActivityItem>()
        val activityParams = rateBean!!.rateList.orEmpty()
        val actionParams = rateBean!!.priceList.orEmpty()
        val container = findViewById<LinearLayout>(R.id.lLJsParams)
        for (i in activityParams.indices) {
            val e = ActivityItem()
            e.key = activityParams[i].key
            val s = container?.getChildAt(i)?.findViewById<TextView>(R.id.tv_content)
                    ?.text!!
            e.value = if (s.isEmpty()) ("0") else s.toString()
            result.add(e)
        }
        // Price rows sit after the rate rows in lLJsParams. With 3 rateList entries and 2
        // priceList entries, price values are read from children 3 and 4.
        for (i in actionParams.indices) {
            val e = ActivityItem()
            e.key = actionParams[i].key
            val s = container?.getChildAt(i + activityParams.size)
                    ?.findViewById<TextView>(R.id.tv_content)
                    ?.text!!
            // An empty field is sent as "0" instead of an empty value.
            e.value = if (s.isEmpty()) ("0") else s.toString()
            result.add(e)
        }
        return result
    }

    /**
     * Builds one form per adapter item, copying policyId, activationPrice and activityPrice. The
     * !! on the adapter relies on isParamsValid having run first in onClick.
     */
    private fun buildActiveForms(): List<ActiveFormBean> {
        val list = mutableListOf<ActiveFormBean>()
        for (i in 0 until adapter!!.itemCount) {
            val e = ActiveFormBean()
            val data = adapter?.getItem(i)
            e.policyId = data?.policyId
            e.activationPrice = data?.activationPrice
            e.activityPrice = data?.activityPrice
            list.add(e)
        }
        return list
    }

}
