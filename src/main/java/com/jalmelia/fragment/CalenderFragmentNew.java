package com.jalmelia.fragment;

import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.NotesAdapter;
import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a month as a grid of days, weeks starting on Sunday. Days on which notes were written
 * (the date each note was saved, not in trash) are marked, and tapping a day lists that day's
 * notes below the grid.
 */
public class CalenderFragmentNew extends Fragment {
	DatabaseHandler databaseHandler;
	GridView calendarView;
	TextView prevMonth, currentMonth, nextMonth, no_event_List;
	ListView list_rel_offevents;
	/**
	 * The month shown. Kept across view re-creation, so coming back from a note opened from the
	 * list shows the same month again.
	 */
	Calendar calendar;
	/**
	 * Day of month of each grid cell, 0 for the blank cells before the first day.
	 */
	ArrayList<Integer> days = new ArrayList<Integer>();

	public static Fragment newInstance() {
		return new CalenderFragmentNew();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.calender, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle("Calendar");
		MainActivity.getHeader().getAddbutton().setVisibility(View.GONE);
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);
		InitUi();
		InitAction();
	}

	private void InitUi() {
		prevMonth = (TextView) getActivity().findViewById(R.id.prevMonth);
		currentMonth = (TextView) getActivity().findViewById(R.id.currentMonth);
		nextMonth = (TextView) getActivity().findViewById(R.id.nextMonth);
		calendarView = (GridView) getActivity().findViewById(R.id.calendar);
		list_rel_offevents = (ListView) getActivity().findViewById(R.id.list_rel_offevents);
		no_event_List = (TextView) getActivity().findViewById(R.id.no_event_List);

		try {
			databaseHandler = new DatabaseHandler(getActivity());
			databaseHandler.createdatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			databaseHandler.opendatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
	}

	private void InitAction() {
		prevMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar.add(Calendar.MONTH, -1);
				ShowMonth();
			}
		});
		nextMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar.add(Calendar.MONTH, 1);
				ShowMonth();
			}
		});
		ShowMonth();
	}

	/**
	 * Fills the grid with the shown month and hides the list of the day tapped before.
	 */
	private void ShowMonth() {
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		currentMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(calendar.getTime()));
		days.clear();
		// DAY_OF_WEEK of the 1st is 1 for Sunday, so that many minus one blank cells come first.
		for (int i = 1; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
			days.add(0);
		}
		for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			days.add(i);
		}
		calendarView.setAdapter(new GridCellAdapter(NotesOfMonth()));
		list_rel_offevents.setVisibility(View.GONE);
		no_event_List.setVisibility(View.GONE);
	}

	/**
	 * The notes of the shown month that are not in trash, read again from the database each time
	 * so that notes added or deleted meanwhile count.
	 */
	private ArrayList<ShowDataEntity> NotesOfMonth() {
		ArrayList<ShowDataEntity> list = new ArrayList<ShowDataEntity>();
		for (ShowDataEntity entity : databaseHandler.ShowAllDataForCalender()) {
			if (entity.getYear() == calendar.get(Calendar.YEAR)
					&& entity.getMonth() == calendar.get(Calendar.MONTH) + 1
					&& !"1".equals(entity.getTrashcan())) {
				list.add(entity);
			}
		}
		return list;
	}

	private void ShowDayNotes(int day) {
		ArrayList<ShowDataEntity> list = new ArrayList<ShowDataEntity>();
		for (ShowDataEntity entity : NotesOfMonth()) {
			if (entity.getDay() == day) {
				list.add(entity);
			}
		}
		if (list.size() == 0) {
			list_rel_offevents.setAdapter(null);
			list_rel_offevents.setVisibility(View.GONE);
			no_event_List.setVisibility(View.VISIBLE);
		} else {
			NotesAdapter adp = new NotesAdapter(getActivity(), list, "notes");
			list_rel_offevents.setAdapter(adp);
			list_rel_offevents.setVisibility(View.VISIBLE);
			no_event_List.setVisibility(View.GONE);
		}
	}

	class GridCellAdapter extends BaseAdapter {
		ArrayList<ShowDataEntity> notes;

		GridCellAdapter(ArrayList<ShowDataEntity> notes) {
			this.notes = notes;
		}

		@Override
		public int getCount() {
			return days.size();
		}

		@Override
		public Object getItem(int position) {
			return days.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private boolean HasNotes(int day) {
			for (ShowDataEntity entity : notes) {
				if (entity.getDay() == day) {
					return true;
				}
			}
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_screen_gridcell, parent, false);
			}
			TextView gridcell = (TextView) convertView.findViewById(R.id.calendar_day_gridcell);
			final int day = days.get(position);
			// Cells are recycled, so every cell sets its text, colours and listener.
			if (day == 0) {
				gridcell.setText("");
				gridcell.setBackgroundColor(Color.TRANSPARENT);
				gridcell.setOnClickListener(null);
				gridcell.setClickable(false);
				return convertView;
			}
			gridcell.setText("" + day);
			if (HasNotes(day)) {
				gridcell.setBackgroundColor(Color.parseColor("#3366CC"));
				gridcell.setTextColor(Color.WHITE);
			} else {
				gridcell.setBackgroundColor(Color.parseColor("#F5F5F5"));
				gridcell.setTextColor(Color.parseColor("#222222"));
			}
			gridcell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDayNotes(day);
				}
			});
			return convertView;
		}
	}
}
