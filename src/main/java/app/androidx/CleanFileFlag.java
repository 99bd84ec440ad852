/*
 * Extra tag for a file entry; CleanFileInfo starts each entry at NORMAL.
 */
package app.androidx;

public enum  CleanFileFlag {
    NORMAL,
    GALLERY_THUMBNAILS
}
