/*
 * LogonPresenter calls requestBack and startUpdateVersion; showPolicy takes no data.
 */
package app.module.common.contract;

public interface LogonView {

    void showPolicy();

    void requestBack(String loginName);

    void startUpdateVersion(String url, String updateInfo, boolean isForce);
}
