/*
 * Each test builds one activity and hands it to show. show draws the window's decor view into an
 * ARGB_8888 bitmap of the view's size, writes it as a PNG and prints the title with the named
 * buttons' texts joined by " | ". With GraphicsMode NATIVE, Robolectric draws with real graphics,
 * so the picture holds actual pixels.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.mobvista.sdk.main.JavaAddBannerActivity;
import com.mobvista.sdk.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.StringJoiner;

/**
 * Starts a screen on the host, as the launcher does, prints its buttons and saves what it shows
 * under target/: the app's main screen, and the ad SDK's two demo screens. Run them with the
 * README's start commands; the test run leaves them out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends HostTest {
	@Test
	public void start() throws Exception {
		show(CallBarring.class, "main-screen", R.id.btnCalling, R.id.btnBarring, R.id.btnSettings);
	}

	@Test
	public void xmlBannerDemo() throws Exception {
		show(MainActivity.class, "xml-banner-demo", R.id.btn_overlay, R.id.btn_appwall, R.id.btn_full_screen);
	}

	@Test
	public void codeBannerDemo() throws Exception {
		show(JavaAddBannerActivity.class, "code-banner-demo", R.id.btn_overlay, R.id.btn_appwall, R.id.btn_full_screen);
	}

	/** Opens the screen, saves it to target/picture.png and prints the texts of its buttons. */
	private void show(Class<? extends Activity> screenClass, String picture, int... buttons) throws Exception {
		Activity screen = Robolectric.buildActivity(screenClass).setup().visible().get();
		View decor = screen.getWindow().getDecorView();
		// Bitmap.createBitmap throws IllegalArgumentException when the width or height is zero, so
		// the decor view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream does not create the
		// target folder, so it must already exist.
		String file = "target/" + picture + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringJoiner texts = new StringJoiner(" | ");
		for (int button : buttons) {
			// Each id must name a Button on that screen: a missing view gives a
			// NullPointerException, another view type a ClassCastException.
			texts.add(((Button) screen.findViewById(button)).getText());
		}
		System.out.println(screen.getTitle() + " open: " + texts + "; picture in " + file);
	}
}
