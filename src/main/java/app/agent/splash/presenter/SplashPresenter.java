package app.agent.splash.presenter;

import app.agent.splash.view.SplashView;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.data.source.local.LocalDataSource;
import com.yf.module_basetool.utils.stringutil.StringUtils;

import javax.inject.Inject;

/**
 * Picks the first screen: the guide once, then login without a token, else the main page.
 */
public class SplashPresenter implements BasePresenter<SplashView> {

    private final LocalDataSource mDataSource;
    private SplashView mView;

    @Inject
    public SplashPresenter(LocalDataSource dataSource) {
        this.mDataSource = dataSource;
    }

    @Override
    public void takeView(SplashView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    public void dispatchStartPage() {
        if (mDataSource.isFirstIntoApp()) {
            mDataSource.setFirstIntoApp(false);
            mView.startGuide();
            return;
        }
        // Log-out stores the text "null" as the token.
        String token = mDataSource.getLocalLoginData().getToken();
        if (StringUtils.isEmpty(token) || "null".equals(token)) {
            mView.startLoginPage();
        } else {
            mView.startMainPage();
        }
    }
}
