/*
 * Drives the whole app inside one Robolectric test, playing the role the Android system would.
 * Live activities are ActivityControllers on mStack, and start() builds each one after pausing the
 * one below it. settle() keeps running the main looper while step() turns started intents into
 * stack entries, pops finished activities and hands their result to the recorded caller with the
 * original request intent, resumes the newly exposed top, and answers permission requests. The
 * identity maps keyed by activity instance must be emptied together with the stack, as safely()
 * does after a trapped exit.
 */
package kr.co.elbevan.dannian.studycube;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import retrofit2.Retrofit;
import standin.StandInServer;

/**
 * Plays the system's part for the app under Robolectric, for the tests and the start command:
 * builds the activity each intent names, hands results back to the caller when an activity
 * finishes, answers run-time permission requests, and where the app calls System.exit(0) to
 * restart, starts the launcher activity again in the same process. The stand-in server runs
 * in-process on the port of url_test_server_base, back at its seed state for each new driver.
 */
public class AppDriver {
    public static final String MEMBER_ID = "study01";
    public static final String MEMBER_PW = "cube1234";
    /**
     * One server per JVM: the first driver starts it and later drivers reset it, so every test
     * uses the same port.
     */
    private static StandInServer sServer;

    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    /** How the "system" answers run-time permission requests. */
    public boolean grantPermissions = true;
    /** Number of times the app ended its process with System.exit. */
    public int exits;

    /**
     * Activity stack ordered from bottom to top; top() reads the last entry.
     */
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    /**
     * Filled, together with mRequests, only for activities started for a result, so step() knows
     * which caller gets the result and with which request intent.
     */
    private final IdentityHashMap<Activity, Activity> mCallers = new IdentityHashMap<>();
    private final IdentityHashMap<Activity, Intent> mRequests = new IdentityHashMap<>();
    /**
     * Keyed by the identity of the request object, so a request still reported on later steps is
     * answered only once.
     */
    private final IdentityHashMap<Object, Boolean> mAnswered = new IdentityHashMap<>();
    private final IdentityHashMap<Activity, ActivityController<? extends Activity>> mControllers = new IdentityHashMap<>();
    /**
     * An entry means pause() has already run on that activity, so it is not paused a second time
     * before stop and destroy.
     */
    private final IdentityHashMap<Activity, Boolean> mPaused = new IdentityHashMap<>();
    private Intent mLastExternal;

    public AppDriver() {
        try {
            if (sServer == null) {
                String url = app.getString(R.string.url_test_server_base);
                // The port is the text after the last colon, so a base ending in ":8080" gives
                // 8080. Any failure to start or reset the server is rethrown unchecked.
                sServer = StandInServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
            } else {
                sServer.reset();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server = sServer;
        // a spinner fires its selection once, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // A security manager installed by an earlier driver makes this call return early, so the
        // exit trap is installed once per JVM.
        trapExit();
    }

    /** Starts the app from its launcher activity, as a user's tap on the icon does. */
    public Activity launch() {
        // Falls back to SplashActivity when the package manager reports no launch intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class);
        }
        start(intent, null);
        settle();
        return top();
    }

    /** Launches with consent answered and permissions granted, and signs in as the seed member. */
    public Activity launchSignedIn() {
        // Presetting the token, push consent and permissions lets the start flow find the same
        // state it would after a first start, before the login form is filled in.
        Utils.setPreferenceString(app, app.getString(R.string.key_token), "driver-token");
        Utils.setPreferenceString(app, app.getString(R.string.key_app_push), "Y");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        type(R.id.ETLoginId, MEMBER_ID);
        type(R.id.ETLoginPassword, MEMBER_PW);
        click(R.id.BtnLogin);
        return top();
    }

    /** Opens an activity directly, as if the app had started it. */
    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes a new empty one. setClass changes the intent the caller passed in.
        start((intent == null ? new Intent() : intent).setClass(app, cls), null);
        settle();
        return cls.cast(top());
    }

    public Activity top() {
        // Null when the stack is empty, for example after the app has finished its last activity.
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    public <T extends Activity> T top(Class<T> cls) {
        Activity top = top();
        // Fails the test, putting the actual top activity in the message.
        assertTrue("top is " + top, cls.isInstance(top));
        return cls.cast(top);
    }

    /**
     * Throws if the view is absent or is not an EditText. No settle() follows, so anything the
     * text change posts runs on the next click or settle.
     */
    public void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    public void click(int id) {
        View view = top().findViewById(id);
        assertTrue("no view " + id + " on " + top(), view != null);
        // performClick runs the listener synchronously; settle() then lets its network calls and
        // activity starts complete.
        view.performClick();
        settle();
    }

    public void back() {
        Activity top = top();
        // Wrapped so that a System.exit from the back handler restarts the app instead of failing
        // the test.
        safely(() -> top.onBackPressed());
        settle();
    }

    /** The last started intent that names no activity of the app (e.g. the store page). */
    public Intent lastExternalIntent() {
        return mLastExternal;
    }

    /** The texts shown on the top screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * A hidden view skips its whole subtree; texts are collected depth first in tree order.
     */
    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Runs the main looper, waits for the server's replies and plays the system's part, until the
     * app waits for the user (half a second with nothing in flight and nothing started).
     */
    public void settle() {
        // Hard limit of 20 s. quiet counts 20 ms rounds in which nothing changed and no call was
        // running, so 25 such rounds in a row make up the half second. Any change or running call
        // resets the count to 0.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 25 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean changed = step();
            if (changed || callsInFlight() > 0) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                // Real sleep gives OkHttp's background threads time to receive replies; idleFor
                // only advances the looper's clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private boolean step() {
        boolean changed = false;
        // activities started since the last step (global list of the instrumentation)
        ShadowActivity.IntentForResult started;
        // Each start for a result also appears in the app-wide list, so the matching entry is
        // consumed there to keep the loop below from starting it a second time. A negative
        // requestCode means a plain startActivity, so no caller is recorded.
        while (top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            start(started.intent, started.requestCode >= 0 ? top() : null);
            changed = true;
        }
        Intent plain;
        // The starts left here did not go through the top activity for a result, for example plain
        // starts or starts from the application context.
        while ((plain = shadowOf(app).getNextStartedActivity()) != null) {
            start(plain, null);
            changed = true;
        }
        // finished activities hand their result back to their caller
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Activity activity = mStack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                mStack.remove(i);
                changed = true;
                Activity caller = mCallers.remove(activity);
                Intent request = mRequests.remove(activity);
                int code = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                ActivityController<? extends Activity> controller = mControllers.remove(activity);
                // An activity that only called finish() is still live and is taken down here; one
                // already in mPaused goes straight to stop().
                if (!activity.isDestroyed()) {
                    safely(() -> (mPaused.remove(activity) != null ? controller : controller.pause()).stop().destroy());
                }
                // The result is dropped if the caller is itself finishing or destroyed.
                if (caller != null && !caller.isFinishing() && !caller.isDestroyed()) {
                    safely(() -> shadowOf(caller).receiveResult(request, code, data));
                }
            }
        }
        Activity top = top();
        // The newly exposed top was paused when something was started over it, so it is resumed
        // exactly once.
        if (top != null && mPaused.remove(top) != null) {
            safely(() -> mControllers.get(top).resume());
            changed = true;
        }
        // run-time permission requests
        for (ActivityController<? extends Activity> controller : new ArrayList<>(mStack)) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // put returns null only the first time a given request object is seen.
            if (request != null && mAnswered.put(request, true) == null) {
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (grantPermissions) {
                    // Granting in the shadow application as well makes later permission checks
                    // agree with the answer given here.
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                safely(() -> activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results));
                changed = true;
            }
        }
        return changed;
    }

    private void start(Intent intent, Activity caller) {
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            mLastExternal = intent;
            return;
        }
        // CLEAR_TASK tears the whole stack down first, from top to bottom, without delivering any
        // results.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!mStack.isEmpty()) {
                ActivityController<? extends Activity> old = mStack.remove(mStack.size() - 1);
                mControllers.remove(old.get());
                safely(() -> (mPaused.remove(old.get()) != null ? old : old.pause()).stop().destroy());
            }
        }
        Activity below = top();
        // put returns null only when this activity was not already marked paused.
        if (below != null && mPaused.put(below, true) == null) {
            safely(() -> mControllers.get(below).pause());
        }
        // setup() takes the new activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        mStack.add(controller);
        mControllers.put(controller.get(), controller);
        if (caller != null) {
            mCallers.put(controller.get(), caller);
            mRequests.put(controller.get(), intent);
        }
        safely(() -> controller.setup());
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        // An intent with no component names no class; it is recorded as external instead of being
        // started.
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            // A class name the test classpath cannot load is also treated as external.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Runs an app step; a System.exit from the app restarts it from its launcher, as Android would. */
    private void safely(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Matches by class-name suffix while walking the cause chain, so the trap is still
            // found when the exception arrives wrapped.
            while (cause != null && !cause.getClass().getName().endsWith("ExitTrapped")) {
                cause = cause.getCause();
            }
            if (cause == null) {
                throw e;
            }
            exits++;
            while (!mStack.isEmpty() && shadowOf(mStack.get(0).get()).getNextStartedActivityForResult() != null) {
                // both lists of started activities are emptied
            }
            // The stack is dropped without any lifecycle calls, because a process that has exited
            // runs none.
            mStack.clear();
            mControllers.clear();
            mPaused.clear();
            // the process is gone; Android starts it again only for an activity started before the exit
            boolean restart = false;
            // Draining the app-wide list also reveals whether anything was started before the
            // exit. For example, a restart intent queued just before System.exit(0) leads to
            // exactly one fresh launch().
            while (shadowOf(app).getNextStartedActivity() != null) {
                restart = true;
            }
            if (restart) {
                launch();
            }
        }
    }

    /**
     * Reads both Retrofit clients by reflection. If either field is renamed, this throws a
     * RuntimeException instead of reporting zero.
     */
    private static int callsInFlight() {
        ConnectionService service = ConnectionService.getInstance();
        if (service == null) {
            return 0;
        }
        int count = 0;
        for (String name : new String[] {"mRetrofit", "mOderRet"}) {
            try {
                Field field = ConnectionService.class.getDeclaredField(name);
                field.setAccessible(true);
                Retrofit retrofit = (Retrofit) field.get(service);
                // Counts only calls that are currently executing, not calls waiting in the
                // dispatcher's queue.
                count += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return count;
    }

    /** System.exit(0) from the app's code throws instead of ending the test JVM. */
    private static void trapExit() {
        if (System.getSecurityManager() != null) {
            return;
        }
        // The replacement manager allows every permission check, so only process exit changes
        // behaviour.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throws only when a frame from the app's package, other than AppDriver and its
                // inner classes, is on the stack. An exit requested by code outside that package,
                // such as the test runner, still proceeds.
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().startsWith("kr.co.elbevan.dannian.studycube.")
                            && !frame.getClassName().startsWith("kr.co.elbevan.dannian.studycube.AppDriver")) {
                        throw new ExitTrapped();
                    }
                }
            }
        });
    }

    /**
     * Its name is what safely() looks for, by suffix, in a cause chain.
     */
    static class ExitTrapped extends SecurityException {
    }
}
