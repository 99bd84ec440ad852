/*
 * Hosts an MVP screen whose behaviour lives in an AppManagerController presenter. The activity
 * registers itself with ImageLoader2 on create and unregisters on destroy, and it lets the
 * presenter handle back presses first. Static factories build the launching intent and differ only
 * in which extra they add.
 */
package com.alterel.booster.appmanager.activity;

import app.androidx.ActivityPresenter;
import app.androidx.AppManagerController;
import app.androidx.BaseMvpActivity;
import app.androidx.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AppManagerActivity extends BaseMvpActivity {

    public static final String EXTRA_IS_FROM_FINISH_PAGE_CARD = "extra_is_from_finish_page_card";

    @Override
    protected ActivityPresenter onCreatePresenter() {
        return createPresenter();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives null instead of savedInstanceState.
        super.onCreate(null);

        ImageLoader2.init(getApplicationContext());
        // init is called before getInstance on every create, and this registration is paired with
        // the unregister in onDestroy.
        ImageLoader2.getInstance().register((Object) this);

        handleIntent(getIntent());
    }

    protected AppManagerController createPresenter() {
        return new AppManagerController(this);
    }

    @Override
    public void onBackPressed() {
        // If the presenter reports that it handled back, the activity stays open; otherwise the
        // default back behaviour runs.
        if (((AppManagerController) getPresenter()).handleBackPressed()) return;
        super.onBackPressed();
    }

    public static Intent newIntentWithEnterStatistics(Context context, int enterFrom) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        intent.putExtra("extra_for_enter_statistics", enterFrom);
        // Starting an activity from a non-Activity context, such as a service or application
        // context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent newIntentFromFinishPage(Context context, boolean isFromFinishPage) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        intent.putExtra(EXTRA_IS_FROM_FINISH_PAGE_CARD, isFromFinishPage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void handleIntent(Intent intent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A re-delivered intent goes through the same handleIntent path that onCreate uses for the
        // first one.
        handleIntent(intent);
    }


    @Override
    protected void onDestroy() {
        ImageLoader2.getInstance().unregister(this);
        super.onDestroy();
    }
}
