package com.mopub.mobileads;

/** Stand-in for MoPub's load error codes. */
public enum MoPubErrorCode {
    /**
     * Only one of MoPub's many codes.
     */
    NO_CONNECTION
}
