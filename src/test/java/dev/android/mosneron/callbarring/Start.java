package dev.android.mosneron.callbarring;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app's main screen on the host, as the launcher does, and saves what it shows to
 * target/main-screen.png. Run it with the README's start command; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends HostTest {
	@Test
	public void start() throws Exception {
		CallBarring main = Robolectric.buildActivity(CallBarring.class).setup().visible().get();
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen open: " + main.getLogButton().getText() + " | "
				+ ((android.widget.Button) main.findViewById(R.id.btnBarring)).getText() + " | "
				+ ((android.widget.Button) main.findViewById(R.id.btnSettings)).getText()
				+ "; picture in target/main-screen.png");
	}
}
