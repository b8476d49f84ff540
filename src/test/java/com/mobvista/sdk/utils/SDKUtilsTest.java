/*
 * Tests SDKUtils helpers. These are the screen size and density set up by initDisplayConfig, how
 * fitImageView bounds an ad image by screen size, launching an installed app, opening a URL,
 * reading a package name from an APK file, and mapping a URL to a cache path. It also checks that
 * PreloadPref keeps ad preload states in a shared preferences file that outlives each instance.
 */
package com.mobvista.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View.MeasureSpec;

import com.mobvista.core.storage.StoragePaths;
import com.mobvista.sdk.ad.view.AnimationLayout;
import com.mobvista.sdk.ad.view.BaseAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {
	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * Gives the layout's image view a 100x50 bitmap, fits it, and measures it unconstrained, so
	 * the returned width is whatever fitImageView's bounds allow.
	 */
	private int fittedWidth(BaseAdLayout layout) {
		layout.getImageView().setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
		SDKUtils.fitImageView(layout, context, 100, 50);
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		layout.getImageView().measure(unspecified, unspecified);
		return layout.getImageView().getMeasuredWidth();
	}

	@Test
	public void theAdImageFitsA300x250BoxScaledToTheScreen() throws Exception {
		SDKUtils.initDisplayConfig(context);
		Point screen = SDKUtils.getScreenSize();
		assertEquals(context.getResources().getDisplayMetrics().widthPixels, screen.x);
		// The density must equal densityDpi divided by 164 exactly, with zero tolerance.
		assertEquals(context.getResources().getDisplayMetrics().densityDpi / 164f, SDKUtils.getDensity(), 0f);
		// 320 pixels wide: three quarters of the width, 240x200, bound the image.
		BaseAdLayout small = new AnimationLayout(context);
		assertEquals(240, fittedWidth(small));
		// The 240x200 box is the 300x250 box scaled by 0.8, so the max height keeps the same ratio
		// as the width.
		assertEquals(200, small.getImageView().getMaxHeight());

		// screenSize is a private static field, so reflection swaps in a 1000x1000 point. The
		// finally block puts null back so the large size does not carry into other tests.
		Field size = SDKUtils.class.getDeclaredField("screenSize");
		size.setAccessible(true);
		size.set(null, new Point(1000, 1000));
		try {
			// A large screen takes 300x250 times densityDpi / 164 as its least size.
			BaseAdLayout large = new AnimationLayout(context);
			// 300 * 160 / 164 = 292.7, truncated to 292 at the 160 dpi the test runs with.
			assertEquals(292, fittedWidth(large));
			assertEquals(0, large.getImageView().getMaxWidth());
		} finally {
			size.set(null, null);
		}
	}

	@Test
	public void anInstalledAppIsLaunchedAndAUrlOpened() {
		ComponentName start = new ComponentName("com.example.game", "com.example.game.Start");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering the activity with a MAIN/LAUNCHER filter gives the shadow package manager a
		// launch target for the package.
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(start);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(start, launcher);

		SDKUtils.launchApp(context, "com.example.game");
		Intent launched = shadowOf(context).getNextStartedActivity();
		assertEquals("com.example.game.Start", launched.getComponent().getClassName());

		SDKUtils.openUrl(context, "http://127.0.0.1/ad");
		assertEquals(Uri.parse("http://127.0.0.1/ad"), shadowOf(context).getNextStartedActivity().getData());
	}

	@Test
	public void anApkTellsItsPackageAndAUrlItsCachePath() {
		assertEquals("dev.android.mosneron.callbarring",
				SDKUtils.getApkPackageInfo(context, "target/resources.ap_").packageName);
		// An empty path yields null instead of package info.
		assertNull(SDKUtils.getApkPackageInfo(context, ""));
		// Only the last path segment of the URL is kept, appended to the file cache directory.
		assertEquals(StoragePaths.fileCacheDir + "banner.png", SDKUtils.getLocalFilePath("http://127.0.0.1/ads/banner.png"));
	}

	@Test
	public void preloadStatesAreKeptInThePreloadFile() {
		PreloadPref pref = new PreloadPref(context);
		assertNull(pref.getOverlayState());
		pref.setOverlayState(PreloadPref.StateAdType.sure);
		pref.setFullScreenState("ready");
		pref.setAppWallState("shown");
		// A second instance reads the values back, so they live in the preferences file and not in
		// the instance; the enum constant sure is read back as its name.
		PreloadPref again = new PreloadPref(context);
		assertEquals("sure", again.getOverlayState());
		assertEquals("ready", again.getFullScreenState());
		assertEquals("shown", again.getAppWallState());
		assertEquals("sure", context.getSharedPreferences("PreLoadPref", 0).getString("overLayState", null));
	}
}
