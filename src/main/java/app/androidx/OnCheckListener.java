package app.androidx;

/**
 * 每个选择应用项的操作
 */
public interface OnCheckListener {
    /**
     * 每个选择应用项的操作
     */
    void onCheck(int intAction, int position,
                 final AppItem targetFilesInfoClass);
}
