package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's CallBackFunction: carries the answer back to the page.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
