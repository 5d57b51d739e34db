// Stand-in for the AID SDK's ad controller: its calls are only logged.
package jp.live_aid.aid;

import android.app.Activity;
import android.util.Log;

public class AdController {

	public enum CreativeStyle { POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	public AdController(String mediaCode, Activity activity) {
		Log.d("AdController", "new " + mediaCode + " " + activity);
	}

	public void setCreativeStyle(CreativeStyle style) {
		Log.d("AdController", "setCreativeStyle " + style.name());
	}

	public void startPreloading() {
		Log.d("AdController", "startPreloading");
	}

	public void showDialog(DialogType type) {
		Log.d("AdController", "showDialog " + type.name());
	}
}
