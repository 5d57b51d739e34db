// Stand-in for the Asta SDK's wall loader: its calls are only logged.
package jp.maru.mrd.wall.mediation;

import android.app.Activity;
import android.util.Log;

public class WallMediationLoader {

	public WallMediationLoader(String mediaCode) {
		Log.d("WallMediationLoader", "new " + mediaCode);
	}

	public void startLoading(Activity activity) {
		Log.d("WallMediationLoader", "startLoading " + activity);
	}

	public void showWall(Activity activity) {
		Log.d("WallMediationLoader", "showWall " + activity);
	}
}
