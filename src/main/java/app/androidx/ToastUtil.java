/*
 * Shows toasts through a Handler bound to the main looper, so showToast and showText can be called
 * from any thread. A message whose what is 0 carries raw text in obj and is shown long. Any other
 * what is treated as a ToastCode code, looked up to a string resource and shown short, always
 * using the application context.
 */
package app.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alterel.booster.AppApplication;

import java.lang.ref.WeakReference;

public final class ToastUtil {
    private static ToastUtil instance;
    private static ToastHandler handler;

    private ToastUtil() {
        handler = new ToastHandler(this);
    }

    public static ToastUtil getInstance() {
        return instance == null?new ToastUtil():instance;
    }

    public static void showToast(Context context, ToastCode toastCode) {
        // Called so that the static handler exists before a message is sent to it.
        getInstance();
        handler.sendEmptyMessage(toastCode.getCode());
    }

    public static void showText(Context context, String text) {
        getInstance();
        handler.sendMessage(Message.obtain(handler, 0, text));
    }

    static final class ToastHandler extends Handler {
        private static final String LOG_FILE_NAME = "cpu_toast_log.txt";
        WeakReference<ToastUtil> owner = null;

        public ToastHandler(ToastUtil toastUtil) {
            // The main looper makes handleMessage run on the UI thread, where toasts must be
            // created.
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(toastUtil);
        }

        @Override
        public void handleMessage(Message message) {
            if(owner == null) {
                return;
            }

            int what = message.what;
            if(what == 0) {
                String text = (String)message.obj;
                // Duration 1 is Toast.LENGTH_LONG; the coded branch below passes 0,
                // Toast.LENGTH_SHORT.
                Toast.makeText(AppApplication.getAppContext(), text, 1).show();
            } else {
                // what must be a code defined in ToastCode; an unknown code yields -1, which is
                // not a valid resource id.
                int resId = ToastCode.resIdForCode(what);
                String text = AppApplication.getAppContext().getString(resId);
                Toast.makeText(AppApplication.getAppContext(), text, 0).show();
            }
        }
    }
}
