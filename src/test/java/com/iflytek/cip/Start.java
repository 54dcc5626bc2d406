/*
 * Launches the app's launcher activity under Robolectric against a local StandInServer and follows
 * the screens each one starts, up to eight. For every screen it prints the view tree and saves a
 * PNG. If a privacy agreement screen appears after an earlier screen, it taps confirm and returns
 * the result to that caller, so the chain continues from there. If a dialog with a second button
 * is showing, it grants storage permissions and taps that button before a second screenshot. main
 * runs the same test through JUnit so it can start outside a test runner.
 */
package com.iflytek.cip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.iflytek.cip.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host: the backend stand-in on 127.0.0.1, then the LAUNCHER activity
 * inside Robolectric. It follows each screen to the next one it starts (on a first run the privacy
 * agreement, which it accepts as a person would), prints each view tree and saves a screenshot of
 * each screen in target/start/. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // Failures are printed as traces, and the exit status is 0 only on success, so a build
        // step can check it.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        // Published before any activity is built, so the screens built below see the server's
        // address.
        System.setProperty("server.url", server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_ALL);
        // Takes the first activity resolved for the launcher intent; if none matches, get(0)
        // throws and the run fails.
        Intent intent = new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(),
                found.get(0).activityInfo.name);
        File dir = new File("target/start");
        dir.mkdirs();
        Activity caller = null;
        // Ends when a screen starts nothing next or after eight screens, so a chain that keeps
        // restarting cannot loop forever.
        for (int step = 0; intent != null && step < 8; step++) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(classOf(intent), intent).setup();
            Activity activity = controller.get();
            idle();
            show(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
            ShadowActivity shadow = shadowOf(activity);
            // Needs a caller because the agreement returns its result to the screen that started
            // it; as the first screen it is only shown.
            if (activity.getClass().getSimpleName().equals("PrivacyAgreementActivity") && caller != null) {
                activity.findViewById(R.id.sure).performClick();
                idle();
                // The intent that started the agreement goes back as the request, together with
                // the result code and data the confirm tap set.
                shadowOf(caller).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
                idle();
                // From here the caller is the current screen, so the next screen is read from what
                // it starts after receiving the result.
                activity = caller;
                shadow = shadowOf(activity);
            }
            Dialog remind = ShadowDialog.getLatestDialog();
            // Handles the latest dialog if it is still showing and has button_two, which can
            // include one left open from an earlier step.
            if (remind != null && remind.isShowing() && remind.findViewById(R.id.button_two) != null) {
                // the home tab's storage reminder: the person goes on and allows it when the system asks
                System.out.println("== dialog " + remind.getClass().getName());
                print(remind.getWindow().getDecorView(), "  ");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                remind.findViewById(R.id.button_two).performClick();
                idle();
                show(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + "-loaded.png"));
            }
            caller = activity;
            // Null when the screen started nothing, which ends the loop.
            intent = shadow.getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            // Each of the five passes advances the looper clock by 2 s, 10 s in all, and sleeps
            // 200 ms of real time so background threads can post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt ends idling early instead of failing the run.
                return;
            }
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root, "  ");
        // At least 1×1 because Bitmap.createBitmap rejects a zero width or height, as for a screen
        // not yet laid out.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up; idName falls back to an empty string when the id has no
        // resource entry name.
        String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
