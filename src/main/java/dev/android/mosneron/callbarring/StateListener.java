/*
 * Watches call-state changes and, when a call rings from a number BarManager reports as barred,
 * silences and ends it through the telephony service, optionally texts the caller, then logs the
 * block. Each state change is first logged through callBarring, whatever the state.
 */
package dev.android.mosneron.callbarring;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public class StateListener extends PhoneStateListener {
	
	private CallBarring callBarring;

	public StateListener (CallBarring callBarring) {
		this.callBarring = callBarring;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		
   	/*
   	 * CALL_STATE_IDLE "free"
   	 * CALL_STATE_RINGING ringing
   	 * CALL_STATE_OFFHOOK active or on hold
   	 */
	
		callBarring.log(callBarring.getString(R.string.last), callBarring.getString(R.string.incoming_nr) + incomingNumber);
		
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			try {
				TelephonyManager tm = (TelephonyManager) 
				callBarring.getSystemService(Context.TELEPHONY_SERVICE);
				// hidden ITelephony is reached through reflection to end the call
				Class<?> c = Class.forName(tm.getClass().getName());
				Method m = c.getDeclaredMethod("getITelephony");
				m.setAccessible(true);
				ITelephony telephonyService = (ITelephony) m.invoke(tm);
              
				// A fresh BarManager is built for every ringing event.
				BarManager barMgr = new BarManager(callBarring);
				
				if (barMgr.isBarredNumber(incomingNumber)) {
               	telephonyService.silenceRinger();
               	telephonyService.endCall();
					// Only barred numbers reach this check, so a number flagged for SMS but not
					// barred gets no text.
					if (barMgr.isSmsNumber(incomingNumber)) {
						barMgr.sendSms(incomingNumber);
					}
					Logging.logBarredCall(incomingNumber, callBarring);
				}
			} catch (Exception e) {
				// Any failure, including reflection lookup, is only shown as a toast; if it
				// happens before endCall, the call keeps ringing.
				DebugToast.makeToastText(callBarring.getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}  
}
