package com.yf.module_bean.main.logon;

/**
 * The name last used to log on in the current mode.
 */
public class LogonUserBean {

    private final String userName;

    public LogonUserBean(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
