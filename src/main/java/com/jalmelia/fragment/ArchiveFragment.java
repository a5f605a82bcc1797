/*
 * Shows the archived notes in a list and adds two drop-down menus to the shared header. In
 * onActivityCreated it builds the menu entries, creates both popups, loads an ad banner and binds
 * the header's two buttons to open or close the popups. InitAction then opens the database. Each
 * onResume reads the archived notes again and replaces the list adapter, and onDestroyView closes
 * the database. The two nested comparators can order ShowDataEntity items by date (newest first)
 * or by content.
 */
package com.jalmelia.fragment;

import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ArchiveAdapter;
import com.adapter.NotesAdapter;
import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArchiveFragment extends Fragment {
    public static String TAG = FirstFragment.class.getName();
    private ImageButton ibOperationMore;
    private ImageButton ibOperationMore_second;
    private PopupWindow pwMyPopWindow;
    private ListView lvPopupList;
    private PopupWindow pwMyPopWindow_second;
    private ListView lvPopupList_second;
    List<Map<String, String>> moreList,moreList_second;
    /**
     * Multiplies the popup's measured row height when the window is sized, so the window gets room
     * for two rows.
     */
    private int NUM_OF_VISIBLE_LIST_ROWS = 2;
    private int NUM_OF_VISIBLE_LIST_ROWS_second = 2;
    Button btn_save_notes;
    ListView list_show_notes;
    DatabaseHandler databaseHandler;
    String category;
    String type;
    Spinner spinnercat_search, spinnertype_search;
    private boolean searchCheck;
    String mydateid;
    private TextView txtFragmentRoute;
    String strarycat[], strarytype[];
    int categorypos = 0;
    int typepos = 0;
    public static NotesAdapter adp;
    /**
     * Static, so the adapter is shared by every instance of this fragment; Showdata replaces it on
     * each reload that finds data.
     */
    public static ArchiveAdapter adpar;
    /**
     * Starts empty and is replaced by the list returned from the database in loadTask.
     */
    ArrayList<ShowDataEntity> listdata = new ArrayList<ShowDataEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.archive, container, false);
    }

    public static Fragment newInstance() {
        return new ArchiveFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitUi();
        MainActivity.setTitle("Archive");
        // iniData must run before both popup builders, because their SimpleAdapters read moreList
        // and moreList_second when they are created.
        iniData();
        iniPopupWindow();
        iniPopupWindow_second();
        AdView adView = (AdView) getActivity().findViewById(R.id.archn_adViewnn);
        AdRequest adRequestn = new AdRequest.Builder().build();
        adView.loadAd(adRequestn);
        MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
        MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_overflow);
        // Each tap toggles the first popup: it closes if open, otherwise it drops down below the
        // same header button.
        MainActivity.getHeader().getAddbutton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                } else {
                    pwMyPopWindow.showAsDropDown(MainActivity.getHeader().getAddbutton());

                }
            }
        });
        MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.VISIBLE);
        MainActivity.getHeader().getHeader_Second_Button().setBackgroundResource(R.drawable.ic_action_add);
        // The second header button toggles the add menu in the same way as the first.
        MainActivity.getHeader().getHeader_Second_Button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwMyPopWindow_second.isShowing()) {
                    pwMyPopWindow_second.dismiss();
                } else {
                    pwMyPopWindow_second.showAsDropDown(MainActivity.getHeader().getHeader_Second_Button());

                }
            }
        });
        // The database is opened here, and onResume runs after onActivityCreated, so
        // databaseHandler is ready when loadTask first runs.
        InitAction();
    }

    private void InitUi() {

    }

    private void InitAction() {

        list_show_notes = (ListView) getActivity().findViewById(R.id.archn_list_show_notes);
        list_show_notes.setVisibility(View.VISIBLE);

        try {
            databaseHandler = new DatabaseHandler(getActivity());
            // createdatabase can throw IOException; it is rethrown as an Error, so a failed setup
            // stops the fragment instead of continuing without a database.
            databaseHandler.createdatabase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        try {
            databaseHandler.opendatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Default filter values; they are reset every time the view is rebuilt.
        category = "Car";
        type = "Payable";
        categorypos = 0;
        typepos = 0;

        // Current date and time as text in the default locale's date-time format.
        mydateid = DateFormat.getDateTimeInstance().format(
                Calendar.getInstance().getTime());
    }

    /**
     * Replaces listdata with a fresh read of the archived notes, then redraws the list, so changes
     * made on other screens appear on return.
     */
    protected void loadTask() {
        listdata = databaseHandler.ShowArchiveNotes();

        Showdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTask();
    }

    @Override
    public void onDestroyView() {
        // Pairs with opendatabase in InitAction; a new handler is created the next time the view
        // is built.
        databaseHandler.close();
        super.onDestroyView();
    }

    /**
     * Each entry is a one-key map whose "share_key" value SimpleAdapter binds to tv_list_item; the
     * click handlers rely on this order (0 is "Rate Us", 1 is "Settings").
     */
    private void iniData() {
        moreList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("share_key", "Rate Us");
        moreList.add(map);

        map = new HashMap<>();
        map.put("share_key", "Settings");
        moreList.add(map);

        moreList_second = new ArrayList<>();
        Map<String, String> map_second = new HashMap<>();
        map_second.put("share_key", "Notes");
        moreList_second.add(map_second);

        map_second = new HashMap<>();
        map_second.put("share_key", "Checklist");
        moreList_second.add(map_second);

    }

    private void iniPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.task_detail_popupwindow, null);

        lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list);
        // The popup is created without a size; width and height are set below from the list's
        // measured size.
        pwMyPopWindow = new PopupWindow(layout);

        // Focusable lets the popup take touches and key events while it is shown.
        pwMyPopWindow.setFocusable(true);

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), moreList, R.layout.list_item_popupwindow,
                new String[]{"share_key"}, new int[]{R.id.tv_list_item});
        lvPopupList.setAdapter(adapter);

        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped label and closes the menu before acting on the position.
                Toast.makeText(getActivity(), moreList.get(position).get("share_key"), Toast.LENGTH_LONG).show();
                pwMyPopWindow.dismiss();


                // Position 0 opens the app's store page with an ACTION_VIEW intent.
                if (position == 0) {
                    Intent intentn = new Intent(Intent.ACTION_VIEW);
                    intentn.setData(Uri
                            .parse("https://play.google.com/store/apps/details?id=com.almelix.easynotes"));
                    startActivity(intentn);
                }


                // Position 1 opens SettingsFragment and adds it to the back stack.
                if (position == 1) {
                    MainActivity.goToFragmentWithBackStack(new SettingsFragment());
                }
            }
        });

        // Measuring with UNSPECIFIED gives the list's natural size before it is attached to a
        // window.
        lvPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        // Adds 27 px to the measured height and scales by the row count; for a measured height of
        // 40 px, (40 + 27) * 2 = 134 px.
        pwMyPopWindow.setHeight((lvPopupList.getMeasuredHeight() + 27) * NUM_OF_VISIBLE_LIST_ROWS);

        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        // With a background drawable set, outside touches dismiss the popup.
        pwMyPopWindow.setOutsideTouchable(true);
    }
    /**
     * An empty result clears the list by setting a null adapter; otherwise a new ArchiveAdapter in
     * "archive" mode is built from listdata.
     */
    protected void Showdata() {

        if (listdata.size() == 0) {
            list_show_notes.setAdapter(null);
        } else {
            adpar = new ArchiveAdapter(getActivity(), listdata,"archive");
            list_show_notes.setAdapter(adpar);

        }

    }
    private void iniPopupWindow_second() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.task_detail_popupwindow, null);

        lvPopupList_second = (ListView) layout.findViewById(R.id.lv_popup_list);
        pwMyPopWindow_second = new PopupWindow(layout);
        pwMyPopWindow_second.setFocusable(true);

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), moreList_second, R.layout.list_item_popupwindow,
                new String[]{"share_key"}, new int[]{R.id.tv_list_item});
        lvPopupList_second.setAdapter(adapter);

        lvPopupList_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("Notes") and 1 ("Checklist") each close the menu first, then open
                // the matching editor on the back stack.
                if (position == 0) {
                    pwMyPopWindow_second.dismiss();
                    MainActivity.goToFragmentWithBackStack(new AddNotesFragmentActivity());

                }
                if (position == 1) {
                    pwMyPopWindow_second.dismiss();
                    MainActivity.goToFragmentWithBackStack(new AddCheckListFragmentActivity());

                }
            }
        });

        lvPopupList_second.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pwMyPopWindow_second.setWidth(lvPopupList_second.getMeasuredWidth());
        // Sized the same way as the first popup: (measured height + 27) * 2.
        pwMyPopWindow_second.setHeight((lvPopupList_second.getMeasuredHeight() + 27) * NUM_OF_VISIBLE_LIST_ROWS_second);

        pwMyPopWindow_second.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow_second.setOutsideTouchable(true);
    }
    /**
     * Dates are stored as three comma-separated parts; the first two are swapped to build
     * MM/dd/yyyy, so "25,12,2020" becomes "12/25/2020".
     */
    class DateComparator implements Comparator<ShowDataEntity> {

        @Override
        public int compare(ShowDataEntity lhs, ShowDataEntity rhs) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date d1 = null;
            Date d2 = null;
            String date1 = lhs.getDate();
            String date2 = rhs.getDate();
            String[] splitfirst = date1.split(",");
            String[] splitsec = date2.split(",");
            String datefirst = splitfirst[1] + "/" + splitfirst[0] + "/" + splitfirst[2];
            String datesecond = splitsec[1] + "/" + splitsec[0] + "/" + splitsec[2];
            try {
                d1 = sdf.parse(datefirst);

                d2 = sdf.parse(datesecond);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A later lhs date returns -1, so newer items sort before older ones.
            if (d1.getTime() > d2.getTime()) {
                return -1;
            } else {
                return 1;
            }

        }
    }

    /**
     * Upper-casing both contents makes the comparison ignore case, so "apple" and "Apple" compare
     * as equal.
     */
    class ContentComparator implements Comparator<ShowDataEntity> {

        @Override
        public int compare(ShowDataEntity lhs, ShowDataEntity rhs) {

            String content1 = lhs.getContent().toUpperCase();
            String content2 = rhs.getContent().toUpperCase();

            // ascending order
            return content1.compareTo(content2);
        }
    }
}
