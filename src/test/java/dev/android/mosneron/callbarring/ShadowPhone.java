/*
 * Shadows TelephonyManager so that the static getITelephony hands out a fresh ITelephony each
 * time. Its endCall and silenceRinger only bump the static counters, which tests read to see what
 * the app did to a ringing call.
 */
package dev.android.mosneron.callbarring;

import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Stand-in for the phone's telephony service: getITelephony hands out a service that records
 * what the app asks of a ringing call.
 */
@Implements(TelephonyManager.class)
public class ShadowPhone extends ShadowTelephonyManager {
	/**
	 * Shared by every instance handed out; nothing here resets them.
	 */
	static int ended;
	static int silenced;

	@Implementation
	protected static ITelephony getITelephony() {
		return new ITelephony() {
			@Override
			public boolean endCall() {
				ended++;
				return true;
			}

			@Override
			public void silenceRinger() {
				silenced++;
			}
		};
	}
}
