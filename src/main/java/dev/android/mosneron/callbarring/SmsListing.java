/*
 * Lists the entries of the preferences file named by shared_sms_prefs, as strings built by
 * BarManager.getKeyValueStrings. It registers itself as a change listener in onCreate and
 * unregisters in onDestroy. Each change in that file rebuilds the whole array and sets a new
 * adapter.
 */
package dev.android.mosneron.callbarring;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;

public class SmsListing extends ListActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	private SmsListing activity;
    private String[] strings;
    private SharedPreferences sms;
    
    @Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		activity = this;
		setTitle(R.string.sms_list);
		
		sms = getSharedPreferences(getString(R.string.shared_sms_prefs), MODE_PRIVATE);
        sms.registerOnSharedPreferenceChangeListener(this);
        strings = new BarManager(this).getKeyValueStrings(sms);
        
        setListAdapter (new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strings));
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so a destroyed screen stops
		// receiving changes.
		sms.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		strings = new BarManager(this).getKeyValueStrings(sms);
		setListAdapter (new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strings));
	}

}
