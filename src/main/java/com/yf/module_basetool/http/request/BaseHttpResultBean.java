package com.yf.module_basetool.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Every answer of the server: code 0 is success, otherwise message tells why; data holds the
 * answer's bean.
 */
public class BaseHttpResultBean {

    private int code;
    private String message;
    private JsonElement data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public <T> T getData(Class<T> type) {
        return new Gson().fromJson(data, type);
    }
}
