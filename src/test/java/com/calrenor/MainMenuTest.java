/*
 * Drives the guide pager and the main screen's side menu the way a user would, on the Robolectric
 * main looper. Swipes are fake drags followed by draining the looper, so page-change callbacks
 * have run before anything is asserted. The menu test walks a table in which each row names the
 * fragment expected in the content frame and the buttons that lead to the next row. The order of
 * the rows is therefore the navigation chain.
 */
package com.calrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.ui.FragmentCalendar;
import com.calrenor.ui.FragmentChicang;
import com.calrenor.ui.FragmentCollect;
import com.calrenor.ui.FragmentGoldTool;
import com.calrenor.ui.FragmentHandan;
import com.calrenor.ui.FragmentNews;
import com.calrenor.ui.FragmentOriginal;
import com.calrenor.ui.FragmentRank;
import com.calrenor.ui.FragmentSet;
import com.calrenor.ui.FragmentTrend;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTest {

	/** A user's swipe by one page (dx < 0: to the next page). */
	private static void swipe(ViewPager vp, int dx) throws Exception {
		// A drag of a full page width moves the pager to the neighbouring page. Idling the main
		// looper then runs the queued scroll and page-selected work; without it the visibility
		// checks would still see the old page.
		vp.beginFakeDrag();
		vp.fakeDragBy(dx);
		vp.endFakeDrag();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void guideShowsTheEnterButtonOnlyOnItsLastPage() throws Exception {
		login(USER, PWD);
		Activity guide = next();
		ViewPager vp = (ViewPager) guide.findViewById(R.id.page_guide_vp);
		View enter = guide.findViewById(R.id.page_guide_btn);
		// There are three pages, so the enter button belongs on index 2 only. It must stay hidden
		// on pages 0 and 1, and hide again after a swipe back from 2 to 1.
		assertEquals(3, vp.getAdapter().getCount());
		assertEquals(View.GONE, enter.getVisibility());
		swipe(vp, -vp.getWidth());
		assertEquals(View.GONE, enter.getVisibility());
		swipe(vp, -vp.getWidth());
		assertEquals(2, vp.getCurrentItem());
		assertEquals(View.VISIBLE, enter.getVisibility());
		swipe(vp, vp.getWidth());
		assertEquals(View.GONE, enter.getVisibility());
		// On the last page again, a click must both start the main screen and finish the guide.
		swipe(vp, -vp.getWidth());
		enter.performClick();
		assertTrue(next() instanceof MainActivity);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void menuOpensEachPageAndBackOnceOnlyWarns() throws Exception {
		FragmentActivity main = (FragmentActivity) signIn();
		assertEquals("金银通 · 贵金属资讯", ((TextView) main.findViewById(R.id.app_name)).getText().toString());
		// Each row holds the fragment expected now, the button on that fragment that opens the
		// menu, and the menu entry leading to the next row's fragment. The last row returns to
		// news, and its nulls end the loop before any click.
		Object[][] pages = { { FragmentNews.class, R.id.news_show_menu_btn, R.id.menu_btn_clt },
				{ FragmentCollect.class, R.id.rank_show_menu_btn, R.id.menu_btn_yc },
				{ FragmentOriginal.class, R.id.rank_show_menu_btn, R.id.menu_btn_hot },
				{ FragmentRank.class, R.id.rank_show_menu_btn, R.id.menu_btn_gj },
				{ FragmentGoldTool.class, R.id.goldtool_showmenu_btn, R.id.menu_btn_calendar },
				{ FragmentCalendar.class, R.id.calendar_showmenu_btn, R.id.menu_btn_handan },
				{ FragmentHandan.class, R.id.rank_show_menu_btn, R.id.menu_btn_chicang },
				{ FragmentChicang.class, R.id.chicang_showmenu, R.id.menu_accounts },
				{ FragmentSet.class, R.id.setapp_showmenu_btn, R.id.menu_btn_hangqing },
				{ FragmentTrend.class, R.id.trand_showmenu_btn, R.id.menu_btn_zx },
				{ FragmentNews.class, null, null } };
		for (Object[] page : pages) {
			assertSame(page[0], main.getSupportFragmentManager().findFragmentById(R.id.frame_right).getClass());
			assertFalse(main.findViewById(R.id.frame_menu).isShown());
			settle();
			if (page[1] == null)
				break;
			main.findViewById((Integer) page[1]).performClick();
			// An open menu shows the menu frame and hides the content frame. The entry click then
			// swaps the fragment, and draining the looper lets the next row see the new one.
			assertTrue(main.findViewById(R.id.frame_menu).isShown());
			assertFalse(main.findViewById(R.id.frame_right).isShown());
			main.findViewById((Integer) page[2]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A single Back press only warns with a toast and leaves the activity running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请在按一次返回退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	/**
	 * Every menu entry is clicked back to back without draining the looper, so each page is
	 * replaced before its requests are answered. There is no assertion: the test fails only if a
	 * reply arriving for a page that is gone throws.
	 */
	@Test
	public void pagesLeftBeforeTheirRepliesComeLetThemGo() throws Exception {
		Activity main = signIn();
		int[] menu = { R.id.menu_btn_yc, R.id.menu_btn_hot, R.id.menu_btn_calendar, R.id.menu_btn_handan,
				R.id.menu_btn_chicang, R.id.menu_btn_hangqing, R.id.menu_btn_zx, R.id.menu_accounts };
		for (int button : menu)
			main.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.setapp_update).performClick();
		main.findViewById(R.id.menu_btn_clt).performClick();
		settle();
	}
}
