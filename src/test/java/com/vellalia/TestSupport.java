package com.vellalia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.vellalia.stubs.GmServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The gm stand-in on LCAO's port, and waiting for its answers on the main looper. */
public final class TestSupport {
    public static final String TARGET = "com.example.target";
    private static GmServer gm;

    public static GmServer gm() throws Exception {
        if (gm == null) {
            gm = GmServer.start(8866, new File("stubs/gm"));
        }
        gm.records.clear();
        return gm;
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            if (tries == 500) fail("timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Map<String, String> awaitRecord(String path) throws InterruptedException {
        AtomicReference<Map<String, String>> found = new AtomicReference<>();
        await(path, () -> {
            synchronized (gm.records) {
                gm.records.stream().filter(record -> path.equals(record.get("path"))).findFirst().ifPresent(found::set);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Singletons outlive a test in Robolectric's sandbox: each test starts from a new one. */
    public static void resetInstance(Class<?> singleton) throws Exception {
        java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The product info's target app, with a launcher activity. */
    public static void installTarget() {
        ComponentName main = new ComponentName(TARGET, TARGET + ".Main");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }
}
