/*
 * Stores app flags and the logged-in user's profile in key-value preferences through SPTool, and
 * rebuilds a login bean from those same keys. The stored client type from getClientType picks
 * which profile section is written and read. It must therefore be set before saveLocalLoginData
 * and hold the same value when getLocalLoginData runs for the data to round-trip. Customer, agent
 * and staff ids all share the SP_CustomerId key, and customers and agents share the mobile, name
 * and id-card keys, so a later login of another type overwrites them.
 */
package com.yf.module_basetool.data.source.local;

import android.content.Context;

import com.yf.module_basetool.data.source.SPDataSource;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.module_bean.publicbean.StaffInfoBean;

import javax.inject.Inject;

public class LocalDataSource implements SPDataSource, AppDataSource {

    public final Context mContext;

    @Inject
    public LocalDataSource(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setFirstIntoApp(boolean isFirst) {
        SPTool.put(mContext,"COMMON_IS_FIRST_START_APP",isFirst);
    }

    @Override
    public boolean isFirstIntoApp() {
        return SPTool.getBoolean(mContext,"COMMON_IS_FIRST_START_APP",true);
    }


    @Override
    public int getCurrentVersionCode() {
        return AppUtil.getAppVersionCode(mContext);
    }

    @Override
    public int getNewsVersionNumber() {
        return SPTool.getInt(mContext, "sp_new_version_num");
    }

    @Override
    public void saveNewsVersionNumber(int number) {
        SPTool.put(mContext, "sp_new_version_num", number);

    }

    /**************************************   登录相关数据   **************************************/
    @Override
    public void saveLocalLoginData(CommonLogonBean bean) {
        // The token and VIP flags are written for every client type, before the type branch below.
        SPTool.put(mContext,"SP_Token",bean.getToken());



        SPTool.put(mContext,"SP_IS_BY_VIP",bean.isBuyVip());

        SPTool.put(mContext,"SP_USER_ISVip",bean.isVip());

        // The stored time is when this method ran, not a time from the server; getLocalLoginData
        // returns it as the last login time.
        SPTool.put(mContext,"sp_user_last_login_time",System.currentTimeMillis());



        // Each comparison reads LOGON_TYPE again; any value other than 1, 2 or 3 stores only the
        // common fields above.
        if(getClientType() == 1){
            // For type 1 the bean must carry customer info, otherwise the first getter throws
            // NullPointerException; the same holds for agent info in type 2 and staff info in type
            // 3.
            CommonLogonBean.CustomerInfoBean customerInfo = bean.getCustomerInfo();
            SPTool.put(mContext,"SP_LogonMobile",customerInfo.getMobile());
            SPTool.put(mContext,"SP_USER_IdCard",customerInfo.getIdCard());
            SPTool.put(mContext,"SP_USERNAME",customerInfo.getRealName());//保存用户名信息
            SPTool.put(mContext,"SP_authState",customerInfo.getAuthState());
            SPTool.put(mContext,"SP_CustomerId",customerInfo.getCustomerId());//保存当前客户id
            SPTool.put(mContext,"SP_BIND_DEVICE_STATUS",customerInfo.getBindState());
            SPTool.put(mContext,"SP_BANK_STATE",customerInfo.getBankState());
            SPTool.put(mContext,"SP_DEVICE_IS_ACT",customerInfo.getActnState());//保存设备激活状态
            SPTool.put(mContext,"SP_DEVICE_ACT_AMOUNT",customerInfo.getDepositAmount()); //保存设备激活金额
            SPTool.put(mContext,"SP_EXAMINE_STATE",customerInfo.getExamineState());
            // These two keys include the customer id, so id 42 gives personal_author_42 and each
            // customer keeps its own flag. The flag is stored as true only when the agreement
            // state equals 1, and getLocalLoginData does not read either key back.
            SPTool.put(mContext,"personal_author_"+customerInfo.getCustomerId(), customerInfo.getAgreementState()==1);//保存授权状态
            SPTool.put(mContext,"personal_author_time_"+customerInfo.getCustomerId(), customerInfo.getSignTime());//授权时间
        }else if(getClientType() == 2){
            CommonLogonBean.AgentInfoBean agentInfo = bean.getAgentInfo();
            SPTool.put(mContext,"SP_LogonMobile",agentInfo.getMobile());
            SPTool.put(mContext,"SP_USER_IdCard",agentInfo.getIdCard());
            SPTool.put(mContext,"SP_USERNAME",agentInfo.getRealName());
            SPTool.put(mContext,"SP_authState",agentInfo.getAuthState());
            SPTool.put(mContext,"SP_CustomerId",agentInfo.getAgentId());
            SPTool.put(mContext,"SP_QR_URL",agentInfo.getQrCode());
            SPTool.put(mContext,"SP_INVITATION_CODE",agentInfo.getInvitationCode());
            SPTool.put(mContext,"SP_BANK_STATE",agentInfo.getBankState());
            SPTool.put(mContext,"SP_AGENT_LEVEL",agentInfo.getLevel());

        }else if(getClientType() == 3){
            StaffInfoBean staffInfo = bean.getStaffInfoBean();
            // Staff mobile goes to its own key, so it does not replace the customer or agent
            // mobile under SP_LogonMobile.
            SPTool.put(mContext,"SP_LogonMobileStaff",staffInfo.getMobile());
            SPTool.put(mContext,"SP_USERNAME",staffInfo.getRealName());
            SPTool.put(mContext,"SP_CustomerId",staffInfo.getStaffId());

        }
    }

    @Override
    public CommonLogonBean getLocalLoginData() {
        // Starts from a new bean and fills only the section matching the current client type.
        CommonLogonBean bean = new CommonLogonBean();
        bean.setToken(SPTool.getString(mContext,"SP_Token"));

        bean.setBuyVip(SPTool.getBoolean(mContext,"SP_IS_BY_VIP"));

        bean.setVip(SPTool.getBoolean(mContext,"SP_USER_ISVip"));

        bean.setLastLoginTime(SPTool.getLong(mContext,"sp_user_last_login_time"));

        // The result depends on LOGON_TYPE at call time: if it changed since saving, shared keys
        // are read as the other type's fields, e.g. an agent id comes back as a customer id.
        if(getClientType() == 1){
            CommonLogonBean.CustomerInfoBean customerInfo = new CommonLogonBean.CustomerInfoBean();
            customerInfo.setCustomerId(SPTool.getInt(mContext,"SP_CustomerId"));
            customerInfo.setAuthState(SPTool.getInt(mContext,"SP_authState"));
            customerInfo.setBankState(SPTool.getInt(mContext,"SP_BANK_STATE"));
            customerInfo.setIdCard(SPTool.getString(mContext,"SP_USER_IdCard"));
            customerInfo.setMobile(SPTool.getString(mContext,"SP_LogonMobile"));
            customerInfo.setRealName(SPTool.getString(mContext,"SP_USERNAME"));
            customerInfo.setBindState(SPTool.getInt(mContext,"SP_BIND_DEVICE_STATUS"));
            customerInfo.setActnState(SPTool.getInt(mContext,"SP_DEVICE_IS_ACT"));
            customerInfo.setDepositAmount(SPTool.getInt(mContext,"SP_DEVICE_ACT_AMOUNT"));
            customerInfo.setExamineState(SPTool.getInt(mContext,"SP_EXAMINE_STATE"));
            bean.setCustomerInfo(customerInfo);
        }else if(getClientType() == 2){
            CommonLogonBean.AgentInfoBean agentInfo = new CommonLogonBean.AgentInfoBean();
            agentInfo.setAgentId(SPTool.getInt(mContext,"SP_CustomerId"));
            agentInfo.setAuthState(SPTool.getInt(mContext,"SP_authState"));
            agentInfo.setBankState(SPTool.getInt(mContext,"SP_BANK_STATE"));
            agentInfo.setIdCard(SPTool.getString(mContext,"SP_USER_IdCard"));
            // Invitation code, level and QR URL are restored only for agents, matching the
            // agent-only keys written in saveLocalLoginData.
            agentInfo.setInvitationCode(SPTool.getInt(mContext,"SP_INVITATION_CODE"));
            agentInfo.setLevel(SPTool.getInt(mContext,"SP_AGENT_LEVEL"));
            agentInfo.setMobile(SPTool.getString(mContext,"SP_LogonMobile"));
            agentInfo.setQrCode(SPTool.getString(mContext,"SP_QR_URL"));
            agentInfo.setRealName(SPTool.getString(mContext,"SP_USERNAME"));
            bean.setAgentInfo(agentInfo);
        }else if(getClientType() == 3){
            StaffInfoBean staffInfo = new StaffInfoBean();
            staffInfo.setStaffId(SPTool.getInt(mContext,"SP_CustomerId"));
            staffInfo.setMobile(SPTool.getString(mContext,"SP_LogonMobileStaff"));
            staffInfo.setRealName(SPTool.getString(mContext,"SP_USERNAME"));
            bean.setStaffInfoBean(staffInfo);
        }

        return bean;
    }


    @Override
    public int getClientType() {
        // When LOGON_TYPE has never been stored the default 2 applies, so both save and load take
        // the agent branch.
        return SPTool.getInt(mContext,"LOGON_TYPE",2);
    }


    /**************************************   其他设置相关   **************************************/

    @Override
    public boolean personPolicyRead() {
        return SPTool.getBoolean(mContext,"SP_POLICY_READ",false);
    }

    @Override
    public void setPersonPolicyRead(boolean read) {
        SPTool.put(mContext,"SP_POLICY_READ",read);
    }
}
