/*
 * Supplies the HttpUrl base address for injection from GlobalConfigModule, since both get and the
 * static proxy call provideBaseUrl. A null result throws through checkNotNull with the quoted
 * message instead of being injected.
 */
package com.yf.module_basetool.di.module;

import okhttp3.HttpUrl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  public final GlobalConfigModule module;

  public GlobalConfigModule_ProvideBaseUrlFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return proxyProvideBaseUrl(module);
  }

  public static GlobalConfigModule_ProvideBaseUrlFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideBaseUrlFactory(module);
  }

  public static HttpUrl proxyProvideBaseUrl(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
