// Stand-in for the GameFeat SDK's app controller: its calls are only logged.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public class GameFeatAppController {

	public void activateGF(Context context, boolean a, boolean b, boolean c) {
		Log.d("GameFeatAppController", "activateGF " + context + " " + a + " " + b + " " + c);
	}

	public void show(Context context) {
		Log.d("GameFeatAppController", "show " + context);
	}
}
