/*
 * The app's singleton Dagger graph. The builder takes the Application and the prepared
 * GlobalConfigModule, build makes the graph, and inject then fills AgentApplication's fields, in
 * that order.
 */
package com.yf.module_app_agent.di;

import android.app.Application;

import com.yf.module_app_agent.app.AgentApplication;
import com.yf.module_basetool.di.module.GlobalConfigModule;
import com.yf.module_basetool.di.module.HttpModule;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

@Singleton
@Component(modules = {AndroidInjectionModule.class, AppModule.class, GlobalConfigModule.class,
        HttpModule.class, ActivityBindingModule.class})
public interface AppComponent {

    void inject(AgentApplication application);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        Builder globalConfigModule(GlobalConfigModule module);

        AppComponent build();
    }
}
