/*
 * Opens WebActivity with key 0 and key 1 and checks each one's title and content. Key 0 shows the
 * AgreementText welcome text, and key 1 shows content containing the privacy word. It also checks
 * that the back view finishes the screen.
 */
package com.alterel.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.androidx.AgreementText;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Builds the screen from the intent that WebActivity.newIntent creates, so the key travels in
     * the same extra the settings entries send.
     */
    private WebActivity open(int key) {
        return Robolectric.buildActivity(WebActivity.class,
                WebActivity.newIntent(RuntimeEnvironment.getApplication(), key)).setup().get();
    }

    @Test
    public void keyZeroShowsTheUserAgreementAndOthersThePrivacyText() {
        WebActivity agreement = open(0);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertEquals(AgreementText.welcomeText, ((TextView) agreement.findViewById(R.id.content)).getText().toString());

        WebActivity privacy = open(1);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.title)).getText().toString());
        // Only containment is checked for the privacy content, so the full text can change without
        // breaking this assertion.
        assertTrue(((TextView) privacy.findViewById(R.id.content)).getText().toString().contains("隐私"));

        // The back click marks the activity finishing, which isFinishing reports without a destroy
        // step.
        privacy.findViewById(R.id.back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
