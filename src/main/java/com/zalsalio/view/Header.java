/*
 * Wraps the header bar views of an activity's layout. The constructor looks up the menu, title,
 * next and two add views and registers itself as click listener on menu, next and the second add
 * view. Only a menu click does anything: it calls toggle on the activity as a MainActivity. The
 * toggle button, back button, pause, mark, end and popup are not looked up here; they must be
 * supplied through their setters before the show, hide or dismiss methods that use them are
 * called.
 */
package com.zalsalio.view;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

public class Header implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	private ImageView imvMenu,imageaddnewitem,imbNext,imageaddnew_second,iheader_imv_backkn;
	private TextView tvTitle;
	private Activity activity;
	private PopupWindow popupWindow;
	private ToggleButton tgOption;
	private ImageView imvEnd,imvMark,imvPause;
	protected OptionListener optionListener;
	

	/**
	 * The activity's current layout must contain the header ids, since a missing one returns null
	 * and the setOnClickListener calls below then throw; imageaddnewitem gets no listener and is
	 * reached through getAddbutton.
	 */
	public Header(Activity activity) {
		this.activity = activity;
		imvMenu=(ImageView) activity.findViewById(R.id.header_imv_menu);
		tvTitle=(TextView) activity.findViewById(R.id.header_tv_title);
		imbNext=(ImageView) activity.findViewById(R.id.header_imv_nextkk);
		imageaddnewitem= (ImageView) activity.findViewById(R.id.imageaddnewitem);
		imageaddnew_second= (ImageView) activity.findViewById(R.id.imageaddnew_second);
		
		imvMenu.setOnClickListener(this);
		imbNext.setOnClickListener(this);
		imageaddnew_second.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		// Clicks on next and the second add view also arrive here but fall to default; the cast
		// needs the wrapped activity to be a MainActivity, or a menu click throws
		// ClassCastException.
		switch (v.getId()) {
		case R.id.header_imv_menu:
			((MainActivity) activity).toggle();
			break;
		default:
			break;
		}
	}
	
	
	public interface OptionListener{
		public void onEnd();

		public void onMark();
		
		public void onNext();

		public void onPause();

	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.getId();
	}
	
	/**
	 * Needs both setPopupWindow and setTgOption to have run; the toggle is unchecked after the
	 * popup closes.
	 */
	private void dismissPopup() {
		popupWindow.dismiss();
		tgOption.setChecked(false);
		
	}
	

	/**
	 * Needs setTgOption to have run first, since tgOption is only assigned there.
	 */
	public void hideOption() {
		tgOption.setVisibility(View.GONE);
		imbNext.setVisibility(View.GONE);
		
	}

	public void showOptionExam() {
		tgOption.setVisibility(View.VISIBLE);
		imbNext.setVisibility(View.GONE);
		
	}
	/**
	 * Needs both setIheader_imv_backkn and setTgOption to have run first.
	 */
	public void showbackButton() {
		iheader_imv_backkn.setVisibility(View.VISIBLE);
		tgOption.setVisibility(View.GONE);
		
	}


	public void showOptionExampmp() {
		tgOption.setVisibility(View.VISIBLE);
		imbNext.setVisibility(View.GONE);
	}

	public void showOptionExamminipmp() {
		tgOption.setVisibility(View.VISIBLE);
		imbNext.setVisibility(View.GONE);
	}


	/**
	 * Swaps the pair the other way from showOptionExam: next is shown and the option toggle
	 * hidden.
	 */
	public void showOptionNext() {
		tgOption.setVisibility(View.GONE);
		imbNext.setVisibility(View.VISIBLE);
		
	}
	


	public void setOptionListener(OptionListener listener) {
		optionListener = listener;
		
	}

	public TextView getTvTitle() {
		return tvTitle;
	}
	
	public ImageView getIheader_imv_backkn() {
		return iheader_imv_backkn;
	}
	
	
	public ImageView getAddbutton() {
		return imageaddnewitem;
	}
	public void setIheader_imv_backkn(ImageView iheader_imv_backkn) {
		this.iheader_imv_backkn = iheader_imv_backkn;
	}
	
	public void setTvTitle(TextView tvTitle) {
		this.tvTitle = tvTitle;
	}

	public ImageView getImvMenu() {
		return imvMenu;
	}

	public void setImvMenu(ImageView imvMenu) {
		this.imvMenu = imvMenu;
	}

	public ToggleButton getTgOption() {
		return tgOption;
	}

	public void setTgOption(ToggleButton tgOption) {
		this.tgOption = tgOption;
	}

	public ImageView getImvPause() {
		return imvPause;
	}

	public void setImvPause(ImageView imvPause) {
		this.imvPause = imvPause;
	}

	public ImageView getImvMark() {
		return imvMark;
	}

	public void setImvMark(ImageView imvMark) {
		this.imvMark = imvMark;
	}

	
	public ImageView getImvEnd() {
		return imvEnd;
	}
	
	
	public ImageView getHeader_Second_Button() {
		return imageaddnew_second;
	}
	
	public void setImvEnd(ImageView imvEnd) {
		this.imvEnd = imvEnd;
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}


	/**
	 * Needs setImvPause to have run first, since imvPause is only assigned there.
	 */
	public void hidepause() {
		imvPause.setVisibility(View.GONE);
	}

}
