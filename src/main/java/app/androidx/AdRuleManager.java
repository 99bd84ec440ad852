/*
 * Keeps one process-wide map from slot name to AdRule; setting a name again replaces its rule, and
 * an unset name gives null.
 */
package app.androidx;

import androidx.annotation.Nullable;
import java.util.HashMap;
import java.util.Map;

/**
 * The rules set for slot names.
 */
public final class AdRuleManager {
    private static final AdRuleManager instance = new AdRuleManager();
    private final Map<String, AdRule> rules = new HashMap<>();

    public static AdRuleManager getInstance() {
        return instance;
    }

    public void setRule(String name, AdRule rule) {
        rules.put(name, rule);
    }

    /**
     * A caller that wants the default rule for an unset name must build it itself.
     */
    @Nullable
    public AdRule getRule(String name) {
        return rules.get(name);
    }
}
