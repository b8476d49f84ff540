/*
 * Stores the states of the overlay, full-screen, app wall and float icon ads as strings in the
 * preference file PreLoadPref, through the get and put helpers of PreferenceOpenHelper. Each
 * getter returns null until its key has been written.
 */
package com.mobvista.sdk.utils;

import android.content.Context;

import com.framework.common.preference.PreferenceOpenHelper;

public final class PreloadPref extends PreferenceOpenHelper {
	/**
	 * 
	 * StateAdType An enum describing the stored state of the overlay (interactive) ad.
	 */
	public enum StateAdType {
		sure, not
	}

	private static String prefName = "PreLoadPref";

	public PreloadPref(Context context) {
		super(context, prefName);
	}

	public final String getOverlayState() {

		return this.getString("overLayState", null);
	}

	public final void setOverlayState(StateAdType stateType) {
		// Stores the enum constant's name, so a later read returns "sure" or "not"; a null
		// argument throws.
		putString("overLayState", stateType.toString());
	}

	public final void setFullScreenState(String state) {
		putString("fullScreenState", state);
	}

	public final String getFullScreenState() {
		return getString("fullScreenState", null);
	}

	public final void setAppWallState(String state) {
		putString("appWallState", state);
	}

	public final String getAppWallState() {
		return getString("appWallState", null);
	}

	public final void setFloatIconState(String state) {
		putString("floatIconState", state);
	}
}
