/*
 * Main screen that clears the "broadcasted" flag set by BootReceiver, wires three buttons, lays an
 * AnimationLayout over the whole content and constructs a Receiver with itself. The log button
 * doubles as a text store. log() writes a message into it, and the bar button hands that same text
 * to BarManager.tryBarNumbers. That method bars whatever follows the last incoming-number label in
 * it.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mobvista.sdk.ad.view.AnimationLayout;

public class CallBarring extends Activity {	
	private CallBarring activity;
	private SharedPreferences.Editor editor;
	private Button logButton;
	private Button barButton;
	private SharedPreferences settings;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.main);
        settings = getSharedPreferences(getString(R.string.shared_syst_prefs), MODE_PRIVATE);
    	editor = settings.edit();
    	// The default is true, so a missing flag is also written out as false.
    	if (settings.getBoolean("broadcasted", true)) {
	        editor.putBoolean("broadcasted", false);
	        editor.commit();
    	}
	        
        logButton = (Button)findViewById(R.id.btnCalling);
        logButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing to do
				}
		});
        
        barButton = (Button)findViewById(R.id.btnBarring);
        barButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new BarManager on each click, bound to this activity for its preferences and
				// toasts.
				BarManager barman = new BarManager(activity);
				
				barman.tryBarNumbers(logButton.getText().toString());
			}
		});
        
        Button settings_btn = (Button)findViewById(R.id.btnSettings);
        settings_btn.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), Settings.class));
			}
		});
        
        AnimationLayout adLayout=new AnimationLayout(this);
        addContentView(adLayout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
        new Receiver(this);
	}
	
	public Button getLogButton() {
		return logButton;
	}
	
	/**
	 * This is the text the bar button parses later; msg and date are joined by one space.
	 */
	public void log(String msg, String date) {
		logButton.setText(msg + " " + date);
	}
}
