/*
 * Drives the settings screen under Robolectric and checks three things: its preference list holds
 * three entries, the privacy and user policy entries each start WebActivity with their own key,
 * and the upgrade entry triggers exactly one upgrade check.
 */
package com.alterel.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.preference.PreferenceScreen;

import com.alterel.booster.clean.activity.SettingActivity;
import com.alterel.booster.clean.activity.SettingFragment;
import com.alterel.phone.memory.booster.cleaner.R;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void listsEntriesAndOpensTheTextsByKey() {
        // setup() runs create, start, resume and visible, so the fragment has built its preference
        // screen before it is looked up here.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = (SettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.setting_fragment);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        assertEquals(3, screen.getPreferenceCount());

        // Preferences are found by the key string taken from resources. If that resource and the
        // preference key drift apart, findPreference returns null and the click throws instead of
        // asserting.
        screen.findPreference(activity.getString(R.string.settings_privacy_policy)).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy entry must pass key 1. The default of -1 makes a missing extra fail this
        // assertion rather than pass by accident.
        assertEquals(1, privacy.getIntExtra(WebActivity.EXTRA_KEY, -1));

        screen.findPreference(activity.getString(R.string.settings_user_policy)).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra(WebActivity.EXTRA_KEY, -1));

        // upgradeChecks is static and outlives a single test, so it is read before the click and
        // compared by difference, not against a fixed count.
        int checks = Beta.upgradeChecks;
        screen.findPreference(activity.getString(R.string.settings_upgrade)).performClick();
        assertEquals(checks + 1, Beta.upgradeChecks);
    }
}
