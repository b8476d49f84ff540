/*
 * Sends a text message on a background thread. run acts only when given a Vector holding the
 * message text at index 0 and the number at index 1. It skips sending when the network type is
 * unknown; otherwise it splits the text into parts and sends them as one multipart message. Status
 * reports go out as "SMS_SENT" and "SMS_DELIVERED" broadcasts to whoever registered for them.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class Sender extends Thread {
	
	private Activity activity;
	private PendingIntent sentPI, deliveredPI;
	private SharedPreferences settings;
	private Object object;
	
	private String SENT = "SMS_SENT";
	private String DELIVERED = "SMS_DELIVERED";

	public Sender(Activity act, Object o) {
		activity = act;
		object = o;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// This is an exact class check, so any other object, including a Vector subclass, makes
		// run do nothing.
		if(object.getClass() == Vector.class){
			// Both intents are built before vectorizeMessage runs, because it copies them into its
			// per-part lists.
			sentPI = PendingIntent.getBroadcast(activity, 0, new Intent(SENT), 0);
			
			deliveredPI = PendingIntent.getBroadcast(activity, 0, new Intent(DELIVERED), 0);
			Vector<Serializable> v = (Vector<Serializable>) object;
			TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			
			// With no known network, nothing is sent.
			if(telMgr.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
				// Posted to the UI thread, like the toast of the catch block below.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						DebugToast.makeToastText(activity.getBaseContext(), activity.getString(R.string.sms_service_error), Toast.LENGTH_LONG).show();
					}
				});
			}
			else{
			try {
				SmsManager smsmgr = SmsManager.getDefault();
				Vector<Serializable> s = vectorizeMessage(v);
                // The indices follow vectorizeMessage: 0 is the number, 1 the parts, 2 the sent
                // intents and 3 the delivered intents; the null service centre means the default
                // one is used.
                smsmgr.sendMultipartTextMessage((String) s.get(0), null, (ArrayList<String>) s.get(1),(ArrayList<PendingIntent>) s.get(2), (ArrayList<PendingIntent>) s.get(3));
			}catch (final Exception sendException){
				activity.runOnUiThread(new Runnable() {
                    public void run() {
                         DebugToast.makeToastText(activity.getBaseContext(), sendException.toString(), Toast.LENGTH_LONG).show();
                    }
                });
			}
		}
		}
	
	}
	
	/**
	 * Packs the send arguments into a Vector: the number, the parts from divideMessage, and one
	 * sent and one delivered intent per part. For example, a text split into 3 parts yields two
	 * lists of 3 identical intents each, so each part triggers its own sent and delivered
	 * broadcast.
	 */
	private Vector<Serializable> vectorizeMessage(Vector v) {
		SmsManager smsm = SmsManager.getDefault();
		ArrayList<String> parts = smsm.divideMessage((String) v.get(0));
		ArrayList<PendingIntent> sentPIArray = new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> deliveredPIArray = new ArrayList<PendingIntent>();
		for (int i = 0; i < parts.size(); i++) {
			sentPIArray.add(sentPI);
			deliveredPIArray.add(deliveredPI);
		}
		Vector<Serializable> vector = new Vector<Serializable>();
		vector.add((String)v.get(1));
		vector.add(parts);
		vector.add(sentPIArray);
		vector.add(deliveredPIArray);
        
		return vector;
	}

}
