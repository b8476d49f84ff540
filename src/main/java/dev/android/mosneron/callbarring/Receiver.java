/*
 * Subscribes a StateListener, built with the given CallBarring, to call-state changes from the
 * telephony service as soon as a Receiver is constructed.
 */
package dev.android.mosneron.callbarring;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class Receiver {
	private TelephonyManager myTelManager;
	private CallBarring callBarring;
	
	public Receiver(CallBarring callBarring){
		this.callBarring = callBarring;
		myTelManager = (TelephonyManager)callBarring.getSystemService(Context.TELEPHONY_SERVICE);
		
		StateListener listener = new StateListener(callBarring);
        myTelManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
