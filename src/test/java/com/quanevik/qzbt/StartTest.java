/*
 * Checks the first-run and later-run start paths, with launch as the shared entry that returns the
 * Intent the splash starts. The first test pages the welcome screen to its end and taps start. The
 * second sets up welcome once, then expects a fresh launch to go straight to login.
 */
package com.quanevik.qzbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.databinding.ActivityWelcomBinding;
import com.quanevik.qzbt.mvp.WelcomeActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash, the welcome pages on the first run, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the splash as the launcher does and answers its permission request as the OS would. */
    public static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Answers only when the splash asked; request code 101 with empty permission and result
        // arrays goes straight to the activity's handler.
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            splash.onRequestPermissionsResult(101, new String[0], new int[0]);
        }
        // Null if the splash started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsWelcomeThenLogin() {
        Intent next = launch();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ActivityWelcomBinding binding = welcome.binding;
        // Three pages, so the last index is 2; the start button stays invisible until that page is
        // current.
        assertEquals(3, binding.viewPager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, binding.startNow.getVisibility());
        binding.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, binding.startNow.getVisibility());
        binding.startNow.performClick();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Tapping start finishes the welcome screen as well as starting login.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunGoesToLogin() {
        // The welcome screen from the first launch is set up before the second launch, which is
        // then expected to skip it.
        Robolectric.buildActivity(WelcomeActivity.class, launch()).setup();
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.loginFragment.isVisible());
    }
}
