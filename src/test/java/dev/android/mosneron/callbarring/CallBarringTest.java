package dev.android.mosneron.callbarring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.mobvista.sdk.ad.view.AnimationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CallBarringTest extends HostTest {

	@Test
	public void mainScreenOpensWithItsButtonsAndAdLayoutAndSettingsStartsSettings() {
		CallBarring main = Robolectric.buildActivity(CallBarring.class).setup().get();
		Button settings = main.findViewById(R.id.btnSettings);
		assertTrue(main.findViewById(R.id.btnCalling) instanceof Button);
		assertTrue(main.findViewById(R.id.btnBarring) instanceof Button);
		ViewGroup content = main.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AnimationLayout);

		settings.performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void everyCallStateIsShownOnTheLogButtonAndAnUnbarredCallerKeepsRinging() {
		CallBarring main = Robolectric.buildActivity(CallBarring.class).setup().get();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "0612345678");
		assertEquals("Last call from 0612345678", main.getLogButton().getText().toString());
		assertEquals(0, ShadowPhone.ended);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertEquals("Last call from null", main.getLogButton().getText().toString());
	}
}
