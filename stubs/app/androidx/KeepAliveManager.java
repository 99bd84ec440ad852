// Stand-in for the keep-alive plugin's KeepAliveManager: keep-alive tricks are not rebuilt, so init
// and start do nothing.
package app.androidx;

import android.content.Context;

public final class KeepAliveManager {
    public static final KeepAliveManager INSTANCE = new KeepAliveManager();

    public void init(Context context) {
    }

    public void start(Context context) {
    }
}
