/*
 * Removal strategy: canRemove decides whether a file qualifies, and remove acts on it.
 */
package app.androidx;

import java.io.File;

public interface FileRemover {
    boolean canRemove(File path);

    void remove(File path);
}
