package app.androidx;

import androidx.annotation.NonNull;
import android.util.SparseArray;

/**
 * Makes the request for a slot's ad.
 */
public interface AdCreator {
    @NonNull
    AdRequestParam createAd(SparseArray<Object> extras);
}
