/*
 * Supplies the LogConfiguration from GlobalConfigModule.provideXLogConfig for injection. The
 * module is stored by create or the constructor. Each get goes through the static proxy, which
 * asks the module again and throws with the quoted message when it returns null.
 */
package com.yf.module_basetool.di.module;

import b.e.a.LogConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideXLogConfigFactory implements Factory<LogConfiguration> {
  public final GlobalConfigModule module;

  public GlobalConfigModule_ProvideXLogConfigFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public LogConfiguration get() {
    return proxyProvideXLogConfig(module);
  }

  public static GlobalConfigModule_ProvideXLogConfigFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideXLogConfigFactory(module);
  }

  public static LogConfiguration proxyProvideXLogConfig(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideXLogConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
