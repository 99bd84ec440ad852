/*
 * Builds a preference screen from an XML resource and wires three entries. The two keyed by the
 * policy strings open WebActivity with type 1 or 0. The upgrade entry shows a fixed summary and
 * starts a Bugly upgrade check when tapped.
 */
package com.alterel.booster.clean.activity;

import app.androidx.BasePreferenceFragment;

import android.os.Bundle;
import android.support.v7.preference.Preference;

import com.alterel.booster.WebActivity;
import com.alterel.phone.memory.booster.cleaner.R;
import com.tencent.bugly.beta.Beta;

public class SettingFragment extends BasePreferenceFragment {

    /**
     * Returns a fragment carrying an empty arguments bundle.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment f = new SettingFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.perference, rootKey);

        findPreference(getString(R.string.settings_privacy_policy))
                .setOnPreferenceClickListener(preference -> {
                    startActivity(WebActivity.newIntent(getActivity(), 1));

                    // Returning true marks the click as handled.
                    return true;
                });
        findPreference(getString(R.string.settings_user_policy))
                .setOnPreferenceClickListener(preference -> {
                    startActivity(WebActivity.newIntent(getActivity(), 0));
                    return true;
                });


        Preference upgrade = findPreference(getString(R.string.settings_upgrade));
        upgrade.setSummary("V1.4");
        upgrade.setOnPreferenceClickListener(preference -> {
            Beta.checkUpgrade();
            return true;
        });
        // The upgrade entry is an action only, so nothing is written to shared preferences for it.
        upgrade.setPersistent(false);
    }

}
