package app.androidx;

import androidx.annotation.NonNull;

/**
 * A named AdController whose rule comes from AdRuleManager, or the default rule for its name.
 */
public abstract class BaseAdController implements AdController {
    private final String name;

    public BaseAdController(@NonNull String name) {
        this.name = name;
    }

    public BaseAdController(@NonNull AdSource adSource) {
        this(adSource.getName());
    }

    public AdRule getConfig() {
        AdRule rule = AdRuleManager.getInstance().getRule(name);
        return rule != null ? rule : DefaultAdConfigKt.defaultAdConfig(name);
    }
}
