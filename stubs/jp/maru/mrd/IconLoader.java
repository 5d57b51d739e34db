// Stand-in for the Asta SDK's icon loader: its calls are only logged.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

public class IconLoader<T> {

	public IconLoader(String mediaCode, Context context) {
		Log.d("IconLoader", "new " + mediaCode + " " + context);
	}

	public void setRefreshInterval(int seconds) {
		Log.d("IconLoader", "setRefreshInterval " + seconds);
	}

	public void startLoading() {
		Log.d("IconLoader", "startLoading");
	}

	public void stopLoading() {
		Log.d("IconLoader", "stopLoading");
	}
}
