/*
 * Screen for barring numbers and setting call options. The hidden-number flag and autostart are
 * written at once to the preferences file named by shared_syst_prefs, and onResume reloads both
 * while resetting the SMS checkbox and text. A number that is typed or picked from the contacts
 * goes to BarManager together with the SMS option and text. On success Listing opens, and when it
 * returns, a number that is not in the phone book can be added as a contact. Other buttons open
 * SmsListing, Listing and Logging.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

public class Settings extends Activity {
	
	private EditText numbers, smsedit;
	private Button btn, list, sms_list, bar_call_list;
	private Activity activity;
	private SharedPreferences settings;
	private CheckBox autostart, hidden, sendsms, silentCall;
	private SharedPreferences.Editor settings_editor;
	private View phoneBook;
	/**
	 * Request codes that let onActivityResult tell the contact picker's reply apart from Listing's
	 * return.
	 */
	private final static int PHONEBOOK_SEARCH_ACTIVITY = 100;
	private final static int PHONEBOOK_ADD_ACTIVITY = 200;
	/**
	 * The number last submitted for barring, kept so that the phone-book offer made after Listing
	 * returns can use it.
	 */
	protected String addedNumber;
	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
         
        setContentView(R.layout.settings);
        // Keeps the soft keyboard from opening on its own when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitle(R.string.telephony_settings);
        btn = (Button) findViewById(R.id.bar_btn);
        list = (Button) findViewById(R.id.bar_list_btn);
        sms_list = (Button) findViewById(R.id.sms_list_btn);
        bar_call_list = (Button) findViewById(R.id.bar_call_list_btn);
        // All the listeners below share this one editor, and each change is committed right after
        // it is put.
        settings = activity.getSharedPreferences(activity.getString(R.string.shared_syst_prefs), MODE_PRIVATE);
        settings_editor = settings.edit();
        
        hidden = (CheckBox) findViewById(R.id.hidden);
        autostart = (CheckBox) findViewById(R.id.autostart);
        smsedit = (EditText) findViewById(R.id.smstext);
        sendsms = (CheckBox) findViewById(R.id.sendsms);
        silentCall = (CheckBox) findViewById(R.id.silent);
        numbers = (EditText) findViewById(R.id.numbers_list);
        smsedit.setOnTouchListener(new View.OnTouchListener() {
    		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Selecting all the text on touch lets the default SMS text be replaced by typing;
				// returning false leaves the touch to normal EditText handling.
				smsedit.selectAll();
				return false;
			}
    	});
    	
        bar_call_list.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), Logging.class));
			}
        	
        });
    	hidden.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Confirmation is asked only while the stored flag is still false; if it is
					// already true, checking the box stores nothing new.
					if(!settings.getBoolean("bar_hidden", false)){
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		    		builder.setMessage(getString(R.string.sure_bar_hidden)).setCancelable(false).setPositiveButton(getString(R.string.bar_hidden),
		    		        new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		        	   // The flag is stored only on the positive button; the dialog
		    		        	   // cannot be cancelled, so one of its two buttons must be
		    		        	   // pressed.
		    		        	   settings_editor.putBoolean("bar_hidden", true);
		    		        	   settings_editor.commit();
		    		        	   dialog.cancel();
		    		        	   }
		    		        });
		    		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		                // Unchecking the box re-enters this listener's else branch,
		    		                // which stores false.
		    		                hidden.setChecked(false);
		    		                dialog.cancel();
		    		           }
		    		        });
		    		AlertDialog alert = builder.create();
		    		alert.show();
				}
				}
				else{
					settings_editor.putBoolean("bar_hidden", false);
					settings_editor.commit();
					// The box is already unchecked here, so this call does not fire the listener
					// again.
					hidden.setChecked(false);
				}
			}
		});
    	
    	autostart.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked) {
					settings_editor.putBoolean("autostart", true);
				}
				else{
					settings_editor.putBoolean("autostart", false);
				}
				settings_editor.commit();
			}   		
    	});

        btn.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
        	  // The field is overwritten on each press, so only the latest number is offered for
        	  // the phone book.
        	  addedNumber = numbers.getText().toString();
    		  BarManager mgr = new BarManager(activity);
    		  if(mgr.barNumbers(
    				  addedNumber,
    				  sendsms.isChecked(),
    				  smsedit.getText().toString())) { 
    			  // The field is cleared and Listing opened for a result only when barNumbers
    			  // returns true.
    			  numbers.setText("");
    			  startActivityForResult(new Intent(getBaseContext(), Listing.class), PHONEBOOK_ADD_ACTIVITY);
    		  }
           }
        });
        sms_list.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), SmsListing.class));
			}
		});
        list.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), Listing.class));
			}
		});
        // select from contact
        phoneBook = (Button) findViewById(R.id.open_phone_book);
        phoneBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent contactPickerIntent = 
                    new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                // The picker works over phone entries, so the returned URI points to one phone row
                // with NUMBER and DISPLAY_NAME columns.
                startActivityForResult(contactPickerIntent, PHONEBOOK_SEARCH_ACTIVITY);
            }
        });
    }
    
  //Handles the number picked from the contacts and the return from the bar list,
  //after which an unknown number may be added to the phone book
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
    	if(reqCode == PHONEBOOK_SEARCH_ACTIVITY) {
    		try {
	             super.onActivityResult(reqCode, resultCode, data);
	             if (data != null) {
	                 Uri contactData = data.getData();
	                 Cursor cur =  getContentResolver().query(contactData, null, 
	                     null, null, null);
	                 // A cancelled pick gives no number, so the field is left unchanged.
	                 if(resultCode == Activity.RESULT_OK) {
	                     if (cur.moveToFirst()) {
	                         String number = 
	                                 cur.getString
	                                 (
	                                         cur.getColumnIndexOrThrow
	                                         (
	                                                 ContactsContract.CommonDataKinds.Phone.NUMBER));
	                         cur.getString
	                                 (
	                                         cur.getColumnIndexOrThrow
	                                         (
	                                                 ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	                         // A null or empty number shows the no_number_available toast instead
	                         // of filling the field.
	                         if(number != null
	                            && !number.equals("")){
	                        	  numbers.setText(number);
	                         }else{
	                             DebugToast.makeToastText(activity.getBaseContext(), activity.getString(R.string.no_number_available), Toast.LENGTH_LONG).show();
	                         }
	                         
	                     }
	                     cur.close();
	                 }
	             }
    		} catch(Exception e) {
    			// Any failure in the query or the column lookup, such as a column missing for
    			// getColumnIndexOrThrow, is shown as a toast.
    			DebugToast.makeToastText(activity.getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
    		}
	     } else if(reqCode == PHONEBOOK_ADD_ACTIVITY) {
	    	 // The offer is made only for codes other than RESULT_OK. For example,
	    	 // RESULT_CANCELED is returned when Listing finishes without setting a result.
	    	 if(resultCode != Activity.RESULT_OK) {
	    		 // The dialog appears only when the lookup returns exactly the not_in_phonebook
	    		 // text; any other returned string means no dialog.
	    		 String name = PhoneBookManager.getNameFromNumber(activity,addedNumber);
	    		 if(name.equals(getString(R.string.not_in_phonebook))) {
	    			 
	    			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		        // The message is the prompt, a space and the number.
	    		        builder.setMessage(new StringBuilder(getString(R.string.do_you_add_to_phone_book)).append(" ").append(addedNumber).toString())
	    		               .setCancelable(false);
	    		        builder.setNegativeButton(
	    		            getString(R.string.cancel),
	    		            new DialogInterface.OnClickListener() {
	    		               public void onClick(DialogInterface dialog, int id) {
	    		                    dialog.cancel();
	    		               }
	    		            });
	    		        builder.setPositiveButton(
		    	    		   getString(R.string.add_to_phone_book), 
		    	    		   new DialogInterface.OnClickListener() {
 	 							public void onClick(DialogInterface dialog, int id) {
 	 								// Uses the value that addedNumber holds at the moment of the
 	 								// click.
 	 								BarManager.createContact(addedNumber,activity);
			    		                
			    		            dialog.cancel();
			    		        }
		    		        });
	    		        AlertDialog alert = builder.create();
	    		        alert.show();
	    		 }
	    		
	    	 }
	     }
    }
    
    @Override
    protected void onResume() {
        // Restoring the boxes runs their change listeners: setting hidden to true finds the flag
        // already stored and shows no dialog, and autostart writes back the value it just read.
        hidden.setChecked(settings.getBoolean("bar_hidden", false));
        // Autostart counts as on when it has never been stored.
        autostart.setChecked(settings.getBoolean("autostart", true));
        // The SMS option is switched off and the text reset to its default each time the screen
        // resumes, so earlier edits are not kept.
        sendsms.setChecked(false);
        smsedit.setText(activity.getString(R.string.sms));
    	super.onResume();
    }
}
