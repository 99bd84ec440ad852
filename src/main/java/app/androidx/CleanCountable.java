/*
 * Contract for entries that keep folder and file counts; CleanAdBean implements it.
 */
package app.androidx;

public interface CleanCountable {
    void setFolderCount(int folderCount);

    void setFileCount(int fileCount);

    int getFolderCount();

    int getFileCount();
}
