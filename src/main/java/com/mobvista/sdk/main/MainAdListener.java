/*
 * Turns each ad event for MainActivity into a short toast on that activity, also logging clicks
 * under the tag MainActivity and errors under the tag onAdError.
 */
package com.mobvista.sdk.main;

import android.util.Log;
import android.widget.Toast;

import com.mobvista.sdk.Manager.Interface.AdListener;
import com.mobvista.sdk.ad.entity.MsgEntity;

final class MainAdListener implements AdListener {
	/**
	 * Keeps the activity passed in for the listener's whole life, as the context for every toast.
	 */
	final MainActivity activity;

	MainAdListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onAdClick() {
		Toast.makeText(activity, "onAdClick", Toast.LENGTH_SHORT).show();
		Log.d("MainActivity", "onAdClick");
	}

	@Override
	public final void onAdClose() {
		Toast.makeText(activity, "onAdClose", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onAdError(MsgEntity entity) {
		Toast.makeText(activity, "onAdError, please check your network",
				Toast.LENGTH_SHORT).show();
		// entity must be non-null; its message is logged under "onAdError".
		Log.e("onAdError", entity.getMsg());
	}

	@Override
	public final void onAdShow() {
		Toast.makeText(activity, "onAdShow", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onNoAd() {
		Toast.makeText(activity, "onNoAd", Toast.LENGTH_SHORT).show();
	}
}
