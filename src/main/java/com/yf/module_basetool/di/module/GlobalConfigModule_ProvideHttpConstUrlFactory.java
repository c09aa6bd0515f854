/*
 * Supplies the HttpApiUrl for injection by calling provideHttpConstUrl on the stored
 * GlobalConfigModule each time get runs. The create method and the constructor only keep the
 * module, and the static proxy makes the call and throws with the quoted message when it returns
 * null.
 */
package com.yf.module_basetool.di.module;

import com.yf.module_basetool.http.request.HttpApiUrl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideHttpConstUrlFactory implements Factory<HttpApiUrl> {
  public final GlobalConfigModule module;

  public GlobalConfigModule_ProvideHttpConstUrlFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public HttpApiUrl get() {
    return proxyProvideHttpConstUrl(module);
  }

  public static GlobalConfigModule_ProvideHttpConstUrlFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideHttpConstUrlFactory(module);
  }

  public static HttpApiUrl proxyProvideHttpConstUrl(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideHttpConstUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
