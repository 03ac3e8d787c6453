package com.mivilix.bannermaker.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void switchesStoreTheirFlagsRateOpensStoreBackReturns() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        boolean dark = AppUtils.isDarkTheme(settings);
        settings.appThemeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!dark, AppUtils.isDarkTheme(settings));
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
