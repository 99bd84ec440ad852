package app.androidx;

import org.jetbrains.annotations.NotNull;

/**
 * @param name 广告id
 * @return 返回默认配置
 */
public final class DefaultAdConfigKt {
    @NotNull
    public static final AdRule defaultAdConfig(@NotNull String name) {
        return new AdRule(name);
    }
}
