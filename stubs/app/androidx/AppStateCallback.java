// Stand-in for the keep-alive plugin's AppStateCallback: its init, start and finish hooks.
package app.androidx;

public interface AppStateCallback {
    void onInit();

    void onStart();

    void onFinish();
}
