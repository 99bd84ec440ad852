package app.androidx;

/**
 * A part of the app's model that LauncherModel loads off the main thread: load reads its stored
 * state, prepare readies it for use, save writes it back and release frees it.
 */
public abstract class BaseManager {
    public void load() {
    }

    public void prepare() {
    }

    public void save() {
    }

    public void release() {
    }
}
