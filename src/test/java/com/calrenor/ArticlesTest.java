/*
 * Drives the news, rolling-news, ranking, favourites, article and comment screens end to end
 * against the backend. Each test signs in, waits for a list to reach an exact row count, and opens
 * articles by tapping rows or pager pages. Network failures come from pointing the proxy at a dead
 * port. The helpers at the end build, wait for and tap the views the tests check.
 */
package com.calrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrenor.activity.R;
import com.calrenor.adapter.NewsAdapter;
import com.calrenor.entity.NewsListViewListEntity;
import com.calrenor.sqlutil.DBUtil;
import com.calrenor.sqlutil.ReceBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ArticlesTest extends AppTest {

	@Test
	public void newsShowsPagerAndListPagesRefreshesAndOpensArticles() throws Exception {
		Activity main = signIn();
		ListView lv = rows(main, R.id.news_lv, 7);
		ViewPager vp = (ViewPager) main.findViewById(R.id.viewpager);
		assertEquals(3, vp.getAdapter().getCount());
		// A downloaded bitmap 32 pixels wide shows that the pager's first page got its own image;
		// list thumbnails come back 16 pixels wide.
		assertEquals(32, width((ImageView) vp.getChildAt(0)));
		String fourth = "避险情绪升温推动金价上行";
		assertEquals(fourth, text(lv.getChildAt(0), R.id.item_title));
		assertEquals(16, width((ImageView) lv.getChildAt(0).findViewById(R.id.item_img)));
		assertEquals(R.drawable.channel_icon_01, bg(lv.getChildAt(2).findViewById(R.id.item_img)));

		View scroll = main.findViewById(R.id.scroll);
		// Scrolling the outer view to the bottom of scroll_lay and lifting the finger there loads
		// the next page, taking the list from 7 rows to 9; refresh then returns to the first 7.
		scroll.scrollTo(0, main.findViewById(R.id.scroll_lay).getHeight());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		rows(main, R.id.news_lv, 9);
		main.findViewById(R.id.news_refresh_btn).performClick();
		rows(main, R.id.news_lv, 7);

		Activity d = tap(lv, 0);
		assertEquals(fourth, text(d, R.id.detail_title));
		assertEquals(View.GONE, d.findViewById(R.id.detail_link).getVisibility());
		// The pager, still in the main activity, opens a different article from the list row.
		vp.getChildAt(0).performClick();
		assertEquals("金价站稳关口，多头蓄势待发", text(loaded(next()), R.id.detail_title));
	}

	@Test
	public void rollingNewsListsPagesRefreshesAndOpensArticles() throws Exception {
		Activity main = signIn();
		main.findViewById(R.id.menu_btn_yc).performClick();
		ListView lv = rows(main, R.id.rank_lv, 10);
		assertEquals("滚动资讯", text(main, R.id.rank_title));
		assertEquals("现货黄金早盘小幅走高", text(row(lv, 0), R.id.item_title));
		// With the proxy off, dragging past the end fails with the request-error toast. With the
		// proxy back on, scrollToEnd loads two more rows, going from 10 to 12.
		network(false);
		drag(lv);
		waitForToast("请求数据异常请稍后重试!");
		network(true);
		scrollToEnd(lv);
		rows(main, R.id.rank_lv, 12);
		main.findViewById(R.id.rank_refresh_btn).performClick();
		rows(main, R.id.rank_lv, 10);
		assertEquals("白银延续涨势", text(tap(lv, 1), R.id.detail_title));
	}

	@Test
	public void rankingPutsMostReadFirstPagesAndOpensArticles() throws Exception {
		Activity main = signIn();
		main.findViewById(R.id.menu_btn_hot).performClick();
		final ListView lv = rows(main, R.id.rank_lv, 10);
		final String third = "白银补涨行情还能走多远";
		assertEquals("金价站稳关口，多头蓄势待发", text(row(lv, 0), R.id.item_title));
		// Opening the third row is what lifts it to the top after the refresh, so the wait below
		// depends on this tap.
		assertEquals(third, text(tap(lv, 2), R.id.detail_title));
		main.findViewById(R.id.rank_refresh_btn).performClick();
		waitFor(() -> text(row(lv, 0), R.id.item_title).equals(third));
		drag(lv);
		// A drag past the end adds a second page of 10 rows.
		rows(main, R.id.rank_lv, 20);
		network(false);
		main.findViewById(R.id.rank_refresh_btn).performClick();
		waitForToast("请求数据异常请稍后重试!");
		// A failed refresh must not leave its loading dialog open.
		assertFalse(loading());
	}

	@Test
	public void articleShowsItsTextOpensLinkTogglesFavouriteSharesAndGoesBack() throws Exception {
		Activity main = signIn();
		rows(main, R.id.news_lv, 7);
		((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(1).performClick();
		Activity d = loaded(next());
		String title = "美联储议息前瞻：黄金或迎转机", link = "http://pc.metals-portal.example/files/pic1.png";
		assertEquals(title, text(d, R.id.detail_title));
		assertEquals("金老师", text(d, R.id.detail_source));
		assertEquals("2024-05-20 10:07", text(d, R.id.detail_time));
		// The body keeps its line break and its tab.
		assertEquals("正文2：行情回顾。\n\t操作建议仅供参考。", text(d, R.id.detail_detail));

		d.findViewById(R.id.detail_link).performClick();
		Activity web = next();
		// The link button starts the web page screen, whose WebView has loaded exactly this link.
		assertEquals(link, shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());

		View fav = d.findViewById(R.id.detail_btn04);
		// Each press toggles the favourite, and the background resource shows the current state.
		fav.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.recieve_click, bg(fav));
		fav.performClick();
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.recieve, bg(fav));

		d.findViewById(R.id.detail_btn05).performClick();
		// Share goes through a chooser that wraps the real send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text is the title followed directly by the link, with no separator.
		assertEquals(title + link, share.getStringExtra(Intent.EXTRA_TEXT));

		d.findViewById(R.id.detail_btn01).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void favouritesListSavedArticlesOpenThemAndSayWhenNone() throws Exception {
		Activity main = signIn();
		main.findViewById(R.id.menu_btn_clt).performClick();
		// With no saved articles, the favourites page only shows a toast.
		waitForToast("还未收藏任何文章！");
		main.findViewById(R.id.menu_btn_yc).performClick();
		Activity d = tap(rows(main, R.id.rank_lv, 10), 0);
		// The first rolling article is saved as a favourite, then the detail is left through its
		// back button.
		d.findViewById(R.id.detail_btn04).performClick();
		d.findViewById(R.id.detail_btn01).performClick();

		main.findViewById(R.id.menu_btn_clt).performClick();
		ListView lv = rows(main, R.id.rank_lv, 1);
		assertEquals("现货黄金早盘小幅走高", text(row(lv, 0), R.id.item_title));
		d = tap(lv, 0);
		// An article opened from favourites starts in the saved state.
		assertEquals(R.drawable.recieve_click, bg(d.findViewById(R.id.detail_btn04)));
		d.findViewById(R.id.detail_btn04).performClick();
		// Pausing and resuming the main screen reloads the favourites. With the only one removed,
		// the list empties and the empty toast appears again.
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
		waitForToast("还未收藏任何文章！");
		assertEquals(0, lv.getAdapter().getCount());
	}

	/** Signs in and opens the comments of the news pager's first article. */
	private static Activity comments() throws Exception {
		Activity main = signIn();
		rows(main, R.id.news_lv, 7);
		((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0).performClick();
		// The third detail button opens the comments page.
		loaded(next()).findViewById(R.id.detail_btn03).performClick();
		return next();
	}

	@Test
	public void commentsAreNumberedAndPostedUnderTheSignedInUser() throws Exception {
		Activity c = comments();
		ListView lv = rows(c, R.id.comment_lv, 2);
		// Rows are numbered as floors, counting from 1.
		assertEquals("1楼", text(row(lv, 0), R.id.comment_num));

		// Sending an empty box only produces a toast.
		c.findViewById(R.id.comment_ok).performClick();
		waitForToast("输入框不能为空！");
		((EditText) c.findViewById(R.id.comment_edt)).setText("好文章");
		c.findViewById(R.id.comment_ok).performClick();
		rows(c, R.id.comment_lv, 3);
		View mine = row((ListView) c.findViewById(R.id.comment_lv), 2);
		// The new comment is the third floor and carries the signed-in user's name.
		assertEquals("3楼", text(mine, R.id.comment_num));
		assertEquals(USER, text(mine, R.id.comment_name));
		assertEquals("好文章", text(mine, R.id.comment_content));
		// A post sent with the proxy off ends in the request-error toast.
		network(false);
		((EditText) c.findViewById(R.id.comment_edt)).setText("再评一次");
		c.findViewById(R.id.comment_ok).performClick();
		waitForToast("请求数据异常请稍后重试!");
	}

	@Test
	public void commentsPageOnScrollAndAPostShowsTheFirstPageAgain() throws Exception {
		// Nine more comments for article 1 join its existing 2, making 11. The first page shows
		// 10, scrolling to the end adds the 11th, and posting one more reloads only the first page
		// of 10.
		for (int i = 0; i < 9; i++) {
			JsonObject comment = new JsonObject();
			comment.addProperty("articleId", "1");
			comment.addProperty("com_content", "第" + i + "条");
			server.arr("comments").add(comment);
		}
		Activity c = comments();
		scrollToEnd(rows(c, R.id.comment_lv, 10));
		rows(c, R.id.comment_lv, 11);
		((EditText) c.findViewById(R.id.comment_edt)).setText("好文章");
		c.findViewById(R.id.comment_ok).performClick();
		rows(c, R.id.comment_lv, 10);
	}

	@Test
	public void articleThatCannotLoadSaysSoAndIgnoresItsButtons() throws Exception {
		Activity main = signIn();
		ListView lv = rows(main, R.id.news_lv, 7);
		// The proxy is turned off before the tap, so the detail cannot load. It shows a toast and
		// closes its loading dialog, and its comment, favourite and share buttons do nothing: no
		// activity starts and no favourite is stored.
		network(false);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Activity d = next();
		waitForToast("网络请求失败，稍后请重试！");
		assertFalse(loading());
		for (int b : new int[] { R.id.detail_btn03, R.id.detail_btn04, R.id.detail_btn05 })
			d.findViewById(b).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(0, new DBUtil(d).getRece().size());

		network(true);
		// This is a favourite for an article the backend cannot serve; opening it from favourites
		// must fail in the same way.
		ReceBean gone = new ReceBean();
		gone.setTitle("已删除的文章");
		gone.setArticle_id("99");
		gone.setLanmuid("15");
		new DBUtil(d).insertRece(gone);
		main.findViewById(R.id.menu_btn_clt).performClick();
		lv = rows(main, R.id.rank_lv, 1);
		// This clears the earlier toast with the same text, which would otherwise end the wait at
		// once.
		ShadowToast.reset();
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		next();
		waitForToast("网络请求失败，稍后请重试！");
	}

	@Test
	public void newsWhoseTopArticleHasNoImageStillListsTheArticles() throws Exception {
		// The first article gets a blank image; the list still fills, this time with 10 rows.
		server.arr("articles").get(0).getAsJsonObject().addProperty("title_img", "");
		rows(signIn(), R.id.news_lv, 10);
	}

	@Test
	public void favouritesKeepAtMostFifteenRows() {
		DBUtil db = new DBUtil(RuntimeEnvironment.getApplication());
		// Sixteen inserts go into a store that keeps fifteen. The first one is dropped, and the
		// rest come back oldest first, ids 2 to 16.
		for (int i = 1; i <= 16; i++) {
			ReceBean b = new ReceBean();
			b.setTitle("t" + i);
			b.setArticle_id("" + i);
			b.setLanmuid("15");
			db.insertRece(b);
		}
		ArrayList<ReceBean> l = db.getRece();
		assertEquals(15, l.size());
		assertEquals("2", l.get(0).getArticle_id());
		assertEquals("16", l.get(14).getArticle_id());
	}

	@Test
	public void newsRowsCutLongTitlesAndSummaries() {
		ArrayList<NewsListViewListEntity> l = new ArrayList<NewsListViewListEntity>();
		// Traced cases: a 13-character title stays whole and shows its 16-character summary cut to
		// 14 characters. A 14-character title hides the summary. A 25-character title becomes its
		// first 22 characters plus "...", and with an empty summary the hidden abstract holds the
		// whole title.
		l.add(news("abcdefghijklm", "abcdefghijklmnop"));
		l.add(news("abcdefghijklmn", "s"));
		l.add(news("abcdefghijklmnopqrstuvwxy", ""));
		NewsAdapter a = new NewsAdapter(RuntimeEnvironment.getApplication(), l);
		View r0 = a.getView(0, null, null), r1 = a.getView(1, null, null), r2 = a.getView(2, null, null);
		assertEquals("abcdefghijklm", text(r0, R.id.item_title));
		assertEquals("abcdefghijklmn", text(r0, R.id.item_abstract));
		assertEquals(View.VISIBLE, r0.findViewById(R.id.item_abstract).getVisibility());
		assertEquals("abcdefghijklmn", text(r1, R.id.item_title));
		assertEquals(View.GONE, r1.findViewById(R.id.item_abstract).getVisibility());
		assertEquals("abcdefghijklmnopqrstuv...", text(r2, R.id.item_title));
		assertEquals(View.GONE, r2.findViewById(R.id.item_abstract).getVisibility());
		assertEquals("abcdefghijklmnopqrstuvwxy", text(r2, R.id.item_abstract));
	}

	private static NewsListViewListEntity news(String title, String summary) {
		NewsListViewListEntity n = new NewsListViewListEntity();
		n.setTitle(title);
		n.setSummary(summary);
		// Only the title and summary vary between rows; the blank image address and lanmu id 15
		// are the same for every row.
		n.setTitle_img("");
		n.setLanmu_id("15");
		return n;
	}

	private static ListView rows(final Activity a, final int id, final int n) throws Exception {
		waitFor(() -> {
			ListView lv = (ListView) a.findViewById(id);
			// The wait is for exactly n rows, so a list that passes n, or never reaches it, fails
			// by timeout.
			return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == n;
		});
		return (ListView) a.findViewById(id);
	}

	private static View row(ListView lv, int i) {
		// The row is built through the adapter, so rows that are off screen can be read too.
		return lv.getAdapter().getView(i, null, lv);
	}

	private static int bg(View v) {
		// Returns the resource id that the background drawable was created from.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static int width(final ImageView img) throws Exception {
		// Waits for the download to set a bitmap before its width is read.
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth();
	}

	/** The article page the app opened, once its text has come. */
	private static Activity loaded(final Activity d) throws Exception {
		// The title stays empty until the article's reply has been shown.
		waitFor(() -> text(d, R.id.detail_title).length() > 0);
		return d;
	}

	private static Activity tap(ListView lv, int i) throws Exception {
		// Child views are counted from the first visible row, while positions are counted from the
		// start of the list.
		lv.performItemClick(lv.getChildAt(i - lv.getFirstVisiblePosition()), i, i);
		return loaded(next());
	}

	/** A finger drawn up the list past its end, then lifted. */
	private static void drag(View v) {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y 400 and moves 80 pixels up every 20 ms for 20 steps, ending at
		// 400 − 1600 = −1200. It lifts there 2 seconds after the start.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		for (int i = 1; i <= 20; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10, 400 - i * 80, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, -1200, 0));
	}
}
