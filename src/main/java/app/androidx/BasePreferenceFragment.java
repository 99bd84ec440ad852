package app.androidx;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Base of the preference screens, over the support library's PreferenceFragmentCompat; a subclass
 * fills the list in onCreatePreferences.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}
