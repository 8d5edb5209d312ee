package com.jalsarix.milyang;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host. Apache's HTTP client (the app's legacy HTTP library) comes whole from
 * httpclient, not from the few classes of it that android-all holds, and the stand-in servers are one
 * per JVM, outside the sandboxes.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes left unacquired are loaded outside the sandbox's instrumenting loader. The stub
        // server's statics are therefore shared by every sandbox, and org.apache.http comes from
        // the httpclient jar.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("com.jalsarix.stub.")
                .build();
    }
}
