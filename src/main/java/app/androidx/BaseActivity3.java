package app.androidx;

import android.app.Activity;

/**
 * Plain activity base of the screens that bring their own title bar.
 */
public abstract class BaseActivity3 extends Activity {
}
