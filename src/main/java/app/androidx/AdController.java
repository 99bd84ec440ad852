package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseArray;

/**
 * One slot's ad source: the request it makes and the policy it follows.
 */
public interface AdController {
    int getAdGroup();

    @NonNull
    AdRequestParam createRequestParam(@Nullable SparseArray<Object> extras);

    @NonNull
    AdPolicy getProvider();
}
