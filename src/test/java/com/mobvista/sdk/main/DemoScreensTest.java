/*
 * Checks the two demo screens that show a banner ad and ask the SDK for overlay, app wall and full
 * screen ads. The SDK has no ad to give here, so opening a screen and every button press each end
 * in one "onNoAd" toast from the activity's listener, and Back finishes the screen. It also checks
 * which activities the manifest offers to the launcher, and the toast text the listener shows for
 * each ad event.
 */
package com.mobvista.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.mobvista.sdk.Manager.Interface.AdListener;
import com.mobvista.sdk.ad.entity.MsgEntity;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;

import dev.android.mosneron.callbarring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

	/** Each ad button asks the SDK, which has no ad: the listener says so; Back finishes. */
	private void askEachAdThenGoBack(Activity screen) {
		for (int button : new int[] {R.id.btn_overlay, R.id.btn_appwall, R.id.btn_full_screen}) {
			// Counting toasts before the click proves that each button shows exactly one new
			// toast, not that an earlier one is still the latest.
			int shown = ShadowToast.shownToastCount();
			screen.findViewById(button).performClick();
			assertEquals(shown + 1, ShadowToast.shownToastCount());
			assertEquals("onNoAd", ShadowToast.getTextOfLatestToast());
		}
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theLauncherOpensBothDemoScreensBesideTheApp() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// A TreeSet collects the names. Set equality compares contents only, so neither order nor
		// set type matters in the comparison.
		Set<String> screens = new TreeSet<>();
		for (ResolveInfo found : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			screens.add(found.activityInfo.name);
		}
		assertEquals(Set.of("com.mobvista.sdk.main.JavaAddBannerActivity", "com.mobvista.sdk.main.MainActivity",
				"dev.android.mosneron.callbarring.CallBarring"), screens);
	}

	@Test
	public void theXmlBannerScreenShowsItsBannerAndAsksForEachAd() {
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(screen.findViewById(R.id.banner_view) instanceof BannerAdImageLayout);
		// Opening the screen already asked for an ad, so a no-ad toast exists before any button is
		// pressed.
		assertEquals("onNoAd", ShadowToast.getTextOfLatestToast());
		askEachAdThenGoBack(screen);
	}

	@Test
	public void theCodeBannerScreenAddsItsBannerAndAsksForEachAd() {
		JavaAddBannerActivity screen = Robolectric.buildActivity(JavaAddBannerActivity.class).setup().get();
		ViewGroup content = screen.findViewById(R.id.content);
		// The banner added in code must be the last child of the content view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BannerAdImageLayout);
		assertEquals("onNoAd", ShadowToast.getTextOfLatestToast());
		askEachAdThenGoBack(screen);
	}

	@Test
	public void theListenerToastsEachAdEvent() {
		AdListener listener = Robolectric.buildActivity(MainActivity.class).setup().get().adListener;
		listener.onAdShow();
		assertEquals("onAdShow", ShadowToast.getTextOfLatestToast());
		listener.onAdClick();
		assertEquals("onAdClick", ShadowToast.getTextOfLatestToast());
		listener.onAdClose();
		assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
		listener.onAdError(new MsgEntity("timeout"));
		// An error toast shows a fixed network hint, not the text of the message entity.
		assertEquals("onAdError, please check your network", ShadowToast.getTextOfLatestToast());
	}
}
