/*
 * Tests the tools grid and each calculator it opens from the side menu's tools entry.
 * tool(position) signs in, waits until the grid has a child at that position, clicks that child's
 * button and returns the activity that started. It keeps the grid in a field so tests can click
 * further cells, and the overload also types values into the given fields in order. Results are
 * checked as the exact strings the screens show.
 */
package com.calrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.activity.DeferActivity;
import com.calrenor.activity.ExchangeActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.SilverActivity;
import com.calrenor.activity.TDActivity;
import com.calrenor.activity.TTYActivity;
import com.calrenor.activity.UnitConvertActivity;
import com.calrenor.activity.userinfo.UserInfos;

import org.junit.Test;

public class ToolsTest extends AppTest {

	private GridView grid;

	/** Signs in, opens the tools grid from the menu and clicks its button at position: the tool. */
	private Activity tool(final int position) throws Exception {
		final Activity main = signIn();
		main.findViewById(R.id.menu_btn_gj).performClick();
		// The assignment inside the wait keeps the grid once it exists. getChildCount counts
		// laid-out cells, so the wait also covers the adapter filling the grid.
		waitFor(() -> (grid = (GridView) main.findViewById(R.id.gridview)) != null && grid.getChildCount() > position);
		grid.getChildAt(position).findViewById(R.id.gvbutton).performClick();
		return next();
	}

	/** The tool at position with the fields ids filled with values. */
	private Activity tool(int position, int[] ids, String... values) throws Exception {
		Activity a = tool(position);
		// ids and values pair by index, so values must be at least as long as ids.
		for (int i = 0; i < ids.length; i++)
			set(a, ids[i], values[i]);
		return a;
	}

	/**
	 * Field ids, in the order that the values passed to tool are typed into them.
	 */
	private static final int[] TD = { R.id.td_edt02, R.id.td_edt04, R.id.td_edt05 },
			TTY = { R.id.tty_edt01, R.id.tty_edt02, R.id.tty_edt03 },
			SILVER = { R.id.silver_edt01, R.id.silver_edt02, R.id.silver_edt03 };

	private static void set(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void assertLook(Activity a, int button, int drawable) {
		// getDrawable returns a new Drawable on every call, but drawables from one resource share
		// a constant state. Comparing constant states therefore shows which background the button
		// uses now.
		assertEquals(a.getResources().getDrawable(drawable).getConstantState(),
				a.findViewById(button).getBackground().getConstantState());
	}

	@Test
	public void gridButtonsOpenTheGrantedTools() throws Exception {
		// There are seven cells, and the last two both open SilverActivity. The grid stays on the
		// main activity, so its cells can be clicked one after another.
		assertEquals(UnitConvertActivity.class, tool(0).getClass());
		Class<?>[] opens = { UnitConvertActivity.class, ExchangeActivity.class, DeferActivity.class,
				TDActivity.class, TTYActivity.class, SilverActivity.class, SilverActivity.class };
		assertEquals(opens.length, grid.getChildCount());
		for (int i = 1; i < opens.length; i++) {
			grid.getChildAt(i).findViewById(R.id.gvbutton).performClick();
			assertEquals(opens[i], next().getClass());
		}
	}

	@Test
	public void gridWithoutToolboxRightShowsOnlyUnitsAndRates() throws Exception {
		// Dropping that column name from the rights leaves only the first two cells.
		final Activity main = signIn();
		((UserInfos) main.getApplication()).getRight().getLanmuname().removeIf(c -> c.getChi().equals("工具箱"));
		main.findViewById(R.id.menu_btn_gj).performClick();
		waitFor(() -> (grid = (GridView) main.findViewById(R.id.gridview)) != null && grid.getChildCount() > 0);
		assertEquals(2, grid.getChildCount());
	}

	@Test
	public void ratesWithoutRowsListNothingAndLeaveNothingToConvertWith() throws Exception {
		// Emptying the server's rates before the rates tool opens leaves its date blank. The unit
		// converter then has no rate, so it shows the failure toast instead of converting.
		server.arr("rates").asList().clear();
		Activity x = tool(1);
		settle();
		assertEquals("", text(x, R.id.exchangerate_time));
		grid.getChildAt(0).findViewById(R.id.gvbutton).performClick();
		Activity u = next();
		settle();
		set(u, R.id.unitconverter_doller, "100");
		click(u, R.id.unitconverter_btn);
		waitForToast("网络请求失败，稍后请重试！");
		assertEquals("", text(u, R.id.unitconverter_rmb));
	}

	@Test
	public void unitConvertUsesTheDollarRateBothWays() throws Exception {
		final Activity u = tool(0);
		// The converter loads the rate first. With rate 6.5, entering 100 dollars gives 100 × 6.5
		// × 0.0321507225874902. Entering 65 the other way gives 65 / 6.5 × 31.1035 = 311.035, the
		// reciprocal factor.
		waitFor(() -> text(u, R.id.unitconverter_rate).equals("6.5"));
		click(u, R.id.unitconverter_btn);
		waitForToast("输入框不能同时为空");
		set(u, R.id.unitconverter_doller, "100");
		click(u, R.id.unitconverter_btn);
		assertEquals(650 * 0.0321507225874902, Double.parseDouble(text(u, R.id.unitconverter_rmb)), 1e-9);
		set(u, R.id.unitconverter_doller, "");
		set(u, R.id.unitconverter_rmb, "65");
		click(u, R.id.unitconverter_btn);
		assertEquals(311.035, Double.parseDouble(text(u, R.id.unitconverter_doller)), 1e-9);
	}

	@Test
	public void exchangeListsTheRatesWithTheirDate() throws Exception {
		final Activity x = tool(1);
		final ListView lv = (ListView) x.findViewById(R.id.exchangerate_lv);
		// There are seven rate rows, with the dollar row first. The back button finishes the
		// activity.
		waitFor(() -> lv.getChildCount() > 0);
		assertEquals(7, lv.getAdapter().getCount());
		assertEquals("2024-05-20", text(x, R.id.exchangerate_time));
		View first = lv.getChildAt(0);
		assertEquals("美元", text(first, R.id.exchange_name));
		assertEquals("650.00", text(first, R.id.exchangerate_rate));
		click(x, R.id.exchange_back);
		assertTrue(x.isFinishing());
	}

	@Test
	public void deferPagesOnScrollAndRefreshes() throws Exception {
		Activity d = tool(2);
		final ListView lv = (ListView) d.findViewById(R.id.defer_lv);
		// The first page has ten rows. Row 1 hides its date while row 0 shows it, and the tv03
		// colour is blue for rows 0 and 1 and red for row 2.
		rows(lv, 10);
		int blue = d.getResources().getColor(R.color.blue), red = d.getResources().getColor(R.color.red);
		for (int i = 0; i < 3; i++) {
			View row = lv.getChildAt(i);
			assertEquals(i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.defer_time).getVisibility());
			assertEquals(i < 2 ? blue : red, ((TextView) row.findViewById(R.id.defer_tv03)).getCurrentTextColor());
		}
		assertEquals("2024-05-20", text(lv.getChildAt(0), R.id.defer_time));
		// A drag from y 370 up to 0 over one second scrolls to the end, which loads a second page
		// for 12 rows. Refresh brings the list back to 10.
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 370, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 0, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 0, 0));
		rows(lv, 12);
		click(d, R.id.defer_refresh);
		rows(lv, 10);
	}

	private static void rows(final ListView lv, final int n) throws Exception {
		// The wait also needs more than two laid-out children, because the row checks read
		// getChildAt for 0 to 2.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() > 2);
	}

	@Test
	public void silverMultipliesThePriceGainByTheAmount() throws Exception {
		// (5.3 − 5) × 100 = 30. An empty third field gives a toast instead.
		Activity s = tool(5, SILVER, "5.3", "5", "100");
		click(s, R.id.silver_ok);
		assertEquals("30", text(s, R.id.silver_result));
		set(s, R.id.silver_edt03, "");
		click(s, R.id.silver_ok);
		waitForToast("输入框内不能为空!");
	}

	@Test
	public void ttyCalculatesADayLong() throws Exception {
		// In day mode, 5100 and 5000 with 1 give 1342.
		Activity t = tool(4, TTY, "5100", "5000", "1");
		click(t, R.id.tty_btn05);
		assertEquals("1342", text(t, R.id.tty_tv));
		set(t, R.id.tty_edt03, "");
		click(t, R.id.tty_btn05);
		waitForToast("输入框内不能为空");
	}

	@Test
	public void ttyNightTakesTheDeferredMarginAndShortTurnsTheGain() throws Exception {
		Activity t = tool(4, TTY, "5100", "5000", "1");
		// Night mode shows lay_tty with a fourth field. Short at night with 10 in that field gives
		// -1668, and short by day gives -1658, so the two differ by the 10 entered.
		click(t, R.id.tty_btn01);
		assertEquals(View.VISIBLE, t.findViewById(R.id.lay_tty).getVisibility());
		assertLook(t, R.id.tty_btn01, R.drawable.td_night_click);
		assertLook(t, R.id.tty_btn02, R.drawable.td_day);
		set(t, R.id.tty_edt04, "10");
		click(t, R.id.tty_btn03);
		assertLook(t, R.id.tty_btn03, R.drawable.td_empty_click);
		assertLook(t, R.id.tty_btn04, R.drawable.td_many);
		click(t, R.id.tty_btn05);
		assertEquals("-1668", text(t, R.id.tty_tv));
		click(t, R.id.tty_btn02);
		assertLook(t, R.id.tty_btn02, R.drawable.td_day_click);
		click(t, R.id.tty_btn05);
		assertEquals("-1658", text(t, R.id.tty_tv));
	}

	@Test
	public void tdCalculatesADayLong() throws Exception {
		// td_edt03 is left empty, and the day result of 2818 does not need it.
		Activity td = tool(3, TD, "1", "3990", "4000");
		set(td, R.id.td_edt03, "");
		click(td, R.id.td_btn);
		assertEquals("2818", text(td, R.id.td_tv01));
		set(td, R.id.td_edt01, "");
		click(td, R.id.td_btn);
		waitForToast("输入框内不能为空");
	}

	@Test
	public void tdNightAddsTheOvernightTermSignedByLongOrShort() throws Exception {
		Activity td = tool(3, TD, "1", "3990", "4000");
		click(td, R.id.td_btn02);
		assertEquals(View.VISIBLE, td.findViewById(R.id.lay_td_01).getVisibility());
		assertLook(td, R.id.td_btn01, R.drawable.td_day);
		assertLook(td, R.id.td_btn02, R.drawable.td_night_click);
		set(td, R.id.td_edt03, "1");
		// At night with td_edt03 at 1, long gives 2018 and short gives 3618, the day's 2818 minus
		// and plus 800. Back in day mode, the same inputs give 2818 whichever direction is chosen.
		click(td, R.id.td_btn);
		assertEquals("2018", text(td, R.id.td_tv01));
		click(td, R.id.td_btn04);
		assertLook(td, R.id.td_btn03, R.drawable.td_many);
		assertLook(td, R.id.td_btn04, R.drawable.td_empty_click);
		click(td, R.id.td_btn);
		assertEquals("3618", text(td, R.id.td_tv01));
		click(td, R.id.td_btn01);
		assertLook(td, R.id.td_btn01, R.drawable.td_day_click);
		click(td, R.id.td_btn);
		assertEquals("2818", text(td, R.id.td_tv01));
	}
}
