/*
 * Shows the barred-numbers preferences as a list of "number name" lines and stays current by
 * listening for changes to that file. Tapping a line asks whether to unbar it, and
 * BarManager.unbar does this using the text before the first space. Lines whose name holds the
 * blocked_number text, as given to contacts made by PhoneBookManager.addNumberToPhoneBook, also
 * offer to open Contacts for that number. On resume, lines still named not_in_phonebook are looked
 * up again and their stored name replaced.
 */
package dev.android.mosneron.callbarring;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Listing extends ListActivity implements OnSharedPreferenceChangeListener {

	private Listing activity;
	private String[] strings;
	private SharedPreferences barred;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.listview);
    	activity = this;
    	setTitle(R.string.telephony_list);
    	barred = getSharedPreferences(getString(R.string.shared_bars_prefs), MODE_PRIVATE);
    	// Registered here and removed in onDestroy; each change rebuilds strings and the adapter
    	// together in onSharedPreferenceChanged.
    	barred.registerOnSharedPreferenceChangeListener(this);
    	BarManager list = new BarManager(activity);
		strings = list.getKeyValueStrings(barred);
    	setListAdapter(new ArrayAdapter<String>(this,
		            android.R.layout.simple_list_item_1, strings));
	}

	public void onListItemClick(ListView parent, View v, int position, long id) {
		DebugToast.makeText(this, getString(R.string.selected) + strings[position], Toast.LENGTH_SHORT).show();
		// position indexes strings, which matches the shown rows because strings and the adapter
		// are always replaced at the same time.
		unbarNumbersQuestion(strings[position]);
	}

	public void unbarNumbersQuestion(final String entry) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.unbar_this_number) + " " + entry)
		       .setCancelable(false)
		       
		       .setPositiveButton(getString(R.string.unbar), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   new BarManager(activity).unbar(entry);
		        	   setResult(RESULT_OK);
		               dialog.cancel();
		           }
		       });
		       builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   setResult(RESULT_CANCELED);
		                dialog.cancel();
		           }
		       });
		       // Only auto-created contacts, whose names start with the blocked_number text, get
		       // the add-to-phone-book choice; the text up to the first space is the number key.
		       if (entry.contains(getString(R.string.blocked_number))) {
			       builder.setNeutralButton(getString(R.string.add_to_phone_book), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
							BarManager.createContact(entry.substring(0, entry.indexOf(" ")), activity);
							setResult(RESULT_OK);
					        dialog.cancel();
					        }
					    });
			}
		       AlertDialog alert = builder.create();
		       alert.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String hint;
		int len = strings.length;
		
		for (int i = 0; i < len ; i++) {
			// A fresh lookup replaces the placeholder name once a contact exists; a changed value
			// fires the listener, which rebuilds the list.
			if (strings[i].contains(getString(R.string.not_in_phonebook))) {
				SharedPreferences.Editor editor = barred.edit();
				hint = PhoneBookManager.getNameFromNumber(activity, strings[i].substring(0, strings[i].indexOf(" ")));
				editor.putString(strings[i].substring(0, strings[i].indexOf(" ")), hint);
				editor.commit();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		barred.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
    	BarManager list = new BarManager(activity);
		strings = list.getKeyValueStrings(barred);
    	setListAdapter(new ArrayAdapter<String>(this,
		            android.R.layout.simple_list_item_1, strings));
	}
}
