package com.zalsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel that slides in over a note; a plain layout.
 */
public class TransparentPanel extends LinearLayout {

	public TransparentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
