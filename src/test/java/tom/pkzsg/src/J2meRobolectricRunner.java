/*
 * Rebuilds Robolectric's default instrumentation configuration for each test method as an
 * anonymous subclass that acquires one more package prefix and passes every other list through
 * unchanged.
 */
package tom.pkzsg.src;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads "javax." classes in its sandbox, so the J2ME layer (javax.microedition.*) would
 * link against the raw, unshadowed Android classes. This runner has the sandbox load the layer too; every
 * test that reaches the layer runs with it.
 */
public class J2meRobolectricRunner extends RobolectricTestRunner {
	public J2meRobolectricRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The Builder is seeded from the default configuration and serves only to read its lists
		// back into the constructor below.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// The prefix test comes first, and the default rules still decide every other
				// class, so nothing they acquire is dropped.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}

			// Sandboxes are cached by configuration: never share one with the plain runner's.
			@Override
			public boolean equals(Object o) {
				// Requiring the same class keeps the default configuration from comparing equal to
				// this one, even though its lists are identical.
				return o != null && o.getClass() == getClass() && super.equals(o);
			}

			@Override
			public int hashCode() {
				// Inverting the bits keeps equal configurations of this class hashing alike while
				// moving them off the default configuration's hash.
				return ~super.hashCode();
			}
		};
	}
}
