/*
 * Thin MVP shell around BoostDoneController. The presenter handles back presses first, and each
 * re-delivered intent makes it show the boosting page again.
 */
package com.alterel.booster.boost.activity;

import app.androidx.ActivityPresenter;
import app.androidx.BaseMvpActivity;
import app.androidx.BoostDoneController;

import android.content.Intent;
import android.os.Bundle;

public class NormalBoostDoneActivity extends BaseMvpActivity {
    @Override
    protected ActivityPresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is not passed to the base class.
        super.onCreate(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((BoostDoneController) getPresenter()).showBoostingPage();
    }

    protected BoostDoneController createPresenter() {
        return new BoostDoneController(this);
    }

    @Override
    public void onBackPressed() {
        if (((BoostDoneController) getPresenter()).handleBackPressed()) return;

        super.onBackPressed();
    }
}
