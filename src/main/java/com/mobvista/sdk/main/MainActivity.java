/*
 * Demo screen built from its XML layout: it fills the XML banner view with an ad, wires three
 * buttons to the overlay, app wall and full-screen ads through one MainAdListener, and lays a
 * full-screen AnimationLayout over the content. Configuration changes go to both the SDK manager
 * and the float icon view. Pause and resume are forwarded to the float view, and Back and destroy
 * release both the float view and the SDK manager.
 */
package com.mobvista.sdk.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mobvista.sdk.Manager.Interface.AdListener;
import com.mobvista.sdk.Manager.SDKManager;
import com.mobvista.sdk.ad.view.AnimationLayout;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;
import com.mobvista.sdk.ad.view.FloatAdView;

import dev.android.mosneron.callbarring.R;

public class MainActivity extends Activity implements View.OnClickListener {
	private SDKManager sdkManager;
	private FloatAdView floatAdView;
	private Button overlayButton;
	private Button appWallButton;
	private Button fullScreenButton;

	AdListener adListener = new MainAdListener(this);

	@Override
	public void onClick(View v) {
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
		super.onConfigurationChanged(newConfig);
		// The float view is null-checked here, while the other lifecycle methods call it directly
		// and rely on onCreate having set it.
		sdkManager.onConfigurationChanged(newConfig);

		// 恢复浮动图标
		if (floatAdView != null)
			floatAdView.onConfigurationChanged(newConfig);

	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is set first so the findViewById lookups below can find the banner and
		// the buttons.
		setContentView(R.layout.mobvista_activity_main);
		sdkManager = new SDKManager(this);

		// Showing the animated icon ad
		floatAdView = new FloatAdView(this, adListener);

		// Display the banner xml ad
		BannerAdImageLayout bannerAdImageLayout = (BannerAdImageLayout) findViewById(R.id.banner_view);
		sdkManager.showBannerAd(bannerAdImageLayout, adListener);

		// Find the buttons for overlay, app wall and full screen ads
		overlayButton = (Button) findViewById(R.id.btn_overlay);
		overlayButton.setOnClickListener(this);
		appWallButton = (Button) findViewById(R.id.btn_appwall);
		appWallButton.setOnClickListener(this);
		fullScreenButton = (Button) findViewById(R.id.btn_full_screen);
		fullScreenButton.setOnClickListener(this);

		// addContentView stacks the animation layer on top of the existing content, filling the
		// window with MATCH_PARENT in both directions.
		AnimationLayout animationLayout = new AnimationLayout(MainActivity.this);
		addContentView(animationLayout, new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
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

		// Back's down event releases both objects and finishes, returning true so the key is not
		// passed on; other keys get default handling.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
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
