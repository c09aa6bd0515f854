/*
 * Reads and writes the first-launch flag, the stored login bean, the client type, and whether the
 * privacy policy was read.
 */
package com.yf.module_basetool.data.source;

import com.yf.module_bean.main.logon.CommonLogonBean;

/**
 * Login data and settings kept on the device.
 */
public interface SPDataSource {

    void setFirstIntoApp(boolean isFirst);

    boolean isFirstIntoApp();

    void saveLocalLoginData(CommonLogonBean bean);

    CommonLogonBean getLocalLoginData();

    int getClientType();

    boolean personPolicyRead();

    void setPersonPolicyRead(boolean read);
}
