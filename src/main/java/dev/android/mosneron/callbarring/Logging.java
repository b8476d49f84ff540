/*
 * Keeps a log of barred calls in its own preferences file and shows it as a list. logBarredCall
 * writes one entry per call, keyed by the caller's contact name plus a timestamp ending in " >",
 * with the number as value. The screen lists "key value" lines through ListManager and refreshes
 * on any change to the file. On confirmation it deletes an entry by cutting the line back to its
 * key.
 */
package dev.android.mosneron.callbarring;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Logging extends ListActivity implements OnSharedPreferenceChangeListener {
	String[] strings;
	private ListManager listManager;
	private SharedPreferences list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callsview);
		setTitle(R.string.called_list);
		listManager = new ListManager(this);
		list = getSharedPreferences(getString(R.string.shared_list_prefs), MODE_PRIVATE);
		list.registerOnSharedPreferenceChangeListener(this);
		strings = listManager.getStrings(list);
		
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item1, strings));
	}

	public void onListItemClick(ListView parent, View v, int position, long id) {
		DebugToast.makeText(this, getString(R.string.selected) + strings[position], Toast.LENGTH_SHORT).show();
		removeCallQuestion(strings[position]);
	}

	public void removeCallQuestion(final String entry) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(getString(R.string.remove_this_number) + " " + entry)
		       .setCancelable(false)
		       .setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener() {
	       		SharedPreferences.Editor editor;
		           public void onClick(DialogInterface dialog, int id) {
		        	   // A line is key, a space, then the number, and every key ends with " >", so
		        	   // the text up to and including the first '>' is the key.
		        	   String number = entry.substring(0, entry.indexOf(">") + 1).trim();
			   			editor = list.edit();
			   			editor.remove(number);
			   			editor.commit();
			               dialog.cancel();
		           }
		       });
		       builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		       AlertDialog alert = builder.create();
		       alert.show();
	}

	public static void logBarredCall(String incomingNumber, CallBarring callBarring) {
		Time now;
		SharedPreferences list;
		SharedPreferences.Editor editor;

		now = new Time();
		now.setToNow();
		String months;

		// months is read as twelve three-letter blocks; now.month runs from 0 to 11, so month 2
		// takes characters 6 to 9.
		months = callBarring.getString(R.string.months, "JanFebMarAprMayJunJulAugSepOctNovDec");
		list = callBarring.getSharedPreferences(callBarring.getString(R.string.shared_list_prefs), Context.MODE_PRIVATE);
		editor = list.edit();
		// Day, minute and second are padded to two digits (minute 7 gives "07") while the hour is
		// not. Unknown callers get the not_in_phonebook text as their name. Two calls with the
		// same name in the same second produce the same key, and the later put replaces the
		// earlier one.
		editor.putString(new StringBuilder().append(PhoneBookManager.getNameFromNumber(callBarring, incomingNumber))
					                        .append(" ")
					                        .append((now.monthDay > 9)?now.monthDay:"0" + now.monthDay)
					                        .append(months.substring(now.month * 3, (now.month * 3) + 3))
					                        .append(now.year).append("- ")
					                        .append(now.hour).append(":")
					                        .append((now.minute > 9)?now.minute:"0" + now.minute).append(":")
					                        .append((now.second > 9)?now.second:"0" + now.second)
					                        .append(" >")
					                        .toString()
										, incomingNumber);
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		list.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		strings = listManager.getStrings(list);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item1, strings));
	}
}
