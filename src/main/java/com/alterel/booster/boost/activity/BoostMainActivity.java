/*
 * Entry screen for the boost flow, with the work delegated to a BoostMainController presenter. The
 * activity reports an entry analytics event, keeps an ImageLoader2 registration for its lifetime,
 * and builds launching intents.
 */
package com.alterel.booster.boost.activity;

import app.androidx.ActivityPresenter;
import app.androidx.AnalyticsReporter;
import app.androidx.BaseMvpActivity;
import app.androidx.BoostMainController;
import app.androidx.ImageLoader2;
import app.androidx.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BoostMainActivity extends BaseMvpActivity {

    public static final String EXTRA_USED_RAM_PERCENTAGE = "extra_key_in_used_ram_percentage";

    private static final String TAG = "BoostMainActivity";

    @Override
    protected ActivityPresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives null instead of savedInstanceState.
        super.onCreate(null);

        AnalyticsReporter.reportEvent("jiasu_enter");
        ImageLoader2.init(getApplicationContext());
        ImageLoader2.getInstance().register((Object) this);
    }

    @Override
    protected void onDestroy() {
        ImageLoader2.getInstance().unregister(this);
        super.onDestroy();
    }

    protected BoostMainController createPresenter() {
        return new BoostMainController(this);
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance to consume back.
        if (((BoostMainController) getPresenter()).handleBackPressed()) return;

        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Logger2.logException(e);
        }
    }

    public static Intent newIntent(Context context, float usedRamPercentage, int enterFrom) {
        // Builds the base intent, including the new-task flag rule, then adds the used-RAM
        // percentage as a float extra.
        Intent intent = newIntent(context, enterFrom);
        intent.putExtra(EXTRA_USED_RAM_PERCENTAGE, usedRamPercentage);
        return intent;
    }

    public static Intent newIntent(Context context, int enterFrom) {
        Intent intent = new Intent(context, BoostMainActivity.class);
        // A non-Activity context can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


}
