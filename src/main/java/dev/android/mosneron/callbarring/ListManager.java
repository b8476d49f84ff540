/*
 * Turns every entry of a SharedPreferences file into a "key value" string for list display; the
 * constructor keeps nothing from its argument.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class ListManager {

	public ListManager(Activity callbarring) {
	}
	
	public String[] getStrings(SharedPreferences list) {
		Map <String, ?> called_numbers = list.getAll();
		Iterator iterator=called_numbers.entrySet().iterator();
		String[] called_numbers_array = new String[called_numbers.size()];
		int i = 0;
		
		while (iterator.hasNext()) {
			Map.Entry pairs=(Map.Entry)iterator.next();
			// Each value must be a String, otherwise the cast throws.
			called_numbers_array[i++] = (String)pairs.getKey() + " " +(String)pairs.getValue();
		} 
		return called_numbers_array;
	}
}
