/*
 * Drives the Settings screen through Robolectric: typing numbers and pressing bar, the BarManager
 * that splits and cleans a typed list, the return from the bar list, the phone book pick, and the
 * hidden and autostart check boxes. Each test builds a fresh activity with openSettings. It then
 * reads the outcome back from the preference files, the shadow activity's started intents and the
 * latest dialog or toast.
 */
package dev.android.mosneron.callbarring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

public class SettingsTest extends HostTest {

	/**
	 * setup() takes the activity from create through resume and makes it visible, so its views and
	 * click listeners are in place before a test touches them.
	 */
	private Settings openSettings() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	@Test
	public void aTypedNumberIsBarredWithItsSmsUnderAPlaceholderContactAndTheBarListOpens() {
		Settings settings = openSettings();
		EditText numbers = settings.findViewById(R.id.numbers_list);
		// Spaces, the hyphen and the dots are expected to be stripped, so the key stored below is
		// 0612345678.
		numbers.setText("06 12-34.56 78");
		((CheckBox) settings.findViewById(R.id.sendsms)).setChecked(true);
		((EditText) settings.findViewById(R.id.smstext)).setText("Busy");
		settings.findViewById(R.id.bar_btn).performClick();

		String name = prefs(R.string.shared_bars_prefs).getString("0612345678", null);
		// The placeholder contact's name is Blocked_ followed by one to four lowercase hex digits;
		// the name itself doubles as the failure message.
		assertTrue(name, name.matches("Blocked_[0-9a-f]{1,4}"));
		// The SMS entry joins the contact name and the text with a colon, for example
		// Blocked_1a:Busy.
		assertEquals(name + ":Busy", prefs(R.string.shared_sms_prefs).getString("0612345678", null));
		assertEquals(name, PhoneBookManager.getNameFromNumber(settings, "0612345678"));
		// After barring, the field is emptied and the bar list (Listing) is started for a result.
		assertEquals("", numbers.getText().toString());
		ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Listing.class.getName(), next.intent.getComponent().getClassName());

		// A field of blanks bars nothing: no activity is started and the bar file still holds just
		// the one number.
		numbers.setText("  ");
		settings.findViewById(R.id.bar_btn).performClick();
		assertNull(shadowOf(settings).getNextStartedActivityForResult());
		assertEquals(1, prefs(R.string.shared_bars_prefs).getAll().size());
	}

	@Test
	public void aListIsSplitOnCommasAndSemicolonsAndEachNumberCleaned() {
		BarManager manager = new BarManager(openSettings());
		// Traces the cleaning: "+33 (1) 23-45+6" gives +33123456, keeping only the leading plus.
		// "06.2-2*#" gives 0622, so star and hash go. The trailing comma leaves an empty piece
		// that adds no key. With SMS off, the SMS file stays empty.
		assertTrue(manager.barNumbers("+33 (1) 23-45+6, 0611;06.2-2*#,", false, null));
		assertEquals(new HashSet<>(Arrays.asList("+33123456", "0611", "0622")),
				prefs(R.string.shared_bars_prefs).getAll().keySet());
		assertTrue(prefs(R.string.shared_sms_prefs).getAll().isEmpty());
		// A blank list returns false, even when SMS is asked for with a text.
		assertFalse(manager.barNumbers(" ", true, "x"));

		// Barred again as typed, without SMS, alone or in a list: the old texts go.
		manager.barNumbers("0633;0644;0655", true, "Busy");
		// 06-33 cleans to 0633, the number barred with SMS one line above, so its entry is matched
		// through the cleaned key.
		manager.barNumbers("06-33", false, null);
		manager.barNumbers("06 44,06.55", false, null);
		assertTrue(prefs(R.string.shared_sms_prefs).getAll().isEmpty());
	}

	@Test
	public void anUnknownNumberLeftAfterTheBarListIsOfferedForThePhoneBook() {
		Settings settings = openSettings();
		// addedNumber is set directly rather than by barring. Request code 200 with
		// RESULT_CANCELED is the return from the bar list here. No contact holds the number, so a
		// dialog offers to add it.
		settings.addedNumber = "0699999999";
		settings.onActivityResult(200, Activity.RESULT_CANCELED, null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add to the phone book this number: 0699999999", shadowOf(offer).getMessage().toString());
		// The positive button is expected to open the contact form filled in with that number.
		press(DialogInterface.BUTTON_POSITIVE);
		assertContactFormOpened(settings, "0699999999");
	}

	@Test
	public void aNumberPickedFromThePhoneBookFillsTheField() {
		Settings settings = openSettings();
		settings.findViewById(R.id.open_phone_book).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());

		Uri ann = addContact("Ann", "0655555555");
		// receiveResult hands the result to the activity's onActivityResult under the pick's
		// request code, so the picked contact's number lands in the field.
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ann));
		assertEquals("0655555555", ((EditText) settings.findViewById(R.id.numbers_list)).getText().toString());

		// A contact saved without a number gives this toast text instead of a number.
		Uri noNumber = addContact("Zoe", null);
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(noNumber));
		assertEquals("This contact has no number", toast());
	}

	@Test
	public void barHiddenAsksFirstAndBothFlagsAreKeptInTheSystemFile() {
		Settings settings = openSettings();
		CheckBox hidden = settings.findViewById(R.id.hidden);
		// Checking hidden raises a confirmation dialog; its negative button unchecks the box and
		// leaves bar_hidden false in shared_syst_prefs.
		hidden.setChecked(true);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(hidden.isChecked());
		assertFalse(app.getSharedPreferences("shared_syst_prefs", 0).getBoolean("bar_hidden", false));

		hidden.setChecked(true);
		// The positive button keeps the box checked and stores bar_hidden as true.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(app.getSharedPreferences("shared_syst_prefs", 0).getBoolean("bar_hidden", false));

		CheckBox autostart = settings.findViewById(R.id.autostart);
		// autostart starts checked. Unchecking it writes false at once, with no dialog; the
		// getBoolean default of true means only a stored false passes.
		assertTrue(autostart.isChecked());
		autostart.setChecked(false);
		assertFalse(app.getSharedPreferences("shared_syst_prefs", 0).getBoolean("autostart", true));
	}
}
