/*
 * Exercises BaseAdLayout through its AnimationLayout subclass under Robolectric. It covers which
 * of the bitmap and GIF views and their install marks are visible, and how install broadcasts and
 * download progress for the ad's own package change the layout. It also covers a delayed status
 * message, and how SpreadImageView sizes itself between its min and max bounds. Each step that
 * drives the layout idles the main looper afterwards, so work the layout posts to the main thread
 * has run before the asserts read its views.
 */
package com.mobvista.sdk.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.View.MeasureSpec;

import com.kugou.download.DownloadFile;
import com.mobvista.sdk.ad.entity.ApkAdEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseAdLayoutTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a layout bound to an entity that has only a package name. It then idles the main
	 * looper so updates triggered by setEntity are applied before the caller checks visibility.
	 */
	private BaseAdLayout layoutFor(String packageName) {
		BaseAdLayout layout = new AnimationLayout(context);
		ApkAdEntity entity = new ApkAdEntity();
		entity.setPackageName(packageName);
		layout.setEntity(entity);
		ShadowLooper.idleMainLooper();
		return layout;
	}

	@Test
	public void aBitmapOrAGifIsShownAndTheInstallMarkFollowsIt() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.game";
		// Registering the package with the shadow package manager makes it count as installed when
		// the entity is set, so the image install mark starts visible.
		shadowOf(context.getPackageManager()).installPackage(installed);
		BaseAdLayout layout = layoutFor("com.example.game");
		assertEquals(View.VISIBLE, layout.imageMarkInstall.getVisibility());

		layout.setGif("/sdcard/ad.gif");
		// Setting the same entity again after setGif makes the layout re-evaluate its views. The
		// install mark follows whichever of gifView and imageView is shown.
		layout.setEntity(layout.getEntity());
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, layout.gifView.getVisibility());
		assertEquals(View.GONE, layout.imageView.getVisibility());
		assertEquals(View.GONE, layout.imageMarkInstall.getVisibility());
		assertEquals(View.VISIBLE, layout.gifMarkInstall.getVisibility());

		// A bitmap switches the layout back to imageView without re-setting the entity, and the
		// asserts follow without idling.
		layout.setImageViewBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		assertEquals(View.VISIBLE, layout.imageView.getVisibility());
		assertEquals(View.GONE, layout.gifView.getVisibility());
	}

	@Test
	public void theInstallBroadcastOfItsOwnPackageShowsTheMark() {
		BaseAdLayout layout = layoutFor("com.example.game");
		assertEquals(View.GONE, layout.imageMarkInstall.getVisibility());
		// A broadcast for another package must leave the mark hidden; only the package that
		// matches the entity's shows it.
		context.sendBroadcast(new Intent("com.kuyou.market.action.app_install", Uri.parse("package:com.example.other")));
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, layout.imageMarkInstall.getVisibility());
		context.sendBroadcast(new Intent("com.kuyou.market.action.app_install", Uri.parse("package:com.example.game")));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, layout.imageMarkInstall.getVisibility());
	}

	/** A quarter of a download of that package arrives. */
	private void quarterDownloaded(BaseAdLayout layout, String packageName) {
		// 50 of 200 bytes is 25%, which the progress check expects both as the text "25%" and as a
		// bar progress of 25.
		DownloadFile file = new DownloadFile(packageName, "/tmp/" + packageName + ".apk");
		file.setTotalSize(200);
		file.setDownloadSize(50);
		layout.getListener().onProgressChanged(file, 4);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void progressIsShownOnlyForItsOwnPackage() {
		BaseAdLayout layout = layoutFor("com.example.game");
		quarterDownloaded(layout, "com.example.other");
		assertEquals(View.GONE, layout.progressText.getVisibility());

		quarterDownloaded(layout, "com.example.game");
		assertEquals(View.VISIBLE, layout.progressText.getVisibility());
		assertEquals("25%", layout.progressText.getText().toString());
		assertEquals(25, layout.progressBar.getProgress());
		assertEquals(View.VISIBLE, layout.customProgressBar.getVisibility());
	}

	@Test
	public void aDelayedStatusArrivesWithItsOwnStateAfterItsOwnDelay() {
		final List<Integer> received = new ArrayList<>();
		// The anonymous subclass only records each message's what field, so the check sees
		// delivery and timing and nothing else.
		BaseAdLayout layout = new AnimationLayout(context) {
			@Override
			protected void onMessage(Message msg) {
				received.add(msg.what);
			}
		};
		layout.sendStatusDelayed(7, 1000);
		// Advancing 999 ms leaves the 1000 ms message pending; one more millisecond delivers it
		// carrying the 7 it was sent with.
		ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
		assertTrue(received.isEmpty());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(List.of(7), received);
	}

	private int[] measure(SpreadImageView view) {
		// UNSPECIFIED specs let the view choose its own size, so the measured values come only
		// from the drawable and the min and max bounds.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

	@Test
	public void spreadSizingKeepsTheRatioWithinItsMinAndMaxBounds() {
		SpreadImageView view = new SpreadImageView(context);
		// 100x50 at 160 dpi, times 160 / 164: 97x48.
		view.setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
		assertEquals(97, measure(view)[0]);
		// A min width of 194 widens the view, and the height follows the 97x48 ratio: 194 * 48 /
		// 97 = 96.
		view.setMinWidth(194);
		assertEquals(96, measure(view)[1]);
		view.setMinWidth(0);
		// A max height of 100 is above 48 and changes nothing. At 24 the width follows the ratio:
		// 24 * 97 / 48 = 48.5, truncated to 48.
		view.setMaxHeight(100);
		assertEquals(48, measure(view)[1]);
		view.setMaxHeight(24);
		assertEquals(48, measure(view)[0]);
		// With the max height still 24, a max width of 30 is the tighter bound: 30 * 48 / 97 =
		// 14.8, truncated to 14.
		view.setMaxWidth(30);
		assertEquals(14, measure(view)[1]);
		// With spreading off, a view with no image yet takes the platform measure.
		SpreadImageView empty = new SpreadImageView(context);
		empty.setSpread(false);
		assertEquals(0, measure(empty)[0]);
	}
}
