/*
 * Tests the call-barring main screen on the simulated phone that HostTest sets up. Setting the
 * shadow TelephonyManager's call state to ringing plays an incoming call, and the app updates its
 * log button. For a barred caller the app also silences and ends the call, counted on ShadowPhone,
 * writes a log entry and sends the caller's SMS reply. SMS sending is awaited by polling because
 * it completes off the main thread. Its sent and delivered intents are then fired by hand to check
 * the toasts.
 */
package dev.android.mosneron.callbarring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.mobvista.sdk.ad.view.AnimationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

public class CallBarringTest extends HostTest {

	private CallBarring openMain() {
		return Robolectric.buildActivity(CallBarring.class).setup().get();
	}

	private void ring(String number) {
		// The asserts after ring run without idling, so the app is expected to react to the new
		// call state at once.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
	}

	@Test
	public void mainScreenOpensWithItsButtonsAndAdLayoutAndSettingsStartsSettings() {
		CallBarring main = openMain();
		assertTrue(main.findViewById(R.id.btnCalling) instanceof Button);
		assertTrue(main.findViewById(R.id.btnBarring) instanceof Button);
		ViewGroup content = main.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AnimationLayout);

		main.findViewById(R.id.btnSettings).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void everyCallStateIsShownOnTheLogButtonAndAnUnbarredCallerKeepsRinging() {
		CallBarring main = openMain();
		ring("0612345678");
		assertEquals("Last call from 0612345678", main.getLogButton().getText().toString());
		assertEquals(0, ShadowPhone.ended);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		// Going idle passes a null number, which the button shows as the text "null".
		assertEquals("Last call from null", main.getLogButton().getText().toString());
	}

	@Test
	public void aBarredCallerIsSilencedEndedLoggedAndAnsweredWithItsSms() throws Exception {
		CallBarring main = openMain();
		// Bars the number with an SMS reply and its message. LTE makes the SMS service available,
		// unlike NETWORK_TYPE_UNKNOWN in the no-network test.
		new BarManager(main).barNumbers("0611111111", true, "Call me later");
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// Clearing first lets the polling loop tell a new send from an earlier one.
		sms.clearLastSentMultipartTextMessageParams();

		ring("0611111111");

		assertEquals(1, ShadowPhone.silenced);
		assertEquals(1, ShadowPhone.ended);
		Map<String, ?> log = prefs(R.string.shared_list_prefs).getAll();
		assertEquals(1, log.size());
		assertEquals("0611111111", log.values().iterator().next());
		String name = (String) prefs(R.string.shared_bars_prefs).getAll().get("0611111111");
		// The log key is the barred name, then a two-digit day, three-letter month and four-digit
		// year, a dash, a time as h:mm:ss and " >"; the value is the number.
		assertTrue(log.keySet().iterator().next().matches(name + " \\d\\d[A-Z][a-z]{2}\\d{4}- \\d{1,2}:\\d\\d:\\d\\d >"));

		for (int i = 0; i < 100 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
			Thread.sleep(50);
		}
		ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
		assertEquals("0611111111", sent.getDestinationAddress());
		assertEquals(Collections.singletonList("Call me later"), sent.getParts());
		// Firing the sent and delivery PendingIntents with RESULT_OK plays the radio's reports,
		// which the app shows as toasts.
		sent.getSentIntents().get(0).send(main, Activity.RESULT_OK, null);
		assertEquals("SMS sent", toast());
		sent.getDeliveryIntents().get(0).send(main, Activity.RESULT_OK, null);
		assertEquals("SMS delivered", toast());

		// A second barred call reports its own SMS once, not once for each call so far.
		sms.clearLastSentMultipartTextMessageParams();
		ring("0611111111");
		for (int i = 0; i < 100 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
			Thread.sleep(50);
		}
		// toast() idles first, which flushes toasts still pending from the call itself, so the
		// count taken next covers only the sent report.
		toast();
		int shown = ShadowToast.shownToastCount();
		sms.getLastSentMultipartTextMessageParams().getSentIntents().get(0).send(main, Activity.RESULT_OK, null);
		assertEquals("SMS sent", toast());
		assertEquals(shown + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void withNoNetworkTheSmsIsNotSentAndAToastSaysSo() throws Exception {
		CallBarring main = openMain();
		new BarManager(main).barNumbers("0611111111", true, "Call me later");
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		ring("0611111111");
		// The no-network toast is posted to the main looper, so each wait step idles it as well.
		for (int i = 0; i < 100 && !ShadowToast.showedToast("SMS service not available"); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(ShadowToast.showedToast("SMS service not available"));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
	}

	@Test
	public void aContactWhoseNameIsBarredIsEndedFromAnyOfItsNumbers() {
		CallBarring main = openMain();
		addContact("Bob", "0622222222");
		addContact("Bob", "0633333333");
		// Barring one of Bob's numbers bars him by name, so a call from his other number is also
		// ended.
		new BarManager(main).barNumbers("0622222222", false, null);
		ring("0633333333");
		assertEquals(1, ShadowPhone.ended);
	}

	@Test
	public void aHiddenCallerIsEndedOnlyWithBarHiddenSet() {
		CallBarring main = openMain();
		new BarManager(main).barNumbers("0611111111", false, null);
		// An empty number is a hidden caller, and it is ended only once bar_hidden is true in the
		// system preferences.
		ring("");
		assertEquals(0, ShadowPhone.ended);

		prefs(R.string.shared_syst_prefs).edit().putBoolean("bar_hidden", true).commit();
		ring("");
		assertEquals(1, ShadowPhone.ended);
		assertTrue(ShadowToast.showedToast("Hidden number barred"));
	}

	@Test
	public void theBarButtonBarsTheLastCallerAndRefusesAnInvalidNumber() {
		CallBarring main = openMain();
		ring("0644444444");
		// The bar button bars the number of the last ringing call. After the call goes idle that
		// number is null and is refused.
		main.findViewById(R.id.btnBarring).performClick();
		assertTrue(prefs(R.string.shared_bars_prefs).contains("0644444444"));
		assertEquals("Number barred", toast());

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		main.findViewById(R.id.btnBarring).performClick();
		assertEquals("Not a valid number", toast());
	}

	@Test
	public void bootStartsTheMainScreenWhenAutostartIsOn() {
		// The boot broadcast starts the main screen and sets "broadcasted"; creating the activity
		// from that intent clears the flag again.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(CallBarring.class.getName(), started.getComponent().getClassName());
		assertTrue(prefs(R.string.shared_syst_prefs).getBoolean("broadcasted", false));
		Robolectric.buildActivity(CallBarring.class, started).setup();
		assertFalse(prefs(R.string.shared_syst_prefs).getBoolean("broadcasted", true));
	}
}
