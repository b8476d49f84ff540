/*
 * Sends one text message to one number and reports the outcome as toasts. sendSomeSMS first
 * registers two one-shot receivers for the "SMS_SENT" and "SMS_DELIVERED" broadcasts. It then
 * hands the message and number to a Sender thread, whose pending intents fire those same actions.
 * The action strings here must match the ones Sender uses, or the reports are never received.
 */
package dev.android.mosneron.callbarring;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

import java.util.Vector;

public class SMS {
	private Activity activity;
	private String phoneNumber;
	/**
	 * Same action strings as in Sender; the two receivers below filter on them.
	 */
	private String SENT = "SMS_SENT";
	private String DELIVERED = "SMS_DELIVERED";
	
    public SMS(Activity act){
		activity = act;
	}
	
	/**
	 * The receivers are registered before the Sender thread starts, so they are in place before
	 * any broadcast for this message can arrive.
	 */
	public void sendSomeSMS(String number, String smsMessage){
		phoneNumber = number;
		try{
			 //---when the SMS has been sent---
	        activity.registerReceiver(new BroadcastReceiver(){
	            @Override
	            public void onReceive(Context arg0, Intent arg1) {
	                // Each call registers its own receivers, so each one ends after its report.
	                activity.unregisterReceiver(this);
	                // getResultCode carries the status that the SMS framework set on the sent
	                // broadcast; a code not listed here shows no toast.
	                switch (getResultCode())
	                {
	                case Activity.RESULT_OK:
	                    DebugToast.makeToastText(activity.getBaseContext(), activity.getString(R.string.sms_sent), Toast.LENGTH_LONG).show();
	                    break;
                    
	                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
	                    DebugToast.makeToastText(activity.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
	                    break;
                   
	                case SmsManager.RESULT_ERROR_NO_SERVICE:
	                    DebugToast.makeToastText(activity.getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
	                    break;
                    
	                case SmsManager.RESULT_ERROR_NULL_PDU:
	                    DebugToast.makeToastText(activity.getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
	                    break;
                    
	                case SmsManager.RESULT_ERROR_RADIO_OFF:
	                    DebugToast.makeToastText(activity.getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
	                    break;
	                }
	            }
	        }, new IntentFilter(SENT));
	 
	        //---when the SMS has been delivered---
	        activity.registerReceiver(new BroadcastReceiver(){
	            @Override
	            public void onReceive(Context arg0, Intent arg1) {
	                activity.unregisterReceiver(this);
	                // Only RESULT_OK and RESULT_CANCELED produce a toast; any other code is
	                // ignored, though the receiver has already been unregistered above.
	                switch (getResultCode())
	                {
	                case Activity.RESULT_OK:
	                    DebugToast.makeToastText(activity.getBaseContext(), activity.getString(R.string.sms_delivered),
	                            Toast.LENGTH_SHORT).show();
	                    break;
	                case Activity.RESULT_CANCELED:
	                    DebugToast.makeToastText(activity.getBaseContext(), activity.getString(R.string.sms_not_delivered),
	                            Toast.LENGTH_SHORT).show();
	                    break;                        
	                }
	            }
	        }, new IntentFilter(DELIVERED));    
	        
	        try{
	        	  // Sender expects this order: index 0 is the message text and index 1 is the
	        	  // number.
	        	  Vector<String> v = new Vector<String>();
	        	  v.add(smsMessage);
	        	  v.add(phoneNumber);
	        	  Sender sender = new Sender(activity,v);
		          sender.start();
	          } catch (Exception sendException){
	        	 DebugToast.makeToastText(activity.getBaseContext(), sendException.toString(), Toast.LENGTH_LONG).show();
	          }
	            }
	        catch(Exception e){
			// A failure while registering the receivers lands here, shown with the sms prefix text
			// and the number appended.
			DebugToast.makeToastText(activity.getBaseContext(), new StringBuilder(activity.getString(R.string.sms)).append(e.toString()).append(" ").append(phoneNumber).toString(), Toast.LENGTH_LONG).show();
	        }
	}
}
