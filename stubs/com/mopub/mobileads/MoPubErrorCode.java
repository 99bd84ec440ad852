// Stand-in for MoPub's com.mopub.mobileads.MoPubErrorCode: a load error.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
