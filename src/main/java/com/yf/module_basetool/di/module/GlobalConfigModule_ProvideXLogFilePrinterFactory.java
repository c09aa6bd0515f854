/*
 * Supplies a LogPrinter from GlobalConfigModule.provideXLogFilePrinter. Each get asks the module
 * again through the static proxy, so the factory itself keeps no instance. A null result is
 * refused by checkNotNull with the quoted message.
 */
package com.yf.module_basetool.di.module;

import b.e.a.j.LogPrinter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideXLogFilePrinterFactory implements Factory<LogPrinter> {
  public final GlobalConfigModule module;

  public GlobalConfigModule_ProvideXLogFilePrinterFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public LogPrinter get() {
    return proxyProvideXLogFilePrinter(module);
  }

  public static GlobalConfigModule_ProvideXLogFilePrinterFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideXLogFilePrinterFactory(module);
  }

  public static LogPrinter proxyProvideXLogFilePrinter(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideXLogFilePrinter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
