package com.dalvavan.gguide.android;

import java.util.ArrayList;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that also loads the app's helper class kotlin.reflect.jvm.internal.impl.builtins.f_2
 * inside the sandbox, with the app's other classes, as a device does. Robolectric leaves every
 * kotlin.* class to the JVM's loader, where that app class would see another copy of the Android
 * and app types it takes (the web screens' link routing passes it the activity and a Uri).
 */
public class GgmRunner extends RobolectricTestRunner {
    static final String APP_CLASS = "kotlin.reflect.jvm.internal.impl.builtins.f_2";

    public GgmRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, new ArrayList<>(b.instrumentedPackages),
                new ArrayList<>(b.instrumentedClasses), b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.equals(APP_CLASS) || name.startsWith(APP_CLASS + "$") || super.shouldAcquire(name);
            }
        };
    }
}
