/*
 * Starts the agent app. In onCreate it builds the network and logging config, then builds the
 * Dagger graph that fills the activity injector, then registers ARouter routes by hand. Activities
 * are injected through activityInjector, which returns the dispatcher the graph filled.
 */
package com.yf.module_app_agent.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import b.p.d.a.MapHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.yf.module_app_agent.R;
import com.yf.module_app_agent.di.DaggerAppComponent;
import com.yf.module_basetool.di.module.GlobalConfigModule;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import okhttp3.HttpUrl;

public class AgentApplication extends Application implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> mActivityInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.init(this);
        // The token header is read from SPTool on each request, so a token saved after logon
        // applies to the next call without rebuilding the client. Log files are kept for
        // 7×24×60×60×1000 = 604,800,000 ms, which is one week.
        GlobalConfigModule config = GlobalConfigModule.builder()
                .baseUrl(HttpUrl.get(getString(R.string.base_url)))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SPTool.getString(this, "SP_Token"))
                        .build()))
                .setTag("agent")
                .setLogLevel(Log.DEBUG)
                .setLogFilePath(getFilesDir() + "/log")
                .setKeepLogFileMaxTime(7 * 24 * 60 * 60 * 1000L)
                .setMapType(MapHelper.MapType.AMAP)
                .build();
        // This must come before any activity's injection, because mActivityInjector stays null
        // until this call.
        DaggerAppComponent.builder().application(this).globalConfigModule(config).build().inject(this);
        initRouter();
    }

    /**
     * Registers the routes that ARouter's build plugin would: its own group first, since init
     * looks up its interceptor service, then the app's groups.
     */
    private void initRouter() {
        try {
            // Tearing down an earlier instance lets init run again in the same process.
            ARouter.getInstance().destroy();
        } catch (InitException firstStart) {
            // no earlier instance
        }
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            ARouter.init(this);
            // The app's root fills this map with its group classes, and each class is then created
            // through its no-argument constructor.
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            new ARouter$$Root$$app().loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
        } catch (Exception e) {
            // Any failed step, reflection included, ends onCreate with this exception.
            throw new IllegalStateException("routes", e);
        }
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return mActivityInjector;
    }
}
