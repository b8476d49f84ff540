package dev.android.mosneron.callbarring;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Registers a call-state listener that is built with the same CallBarring, so call state changes
 * are handled against that instance.
 */
public class Receiver {
	private TelephonyManager myTelManager;
	private CallBarring telephony;
	
	public Receiver(CallBarring t){
		telephony = t;
		myTelManager = (TelephonyManager)telephony.getSystemService(Context.TELEPHONY_SERVICE);
		
		StateListener myListner = new StateListener(telephony);
        myTelManager.listen(myListner, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
