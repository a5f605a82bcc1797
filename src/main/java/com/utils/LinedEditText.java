/*
 * Rules gray lines under the text, one per text line plus enough more to fill the view's height,
 * drawn before the EditText paints.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that rules a line under each line of its text.
 */
public class LinedEditText extends EditText {
	private final Paint paint = new Paint();

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF9E9E9E);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int lineHeight = getLineHeight();
		// Math.max with 1 avoids dividing by zero while the line height is still 0.
		int lines = Math.max(getLineCount(), getHeight() / Math.max(lineHeight, 1));
		int baseline = getLineBounds(0, null);
		for (int i = 0; i < lines; i++) {
			// Example: baseline 30, line height 40 gives rules at 31, 71 and 111.
			float y = baseline + i * lineHeight + 1;
			canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
		}
		// Called last so the text lands on top of the rules.
		super.onDraw(canvas);
	}
}
