// Stand-in for the Asta SDK's icon cell: a plain FrameLayout, inflatable from XML, whose calls
// are only logged.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class IconCell extends FrameLayout {

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		Log.d("IconCell", "addToIconLoader " + loader);
	}

	public void setTitleColor(int color) {
		Log.d("IconCell", "setTitleColor " + color);
	}
}
