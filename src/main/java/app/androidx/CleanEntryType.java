/*
 * The two entry kinds that CleanEntry.isItem and isSubItem test against.
 */
package app.androidx;

public enum CleanEntryType {
    ITEM,
    SUB_ITEM,
}
