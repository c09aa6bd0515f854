/*
 * Shows the settlement parameters of one policy for an agent, plus an optional list of parameter
 * change records. onCreate sets the layout, attaches to the injected ParamsAction and builds the
 * title bar and both lists. Each onResume asks the action for channel parameters, and for records
 * too unless fromRegion is "lastPrice". Results come back through setRequestReturn and
 * onRecordDataReturn, which fill the views. The intent extras fromRegion, policyId, agentId and
 * agentLevel set both the title bar and the request arguments.
 */
package com.yf.module_app_agent.ui.activity.home.trans

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import mvp.agent.app.contract.params.ParamsAction
import mvp.agent.app.contract.params.ParamsView
import mvp.agent.app.presenter.params.ParamsPresenter

import com.yf.module_app_agent.R
import com.yf.module_app_agent.adapter.ActAgentChanelViewParamsAdapter
import com.yf.module_app_agent.adapter.AgentParamRecordAdapter
import com.yf.module_app_agent.ui.activity.home.chanelmanage.ActAgentChanelSetParams
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.widget.TitleBarHelper
import com.yf.module_bean.agent.home.AgentChanelParamsViewBean
import com.yf.module_bean.agent.home.ParamRecordBean

import kotlinx.android.synthetic.main.act_agent_trans_policy_view.*

import javax.inject.Inject

/**
 * Implements ParamsView<Any>, so results arrive untyped and setRequestReturn picks out the bean
 * type it handles.
 */
class ActAgentTerminalTransParams : BaseActivity(), ParamsView<Any>, View.OnClickListener {

    /**
     * Injected from outside; if it is never set, every action?. call is skipped and no data loads.
     */
    @Inject
    @JvmField
    var action: ParamsAction? = null

    /**
     * Holds the most recent parameter bean; it stays null until the first response, and the
     * title-bar edit button checks it before opening the edit screen.
     */
    private var chanelParams: AgentChanelParamsViewBean? = null

    override fun setRequestReturn(bean: Any) {
        // Results of any other type are ignored and leave the screen unchanged.
        if (bean is AgentChanelParamsViewBean) {
            chanelParams = bean
            mTvAgentSk?.setText(DataTool.rateX100("${chanelParams!!.agentRate}") + "%")
            mTvAgentTx?.setText(DataTool.currencyFormatOne_subZeroAndDot("${chanelParams!!.agentFee}") + "")
            mTv_sk_second?.setText(DataTool.rateX100("${chanelParams!!.adolesceRate}") + "%")
            mTv_tx_second?.setText(DataTool.currencyFormatOne_subZeroAndDot("${chanelParams!!.agentFee}") + "")
            if (chanelParams?.activityList != null) {
                mLi_activitys.visibility = View.VISIBLE
                // Clears old rows first, because onResume re-requests on every return to this
                // screen and the rows would otherwise be added twice.
                mLi_activitys.removeAllViews()
                // For an empty list the range 0..-1 is empty, so no rows are added but the
                // container still becomes visible.
                for (i in 0..chanelParams?.activityList!!.size - 1) {
                    var view = layoutInflater.inflate(R.layout.activity_item, null)
                    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
                    val tvContent: TextView = view.findViewById(R.id.tv_content)
                    tvTitle.text = chanelParams?.activityList!![i]?.name
                    // Activity values go through currencyFormatInt, while rate and price values
                    // below are set as returned.
                    tvContent.text = DataTool.currencyFormatInt(chanelParams?.activityList!![i]?.value)
                    mLi_activitys.addView(view)
                }
            }
            // price rows are appended after the rate rows when both lists are present
            if (chanelParams?.rateList!=null) {
                lLJsParamsShow.visibility = View.VISIBLE
                lLJsParamsShow.removeAllViews()
                for (i in 0..chanelParams?.rateList!!.size - 1) {
                    var view = layoutInflater.inflate(R.layout.activity_item, null)
                    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
                    val tvContent: TextView = view.findViewById(R.id.tv_content)
                    tvTitle.text = chanelParams?.rateList!![i]?.name
                    tvContent.text = chanelParams?.rateList!![i]?.value
                    lLJsParamsShow.addView(view)
                }
                if(chanelParams?.priceList!=null){
                    for (i in 0..chanelParams?.priceList!!.size - 1) {
                        var view = layoutInflater.inflate(R.layout.activity_item, null)
                        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
                        val tvContent: TextView = view.findViewById(R.id.tv_content)
                        tvTitle.text = chanelParams?.priceList!![i]?.name
                        tvContent.text = chanelParams?.priceList!![i]?.value
                        lLJsParamsShow.addView(view)
                    }
                }
            }else if(chanelParams?.priceList!=null){
                lLJsParamsShow.visibility = View.VISIBLE
                lLJsParamsShow.removeAllViews()
                for (i in 0..chanelParams?.priceList!!.size - 1) {
                    var view = layoutInflater.inflate(R.layout.activity_item, null)
                    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
                    val tvContent: TextView = view.findViewById(R.id.tv_content)
                    tvTitle.text = chanelParams?.priceList!![i]?.name
                    tvContent.text = chanelParams?.priceList!![i]?.value
                    lLJsParamsShow.addView(view)
                }
            }
            // actMonReward is passed only when present, so the adapter keeps any earlier value
            // when a response lacks it.
            chanelAdapter?.setNewData(chanelParams?.dynamicList)
            chanelParams?.actMonReward?.let {
                chanelAdapter?.setActMonReward(it)
            }
        }
    }


    private var chanelAdapter: ActAgentChanelViewParamsAdapter? = null

    /**
     * Starts at 1 and is overwritten in initView from the "agentLevel" extra, which also defaults
     * to 1.
     */
    var mAgentLevel: Int? = 1

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun getContext(): Activity {
        return this
    }

    override fun initBar() {

        mBarBuilder.setBack(true).setTitle(getString(R.string.act_agent_params_fr)).build()
    }
    var mFromRegion: String? = ""
    override fun initView() {
      // "lastPrice" only changes the title and never offers editing. Any other value shows the
      // edit button only when SP_AGENT_LEVEL is 3 or more; for example, level 2 gets no button.
      when(intent.getStringExtra("fromRegion")){
          "lastPrice"->{
                  mBarBuilder.setBack(true).setTitle(getString(R.string.agent_str_observe_detail)).build()
                  mTv_first_title.setText("结算参数")
                 mLl_second.visibility= View.GONE
          }
          else->{
              mTv_first_title.setText("结算参数")
              mLl_second.visibility= View.GONE
              val agentType = SPTool.getInt(this, "SP_AGENT_LEVEL")
              if(agentType>=3) {
                  mBarBuilder.setIsRightText("修改")
                  mBarBuilder.setIsRightTextColor(R.color.public_title_text_color_black)
                  mBarBuilder.setOnNextListener(TitleBarHelper.OnNextListener {
                      if(chanelParams?.agentRte!=null){
                          // Reuses this screen's own intent, so extras such as policyId and
                          // agentId go on to ActAgentChanelSetParams along with type 2 and the
                          // level.
                          intent.putExtra("type",2);
                          // mAgentLevel is read when the button is clicked, so the value assigned
                          // further down from the intent is the one sent.
                          intent.putExtra("agentLevel",mAgentLevel);
                          intent.setClass(this,ActAgentChanelSetParams::class.java)
                          startActivity(intent)
                      }
                      else {
                          ToastTool.showToast(R.string.clound_param_tips)
                      }
                  })
                  mBarBuilder.build()
              }
          }
      }

        // Assigned after the title bar is built; the click handler reads this field only at click
        // time.
        mAgentLevel = intent.getIntExtra("agentLevel", 1)
        mBtnRecordView?.setOnClickListener(this);
        // Each RecyclerView gets its layout manager before its adapter; the adapters receive data
        // later through setNewData.
        mRvActiveView?.setLayoutManager(LinearLayoutManager(getContext()))
        chanelAdapter = ActAgentChanelViewParamsAdapter();
        mRvActiveView?.setAdapter(chanelAdapter!!);
        recordAdapter=AgentParamRecordAdapter(R.layout.agent_item_rate_record);
        mRecyclerRecord?.setLayoutManager(LinearLayoutManager(getContext()))
        mRecyclerRecord?.adapter=recordAdapter
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mBtnRecordView->{
                // The checked state of the record toggle decides whether the record list is shown
                // or hidden.
                if(mBtnRecordView?.isChecked!!){
                    //查看记录
                    mRecyclerRecord?.visibility=View.VISIBLE
                }
                else{
                    //隐藏记录
                    mRecyclerRecord?.visibility=View.GONE
                }
            }
        }
    }

    override fun setPresenter(presenter: ParamsPresenter) {
    }

    override fun onIntent() {
    }
    private var recordAdapter: AgentParamRecordAdapter? =null
    /**
     * setContentView must run before initBar and initView touch the synthetic views, and takeView
     * runs before onResume issues the first requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_agent_trans_policy_view);
        action?.takeView(this)
        initBar();
        initView();

    }

    /**
     * Detaches this view from the action so later responses are not delivered to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        action?.dropView()
    }

    override fun onRecordDataReturn(data: ParamRecordBean){
        // An empty record list hides both the toggle and the list, so there is nothing to expand.
        if(data.listMap.size==0){
            mBtnRecordView?.visibility=View.GONE
            mRecyclerRecord?.visibility=View.GONE
            return
        }
        mBtnRecordView?.visibility=View.VISIBLE
        // A non-empty result always shows the list expanded, whatever state the toggle is in.
        mRecyclerRecord?.visibility=View.VISIBLE
        recordAdapter?.setNewData(data.listMap)
    }
    /**
     * Runs on every resume, so coming back from the edit screen reloads the parameters. Missing
     * int extras become 0 before being turned into strings.
     */
    override fun onResume() {
        super.onResume()
        if("lastPrice"==intent.getStringExtra("fromRegion")){
            // From "lastPrice", the stored SP_CustomerId is sent as both the second and fourth
            // argument, and no records are requested.
            action?.requestChanelParams("2", SPTool.getInt(this, "SP_CustomerId").toString(), intent.getIntExtra("policyId",  0).toString(), SPTool.getInt(this, "SP_CustomerId").toString());
        }else{
            // Otherwise the fourth argument is the agentId extra, and the records for the same
            // policy and agent are requested too.
            action?.requestChanelParams("2", SPTool.getInt(this, "SP_CustomerId").toString(), intent.getIntExtra("policyId",  0).toString(), intent.getIntExtra("agentId",  0).toString());
            action?.requestParamRecords(intent.getIntExtra("policyId",  0).toString(), intent.getIntExtra("agentId",  0).toString());
        }
    }

}
