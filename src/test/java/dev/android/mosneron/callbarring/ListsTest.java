/*
 * Tests the list screens over the app's preference files. Listing shows barred numbers, SmsListing
 * shows SMS replies and Logging shows the barred-call log, and PhoneBookManager's contact lookups
 * are covered as well. Rows are tapped through the shadow ListView and the resulting dialog is
 * answered with press; then both the files and the adapters are checked.
 */
package dev.android.mosneron.callbarring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListsTest extends HostTest {

	/**
	 * Finds a row by its exact text and fails with an AssertionError if no row matches.
	 */
	private int position(ListAdapter adapter, String row) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (row.equals(adapter.getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(row + " not listed");
	}

	@Test
	public void aTappedRowIsUnbarredFromBothFilesAndAPlaceholderOpensContacts() {
		// Bob is barred with an SMS entry, and 0622 is barred under a placeholder name of the form
		// Blocked_ plus hex digits.
		prefs(R.string.shared_bars_prefs).edit().putString("0611", "Bob").putString("0622", "Blocked_12ab").commit();
		prefs(R.string.shared_sms_prefs).edit().putString("0611", "Bob:Hi").commit();
		Listing listing = Robolectric.buildActivity(Listing.class).setup().get();

		// Rows read "number name". The positive button unbars the number from both the bars and
		// the sms files, leaving only the 0622 row at position 0.
		shadowOf(listing.getListView()).performItemClick(position(listing.getListAdapter(), "0611 Bob"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(prefs(R.string.shared_bars_prefs).contains("0611"));
		assertFalse(prefs(R.string.shared_sms_prefs).contains("0611"));
		assertEquals(1, listing.getListAdapter().getCount());

		shadowOf(listing.getListView()).performItemClick(0);
		// On the placeholder row, the neutral button asks Contacts for a new-contact form on that
		// number.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertContactFormOpened(listing, "0622");
	}

	@Test
	public void rowsNotInThePhoneBookTakeTheContactNameOnResume() {
		// A stored "Not in phone book" name is replaced by the contact's name when the list screen
		// opens.
		prefs(R.string.shared_bars_prefs).edit().putString("0655", "Not in phone book").commit();
		addContact("Ann", "0655");
		Robolectric.buildActivity(Listing.class).setup();
		assertEquals("Ann", prefs(R.string.shared_bars_prefs).getString("0655", null));
	}

	@Test
	public void smsListShowsNumberNameAndMessageAndFollowsChanges() {
		prefs(R.string.shared_sms_prefs).edit().putString("0611", "Bob:Hi").commit();
		SmsListing listing = Robolectric.buildActivity(SmsListing.class).setup().get();
		assertEquals("0611 Bob:Hi", listing.getListAdapter().getItem(0));
		// An entry added while the screen is open appears without reopening it, so the list
		// follows changes to the file.
		prefs(R.string.shared_sms_prefs).edit().putString("0622", "Ann:Later").commit();
		assertEquals(2, listing.getListAdapter().getCount());
	}

	@Test
	public void aBarredCallIsLoggedAndATappedRowRemoved() {
		CallBarring main = Robolectric.buildActivity(CallBarring.class).setup().get();
		addContact("Bob", "0611");
		Logging.logBarredCall("0611", main);
		Logging logging = Robolectric.buildActivity(Logging.class).setup().get();
		String row = (String) logging.getListAdapter().getItem(0);
		// Each row is the log key, a name and time stamp, followed by the number.
		assertTrue(row, row.matches("Bob \\d\\d[A-Z][a-z]{2}\\d{4}- \\d{1,2}:\\d\\d:\\d\\d > 0611"));

		shadowOf(logging.getListView()).performItemClick(0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs(R.string.shared_list_prefs).getAll().isEmpty());
		assertEquals(0, logging.getListAdapter().getCount());
	}

	@Test
	public void thePhoneBookGivesNamesNumbersAndPlaceholderContacts() {
		CallBarring main = Robolectric.buildActivity(CallBarring.class).setup().get();
		assertEquals("Not in phone book", PhoneBookManager.getNameFromNumber(main, "0611"));
		addContact("Ann", "+33 6 11 22 33 44");
		// The lookup matches a number stored with spaces, and getNumberFromName returns it as
		// stored; an unknown name gives "Not in phone book".
		assertEquals("Ann", PhoneBookManager.getNameFromNumber(main, "+33611223344"));
		assertEquals("Ann", GetNameFromNumber.getNameFromNumber(main, "+33611223344"));
		assertEquals("+33 6 11 22 33 44", PhoneBookManager.getNumberFromName(main, "Ann"));
		assertEquals("Not in phone book", PhoneBookManager.getNumberFromName(main, "Zed"));

		String placeholder = PhoneBookManager.addNumberToPhoneBook(main, "0677");
		// The placeholder contact is named Blocked_ plus one to four hex digits, and looking up
		// the number afterwards returns that name.
		assertTrue(placeholder, placeholder.matches("Blocked_[0-9a-f]{1,4}"));
		assertEquals(placeholder, PhoneBookManager.getNameFromNumber(main, "0677"));
	}
}
