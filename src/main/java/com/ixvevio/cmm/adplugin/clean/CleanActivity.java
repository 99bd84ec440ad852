/*
 * The launching intent carries only the junk size. The activity shows that size formatted in the
 * tip text. The clean button opens the junk cleaner and closes the tip, so going back does not
 * return to it.
 */
package com.ixvevio.cmm.adplugin.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.androidx.CleanResult;
import app.androidx.FileSizeFormatter;

import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.phone.memory.booster.cleaner.R;

/**
 * The clean tip of the main screen's automatic junk scan: shows the junk found and leads to the
 * junk cleaner.
 */
public class CleanActivity extends Activity {
    private static final String EXTRA_SIZE = "clean_result_size";

    public static void launchWithResult(Activity activity, CleanResult result) {
        Intent intent = new Intent(activity, CleanActivity.class);
        // Only the size travels in the intent; nothing else from the result reaches the tip.
        intent.putExtra(EXTRA_SIZE, result.getSize());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_tip);
        // A missing extra reads as 0, so the tip then shows a formatted zero size instead of
        // failing.
        long size = getIntent().getLongExtra(EXTRA_SIZE, 0);
        TextView text = findViewById(R.id.clean_tip_text);
        text.setText(getString(R.string.clean_tip_text, FileSizeFormatter.formatSize(size).toDisplayString()));
        findViewById(R.id.clean_tip_clean).setOnClickListener(v -> {
            startActivity(new Intent(this, CleanMainActivity.class));
            finish();
        });
    }
}
