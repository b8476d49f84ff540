package com.android.internal.telephony;

/**
 * Stand-in for the phone's hidden telephony service interface: only the two calls that the app
 * makes on a ringing barred call. The phone (or a test) hands in the implementation.
 */
public interface ITelephony {
    boolean endCall();

    void silenceRinger();
}
