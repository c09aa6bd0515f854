/*
 * Builds a GlobalConfigModule with every builder option and checks that each provider hands back
 * those values: the same base URL, a policy URL built from it, interceptors in order, log level
 * and tag, a four-part file printer, and the map type. The second test builds with nothing set and
 * expects an empty interceptor list and zero for both the log level and the log file keep time.
 */
package com.yf.module_basetool.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.e.a.LogConfiguration;
import b.e.a.j.c.a.FilePrinterBuilder;
import b.e.a.j.c.b.ThreadFormatter;
import b.e.a.j.c.c.FileCleaner;
import b.e.a.j.c.d.BorderFormatter;
import b.p.d.a.MapHelper;

import com.yf.module_basetool.di.module.GlobalConfigModule;
import com.yf.module_basetool.di.module.GlobalConfigModule_ProvideMapFactory;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import org.junit.Test;

/** The app configuration hands on what its builder was given. */
public class GlobalConfigModuleTest {

    @Test
    public void providesWhatTheBuilderWasGiven() {
        HttpUrl base = HttpUrl.get("http://127.0.0.1:18080/");
        // Two distinct lambdas, so the order check can tell them apart.
        Interceptor first = chain -> chain.proceed(chain.request());
        Interceptor second = chain -> chain.proceed(chain.request());
        GlobalConfigModule module = GlobalConfigModule.builder()
                .baseUrl(base)
                .addInterceptor(first)
                .addInterceptor(second)
                .setLogLevel(4)
                .setTag("agent")
                .setLogFilePath("/tmp/agent-log")
                .setKeepLogFileMaxTime(7_000L)
                .setMapType(MapHelper.MapType.AMAP)
                .build();

        assertSame(base, module.provideBaseUrl());
        // The policy URL is the base URL plus h5/policy.html with the type as a query parameter,
        // here 2.
        assertEquals("http://127.0.0.1:18080/h5/policy.html?type=2",
                module.provideHttpConstUrl().getPersonPolicyUrl(2));
        // Interceptors come back in the order they were added.
        assertEquals(Arrays.asList(first, second), module.provideInterceptors());

        LogConfiguration config = module.provideXLogConfig();
        assertEquals(4, config.logLevel);
        assertEquals("agent", config.tag);

        // The file printer has four parts: a border formatter, a thread formatter, a file cleaner
        // holding the keep time, and another border formatter.
        FilePrinterBuilder.FilePrinter printer = (FilePrinterBuilder.FilePrinter) module.provideXLogFilePrinter();
        assertEquals("/tmp/agent-log", printer.folderPath);
        assertEquals(4, printer.parts.size());
        assertTrue(printer.parts.get(0) instanceof BorderFormatter);
        assertTrue(printer.parts.get(1) instanceof ThreadFormatter);
        // The 7_000L given to setKeepLogFileMaxTime comes back as the cleaner's maxTimeMillis.
        assertEquals(7_000L, ((FileCleaner) printer.parts.get(2)).maxTimeMillis);
        assertTrue(printer.parts.get(3) instanceof BorderFormatter);

        // The map comes from the factory given a provider that returns null; its type is the one
        // set on the builder.
        assertEquals(MapHelper.MapType.AMAP,
                GlobalConfigModule_ProvideMapFactory.create(module, () -> null).get().type);
    }

    @Test
    public void unsetBuilderValuesGiveEmptyDefaults() {
        GlobalConfigModule module = GlobalConfigModule.builder().build();
        assertTrue(module.provideInterceptors().isEmpty());
        assertEquals(0, module.provideXLogConfig().logLevel);
        FilePrinterBuilder.FilePrinter printer = (FilePrinterBuilder.FilePrinter) module.provideXLogFilePrinter();
        // An unset keep time gives a cleaner with 0 ms.
        assertEquals(0L, ((FileCleaner) printer.parts.get(2)).maxTimeMillis);
    }
}
