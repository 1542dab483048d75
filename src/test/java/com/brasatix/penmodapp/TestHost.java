package com.brasatix.penmodapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasatix.penmodapp.service.WSSEvice;
import com.brasatix.penmodapp.stubs.YoutubeStandIn;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.fragment.M001MenuFrg;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: the YouTube stand-in, HomeActivity, and each started service intent
 * handed to WSSEvice (Robolectric only records started services).
 */
public final class TestHost {
    public static YoutubeStandIn youtube;

    private TestHost() {
    }

    /** Starts the stand-in and points the app's base URL at it. */
    public static void startYoutube() throws Exception {
        youtube = new YoutubeStandIn();
        System.setProperty("penmod.youtube.baseUrl", youtube.start());
    }

    public static void stopYoutube() {
        if (youtube != null) {
            youtube.stop();
            youtube = null;
        }
        System.clearProperty("penmod.youtube.baseUrl");
    }

    /** HomeActivity created and resumed, showing the splash. */
    public static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** HomeActivity once the splash has opened the menu. */
    public static HomeActivity startToMenu() {
        HomeActivity activity = startHome();
        if (!waitFor(() -> top(activity) instanceof M001MenuFrg)) {
            throw new AssertionError("the menu did not open");
        }
        return activity;
    }

    /** One round of the host: started services run, main-thread work runs. */
    public static void pump() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(WSSEvice.class, intent).create().startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps until the condition holds, at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        pump();
        return condition.getAsBoolean();
    }

    /** Pumps for a short while, for work whose end shows no sign. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            pump();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static Fragment top(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The first shown view under root whose text contains the given text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
