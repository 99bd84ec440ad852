package app.androidx;

/**
 * Posted by WxResultActivity when the selection of a group's files changes: the group type and its
 * new select mode.
 */
public final class SelectChangedEvent {
    private final int type;
    private final int mode;

    public SelectChangedEvent(int type, int mode) {
        this.type = type;
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }
}
