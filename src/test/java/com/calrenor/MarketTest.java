/*
 * Exercises the market pages reached from the side menu (quotes, holdings, calendar and trading
 * calls) against the test server. Rows are read by asking each adapter for a fresh row view.
 * Navigation goes through load, which clicks and then waits until the list holds an adapter object
 * other than the one it had before the click. That way a repeated click on the same list waits for
 * its reply instead of reading the stale adapter. The main field is set either by open or by the
 * test itself, and every helper reads it.
 */
package com.calrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.UserInfos;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MarketTest extends AppTest {

	private Activity main;

	/** Opens a page from the side menu; returns its list's first adapter. */
	private ListAdapter open(int menuBtn, int list) throws Exception {
		main = signIn();
		return load(menuBtn, list);
	}

	private TextView tv(int id) {
		return (TextView) main.findViewById(id);
	}

	/** Clicks a view and waits for the list's next adapter; returns it. */
	private ListAdapter load(int click, int list) throws Exception {
		// This is null while the list view is not inflated yet, so the first load of a page waits
		// only for some adapter to appear.
		ListAdapter old = main.findViewById(list) == null ? null : adapter(list);
		main.findViewById(click).performClick();
		// The comparison is by identity, so a reply that installs a new adapter ends the wait even
		// when its rows are equal to the old ones. The null checks come first because adapter
		// casts and dereferences the view it finds.
		waitFor(() -> main.findViewById(list) != null && adapter(list) != null && adapter(list) != old);
		return adapter(list);
	}

	private ListAdapter adapter(int list) {
		return ((ListView) main.findViewById(list)).getAdapter();
	}

	/**
	 * Passing no recycled view and no parent inflates a new row on every call, so cells are read
	 * no matter what the ListView has laid out.
	 */
	private String cell(ListAdapter a, int row, int id) {
		return text(a.getView(row, null, null), id);
	}

	private int color(ListAdapter a, int row, int id) {
		return ((TextView) a.getView(row, null, null).findViewById(id)).getCurrentTextColor();
	}

	private int res(int color) {
		return main.getResources().getColor(color);
	}

	private void waitImage(ImageView img) throws Exception {
		waitFor(() -> img.getDrawable() != null);
	}

	@Test
	public void quotesListEveryTabAndTheTrendImages() throws Exception {
		ListAdapter a = open(R.id.menu_btn_hangqing, R.id.trand_lv);
		assertEquals(View.VISIBLE, tv(R.id.trand_tv01).getVisibility());
		assertEquals(View.VISIBLE, tv(R.id.trand_tv04).getVisibility());
		assertEquals("现货黄金", cell(a, 0, R.id.shishi_guoji_name));
		// Colours are compared as resolved ints. Row 0's change field uses lv and row 1's uses
		// red.
		assertEquals(res(R.color.lv), color(a, 0, R.id.shishi_guoji_fudu));
		assertEquals(res(R.color.red), color(a, 1, R.id.shishi_guoji_fudu));
		assertEquals("美元", cell(load(R.id.trand_tv01, R.id.trand_lv), 0, R.id.shishi_guoji_name));
		assertEquals("天通银", cell(load(R.id.trand_tv02, R.id.trand_lv), 0, R.id.shishi_guoji_name));
		assertEquals("Ag(T+D)", cell(load(R.id.trand_tv03, R.id.trand_lv), 0, R.id.shishi_guoji_name));
		// The tv04 tab swaps the header: lay02 is shown in place of lay01, and rows carry the
		// sell-price column. The tv06 tab brings lay01 back.
		a = load(R.id.trand_tv04, R.id.trand_lv);
		assertEquals(View.VISIBLE, main.findViewById(R.id.trand_lay02).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.trand_lay01).getVisibility());
		assertEquals("381.60", cell(a, 0, R.id.shishi_gonghang_maichu));
		a = load(R.id.trand_tv06, R.id.trand_lv);
		assertEquals(View.VISIBLE, main.findViewById(R.id.trand_lay01).getVisibility());
		assertEquals("美元指数", cell(a, 0, R.id.shishi_guoji_name));
		assertEquals("现货黄金", cell(load(R.id.trand_tv05, R.id.trand_lv), 0, R.id.shishi_guoji_name));

		// The trend toggle hides the whole quotes block and lists two image rows. The first image
		// is polled for, and trand_hangqing then restores the block and hides the image list.
		a = load(R.id.trand_zoushi, R.id.trand_imglv);
		assertEquals(View.GONE, main.findViewById(R.id.trand_lay).getVisibility());
		assertEquals(2, a.getCount());
		waitImage((ImageView) a.getView(0, null, null).findViewById(R.id.trand_img01));
		main.findViewById(R.id.trand_hangqing).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.trand_lay).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.trand_imglv).getVisibility());
	}

	@Test
	public void quoteTabsShowOnlyTheBoardsThePiecesGrant() throws Exception {
		// Rights are edited in place on the application object before the quotes page is opened,
		// so the tabs are laid out from the reduced lists. Without that piece, tv01 and tv04 hide
		// while tv02 and tv03 stay.
		main = signIn();
		((UserInfos) RuntimeEnvironment.getApplication()).getRight().getPiece_name().remove("黄金");
		load(R.id.menu_btn_hangqing, R.id.trand_lv);
		assertEquals(View.GONE, tv(R.id.trand_tv01).getVisibility());
		assertEquals(View.VISIBLE, tv(R.id.trand_tv02).getVisibility());
		assertEquals(View.VISIBLE, tv(R.id.trand_tv03).getVisibility());
		assertEquals(View.GONE, tv(R.id.trand_tv04).getVisibility());

		((UserInfos) RuntimeEnvironment.getApplication()).getRight().getPiece_name().clear();
		((UserInfos) RuntimeEnvironment.getApplication()).getRight().getEditor_name().clear();
		// With both the piece list and the editor list empty, the remaining tabs hide and the
		// trading-call list loads with no rows.
		load(R.id.menu_btn_hangqing, R.id.trand_lv);
		assertEquals(View.GONE, tv(R.id.trand_tv02).getVisibility());
		assertEquals(View.GONE, tv(R.id.trand_tv03).getVisibility());
		assertEquals(0, load(R.id.menu_btn_handan, R.id.rank_lv).getCount());
	}

	@Test
	public void quotesWithoutNetworkSayWhyAndCloseTheDialog() throws Exception {
		main = signIn();
		// With the network off, opening the page gives the generic request error. Each tab click
		// gives the network-failure toast and must leave no loading dialog, and the toast record
		// is reset so each tab's toast is looked for afresh.
		network(false);
		main.findViewById(R.id.menu_btn_hangqing).performClick();
		waitForToast("请求数据异常请稍后重试!");
		for (int tab : new int[] { R.id.trand_tv05, R.id.trand_tv02 }) {
			ShadowToast.reset();
			main.findViewById(tab).performClick();
			waitForToast("网络请求失败，请检查您的网络设置！");
			assertFalse(loading());
		}
	}

	@Test
	public void holdingsListEtfRowsAndFillTheFigures() throws Exception {
		ListAdapter a = open(R.id.menu_btn_chicang, R.id.etf_lv);
		// The change column is red for row 0, lv for the negative -0.60 in row 1, and blue for row
		// 3, which shows the flat label instead of a number.
		assertEquals(10, a.getCount());
		assertEquals(res(R.color.red), color(a, 0, R.id.etf_item_cczj));
		assertEquals("-0.60", cell(a, 1, R.id.etf_item_cczj));
		assertEquals(res(R.color.lv), color(a, 1, R.id.etf_item_cczj));
		assertEquals("持平", cell(a, 3, R.id.etf_item_cczj));
		assertEquals(res(R.color.blue), color(a, 3, R.id.etf_item_cczj));
		waitImage((ImageView) main.findViewById(R.id.etf_img));
		assertEquals(10, load(R.id.chicang_tv02, R.id.etf_lv).getCount());

		// tv04 does not reload the list, so the wait is for chicang_time to get text. The lay02
		// figures panel then holds that day's values.
		tv(R.id.chicang_tv04).performClick();
		waitFor(() -> tv(R.id.chicang_time).getText().length() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.chicang_lay02).getVisibility());
		assertEquals("2024-05-14", tv(R.id.chicang_time).getText().toString());
		assertEquals("2000", tv(R.id.etf_tv01).getText().toString());
		assertEquals("36", tv(R.id.etf_tv18).getText().toString());
	}

	@Test
	public void holdingsTabWithNoRowBlanksTheFigures() throws Exception {
		open(R.id.menu_btn_chicang, R.id.etf_lv);
		// tv03 fills the figures first, so the later wait for etf_tv20 to empty shows that tv05's
		// reply cleared them rather than never filling them.
		tv(R.id.chicang_tv03).performClick();
		waitFor(() -> tv(R.id.etf_tv20).getText().length() > 0);
		tv(R.id.chicang_tv05).performClick();
		waitFor(() -> tv(R.id.etf_tv20).getText().length() == 0);
		assertEquals("", tv(R.id.chicang_time).getText().toString());
		assertEquals("", tv(R.id.etf_tv01).getText().toString());
	}

	/**
	 * There is no zero padding: month 5 and day 3 give "year-5-3", the same format the calendar
	 * header shows.
	 */
	private static String day(LocalDate d) {
		return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
	}

	@Test
	public void calendarShowsTodayTabsAndStepsDays() throws Exception {
		ListAdapter a = open(R.id.menu_btn_calendar, R.id.calendar_lv);
		assertEquals(day(LocalDate.now()), tv(R.id.calendar_times).getText().toString());
		assertEquals(2, a.getCount());
		assertEquals("美国阵亡将士纪念日休市", cell(a, 0, R.id.calendar_ss_s));
		// Tabs two and three reload the same list. Tab three also shows the calendar_shijian
		// header and has three rows.
		assertEquals("美联储主席国会听证", cell(load(R.id.calendar_two, R.id.calendar_lv), 0, R.id.calendar_ss_s));
		a = load(R.id.calendar_three, R.id.calendar_lv);
		assertEquals(View.VISIBLE, main.findViewById(R.id.calendar_shijian).getVisibility());
		assertEquals(3, a.getCount());
		assertEquals("0.4%", cell(a, 0, R.id.calendar_sj_3));
		// calendar_next moves the header to tomorrow and reloads. Refresh keeps that day's single
		// row, and calendar_before brings back today's three rows.
		a = load(R.id.calendar_next, R.id.calendar_lv);
		assertEquals(day(LocalDate.now().plusDays(1)), tv(R.id.calendar_times).getText().toString());
		assertEquals("美国非农就业人数", cell(a, 0, R.id.calendar_sj_s));
		assertEquals(1, load(R.id.calendar_refresh_btn, R.id.calendar_lv).getCount());
		assertEquals(3, load(R.id.calendar_before, R.id.calendar_lv).getCount());
	}

	@Test
	public void calendarDayWithoutRowsSaysSo() throws Exception {
		open(R.id.menu_btn_calendar, R.id.calendar_lv);
		// Two days ahead on tab two, the list holds a single placeholder row with the no-results
		// text; it is not empty.
		load(R.id.calendar_next, R.id.calendar_lv);
		load(R.id.calendar_next, R.id.calendar_lv);
		ListAdapter a = load(R.id.calendar_two, R.id.calendar_lv);
		assertEquals(1, a.getCount());
		assertEquals("没有发现相应信息", cell(a, 0, R.id.calendar_ss_s));
	}

	@Test
	public void calendarStepsAcrossMonthEnds() throws Exception {
		open(R.id.menu_btn_calendar, R.id.calendar_lv);
		LocalDate d = LocalDate.now();
		// The header is read right after each click with no wait, so it must change at once. The
		// loop stops on the first day of a month, within 31 steps, and the two steps back then
		// cross into the previous month's last day.
		do {
			main.findViewById(R.id.calendar_next).performClick();
			d = d.plusDays(1);
			assertEquals(day(d), tv(R.id.calendar_times).getText().toString());
		} while (d.getDayOfMonth() != 1);
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.calendar_before).performClick();
			d = d.minusDays(1);
			assertEquals(day(d), tv(R.id.calendar_times).getText().toString());
		}
	}

	@Test
	public void tradingCallsListGrantedCallsAndPage() throws Exception {
		ListAdapter a = open(R.id.menu_btn_handan, R.id.rank_lv);
		ListView lv = (ListView) main.findViewById(R.id.rank_lv);
		assertEquals(10, a.getCount());
		assertEquals("黄金", cell(a, 0, R.id.handan_name));
		assertEquals("380", cell(a, 0, R.id.handan_in));
		waitImage((ImageView) a.getView(0, null, null).findViewById(R.id.handan_head));
		// Scrolling to the end loads the next page and grows the adapter from 10 to 12 rows.
		// Refresh then reloads only the first 10.
		scrollToEnd(lv);
		waitFor(() -> lv.getAdapter().getCount() == 12);
		assertEquals(10, load(R.id.rank_refresh_btn, R.id.rank_lv).getCount());
	}
}
