package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's BridgeHandler: answers one named message from the page.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction callback);
}
