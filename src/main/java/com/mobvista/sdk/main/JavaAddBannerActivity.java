/*
 * Demo screen that inflates its layout by hand, inserts an SDK-built banner into the view with id
 * content, and wires three buttons to the overlay, app wall and full-screen ads, all reporting to
 * one JavaAddBannerAdListener. The float icon view follows the activity lifecycle: it is paused
 * and resumed with the activity, and it is released together with the SDK manager both on Back and
 * in onDestroy.
 */
package com.mobvista.sdk.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobvista.sdk.Manager.Interface.AdListener;
import com.mobvista.sdk.Manager.SDKManager;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;
import com.mobvista.sdk.ad.view.FloatAdView;

import dev.android.mosneron.callbarring.R;

public class JavaAddBannerActivity extends Activity implements
		View.OnClickListener {
	private SDKManager sdkManager;
	private FloatAdView floatAdView;
	private Button overlayButton;
	private Button appWallButton;
	private Button fullScreenButton;

	/**
	 * Built at construction, before onCreate runs, so it holds this activity as the context for
	 * its toasts.
	 */
	AdListener adListener = new JavaAddBannerAdListener(this);

	@Override
	public void onClick(View v) {
		// The three ids are distinct, so at most one of these separate checks matches a given
		// click.
		if (v.getId() == R.id.btn_overlay) {
			// 显示浮层interacticeAd
			sdkManager.showOverlayAd(adListener);
		}

		if (v.getId() == R.id.btn_appwall) {
			// 显示搜墙
			sdkManager.showAppWallAd(adListener);
		} // 展示全屏Ad
		if (v.getId() == R.id.btn_full_screen) {
			sdkManager.showFullScreenAd(adListener);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the float view is told of the new configuration here; the SDK manager is not.
		super.onConfigurationChanged(newConfig);

		// 恢复浮动图标
		floatAdView.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflate the layout that hosts the buttons and the banner
		ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.mobvista_activity_main, null);

		// Showing the animated icon ad
		floatAdView = new FloatAdView(this, adListener);
		// Created before the banner setup below, which calls it; the button clicks also depend on
		// it.
		sdkManager = new SDKManager(this);

		// Find the buttons for overlay, app wall and full screen ads
		overlayButton = (Button) layout.findViewById(R.id.btn_overlay);
		overlayButton.setOnClickListener(this);
		appWallButton = (Button) layout.findViewById(R.id.btn_appwall);
		appWallButton.setOnClickListener(this);
		fullScreenButton = (Button) layout.findViewById(R.id.btn_full_screen);
		fullScreenButton.setOnClickListener(this);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The banner gets the same layout params it is later added with, and its ad is requested
		// before the layout is attached by setContentView.
		BannerAdImageLayout bannerView = sdkManager.getBannerView(this, lp, 20);
		sdkManager.showBannerAd(bannerView, adListener);
		((ViewGroup) layout.findViewById(R.id.content)).addView(bannerView,
				lp);
		setContentView(layout);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back already calls both onDestory before finish, so after Back these are second calls.
		floatAdView.onDestory();
		sdkManager.onDestory();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;

		// Only the down event of Back is consumed and returns true; every other key goes to the
		// default handling.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Back releases the float view and SDK manager before finishing; onDestroy releases
			// them again.
			floatAdView.onDestory();
			sdkManager.onDestory();
			this.finish();
			value = true;
		} else
			value = super.onKeyDown(keyCode, event);

		return value;
	}

	@Override
	protected void onPause() {
		super.onPause();
		floatAdView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		floatAdView.onResume();

	}

}
