/*
 * Base for the call-barring tests. Before each test it gets the application and its
 * TelephonyManager and resets the ShadowPhone counters. It also installs a ContactsProvider under
 * the Contacts authority and registers a dynamic proxy as the "isms" binder service, so SMS calls
 * have something to reach. The helpers write contacts through that provider, open the app's named
 * preference files, answer dialogs and read started activities and toasts.
 */
package dev.android.mosneron.callbarring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.android.providers.contacts.ContactsProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/**
 * The phone around the app: the Contacts provider, the telephony service and the SMS service.
 */
@RunWith(PhoneRunner.class)
@Config(shadows = ShadowPhone.class)
public abstract class HostTest {
	protected Application app;
	protected TelephonyManager telephony;

	@Before
	public void setUpPhone() {
		app = RuntimeEnvironment.getApplication();
		telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The counters are static, so they are zeroed before every test; otherwise counts from
		// earlier tests would add up.
		ShadowPhone.ended = 0;
		ShadowPhone.silenced = 0;
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		// The proxy answers every ISms call by its return type: asBinder gets a fresh Binder, int
		// methods get 1, boolean methods get false and everything else gets null.
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(
				ISms.class.getClassLoader(), new Class<?>[] {ISms.class}, (proxy, method, args) ->
						method.getName().equals("asBinder") ? new Binder()
								: method.getReturnType() == int.class ? 1 // the preferred SMS subscription
								: method.getReturnType() == boolean.class ? false : null));
	}

	/** Adds a contact the way the Contacts app does, and returns its row's uri. */
	protected Uri addContact(String name, String number) {
		// The raw contact's id is the last path segment of the returned uri, and it links both
		// data rows to that contact.
		Uri raw = app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
		long id = Long.parseLong(raw.getLastPathSegment());
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
		values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		// The same ContentValues is reused. Phone.NUMBER and StructuredName.DISPLAY_NAME are both
		// the DATA1 column, so in the second row the number replaces the name.
		values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, number);
		app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		// The returned uri appends the raw contact id to Phone.CONTENT_URI.
		return Uri.withAppendedPath(Phone.CONTENT_URI, String.valueOf(id));
	}

	protected SharedPreferences prefs(int name) {
		// The int is a string resource holding the preferences file name; mode 0 is MODE_PRIVATE.
		return app.getSharedPreferences(app.getString(name), 0);
	}

	/** Presses a button of the dialog shown last, as the user does. */
	protected void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs what the button's handler posts, so callers can assert straight after
		// pressing.
		ShadowLooper.idleMainLooper();
	}

	/** The Contacts app was asked for its new-contact form on that number. */
	protected void assertContactFormOpened(Activity from, String number) {
		Intent create = shadowOf(from).getNextStartedActivity();
		assertEquals("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", create.getAction());
		assertEquals(Uri.parse("tel:" + number), create.getData());
	}

	protected String toast() {
		// Idling first makes a toast still queued on the main looper count as the latest one.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
