/*
 * Runs the logon screen's network work with RxJava. Both calls run on the io scheduler and deliver
 * their results on the main thread, and both subscriptions go into one CompositeDisposable that
 * dropView clears. It reads the last logon number through SPTool. On a successful logon it writes
 * the logon type and login data before telling the screen. The screen can be gone after dropView,
 * so the callbacks check it.
 */
package app.module.common.presenter;

import android.content.Context;

import app.module.common.contract.LogonView;

import com.yf.module_basetool.R;
import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.data.source.local.LocalDataSource;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.module_bean.main.logon.LogonUserBean;
import com.yf.module_bean.publicbean.AppVersionBean;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LogonPresenter implements BasePresenter<LogonView> {

    private final ApiService mApi;
    private final LocalDataSource mDataSource;
    private final Context mContext;
    /**
     * Holds each subscription made here so dropView can cancel pending calls; clear leaves it
     * usable again after a later takeView.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private LogonView mView;

    @Inject
    public LogonPresenter(ApiService api, LocalDataSource dataSource, Context context) {
        this.mApi = api;
        this.mDataSource = dataSource;
        this.mContext = context;
    }

    @Override
    public void takeView(LogonView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mDisposables.clear();
        mView = null;
    }

    /**
     * The number last logged on with in the stored mode; staff and agents keep their own.
     */
    public LogonUserBean getUserInfo() {
        // Client type 3 picks the staff key; any other value reads the agent key.
        String key = 3 == mDataSource.getClientType() ? "SP_LogonMobileStaff" : "SP_LogonMobile";
        return new LogonUserBean(SPTool.getString(mContext, key));
    }

    /**
     * Asks the screen for the privacy tip, then offers the update when the server has a newer
     * version.
     */
    public void requestInitData() {
        // This runs before any null check, so takeView must come first.
        mView.requestBack("privacy_tip");
        mDisposables.add(mApi.getVersion(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A refused answer or a dropped screen ends here, before anything is stored.
                    if (!result.isSuccess() || mView == null) return;
                    AppVersionBean version = result.getData(AppVersionBean.class);
                    // The server's version code is stored even when no update follows.
                    mDataSource.saveNewsVersionNumber(version.getVersionCode());
                    // The check is strictly greater: server 12 over local 11 offers the update,
                    // and 12 over 12 does not.
                    if (version.getVersionCode() > mDataSource.getCurrentVersionCode()) {
                        mView.startUpdateVersion(version.getUrl(), version.getContent(), version.isForce());
                    }
                }, e -> {
                }));
    }

    /**
     * Logs on as agent (2) or staff (3); the login data is kept for that type before the screen
     * hears the name.
     */
    public void logon(String name, String password, int type) {
        mDisposables.add(mApi.logon(name, password, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On refusal the server's message is shown and nothing is stored.
                    if (!result.isSuccess()) {
                        ToastTool.showToast(result.getMessage());
                        return;
                    }
                    // type is stored as an int under LOGON_TYPE.
                    SPTool.put(mContext, "LOGON_TYPE", type);
                    mDataSource.saveLocalLoginData(result.getData(CommonLogonBean.class));
                    if (mView != null) mView.requestBack(name);
                }, e -> ToastTool.showToast(R.string.common_network_error)));
    }
}
