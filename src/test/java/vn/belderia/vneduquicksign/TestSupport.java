package vn.belderia.vneduquicksign;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.LicenseServerStub;

/** Starts the app as its host does, and the licence server stand-in the build points it at. */
final class TestSupport {
    private static boolean stubStarted;

    /** The app's singletons outlive Robolectric's per-test application; each test starts fresh. */
    static MainActivity start() {
        try {
            for (Class<?> type : new Class<?>[] {unnamed.LicenseClient.class, unnamed.EmailCallback.class}) {
                java.lang.reflect.Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static synchronized void startLicenseStub() throws IOException {
        if (stubStarted) return;
        try {
            LicenseServerStub.start(8787);
        } catch (BindException alreadyRunning) {
            // Another test class in this JVM started it.
        }
        stubStarted = true;
    }

    /** Runs the main looper until the background work's result has been posted and handled. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
