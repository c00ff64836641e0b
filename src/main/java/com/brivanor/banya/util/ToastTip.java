/*
 * Shows one toast at a time: any earlier toast is cancelled first, and messages over ten
 * characters get the long duration.
 */
package com.brivanor.banya.util;

import android.content.Context;
import android.widget.Toast;

public class ToastTip {

	private static Toast mToast;

	public static void show(Context context, String message){

		if(mToast!= null){
			mToast.cancel();
		}
		int duration = 0;
		if(message.length() > 10){
			duration = 1;
		}

		mToast = Toast.makeText(context, message, duration);
		mToast.show();
	}
}
