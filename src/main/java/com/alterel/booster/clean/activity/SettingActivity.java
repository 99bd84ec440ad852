/*
 * Shows the settings screen. It applies the status bar styling, inflates the settings layout,
 * labels the custom title bar with the activity title, and sends that title bar's back button to
 * the normal back handling.
 */
package com.alterel.booster.clean.activity;

import androidx.annotation.Nullable;

import app.androidx.BaseCompatActivity;
import app.androidx.ImmersiveHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alterel.booster.widget.CommonTitle;
import com.alterel.phone.memory.booster.cleaner.R;

public class SettingActivity extends BaseCompatActivity {

    /**
     * Plain explicit intent with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActionBar() can return null, for example under a theme without an action bar, hence
        // the check.
        if (getActionBar() != null) {
            getActionBar().setDisplayShowHomeEnabled(true);
        }
        ImmersiveHelper.setupStatusBar(this);
        setContentView(R.layout.activity_setting);
        CommonTitle title = (CommonTitle) findViewById(R.id.setting_title);
        title.setTitleName(getTitle().toString());
        title.setOnBackListener(new CommonTitle.OnBackListener() {
            @Override
            public void onBack() {
                SettingActivity.this.onBackPressed();
            }
        });
    }
}
