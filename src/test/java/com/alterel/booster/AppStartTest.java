/*
 * Starts the app from the manifest's Application through its launcher activity and checks what the
 * first screen shows. launch finds the launcher by the package's launch intent and builds it
 * fully. collectTexts walks the visible view tree for non-empty texts, which are printed and
 * checked. The second case clicks the start button and checks that the agreement is stored and the
 * main screen opens.
 */
package com.alterel.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.androidx.AgreementPrefs;
import app.androidx.VersionMonitor;

/**
 * Starts the app as a phone would: the manifest's Application, then its launcher activity.
 * `mvn -B -q test -Dtest=AppStartTest` prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The launcher class is taken from the manifest's launch intent, so the activity under test
     * follows the manifest, not a fixed class.
     */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Depth first over the view tree: a hidden view is skipped with its whole subtree, and only
     * TextViews with non-empty text are kept, in drawing order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theApplicationStartsAndTheLauncherShowsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, AppApplication.getAppContext());
        // A fresh Robolectric application counts as a first launch, which is why the welcome
        // screen comes up.
        assertTrue(VersionMonitor.isFirstLaunch());

        Activity first = launch();
        List<String> texts = new ArrayList<>();
        collectTexts(first.getWindow().getDecorView(), texts);
        // Printing the screen's texts shows what a user would see first.
        System.out.println("First screen (" + first.getClass().getSimpleName() + "): " + texts);
        assertTrue(first instanceof WelcomActivity);
        assertTrue(first.findViewById(R.id.btn_welcome_start).isShown());
        assertTrue(texts.contains(app.getString(R.string.welcome_start)));
    }

    @Test
    public void agreeingStoresTheAgreementAndOpensTheMainScreen() throws Exception {
        Activity welcome = launch();
        // The start button stores the agreement, starts the main activity and finishes the welcome
        // screen in one click.
        welcome.findViewById(R.id.btn_welcome_start).performClick();

        assertTrue(AgreementPrefs.isAgreed());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The main screen is built from the same intent the welcome screen started.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
    }
}
