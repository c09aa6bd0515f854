package b.f.a.a;

/**
 * Stand-in for JsBridge's CallBackFunction: carries the answer back to the page.
 */
public interface d_2 {
    void a(String data);
}
