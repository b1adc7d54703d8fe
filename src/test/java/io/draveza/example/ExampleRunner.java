package io.draveza.example;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import java.util.Properties;

/**
 * Runs a test as the example app: its manifest (src/test/example) and the package aapt made of it
 * (target/example.ap_). Each test gets a sandbox of its own, as each run of an app gets a process
 * of its own: the SDK keeps its state in statics.
 */
public class ExampleRunner extends RobolectricTestRunner {
    private Thread.UncaughtExceptionHandler previous;

    public ExampleRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.setProperty("android_merged_manifest", "src/test/example/AndroidManifest.xml");
        properties.setProperty("android_resource_apk", "target/example.ap_");
        properties.setProperty("android_custom_package", "io.draveza.example");
        return properties;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // the runtime's own handler of uncaught exceptions, which ends the app's process
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> System.err.println("the app's process ends: " + error));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        // the app's handler (the SDK chains to the one above) goes with its run
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // a name no class has, so that the sandbox key differs from every other test's
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName())
                .build();
    }
}
