package com.yf.module_basetool.http.request;

import okhttp3.HttpUrl;

/**
 * The app's page and image addresses, all on the configured base URL.
 */
public class HttpApiUrl {

    private final HttpUrl mBaseUrl;

    public HttpApiUrl(HttpUrl baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    public String getPersonPolicyUrl(int type) {
        return mBaseUrl + "h5/policy.html?type=" + type;
    }

    public String getAgreementProtocol(int type) {
        return mBaseUrl + "h5/protocol.html?type=" + type;
    }

    /**
     * Ends with the staff id parameter, so the caller appends the id.
     */
    public String getStaffLoginUrl(int type) {
        return mBaseUrl + "h5/staff.html?type=" + type + "&staffId=";
    }

    public String getBaseImgUrl() {
        return mBaseUrl + "img/";
    }
}
