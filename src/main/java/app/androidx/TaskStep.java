/*
 * One step with a fixed kind and level, whose subclasses act on a non-null TaskTarget.
 */
package app.androidx;

import androidx.annotation.NonNull;

public abstract class TaskStep {
    public final int kind;
    public final int level;

    public TaskStep(int kind, int level) {
        this.kind = kind;
        this.level = level;
    }

    public abstract void execute(@NonNull TaskTarget target);
}
