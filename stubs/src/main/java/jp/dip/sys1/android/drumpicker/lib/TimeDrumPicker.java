/*
 * Replacement for the drum picker library's time picker, which is not served here: the platform's
 * TimePicker does the picking and reports each change to the listener set with
 * setOnTimeChangedListener.
 */
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class TimeDrumPicker extends TimePicker {

	public TimeDrumPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMinitue(int minute) {
		setMinute(minute);
	}
}
