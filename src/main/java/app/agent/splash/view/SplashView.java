/*
 * The three first-screen choices; SplashPresenter's dispatchStartPage makes exactly one per call.
 */
package app.agent.splash.view;

public interface SplashView {

    void startGuide();

    void startLoginPage();

    void startMainPage();
}
