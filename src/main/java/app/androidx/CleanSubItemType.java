package app.androidx;

/**
 * Kind of sub-item; isSys and isApp in CleanSubItemBean test against these values.
 */
public enum CleanSubItemType {
    SYS,    // 系统类型
    APP,    // 应用类型
}
