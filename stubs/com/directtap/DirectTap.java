// Stand-in for the DirectTap SDK: its calls are only logged.
package com.directtap;

import android.app.Activity;
import android.util.Log;

public class DirectTap {

	public static class Starter {

		public Starter(Activity activity, String applicationCode) {
			Log.d("Starter", "new " + activity + " " + applicationCode);
		}

		public Starter setFullScreenOrientation(int orientation) {
			Log.d("Starter", "setFullScreenOrientation " + orientation);
			return this;
		}

		public Starter setTestMode(boolean testMode) {
			Log.d("Starter", "setTestMode " + testMode);
			return this;
		}

		public void start() {
			Log.d("Starter", "start");
		}
	}

	public static class FinishScreen {

		public FinishScreen(Activity activity) {
			Log.d("FinishScreen", "new " + activity);
		}

		public void show() {
			Log.d("FinishScreen", "show");
		}
	}

	public static class FullScreen {

		public FullScreen(Activity activity) {
			Log.d("FullScreen", "new " + activity);
		}

		public void show() {
			Log.d("FullScreen", "show");
		}
	}
}
