package app.androidx;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that use the support library's AppCompat frame (SettingActivity).
 */
public class BaseCompatActivity extends AppCompatActivity {
}
