package com.dormerel.jcstudentside;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: one back-end stand-in for the run, the app pointed at it, a fresh back end and
 * fresh preferences for each test, and helpers to wait for answers and read what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (backend == null) {
            backend = new Backend(Backend.defaultAnswersDir());
        }
        backend.clearAnswers();
        // The main screen's home tabs ask for the home page as they open.
        backend.answer("newHomePage", java.nio.file.Files.readString(Backend.defaultAnswersDir().resolve("newHomePage.json")));
        backend.clearRequests();
        System.setProperty("jc.mainUrl", backend.url());
        System.setProperty("jc.uploadUrl", backend.url() + "upload/");
        System.clearProperty("jc.device");
        // FileProvider keeps the folders of the first test that used it, but each test has its own app folders.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a login as the login screens do. */
    protected static void loggedIn() {
        Context c = context();
        com.dormerel.jcstudentside.tool.SharedPreferencesUtils.setUid(c, "u1000000000000000000000000000001");
        com.dormerel.jcstudentside.tool.SharedPreferencesUtils.setCode(c, "demoorg");
        com.dormerel.jcstudentside.tool.SharedPreferencesUtils.setToken(c, "0a9bc5d2e8f14a7b9c3d5e6f7a8b9c0d");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come back on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** Waits for the request to the endpoint and for its answer to be handled. */
    protected static Backend.Request request(String endpoint) {
        waitFor(() -> backend.lastRequest(endpoint) != null);
        settle();
        return backend.lastRequest(endpoint);
    }

    /** Lets the app's calls in flight finish and their answers be handled on the main thread, with the calls those answers make. */
    protected static void settle() {
        okhttp3.Dispatcher dispatcher = appClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        boolean busy;
        do {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // An answer is handed to the main thread before its call ends: run it, then see whether it asked again.
            busy = inFlight(dispatcher);
            idle();
        } while ((busy || inFlight(dispatcher)) && System.currentTimeMillis() < end);
    }

    /** Whether a call, or an upload (its own thread, which hands the answer to the main thread as it ends), is under way. */
    private static boolean inFlight(okhttp3.Dispatcher dispatcher) {
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("ParallelUploader"));
    }

    private static okhttp3.OkHttpClient appClient() {
        try {
            Field field = com.dormerel.jcstudentside.tool.http.OkHttpManagerKt.class.getDeclaredField("mOkHttpClient$delegate");
            field.setAccessible(true);
            return (okhttp3.OkHttpClient) ((kotlin.Lazy<?>) field.get(com.dormerel.jcstudentside.tool.http.OkHttpManagerKt.INSTANCE)).getValue();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The activity the given one started last, built and shown. */
    protected static Intent nextActivity(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The root views of every window (screens, pop-ups, dialogs), oldest first. */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every visible text of every window, in order. */
    protected static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    /** The visible view showing exactly this text in the newest window that has one, or null. */
    protected static View findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
