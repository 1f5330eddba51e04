package com.zaldarel.douyin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the backend replacement (and the fastjson it keeps its state in) loaded once for the
 * whole JVM, outside the sandboxes: one server on ports 80 and 443 whatever sandbox a test runs in.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages matched here are loaded by the JVM's own loader instead of each sandbox's.
        // Their static state, the server and its store, is therefore shared by every test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("com.alibaba.fastjson.")
                .build();
    }
}
