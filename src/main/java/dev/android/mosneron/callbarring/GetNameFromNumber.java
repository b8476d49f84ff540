/*
 * Looks up a number's contact display name through the PhoneLookup filter URI. It returns the
 * first row's name, or the not_in_phonebook string when nothing matches, the same logic as
 * PhoneBookManager.getNameFromNumber.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

public class GetNameFromNumber {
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
		        // Runs on both the early no-match return and the normal path, so the cursor is
		        // closed either way.
		        cursor.close();
		    }
			return name;
	}
}
