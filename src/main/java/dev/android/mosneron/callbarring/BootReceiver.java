/*
 * Reacts to the broadcast this receiver is registered for by either opening the CallBarring screen
 * or ending the process, depending on the stored "autostart" setting, which counts as on when
 * never set.
 */
package dev.android.mosneron.callbarring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
		try {
			SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.shared_syst_prefs), Context.MODE_PRIVATE);
		    boolean autostart = settings.getBoolean("autostart", true);
		    if(autostart)
		    {
		        SharedPreferences.Editor edit = settings.edit();
		        // Marks the launch as coming from here; CallBarring.onCreate sets this flag back
		        // to false.
		        edit.putBoolean("broadcasted", true);
		        edit.commit();
		        Intent broadcast_intent = new Intent(context, CallBarring.class);
		        
		        // A receiver's Context is not an Activity, so the started activity needs a new
		        // task.
		        broadcast_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(broadcast_intent);
		    }
		    else
		    {
		        System.exit(0);
		    }
		} catch (Exception ex) {
    		// Any failure shows two long toasts, the autostart text and then the exception
    		// message.
    		DebugToast.makeToastText(context, context.getString(R.string.autostart), Toast.LENGTH_LONG).show();
    		DebugToast.makeToastText(context, ex.getMessage(),  Toast.LENGTH_LONG).show();
		}    	
    }
}
