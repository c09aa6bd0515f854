/*
 * Dagger module that holds app-wide settings, filled once through its Builder, and supplies them
 * as singleton bindings. These are the base URL, an HttpApiUrl built from it, the interceptor
 * list, a log configuration, a file log printer, and a Map created for a context and map type. The
 * providers only read the fields, so every value must be set on the Builder before build().
 */
package com.yf.module_basetool.di.module;

import android.content.Context;

import b.e.a.LogConfiguration;
import b.e.a.j.LogPrinter;
import b.e.a.j.c.d.BorderFormatter;
import b.e.a.j.c.b.ThreadFormatter;
import b.e.a.j.c.c.FileCleaner;
import b.e.a.j.c.a.FilePrinterBuilder;
import b.p.d.a.Map;
import b.p.d.a.MapHelper;

import com.yf.module_basetool.http.request.HttpApiUrl;

import dagger.Module;
import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Module
public class GlobalConfigModule {

    public HttpUrl mBaseUrl;
    public List<Interceptor> mInterceptors;
    /**
     * The only constructor overwrites these initial values with Builder values, so a Builder int
     * or long left unset gives 0 here.
     */
    public int mLogLevel = Integer.MIN_VALUE;
    public long mKeepLogFileMaxTime = Long.MAX_VALUE;
    public String mLogTag;
    public String mLogFilePath;
    public MapHelper.MapType mMapType;


    /**
     * 构建一个GlobalConfigModule实例的Builder对象
     * @return
     */
    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        return mBaseUrl;
    }

    @Singleton
    @Provides
    public HttpApiUrl provideHttpConstUrl() {
        // Built from the same mBaseUrl that provideBaseUrl returns.
        return new HttpApiUrl(mBaseUrl);
    }


    @Singleton
    @Provides
    public List<Interceptor> provideInterceptors() {
        // Returns the same list object the Builder filled, so interceptors keep the order in which
        // addInterceptor was called.
        return mInterceptors;
    }


    @Singleton
    @Provides
    public LogConfiguration provideXLogConfig() {
        return new LogConfiguration.Builder()
                .setLogLevel(mLogLevel)
                .setTag(mLogTag)
                .build();
    }

    @Singleton
    @Provides
    public LogPrinter provideXLogFilePrinter() {
        // Builds a printer that writes under mLogFilePath. Formatters are added in the listed
        // order, and FileCleaner receives mKeepLogFileMaxTime.
        FilePrinterBuilder builder = new FilePrinterBuilder(mLogFilePath);
        builder.addFormatter(new BorderFormatter());
        builder.addFormatter(new ThreadFormatter());
        builder.addFormatter(new FileCleaner(mKeepLogFileMaxTime));
        builder.addFormatter(new BorderFormatter());
        return builder.build();
    }


    @Singleton
    @Provides
    public Map provideMap(Context context) {
        // Delegates to the MapHelper instance, passing the injected Context and the map type
        // chosen on the Builder.
        return MapHelper.getInstance().create(context, mMapType);
    }

    private GlobalConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mInterceptors = builder.interceptors;
        this.mLogLevel = builder.logLevel;
        this.mLogTag = builder.logTag;
        this.mLogFilePath = builder.logFilePath;
        this.mKeepLogFileMaxTime = builder.keepLogFileMaxTime;
        this.mMapType = builder.mapType;
    }

    public static final class Builder {
        public HttpUrl baseUrl;
        /**
         * Starts as an empty list, so build() without addInterceptor yields an empty list, not
         * null. baseUrl, logTag, logFilePath and mapType stay null unless set.
         */
        public List<Interceptor> interceptors = new ArrayList<>();
        public int logLevel;
        public String logTag;
        public String logFilePath;
        public long keepLogFileMaxTime;
        public MapHelper.MapType mapType;

        private Builder() {
        }


        /**
         * Each setter returns this so calls chain; calling one twice keeps the last value, except
         * addInterceptor, which appends.
         */
        public Builder baseUrl(HttpUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setLogFilePath(String logFilePath) {
            this.logFilePath = logFilePath;
            return this;
        }

        public Builder setKeepLogFileMaxTime(long keepLogFileMaxTime) {
            this.keepLogFileMaxTime = keepLogFileMaxTime;
            return this;
        }

        public Builder setMapType(MapHelper.MapType mapType) {
            this.mapType = mapType;
            return this;
        }

        public Builder setTag(String tagName) {
            this.logTag = tagName;
            return this;
        }


        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }

    }
}
