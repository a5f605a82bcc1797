/*
 * Replacement for the drum picker library's date picker, which is not served here: the platform's
 * DatePicker does the picking and reports each change to the listener set with
 * setOnDateChangedListener.
 */
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class DateDrumPicker extends DatePicker {

	public DateDrumPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
