package com.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Numeric wheel adapter that also keeps the index of the current value.
 */
public class DateNumericAdapter extends NumericWheelAdapter {
	int currentValue;

	public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
		super(context, minValue, maxValue);
		this.currentValue = current;
	}
}
