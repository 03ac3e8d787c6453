/*
 * Robolectric tests for the settings screen. The first drives it from the home screen and checks
 * that home is repainted in the newly chosen theme when it comes back to the front. The second
 * checks each switch's stored flag, the rate link and the back control. Both read the current
 * flags through AppUtils before acting, so they hold whatever theme or orientation the run starts
 * in.
 */
package com.mivilix.bannermaker.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Home, its settings icon, the theme switch, then Back, twice: home shows the theme just chosen. */
    @Test
    public void themeSwitchReachesTheHomeScreenUnderIt() {
        ActivityController<FirstActivity> home = Robolectric.buildActivity(FirstActivity.class).setup();
        // Two passes switch the theme one way and then back, so both directions are checked.
        for (int i = 0; i < 2; i++) {
            boolean dark = AppUtils.isDarkTheme(home.get());
            home.get().settingButton.performClick();
            Intent intent = shadowOf(home.get()).getNextStartedActivity();
            // Home is paused and stopped before settings is built, as when a new screen covers it,
            // and it is restarted only after the switch.
            home.pause().stop();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
            settings.appThemeSwitch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            ColorDrawable background = (ColorDrawable) home.get().getWindow().getDecorView().getBackground();
            // The expected background belongs to the theme after the switch: a dark start expects
            // 0xFFFAFAFA and a light start expects 0xFF303030.
            assertEquals(dark ? 0xFFFAFAFA : 0xFF303030, background.getColor());
        }
    }

    @Test
    public void switchesStoreTheirFlagsRateOpensStoreBackReturns() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        boolean dark = AppUtils.isDarkTheme(settings);
        settings.appThemeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!dark, AppUtils.isDarkTheme(settings));
        // The theme switch recreates the activity, so the controller now holds a new instance, and
        // the checks after this use that instance.
        assertNotSame(settings, controller.get());
        settings = controller.get();
        assertEquals(!dark, settings.appThemeSwitch.isChecked());

        boolean portrait = AppUtils.isAlwaysPortrait(settings);
        settings.alwaysPortraitSwitch.performClick();
        assertEquals(!portrait, AppUtils.isAlwaysPortrait(settings));

        settings.rateButton.performClick();
        assertEquals("market://details?id=com.mivilix.bannermaker", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.backLayout.performClick();
        assertTrue(settings.isFinishing());
    }
}
