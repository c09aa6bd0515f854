/*
 * Dagger factory that yields a Map by calling GlobalConfigModule.provideMap with a Context fetched
 * from its provider on each get(). create and the constructor only store the two inputs.
 */
package com.yf.module_basetool.di.module;

import android.content.Context;

import b.p.d.a.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalConfigModule_ProvideMapFactory implements Factory<Map> {
  public final GlobalConfigModule module;

  public final Provider<Context> contextProvider;

  public GlobalConfigModule_ProvideMapFactory(GlobalConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map get() {
    return proxyProvideMap(module, contextProvider.get());
  }

  public static GlobalConfigModule_ProvideMapFactory create(GlobalConfigModule module,
      Provider<Context> contextProvider) {
    return new GlobalConfigModule_ProvideMapFactory(module, contextProvider);
  }

  public static Map proxyProvideMap(GlobalConfigModule instance, Context context) {
    // A null from provideMap becomes a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.provideMap(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
