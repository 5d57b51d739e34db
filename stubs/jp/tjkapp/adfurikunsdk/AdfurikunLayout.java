// Stand-in for the Adfurikun SDK's banner view: a plain FrameLayout whose calls are only logged.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {

	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setAdfurikunAppKey(String appKey) {
		Log.d("AdfurikunLayout", "setAdfurikunAppKey " + appKey);
	}

	public void startRotateAd() {
		Log.d("AdfurikunLayout", "startRotateAd");
	}

	public void onResume() {
		Log.d("AdfurikunLayout", "onResume");
	}

	public void onPause() {
		Log.d("AdfurikunLayout", "onPause");
	}
}
