/*
 * Robolectric tests that drive the app's remaining screens and helpers. Clicks on buttons and list
 * rows are checked by the activity each one starts, and entry screens by the toast or alert they
 * show and by what ends up in SavedSharedPrefrence. Activities are built and set up on their own.
 * Fragments go into one MainActivity through the static MainActivity.goToFragment; show() bundles
 * that switch with Screens.idle() and asserts the fragment's view is shown. Adapters are placed in
 * a bare Activity, and FunctionsValue's static helpers are called directly, with a private static
 * field read by reflection where the picked time has no other outlet.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.GridAdapterChecked;
import com.adapter.ShopBillListAdapter;
import com.jalmelia.fragment.AccountSettingFragment;
import com.jalmelia.fragment.ChangePasswordFragment;
import com.jalmelia.fragment.CreateMasterListFragment;
import com.jalmelia.fragment.Notes_Detail_FragmentActivity;
import com.jalmelia.fragment.PersonelInfoFragment;
import com.jalmelia.fragment.ReportEmailFragment;
import com.jalmelia.fragment.ShoppingHistryFragment;
import com.jalmelia.fragment.StoreListFragment;
import com.jalmelia.fragment.TransportHistryFragment;
import com.utils.FunctionsValue;
import com.utils.SavedSharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	@Test
	public void homeButtonsOpenLoginAndCreateAccount() {
		// Each click queues one started-activity intent on the home activity, and next() takes it
		// off the queue, so the second assertion sees only the create-account intent.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.loginbtn).performClick();
		assertEquals(LoginActivity.class.getName(), next(home));
		home.findViewById(R.id.createaccount).performClick();
		assertEquals(CreateAccount.class.getName(), next(home));
	}

	@Test
	public void chooseCategoryButtonOpensMain() {
		ChooseCategory choose = Robolectric.buildActivity(ChooseCategory.class).setup().get();
		choose.findViewById(R.id.requestvehicle).performClick();
		assertEquals(MainActivity.class.getName(), next(choose));
	}

	@Test
	public void secondActivityChecksThePassword() {
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
		// Stores a recovery value first and the password second. The tests here show the password
		// field is compared with the second value and the recovery field with the first.
		new SavedSharedPrefrence().insertpasswordmail(second, "4321", "pass");
		EditText password = second.findViewById(R.id.editTextsecond);
		View enter = second.findViewById(R.id.secondenter);
		// With the field left empty, the screen answers before comparing anything, so the empty
		// case is checked ahead of the wrong one.
		enter.performClick();
		assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
		password.setText("wrong");
		enter.performClick();
		assertEquals("Password is wrong", ShadowToast.getTextOfLatestToast());
		// Only a matching password may start an activity, so nothing is queued after the two
		// failed tries.
		assertNull(shadowOf(second).getNextStartedActivity());
		password.setText("pass");
		enter.performClick();
		assertEquals(MainActivity.class.getName(), next(second));
	}

	@Test
	public void secondActivityRecoveryAndForgetLink() {
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
		new SavedSharedPrefrence().insertpasswordmail(second, "4321", "pass");
		EditText recovery = second.findViewById(R.id.editemailsdnk);
		View submit = second.findViewById(R.id.buttoforpassword);
		// Any value other than the stored recovery value gets "Wrong" and leaves the hint row on
		// screen.
		recovery.setText("1111");
		submit.performClick();
		assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
		assertTrue(second.findViewById(R.id.texforgetrl).isShown());
		// The matching value hides the hint row (GONE, not merely invisible). Its toast is only
		// checked to start with "Correct".
		recovery.setText("4321");
		submit.performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Correct"));
		assertEquals(View.GONE, second.findViewById(R.id.texforgetrl).getVisibility());
		second.findViewById(R.id.texforget).performClick();
		assertEquals(ForgetPassword.class.getName(), next(second));
	}

	@Test
	public void storeListRowOpensDetailWhichOpensShoppingList() {
		// show() puts the store list into a fresh MainActivity and asserts it is on screen before
		// the rows are read.
		MainActivity main = show(StoreListFragment.newInstance());
		assertEquals("Stores", Screens.title(main));
		ListView stores = main.findViewById(R.id.listviewstore);
		// The adapter holds 20 stores while only laid-out rows are children, so row 2 must be
		// among the rows drawn first.
		assertEquals(20, stores.getAdapter().getCount());
		assertNotNull(stores.getChildAt(2).findViewById(R.id.img_storelistitem));
		// The position and id of 2 both match the child view passed in.
		stores.performItemClick(stores.getChildAt(2), 2, 2);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Building the detail activity from the captured intent carries over whatever extras the
		// list put on it.
		StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
		store.findViewById(R.id.btnmasterlistcc).performClick();
		assertEquals(ShoppingListActivity.class.getName(), next(store));
	}

	@Test
	public void accountSettingRowsOpenPersonelInfoAndChangePassword() {
		MainActivity main = show(AccountSettingFragment.newInstance());
		assertEquals("Account Settings", Screens.title(main));
		// Both rows start activities from the same MainActivity, and next() drains one intent per
		// click.
		main.findViewById(R.id.txtpersonelinfo).performClick();
		assertEquals(PersonelInfoActivity.class.getName(), next(main));
		main.findViewById(R.id.txtchangepassword).performClick();
		assertEquals(ChangePasswordActivity.class.getName(), next(main));
	}

	@Test
	public void changePasswordFragmentStoresTheNewPassword() {
		MainActivity main = show(ChangePasswordFragment.newInstance());
		// The fragment compares against the stored value when submit is pressed, so the password
		// can be stored after the screen is shown.
		new SavedSharedPrefrence().insertpassword(main, "old");
		assertEquals("Change Password", Screens.title(main));
		changePassword(main, "old", "new", "new");
		// The success alert echoes the new password, and the stored value is replaced with it.
		assertEquals("Password Change Successfully.Your Password is: new", latestAlertMessage());
		assertEquals("new", new SavedSharedPrefrence().getPassword(main));
	}

	@Test
	public void changePasswordFragmentRefusesBadEntriesAndKeepsThePassword() {
		MainActivity main = show(ChangePasswordFragment.newInstance());
		new SavedSharedPrefrence().insertpassword(main, "old");
		// An empty current password is refused before anything else is looked at.
		changePassword(main, "", "new", "new");
		assertEquals("Enter Your Current Password", latestAlertMessage());
		// A wrong current password with mismatched new ones is told of the mismatch first.
		changePassword(main, "bad", "new", "other");
		assertEquals("Your Password Does not Match", latestAlertMessage());
		// After the clear control is tapped, a resubmit gets the re-enter prompt instead of the
		// mismatch one.
		main.findViewById(R.id.img_clearnew_passchange).performClick();
		main.findViewById(R.id.btnloginsubmitchange).performClick();
		assertEquals("Re Enter Your New Password", latestAlertMessage());
		// Only with matching new passwords is the current one compared. Every refusal in this test
		// leaves "old" stored.
		changePassword(main, "bad", "new", "new");
		assertEquals("Your Current Password is wrong", latestAlertMessage());
		assertEquals("old", new SavedSharedPrefrence().getPassword(main));
	}

	@Test
	public void masterListActivityAndFragmentShowTheTiles() {
		// The activity's grid is checked after Screens.idle(). Then the fragment with the same
		// grid id is shown in MainActivity, and both must give the same 20 tiles.
		MasterListActivity master = Robolectric.buildActivity(MasterListActivity.class).setup().get();
		Screens.idle();
		assertTiles((GridView) master.findViewById(R.id.gridmaster));
		MainActivity main = show(CreateMasterListFragment.newInstance());
		assertTiles((GridView) main.findViewById(R.id.gridmaster));
	}

	@Test
	public void notesDetailShowsTheNoteItIsGiven() {
		// The "detail" extra must appear as given, line break included. The date_id extra is
		// passed but not checked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Notes_Detail_FragmentActivity.class)
				.putExtra("detail", "Buy milk\nand bread").putExtra("date_id", "20261217093000");
		Activity detail = Robolectric.buildActivity(Notes_Detail_FragmentActivity.class, intent).setup().get();
		assertEquals("Buy milk\nand bread", ((TextView) detail.findViewById(R.id.edit_notes_detail)).getText().toString());
	}

	@Test
	public void layoutOnlyScreensOpen() {
		// Activities and their expected texts are paired by index, so both arrays must keep the
		// same length and order.
		Class<?>[] activities = { PersonelInfoActivity.class, ReportActivity.class, CreateAccount.class,
				ShoppingListActivity.class };
		String[] texts = { "Personal Info", "Email Report", "Create Account", "Shopping List" };
		for (int i = 0; i < activities.length; i++) {
			Activity screen = Robolectric.buildActivity(activities[i].asSubclass(Activity.class)).setup().get();
			// innerText of the content root joins the text of the views under it, so the check
			// passes wherever in the layout the text appears.
			assertTrue(texts[i], shadowOf((View) screen.findViewById(android.R.id.content)).innerText().contains(texts[i]));
		}
		Fragment[] fragments = { PersonelInfoFragment.newInstance(), ReportEmailFragment.newInstance(),
				ShoppingHistryFragment.newInstance(), TransportHistryFragment.newInstance() };
		String[] fragmentTexts = { "Personal Info", "Email Report", "Shopping History", "Transport History" };
		// All four fragments go into one MainActivity in turn, and each must be shown after its
		// own switch.
		MainActivity main = Screens.main();
		for (int i = 0; i < fragments.length; i++) {
			MainActivity.goToFragment(fragments[i]);
			Screens.idle();
			assertTrue(fragments[i].getView().isShown());
			assertTrue(fragmentTexts[i], shadowOf(fragments[i].getView()).innerText().contains(fragmentTexts[i]));
		}
		// The header keeps the last fragment's title, spelled as the app sets it.
		assertEquals("Transport Histry", Screens.title(main));
	}

	@Test
	public void gridAdapterCheckedTicksTheTappedItemAndAsksKgAndQuantity() {
		// A bare Activity gives the adapter a context with no app screen around it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = new GridView(activity);
		grid.setAdapter(new GridAdapterChecked(activity, named("Rice", "Sugar")));
		activity.setContentView(grid);
		Screens.idle();
		// Grid children exist only after layout, hence the idle before rows 0 and 1 are read.
		CheckBox rice = grid.getChildAt(0).findViewById(R.id.check_griditemcheckbox);
		CheckBox sugar = grid.getChildAt(1).findViewById(R.id.check_griditemcheckbox);
		assertEquals("Rice", rice.getText().toString());
		// Tapping the tile, not the box, ticks that tile's box alone and opens the dialog asking
		// for kg and quantity.
		grid.getChildAt(0).performClick();
		assertTrue(rice.isChecked());
		assertFalse(sugar.isChecked());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.edttxt_selectkg_dialog1layout)).setText("2");
		((EditText) dialog.findViewById(R.id.edttxt_selectquantity_dialog1layout)).setText("3");
		// Submitting with both fields filled closes the dialog. Where the entries go is not
		// checked.
		dialog.findViewById(R.id.btn_submit_dialog1layout).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shopBillListShowsOneRowPerMapByName() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		// named gives each row the "name" key that the row label is read from.
		list.setAdapter(new ShopBillListAdapter(activity, named("Milk", "Bread")));
		activity.setContentView(list);
		Screens.idle();
		// Both rows fit on screen, so the child count equals the two maps.
		assertEquals(2, list.getChildCount());
		assertEquals("Milk", ((TextView) list.getChildAt(0).findViewById(R.id.txt_items__billitemlayout)).getText().toString());
		assertEquals("Bread", ((TextView) list.getChildAt(1).findViewById(R.id.txt_items__billitemlayout)).getText().toString());
	}

	@Test
	public void checkEmailAcceptsAnAddressOnly() {
		// Only the first input has an @ and a dotted domain; the second, written with "at", is
		// refused.
		assertTrue(FunctionsValue.checkEmail("ann@example.com"));
		assertFalse(FunctionsValue.checkEmail("ann at example"));
	}

	@Test
	public void convertDateParsesDateAndTime() {
		// GregorianCalendar months are zero-based and hours run 0 to 23. The expected value is
		// built in the default time zone, so convertDate must parse in it too.
		assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 9, 30).getTime(),
				FunctionsValue.convertDate("Dec 17,2026 09:30"));
	}

	@Test
	public void convertDateReadsTheWheelsTwentyFourHours() {
		// The time wheel runs 0 to 23, so 12:30 is half past noon and 00:30 half past midnight.
		assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 12, 30).getTime(),
				FunctionsValue.convertDate("Dec 17,2026 12:30"));
		assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 0, 30).getTime(),
				FunctionsValue.convertDate("Dec 17,2026 00:30"));
	}

	@Test
	public void timepickSetsThePickedTimeFromItsWheels() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Timepick shows an AlertDialog with hour and minute wheels, started at 9 and 30. The date
		// text given here reappears before the time in the result.
		FunctionsValue.Timepick(activity, 9, 30, "Dec 17,2026", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) dialog.findViewById(R.id.hours)).setCurrentItem(21, false);
		((WheelView) dialog.findViewById(R.id.minutes)).setCurrentItem(5, false);
		// Wheel items are indexes. Hours item 21 gives 21 and minutes item 5 gives 05,
		// zero-padded, so the stored value ends in ",21:05".
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// The picked value is kept only in a private static field, so get(null) reads it; renaming
		// the field breaks this test.
		Field picked = FunctionsValue.class.getDeclaredField("pickedDateTime");
		picked.setAccessible(true);
		assertEquals("Dec 17,2026,21:05", picked.get(null));
	}

	@Test
	public void updateDaysFitsTheDayWheelToTheMonth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Year wheel 0 to 10 with item 1 chosen. The expected February length comes from the
		// current year plus 1, so updateDays counts item 1 as next year.
		WheelView year = wheel(activity, 0, 10, 1);
		// Month item 1 is taken as February, since February's day count is what the test expects.
		WheelView month = wheel(activity, 1, 12, 1);
		// The day wheel starts at item 30, which is day 31 and cannot exist in February.
		WheelView day = wheel(activity, 1, 31, 30);
		int february = new GregorianCalendar().isLeapYear(Calendar.getInstance().get(Calendar.YEAR) + 1) ? 29 : 28;
		// updateDays fits the day range to the month and clamps the current item to its last day.
		// For example, in a 28-day February, item 30 becomes 27.
		FunctionsValue.updateDays(activity, year, month, day);
		assertEquals(february, day.getMaxValue() + 1);
		assertEquals(february - 1, day.getCurrentItem());
		// Item 2 is March. The range grows back to 31 days, but the clamped day is not moved back.
		month.setCurrentItem(2, false);
		FunctionsValue.updateDays(activity, year, month, day);
		assertEquals(31, day.getMaxValue() + 1);
		assertEquals(february - 1, day.getCurrentItem());
	}

	private static String next(Activity activity) {
		// Reads and removes the activity's next started intent. It throws NullPointerException if
		// nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static MainActivity show(Fragment fragment) {
		// Builds MainActivity, switches it to the fragment and idles before the fragment's view is
		// checked.
		MainActivity main = Screens.main();
		MainActivity.goToFragment(fragment);
		Screens.idle();
		assertTrue(fragment.getView().isShown());
		return main;
	}

	/**
	 * Fills current, new and confirm in that order and submits. Callers pass "" to reach the
	 * empty-field checks.
	 */
	private static void changePassword(Activity main, String current, String fresh, String confirm) {
		((EditText) main.findViewById(R.id.old_passchange)).setText(current);
		((EditText) main.findViewById(R.id.change_new_passchange)).setText(fresh);
		((EditText) main.findViewById(R.id.confirm_enter_passchange)).setText(confirm);
		main.findViewById(R.id.btnloginsubmitchange).performClick();
	}

	private static String latestAlertMessage() {
		// Reads the most recent alert, so each caller must check it right after the submit that
		// raised it.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void assertTiles(GridView grid) {
		// The adapter count is 20 whether or not every tile is laid out. Only the first child is
		// checked for its tile view.
		assertEquals(20, grid.getAdapter().getCount());
		assertTrue(grid.getChildCount() > 0);
		assertNotNull(grid.getChildAt(0).findViewById(R.id.mastergridmain));
	}

	/**
	 * One map per name, keyed "name", in the order given. Both adapters under test take this list
	 * shape.
	 */
	private static ArrayList<HashMap<String, String>> named(String... names) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String name : names) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("name", name);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * current is an item index, not a value: with min 1, index 30 stands for 31.
	 */
	private static WheelView wheel(Activity activity, int min, int max, int current) {
		WheelView wheel = new WheelView(activity, null);
		wheel.setViewAdapter(new NumericWheelAdapter(activity, min, max));
		wheel.setCurrentItem(current, false);
		return wheel;
	}
}
