package b.f.a.a;

/**
 * Stand-in for JsBridge's BridgeHandler: answers one named message from the page.
 */
public interface a_2 {
    void handler(String data, d_2 callback);
}
