/*
 * Hosts the app's screens in a sliding layout: a left menu pane and a center pane whose right-hand
 * frame holds one content fragment at a time. onCreate fills the menu frame with FragmentMenu and
 * starts on the news fragment. Other code calls showMenu and showView1 to open the menu or swap
 * the content. Back presses follow a press-twice-to-exit rule, and resume and pause are reported
 * to StatService.
 */
package com.calrenor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.calrenor.ui.FragmentCalendar;
import com.calrenor.ui.FragmentChicang;
import com.calrenor.ui.FragmentCollect;
import com.calrenor.ui.FragmentGoldTool;
import com.calrenor.ui.FragmentHandan;
import com.calrenor.ui.FragmentMenu;
import com.calrenor.ui.FragmentNews;
import com.calrenor.ui.FragmentOriginal;
import com.calrenor.ui.FragmentRank;
import com.calrenor.ui.FragmentSet;
import com.calrenor.ui.FragmentTrend;
import com.calrenor.ui.SlidingMenu;

public class MainActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	private FragmentGoldTool goldTool;
	private FragmentMenu menuFragment;

	private FragmentOriginal original;
	private FragmentCollect collect;
	private FragmentCalendar calendar;
	private FragmentRank rank;
	private FragmentTrend trend;
	private FragmentNews news;
	private FragmentHandan handan;
	private FragmentChicang chicang;
	private FragmentSet set;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		slidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu);

		slidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.frame_menu,
				null));

		slidingMenu.setCenterView(getLayoutInflater().inflate(
				R.layout.frame_main, null));

		// Both replacements share one transaction, so the menu and the first page appear together
		// on a single commit.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();

		menuFragment = new FragmentMenu();

		t.replace(R.id.frame_menu, menuFragment);

		news = new FragmentNews();

		t.replace(R.id.frame_right,news);

		t.commit();
	}

	public void showMenu() {
		// 显示主菜单

		slidingMenu.showLeftView();

	}

	// 按菜单项编号切换右侧内容页面
	public void showView1(int veiw_id) {

		// Switches the sliding layout to its center pane before swapping the content.
		slidingMenu.showCenterView();

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// Each call builds a new fragment instance and overwrites the field rather than reusing
		// it. Ids outside 0 to 9 commit an empty transaction and keep the current page.
		switch (veiw_id) {

		case 0:

			collect = new FragmentCollect();

			transaction.replace(R.id.frame_right, collect);

			break;

		case 1:

			original = new FragmentOriginal();

			transaction.replace(R.id.frame_right, original);

			break;

		case 2:

			rank = new FragmentRank();

			transaction.replace(R.id.frame_right, rank);

			break;

		case 3:

			goldTool = new FragmentGoldTool();

			transaction.replace(R.id.frame_right, goldTool);

			break;

		case 4:

			calendar = new FragmentCalendar();

			transaction.replace(R.id.frame_right, calendar);

			break;

		case 5:

			news = new FragmentNews();

			transaction.replace(R.id.frame_right, news);

			break;


		case 6:

			handan = new FragmentHandan();

			transaction.replace(R.id.frame_right, handan);

			break;

		case 7:

			chicang = new FragmentChicang();

			transaction.replace(R.id.frame_right, chicang);

			break;

		case 8:

			set = new FragmentSet();

			transaction.replace(R.id.frame_right, set);

			break;
		case 9:
			trend = new FragmentTrend();

			transaction.replace(R.id.frame_right, trend);

			break;

		default:

			break;

		}
		transaction.commit();

	}

	/**
	 * Time of the last unconfirmed Back press. It starts at 0, so the first press is always more
	 * than 3000 ms later and only shows the hint.
	 */
	private double temptime;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean returnVal = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t and another at t+2000 ms exits; a second press at t+4000 ms
			// only shows the hint again and restarts the window.
			if (System.currentTimeMillis() - temptime > 3000) {
				Toast.makeText(this, "请在按一次返回退出", Toast.LENGTH_SHORT).show();
				temptime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}

			// The Back down event is consumed in both branches, so the default Back handling never
			// runs.
			returnVal = true;
		} else {
			returnVal = super.dispatchKeyEvent(event);
		}

		return returnVal;
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
