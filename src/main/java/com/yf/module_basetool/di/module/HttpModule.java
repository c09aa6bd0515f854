/*
 * Builds the networking stack: the interceptor list goes into one OkHttpClient, which Retrofit
 * then uses with the base URL to create ApiService. Both are singletons within their component.
 */
package com.yf.module_basetool.di.module;

import com.yf.module_basetool.http.ApiService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client and Retrofit on the configured base URL and interceptors.
 */
@Module
public class HttpModule {

    @Singleton
    @Provides
    public OkHttpClient provideClient(List<Interceptor> interceptors) {
        // Ten seconds each for connecting and reading; a slower server fails the call, and
        // RxPresenter's error handler shows a network error toast for it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // Interceptors are added in list order, which is the order OkHttp runs them on each
        // request.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public ApiService provideApiService(HttpUrl baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
