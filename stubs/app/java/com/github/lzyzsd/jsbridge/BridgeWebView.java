package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView: keeps the app's handlers by name and hands a message from
 * the page to the named one, whose answer goes back through the page's callback.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers a handler under the name the page calls. */
    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /** A message from the page; false when no handler has that name. */
    public boolean onMessageFromPage(String name, String data, CallBackFunction callback) {
        BridgeHandler handler = mHandlers.get(name);
        if (handler == null) return false;
        handler.handler(data, callback);
        return true;
    }
}
