package com.yf.module_basetool.data.source.local;

import android.content.Context;

import com.yf.module_basetool.data.source.SPDataSource;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.module_bean.publicbean.StaffInfoBean;

import javax.inject.Inject;

/**
 * Keeps login and app settings through SPTool under fixed string keys. The save and read methods
 * must use the same key for each field, or the value reads back as the default.
 */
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
        // Defaults to true, so a fresh install counts as a first start.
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
        SPTool.put(mContext,"SP_Token",bean.getToken());



        SPTool.put(mContext,"SP_IS_BY_VIP",bean.isBuyVip());

        SPTool.put(mContext,"SP_USER_ISVip",bean.isVip());

        // Stores the time of this save in milliseconds, not a time sent by the server.
        SPTool.put(mContext,"sp_user_last_login_time",System.currentTimeMillis());



        // Only the block for the stored LOGON_TYPE runs, so that type must be set before saving.
        // That type's info object must be non-null, or the first getter throws. For a type other
        // than 1, 2 or 3, only the common fields above are written.
        if(getClientType() == 1){
            CommonLogonBean.CustomerInfoBean bean1 = bean.getCustomerInfo();
            SPTool.put(mContext,"SP_LogonMobile",bean1.getMobile());
            SPTool.put(mContext,"SP_USER_IdCard",bean1.getIdCard());
            SPTool.put(mContext,"SP_USERNAME",bean1.getRealName());//保存用户名信息
            SPTool.put(mContext,"SP_authState",bean1.getAuthState());
            SPTool.put(mContext,"SP_CustomerId",bean1.getCustomerId());//保存当前客户id
            SPTool.put(mContext,"SP_BIND_DEVICE_STATUS",bean1.getBindState());
            SPTool.put(mContext,"SP_BANK_STATE",bean1.getBankState());
            SPTool.put(mContext,"SP_DEVICE_IS_ACT",bean1.getActnState());//保存设备激活状态
            SPTool.put(mContext,"SP_DEVICE_ACT_AMOUNT",bean1.getDepositAmount()); //保存设备激活金额
            SPTool.put(mContext,"SP_EXAMINE_STATE",bean1.getExamineState());
            // The key includes the customer id, so each customer keeps a separate authorization
            // flag. For example, id 42 gives "personal_author_42". The flag is true only when the
            // agreement state is 1.
            SPTool.put(mContext,"personal_author_"+bean1.getCustomerId(), bean1.getAgreementState()==1);//保存授权状态
            SPTool.put(mContext,"personal_author_time_"+bean1.getCustomerId(), bean1.getSignTime());//授权时间
        }else if(getClientType() == 2){
            CommonLogonBean.AgentInfoBean bean1 = bean.getAgentInfo();
            SPTool.put(mContext,"SP_LogonMobile",bean1.getMobile());
            SPTool.put(mContext,"SP_USER_IdCard",bean1.getIdCard());
            SPTool.put(mContext,"SP_USERNAME",bean1.getRealName());
            SPTool.put(mContext,"SP_authState",bean1.getAuthState());
            // "SP_CustomerId" is one slot for every type: a customer id, agent id or staff id,
            // depending on the client type.
            SPTool.put(mContext,"SP_CustomerId",bean1.getAgentId());
            SPTool.put(mContext,"SP_QR_URL",bean1.getQrCode());
            SPTool.put(mContext,"SP_INVITATION_CODE",bean1.getInvitationCode());
            SPTool.put(mContext,"SP_BANK_STATE",bean1.getBankState());
            SPTool.put(mContext,"SP_AGENT_LEVEL",bean1.getLevel());

        }else if(getClientType() == 3){
            StaffInfoBean bean1 = bean.getStaffInfoBean();
            SPTool.put(mContext,"SP_LogonMobileStaff",bean1.getMobile());
            SPTool.put(mContext,"SP_USERNAME",bean1.getRealName());
            SPTool.put(mContext,"SP_CustomerId",bean1.getStaffId());

        }
    }

    @Override
    public CommonLogonBean getLocalLoginData() {
        // Only the info object for the current client type is filled. The others stay unset on the
        // returned bean.
        CommonLogonBean bean = new CommonLogonBean();
        bean.setToken(SPTool.getString(mContext,"SP_Token"));

        bean.setBuyVip(SPTool.getBoolean(mContext,"SP_IS_BY_VIP"));

        bean.setVip(SPTool.getBoolean(mContext,"SP_USER_ISVip"));

        bean.setLastLoginTime(SPTool.getLong(mContext,"sp_user_last_login_time"));

        if(getClientType() == 1){
            CommonLogonBean.CustomerInfoBean bean1 = new CommonLogonBean.CustomerInfoBean();
            bean1.setCustomerId(SPTool.getInt(mContext,"SP_CustomerId"));
            bean1.setAuthState(SPTool.getInt(mContext,"SP_authState"));
            bean1.setBankState(SPTool.getInt(mContext,"SP_BANK_STATE"));
            bean1.setIdCard(SPTool.getString(mContext,"SP_USER_IdCard"));
            bean1.setMobile(SPTool.getString(mContext,"SP_LogonMobile"));
            bean1.setRealName(SPTool.getString(mContext,"SP_USERNAME"));
            bean1.setBindState(SPTool.getInt(mContext,"SP_BIND_DEVICE_STATUS"));
            bean1.setActnState(SPTool.getInt(mContext,"SP_DEVICE_IS_ACT"));
            bean1.setDepositAmount(SPTool.getInt(mContext,"SP_DEVICE_ACT_AMOUNT"));
            bean1.setExamineState(SPTool.getInt(mContext,"SP_EXAMINE_STATE"));
            bean.setCustomerInfo(bean1);
        }else if(getClientType() == 2){
            CommonLogonBean.AgentInfoBean bean1 = new CommonLogonBean.AgentInfoBean();
            bean1.setAgentId(SPTool.getInt(mContext,"SP_CustomerId"));
            bean1.setAuthState(SPTool.getInt(mContext,"SP_authState"));
            bean1.setBankState(SPTool.getInt(mContext,"SP_BANK_STATE"));
            bean1.setIdCard(SPTool.getString(mContext,"SP_USER_IdCard"));
            bean1.setInvitationCode(SPTool.getInt(mContext,"SP_INVITATION_CODE"));
            bean1.setLevel(SPTool.getInt(mContext,"SP_AGENT_LEVEL"));
            bean1.setMobile(SPTool.getString(mContext,"SP_LogonMobile"));
            bean1.setQrCode(SPTool.getString(mContext,"SP_QR_URL"));
            bean1.setRealName(SPTool.getString(mContext,"SP_USERNAME"));
            bean.setAgentInfo(bean1);
        }else if(getClientType() == 3){
            StaffInfoBean bean1 = new StaffInfoBean();
            bean1.setStaffId(SPTool.getInt(mContext,"SP_CustomerId"));
            bean1.setMobile(SPTool.getString(mContext,"SP_LogonMobileStaff"));
            bean1.setRealName(SPTool.getString(mContext,"SP_USERNAME"));
            bean.setStaffInfoBean(bean1);
        }

        return bean;
    }


    @Override
    public int getClientType() {
        // When no login type has been stored, the client is treated as type 2.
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
