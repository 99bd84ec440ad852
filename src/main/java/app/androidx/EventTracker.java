package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;

/**
 * Receives the ad plugins' analytics events and errors.
 */
public interface EventTracker {
    void onEvent(@NonNull String event, @Nullable Map<String, String> params);

    void onError(@NonNull Throwable throwable);
}
