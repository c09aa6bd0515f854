/*
 * Declares which activities Dagger can inject. Each abstract method makes Dagger provide a
 * subcomponent for the activity type it returns. AppComponent lists this module, so those
 * factories reach the DispatchingAndroidInjector that AgentApplication hands out. An activity left
 * out of this list gets no injector, and injecting it fails at runtime. None of the methods
 * carries a scope or extra modules, so each subcomponent sees only AppComponent's bindings. The
 * methods are never called; only their return types matter.
 */
package com.yf.module_app_agent.di;

import com.yf.app_common.ui.activity.ActCommonBankCard;
import com.yf.app_common.ui.activity.ActCommonForgetPassword;
import com.yf.app_common.ui.activity.ActCommonLogon;
import com.yf.app_common.ui.activity.ActCommonRegister;
import com.yf.app_common.ui.activity.SelectBranchBankActivity;
import com.yf.module_app_agent.ui.activity.AgentSplashActivity;
import com.yf.module_app_agent.ui.activity.home.ActAgentMainHome;
import com.yf.module_app_agent.ui.activity.mine.ActAgentPullCash;
import com.yf.module_app_agent.ui.activity.mine.ActAgentPullCashResult;
import com.yf.module_app_agent.ui.activity.mine.SelectWithdrawTypeActivity;
import com.yf.module_app_agent.ui.activity.home.trans.ActAgentTerminalTransParams;
import com.yf.module_app_agent.ui.activity.home.chanelmanage.ActAgentChanelSetParams;
import com.yf.module_app_agent.ui.activity.home.SetMerchantParamsRateActivity;
import com.yf.module_app_agent.ui.activity.home.TermimalDetailActivity;
import com.yf.module_app_agent.ui.activity.home.TerminalChangePriceActivity;
import com.yf.module_app_agent.ui.activity.home.ChangePriceRecordQueryActivity;
import com.yf.module_app_agent.ui.activity.search.SearchChangePriceResult;
import com.yf.module_app_agent.ui.activity.home.terminal.AgentChangePriceSetParams;
import com.yf.module_basetool.x5webview.JsBridgeWebViewActivity;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Every screen gets its injector here.
 */
@Module
public abstract class ActivityBindingModule {

    @ContributesAndroidInjector
    abstract AgentSplashActivity agentSplashActivity();

    /**
     * Screens from the app_common package; ActCommonForgetPassword has no route path but can still
     * be injected here.
     */
    @ContributesAndroidInjector
    abstract ActCommonLogon actCommonLogon();

    @ContributesAndroidInjector
    abstract ActCommonForgetPassword actCommonForgetPassword();

    @ContributesAndroidInjector
    abstract ActCommonRegister actCommonRegister();

    /**
     * Web-view screens from module_basetool.
     */
    @ContributesAndroidInjector
    abstract JsBridgeWebViewActivity jsBridgeWebViewActivity();

    @ContributesAndroidInjector
    abstract PublicX5WebViewActivity publicX5WebViewActivity();

    @ContributesAndroidInjector
    abstract ActAgentMainHome actAgentMainHome();

    /**
     * SelectBranchBankActivity comes from app_common, like the logon screens.
     */
    @ContributesAndroidInjector
    abstract SelectBranchBankActivity selectBranchBankActivity();

    @ContributesAndroidInjector
    abstract TermimalDetailActivity termimalDetailActivity();

    @ContributesAndroidInjector
    abstract TerminalChangePriceActivity terminalChangePriceActivity();

    @ContributesAndroidInjector
    abstract ChangePriceRecordQueryActivity changePriceRecordQueryActivity();

    @ContributesAndroidInjector
    abstract SearchChangePriceResult searchChangePriceResult();

    @ContributesAndroidInjector
    abstract AgentChangePriceSetParams agentChangePriceSetParams();

    @ContributesAndroidInjector
    abstract SetMerchantParamsRateActivity setMerchantParamsRateActivity();

    @ContributesAndroidInjector
    abstract ActAgentTerminalTransParams actAgentTerminalTransParams();

    @ContributesAndroidInjector
    abstract ActAgentChanelSetParams actAgentChanelSetParams();

    @ContributesAndroidInjector
    abstract ActAgentPullCash actAgentPullCash();

    @ContributesAndroidInjector
    abstract ActAgentPullCashResult actAgentPullCashResult();

    @ContributesAndroidInjector
    abstract SelectWithdrawTypeActivity selectWithdrawTypeActivity();

    /**
     * ActCommonBankCard, like the register and forgot-password screens, is a PlainActivity given
     * only a title string.
     */
    @ContributesAndroidInjector
    abstract ActCommonBankCard actCommonBankCard();
}
