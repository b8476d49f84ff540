package com.mobvista.sdk.utils;

/**
 * 
 * StateAdType An enum describing the stored state of the overlay (interactive) ad.
 */
public enum PreloadPref$StateAdType {
	/**
	 * Stored by name, so renaming a constant changes the saved values.
	 */
	sure, not
}
