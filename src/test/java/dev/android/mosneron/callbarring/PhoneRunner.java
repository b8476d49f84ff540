/*
 * Builds each test method's Robolectric class loader from the default one, changed only so that
 * ITelephony is left to the parent class loader.
 */
package dev.android.mosneron.callbarring;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the tests on the host with the app's ITelephony (endCall, silenceRinger) in place of the
 * framework's copy, which lacks both.
 */
public class PhoneRunner extends RobolectricTestRunner {
	public PhoneRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// doNotAcquireClass keeps Robolectric's instrumenting loader from loading and rewriting
		// this class, so the class is taken from the parent class loader instead.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("com.android.internal.telephony.ITelephony")
				.build();
	}
}
