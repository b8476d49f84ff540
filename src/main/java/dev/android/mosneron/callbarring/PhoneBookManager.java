/*
 * Reads and writes device contacts through ContactsContract. The two lookups query a filter URI
 * with the encoded search text and return the first row's column, or the not_in_phonebook string
 * on an empty cursor, closing the cursor in a finally block. addNumberToPhoneBook inserts a
 * contact for an unknown number in one batch and returns its generated name. BarManager stores
 * that name as a barred number's display name, and Listing recognises it by its blocked_number
 * prefix.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Tools to retrive data from the phone book.
 */
public class PhoneBookManager {
	/**
	 * Search for a phones number related DISPLAY_NAME.
	 * 
	 * @param activity
	 * @param numb key number to search for 
	 * @return DISPLAY_NAME if found
	 */
	public static String getNameFromNumber(Activity activity, String numb) {
		    Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(numb));
		    String[] projection = new String[] { PhoneLookup.DISPLAY_NAME };
		    Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
		    String name;
		    
		    try{
		        cursor.moveToFirst();
		        if(cursor.isAfterLast())
					return activity.getString(R.string.not_in_phonebook);
		        else
		            name=cursor.getString(0);
		    }finally{
		        cursor.close();
		    }
			return name;
	}
	
	/**
	 * Search for a person phone number.
	 * 
	 * @param activity
	 * @param name key name to search for 
	 * @return Phone number if found
	 */
	public static String getNumberFromName(Activity activity, String name) {
		// Matching by name goes through the phone table's filter URI, so the result is the number
		// of whichever matching row comes first.
		Uri uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(name));
		String phoneNumber;
		
		String[] projection = new String[] { Phone.NUMBER };
		Cursor cursor= activity.getContentResolver().query(uri, projection, null, null, null);

		try{
		    cursor.moveToFirst();
		    if(cursor.isAfterLast())
			   return activity.getString(R.string.not_in_phonebook);
		    else
		        phoneNumber = cursor.getString(0);
		}finally{
		    cursor.close();
		}
		return phoneNumber;		    
	}
	
	/**
	 * Add a contact with a cynical generated display name for the number.
	 * 
	 * @param activity activity
	 * @param numbers Number to add
	 * @return  the newly created number display name
	 */
	protected static String addNumberToPhoneBook(Activity activity,
			String numbers) {
		// currentTimeMillis % 0xffff lies between 0 and 0xfffe, so the suffix has one to four hex
		// digits; a remainder of 4660 gives "1234". Names made in different milliseconds can still
		// repeat.
		String cynical_name = activity.getString(R.string.blocked_number) +"_" + Long.toHexString(System.currentTimeMillis()%0xffff); 
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		int ref;

		// ref is the index the raw-contact insert gets in ops, here 0; both data rows refer back
		// to it, so they attach to the raw contact id produced when the batch runs.
		ref = ops.size();
		// Null account type and name make a contact that belongs to no account.
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
				.build());

		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, ref)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, cynical_name)
				.build());

		// The whole string passed in goes into one phone row, even when BarManager received a
		// comma-separated list.
		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,ref)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, numbers)
				.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
				.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, cynical_name)
				.build());
		Log.i("ACCOUNT", "Creating contact: " + cynical_name);
		try {
			// A failure only leads to a short toast and a log line, and the generated name is
			// still returned, so the caller stores it whether or not the contact exists.
			activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
		} catch (Exception e) {
			Context context = activity.getApplicationContext();
			CharSequence text = "Creation failure";
			int duration = Toast.LENGTH_SHORT;
			
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
			Log.e("ACCOUNT", "Exception encoutered while inserting contact: " + e);
		}
		return cynical_name;
	}
}
