package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

/**
 * Keeps two preference files in step: the barring file maps a cleaned number to its display name,
 * and the SMS file maps the same number to "name:message". Both files are written through editors
 * that are opened once here and committed later.
 */
public class BarManager {

	private boolean send_sms = false;
	private String message = " ";
	private SharedPreferences smstext;
	private SharedPreferences.Editor editorSms;
	private SharedPreferences barring;
	private SharedPreferences.Editor editorB;
	private Activity activity;
	private SharedPreferences settings;

	public BarManager(Activity act) {
		activity = act;
		settings = activity.getSharedPreferences(activity.getString(R.string.shared_syst_prefs), Context.MODE_PRIVATE);
		barring = activity.getSharedPreferences(activity.getString(R.string.shared_bars_prefs), Context.MODE_PRIVATE);
		editorB = barring.edit();		
		smstext = activity.getSharedPreferences(activity.getString(R.string.shared_sms_prefs), Context.MODE_PRIVATE);
		editorSms = smstext.edit();		
	}

/**
 * Save a phone number, or a list of comma separated numbers 
 * in a file, and the phone book name as data holder, 
 * that will be displayed : i.e.: name.
 * 
 * @param numbers
 * @param sendsms
 * @param msg SMS message to be sent.
 * @return true if numbers were barred.
 */
	protected boolean barNumbers(String numbers, boolean sendsms, String msg) {
		send_sms = sendsms;
		boolean numbers_barred = false;

		// Blank input returns false before any phone book lookup or contact creation.
		if (numbers.trim().equals("")) {// Just in case
			return false;
		}

		// The name is looked up for the whole raw input, so every number in a list gets the same
		// name. When no contact matches, one placeholder contact is created for the whole raw
		// string.
		String display_name = PhoneBookManager.getNameFromNumber(activity, numbers);
		if (display_name.equals(activity.getString(R.string.not_in_phonebook))) {
			display_name = PhoneBookManager.addNumberToPhoneBook(activity, numbers);
		}
		
		String phoneNos = numbers.trim();
		// Semicolons are treated as commas, so either character separates numbers.
		phoneNos = phoneNos.replace(';', ',');
		int commaPos = phoneNos.indexOf(',');
		String numb;
		String number_cleaned;
		int startPos = 0;
		int serie_nbr = 0;
		
		if (commaPos == -1) {
			// it is not a list of numbers
			number_cleaned = removeChars(phoneNos.trim(), "-.PWpw()*#$ ,");
			// Any existing entry is removed first, which also drops its SMS text and shows the
			// "removed" toast before the "barred" one.
			if (barring.contains(number_cleaned)) {
				// Remove old one first
				unbarNumber(number_cleaned);
			}
			// Add the number to the barring list
			number_cleaned = removeChars(number_cleaned
					, "-.PWpw()*#$ ,");
			editorB.putString(number_cleaned, display_name);
			if (send_sms) editorSms.putString(number_cleaned, display_name + ":" + msg);
			numbers_barred = true;
		} else {
			do{
				serie_nbr++;
				// Each pass takes the text up to the next comma. For example, "1, 2,3" yields "1"
				// and then "2", and "3" is left for the tail handled after the loop.
				numb = removeChars(phoneNos.substring(startPos, commaPos).trim(), "-.PWpw()*#$ ,");
				startPos = commaPos + 1;
				commaPos = phoneNos.indexOf(',', startPos);
				if (barring.contains(numb)) {// Remove old one first
					unbarNumber(numb);
				}
				// Add the series of numbers to the barring list
				number_cleaned = removeChars(numb
						, "-.PWpw()*#$ ,");
				editorB.putString(number_cleaned, display_name);
				if (send_sms) editorSms.putString(number_cleaned, display_name + ":" + msg);
				numbers_barred = true;
			}while (commaPos != -1);
			// This is the text after the last comma. It is empty when the input ends with a comma,
			// as in "1,2,", and then nothing more is added.
			numb = removeChars(phoneNos.substring(startPos).trim(), "-.PWpw()*#$ ,");
			if (!numb.equals("")) {
				if (barring.contains(numb)) {// Remove old one first
					unbarNumber(numb);
				}
				// Add the series of numbers to the barring list
				number_cleaned = removeChars(numb
						, "-.PWpw()*#$ ,");
				editorB.putString(number_cleaned, display_name);
				if (send_sms) editorSms.putString(number_cleaned, display_name + ":" + msg);
				numbers_barred = true;
			}
		}
		
		if (numbers_barred) {
			// Both files are committed together so an SMS entry is never saved without its barring
			// entry.
			editorB.commit();
			editorSms.commit();
			String text = activity.getString(R.string.barred);
			DebugToast.makeToastText(activity.getBaseContext(), text, Toast.LENGTH_LONG).show();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Remove spécified characters fron a String.
	 * 
	 * @param number String to be treated
	 * @param ignore Charaters to be removed
	 * @return The cropped string
	 */
	private String removeChars(String number,
			String ignore) {
    	char[] nbr_array = number.toCharArray();
		char[] kept = new char[number.length()];
		int kept_len = 0;
    	
    	// A '+' is only kept as the first character
    	for (int i = 0; i < number.length(); i++) {
    		// For example, "+33 (1) 23-45+6" becomes "+33123456". The index test uses the position
    		// in the input, so a '+' after a leading space is also dropped.
    		if (ignore.indexOf(nbr_array[i]) == -1 && !(nbr_array[i] == '+' && i != 0)) {
    			kept[kept_len++] = nbr_array[i];
    		}
    	}
		// The buffer is sized for the whole input, and only the first kept_len characters are
		// valid.
		return new String(kept).substring(0, kept_len);
	}
 
	/**
	 * Remove a barred number
	 * 
	 * @param number
	 */
	protected void unbarNumber(String number) {
		// Does nothing when the number is not a key in the barring file. Both files are committed
		// on each removal.
		if (barring.contains(number)) {
			editorB.remove(number);
			editorB.commit();
			editorSms.remove(number);
			editorSms.commit();

			String text = activity.getString(R.string.removed);
			DebugToast.makeToastText(activity.getBaseContext(), text, Toast.LENGTH_LONG).show();
		}
	}

	public void sendSms(String incomingNumber) {
		SMS mes;
		
		try {
		mes = new SMS(activity);
		// The text comes from the message field, which stays " " until isSmsNumber matches. Any
		// failure shows only a short toast.
		mes.sendSomeSMS(incomingNumber, message);
		} catch (Exception ex) {
    		String text = activity.getString(R.string.sms_service_error);
    		DebugToast.makeToastText(activity.getBaseContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * @param number
	 * @return true : SMS call back message must be sent, false : not.
	 */
	protected boolean  isSmsNumber(String number) {
		String[] sms_array;
		String smsed;
		String name;
		boolean smsed_list = false;
		sms_array = getKeyValueStrings(smstext);
		int l = sms_array.length;
		
		for (int i = 0 ; i < l ; i++) {
			smsed = sms_array[i];
			// This is a substring test on the whole "key value" line, so the number also matches
			// inside a longer key or in the stored text. The message is the text after ':'.
			if (smsed.contains(number)) {
				message = smsed.substring(smsed.indexOf(':') + 1);
				smsed_list = true;
				break;
			} else {
				// SMS values have the form "name:msg". For "0612 Bob:Call later", name is "Bob"
				// and message becomes "Call later".
				name = smsed.substring(smsed.indexOf(' ') + 1, smsed.indexOf(':'));
				if (name.contains(PhoneBookManager.getNameFromNumber(activity, number))) {
					message = smsed.substring(smsed.indexOf(':') + 1);
					smsed_list = true;
					break;
				}
			}
		}
		return smsed_list;
	}

	/**
	 * @param number
	 * @return true if the number is barred.
	 */
	protected boolean  isBarredNumber(String number) {
		boolean barred_list = false;
		
		// An empty number, which is a hidden caller, counts as barred only when "bar_hidden" is
		// set; it never goes through the list search, where it would match every row.
		if (!number.equals("")){
			String[] barred_array;
			String barred;
			String name;
			barred_array = getKeyValueStrings(barring);
			int l = barred_array.length;
			
			for (int i = 0 ; i < l ; i++) {
				barred = barred_array[i];
				if (barred.contains(number)) {
					barred_list = true;
					break;
				} else {
					// Barring values hold only the name, so name is everything after the first
					// space.
					name = barred.substring(barred.indexOf(' ') + 1);
					if (name.equals(PhoneBookManager.getNameFromNumber(activity, number))) {
						barred_list = true;
						break;
					}
				}
			}
		} else if (settings.getBoolean("bar_hidden", false)) {
			String text = activity.getString(R.string.barred_hidden);
			DebugToast.makeToastText(activity.getBaseContext(), text, Toast.LENGTH_LONG).show();
			barred_list = true;
		}
		return barred_list;
	}
	
	public Map <String, ?> getBarredArray(SharedPreferences prefs) {
		return prefs.getAll();
	}
	
	/**
	 * Returns the entries of the preferences as "key value" strings.
	 * 
	 * @param prefs
	 * @return
	 */
	public String[] getKeyValueStrings(SharedPreferences prefs) {
		Map <String, ?> barred_numbers = getBarredArray(prefs);
		String[] barred_numbers_array;
		int i = 0;
		// The first pass only counts entries to size the array, and the second pass fills it.
		// Every value must be a String, or the cast throws.
		Iterator iterator=barred_numbers.entrySet().iterator();
		
		while (iterator.hasNext()) {
			iterator.next();
			i++;
		}
		barred_numbers_array = new String[i];
		iterator=barred_numbers.entrySet().iterator();
		i = 0;
		while (iterator.hasNext()) {
			Map.Entry pairs=(Map.Entry)iterator.next();
			barred_numbers_array[i++] = (String)pairs.getKey() + " " +(String)pairs.getValue();
		}
		return barred_numbers_array;
	}

/**
 * Get the barred number non-syntaxed (only the number, nothing else, at the
 * begining os a sintaxed string, and removes it from the file.
 * 
 * @param string
 */

	public void unbar(String string) {
		String number;
		try {
			// The key is the part of a "key value" line from getKeyValueStrings that comes before
			// the first space.
			number = string.substring(0, string.indexOf(' ') + 1).trim();
			unbarNumber(number);
		} catch (Exception ex) {
			try {
				unbarNumber(string.trim());
			} catch (Exception ex2) {
				DebugToast.makeToastText(activity.getBaseContext(), ex2.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

/**
 * Called by the program, extract a phone number from a log string.
 * 
 * @param string
 */

	public void tryBarNumbers(String string) {
		int numb_start = 0;
		String number = null;
		
		try {
			// The number is whatever text follows the last occurrence of the incoming_nr label.
			numb_start = string.lastIndexOf(activity.getString(R.string.incoming_nr)) + activity.getString(R.string.incoming_nr).length();
			number = string.substring(numb_start);
			if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
				// No SMS text is stored for numbers barred from the log.
				barNumbers(number, false, null);
			} else {
				String text = activity.getString(R.string.not_valid_number);
				DebugToast.makeToastText(activity.getBaseContext(), text, Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Collect the parameters needed to insert the barred number
	 * into the contact database and launch Contacts to set the rest
	 * of them.
	 * 
	 * @param numb
	 */
	public static void createContact(String numb, Activity activity) {
		Intent create_contact = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:"+numb));
		
		// This extra asks Contacts to open a new-contact form even when the number already exists.
		create_contact.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
		
        activity.startActivity(create_contact);
	}
}
