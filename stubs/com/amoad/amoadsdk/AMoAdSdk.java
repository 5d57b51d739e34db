// Stand-in for the AMoAd SDK: its calls are only logged.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.util.Log;

public class AMoAdSdk {

	public static void sendUUID(Activity activity) {
		Log.d("AMoAdSdk", "sendUUID " + activity);
	}

	public static void startPopup(Activity activity, String popupId) {
		Log.d("AMoAdSdk", "startPopup " + activity + " " + popupId);
	}
}
