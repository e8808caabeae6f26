/*
 * Walks the app's start-up screens one activity at a time. It launches the splash, then builds
 * whatever activity the previous one started, prints its visible texts and drives it forward. The
 * welcome screen is moved to its last page and its start button tapped; the login screen gets a
 * registered user's phone and password. The walk ends when an activity starts nothing.
 */
package com.quanevik.qzbt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.quanevik.qzbt.mvp.WelcomeActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app in Robolectric from its launcher, follows its own start
 * (splash, welcome pages on the first run, login with a user registered on the backend stand-in, main) and prints
 * each screen with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs the Robolectric test through JUnitCore so the class can be started as a program; exit
     * code 0 means it passed.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        backend.Backend backend = Harness.backend();
        System.out.println("backend stand-in: " + backend.url());
        Intent next = StartTest.launch();
        // The walk stops when no Intent was started or the Intent has no component.
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> type;
            try {
                // Fails with IllegalStateException if the started class cannot be loaded.
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("screen: " + type.getSimpleName() + "\n  texts:" + texts);
            if (activity instanceof WelcomeActivity) {
                WelcomeActivity welcome = (WelcomeActivity) activity;
                // Moves to the last page, index count - 1 (2 of 3 pages), where StartTest shows
                // the start button becomes visible.
                welcome.binding.viewPager.setCurrentItem(welcome.binding.viewPager.getAdapter().getCount() - 1);
                System.out.println("  last page, tap: " + welcome.binding.startNow.getText());
                welcome.binding.startNow.performClick();
            }
            if (activity instanceof LoginActivity) {
                // A user registered on the backend signs in with phone and password.
                Harness.register(backend, "13800000000", "123456");
                // Logs the IM client out first, as Harness.signIn also does before its own login.
                EMClient.getInstance().logout(false);
                LoginActivity login = (LoginActivity) activity;
                login.loginFragment.binding.account.setText("13800000000");
                login.loginFragment.binding.password.setText("123456");
                System.out.println("  sign in as 13800000000, tap: " + login.loginFragment.binding.login.getText());
                login.loginFragment.binding.login.performClick();
                // Waits for the login's HTTP calls and main-looper work before the next started
                // activity is read.
                Harness.settle();
            }
            next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Walks the views depth-first and appends each visible, non-empty TextView text as " [text]",
     * so two labels give " [a] [b]"; a hidden or gone view skips its whole subtree.
     */
    static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
