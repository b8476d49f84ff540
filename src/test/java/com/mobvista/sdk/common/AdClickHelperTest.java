/*
 * Drives AdClickHelper.handleRedirect against a local HTTP server that serves the build's packaged
 * resources as an APK. An APK content type starts a download reported to the layout's listener,
 * which is followed through DownloadOperator until it finishes or fails. Other content types and
 * special URL schemes start an activity instead, and the shadow application records it. The server
 * is created for each test on a free port and stopped after it.
 */
package com.mobvista.sdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.framework.download.DownloadOperator;
import com.kugou.download.DownloadFile;
import com.mobvista.core.storage.StoragePaths;
import com.mobvista.sdk.ad.entity.ApkAdEntity;
import com.mobvista.sdk.ad.request.RedirectResult;
import com.mobvista.sdk.ad.view.AnimationLayout;
import com.sun.net.httpserver.HttpServer;

import dev.android.mosneron.callbarring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdClickHelperTest {
	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * A new layout is built for each test instance. Its listener receives the download events, and
	 * after a successful download the same layout is re-bound to show the install mark.
	 */
	private final AnimationLayout layout = new AnimationLayout(context);
	private HttpServer server;
	private byte[] apk;

	@Before
	public void serveTheApk() throws Exception {
		// The bytes of target/resources.ap_ are both the served APK body and the reference the
		// downloaded file is compared against, so that build output must exist.
		apk = Files.readAllBytes(new File("target/resources.ap_").toPath());
		// Port 0 lets the system pick a free port, which is read back through server.getAddress()
		// when the URLs are built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only /game.apk is registered, so a request for any other path, such as /missing.apk,
		// gets the server's 404.
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(apk);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private ApkAdEntity entity(String url) {
		ApkAdEntity entity = new ApkAdEntity();
		// The app name holds a colon and a slash so the download check can see them dropped from
		// the saved file name: "Game: The/Best" becomes "Game TheBest.apk".
		entity.setRedirecturl(url);
		entity.setPackageName("com.example.game");
		entity.setAppName("Game: The/Best");
		return entity;
	}

	private boolean click(String url, String contentType) {
		// Only the content type of the redirect result is set; it decides whether handleRedirect
		// downloads the URL or opens it.
		RedirectResult result = new RedirectResult();
		result.setContentType(contentType);
		return AdClickHelper.handleRedirect(context, entity(url), layout.getListener(), result);
	}

	private Intent started() {
		return shadowOf(context).getNextStartedActivity();
	}

	private DownloadFile awaitDownload() throws InterruptedException {
		DownloadFile file = new DownloadOperator(context).query("com.example.game");
		// Polls 100 times at 50 ms, about five seconds, until the download reaches state 5, which
		// a finished download is expected to have, or state 6, which a failed one is expected to
		// have. The download runs off the main thread, so the check has to wait for it.
		for (int i = 0; i < 100 && file.getState() != 5 && file.getState() != 6; i++) {
			Thread.sleep(50);
		}
		// Idling afterwards runs what the listener posted to the main thread, such as the error
		// toast.
		ShadowLooper.idleMainLooper();
		return file;
	}

	@Test
	public void anApkIsDownloadedAndRenamedWhenTheServerSaysSo() throws Exception {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
		// A true result means the click was handled as a download, so no activity is started.
		assertTrue(click(url, "application/vnd.android.package-archive"));
		DownloadFile file = awaitDownload();
		assertEquals(5, file.getState());
		assertEquals(StoragePaths.apkDownloadDir + "Game TheBest.apk", file.getFilePath());
		assertArrayEquals(apk, Files.readAllBytes(new File(file.getFilePath()).toPath()));
		// No ".temp" file remains once the download has been moved to its final name.
		assertFalse(new File(file.getFilePath() + ".temp").exists());
		assertNull(started());
		// The downloaded APK's package is installed, so the ad's layout shows the install mark.
		layout.setEntity(entity(url));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, layout.findViewById(R.id.iv_mark_install).getVisibility());

		// The same URL with an HTML type returns false and opens the URL in an activity instead.
		assertFalse(click(url, "text/html"));
		assertEquals(Uri.parse(url), started().getData());
	}

	@Test
	public void aFailedDownloadReachesTheLayoutsErrorToast() throws Exception {
		assertTrue(click("http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk", "application/octet-stream"));
		assertEquals(6, awaitDownload().getState());
		assertEquals("download failed, please check your network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialMailMapAndStoreLinksGoToOtherApps() {
		// A null entity, listener and result give false and start nothing; an empty URL does the
		// same.
		assertFalse(AdClickHelper.handleRedirect(context, null, null, null));
		assertFalse(click("", null));
		assertNull(started());

		assertFalse(click("tel:0612345678", null));
		Intent dial = started();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals(Uri.parse("tel:0612345678"), dial.getData());
		assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		assertFalse(click("market://details?id=com.example.game", null));
		// With nothing registered for market: URIs, the link is rewritten to the Play Store web
		// page for the same id.
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"), started().getData());

		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
		// Once a store activity resolves the market intent, the intent goes to that activity by
		// component.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game")), store);
		assertFalse(click("market://details?id=com.example.game", null));
		assertEquals("com.android.vending.AssetBrowserActivity", started().getComponent().getClassName());
	}

	@Test
	public void theDownloadStateIntentCarriesWhatItIsGiven() {
		Intent intent = AdClickHelper.createDownloadStateIntent("com.example.game", 3, 5);
		assertEquals("com.kuyou.market.action.download_state_changed", intent.getAction());
		assertEquals("com.example.game", intent.getStringExtra("key"));
		assertEquals(3, intent.getIntExtra("notifyType", 0));
		assertEquals(5, intent.getIntExtra("state", 0));
	}
}
