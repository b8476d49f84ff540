package dev.android.mosneron.callbarring;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast subclass whose static makeToastText only forwards context, text and duration to
 * Toast.makeText.
 */
public class DebugToast extends Toast {

	public DebugToast(Context context) {
		super(context);
	}

	public static Toast makeToastText(Context context, CharSequence text,
			int duration) {
		return Toast.makeText(context, text, duration);
	}

}
