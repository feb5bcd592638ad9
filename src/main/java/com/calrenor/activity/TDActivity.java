/*
 * Computes a profit-and-loss figure for a position from lots, buy price, sell price, margin ratio
 * and an optional overnight rate, and shows it rounded to a whole number. Two pairs of toggle
 * buttons set integer flags: the session flag (day 0, night 1) and the direction flag (-1 or 1).
 * The compute listener multiplies both flags into the overnight term, so that term only counts at
 * night and its sign follows the direction. The night button also shows the layouts that hold the
 * overnight input. Inputs are read only when compute is pressed, so flags and fields may be set in
 * any order before that.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class TDActivity extends Activity {
	/**
	 * Session flag: 0 for day, 1 for night; the default 0 zeroes the overnight term until btn02 is
	 * pressed.
	 */
	private int choice01 = 0;
	/**
	 * Sign applied to the overnight term, either -1 or 1; the default -1 is the same value btn03
	 * sets.
	 */
	private int choice02 = -1;
	EditText edt1 = null;
	EditText edt2 = null;
	EditText edt3 = null;
	EditText edt4 = null;
	EditText edt5 = null;
	TextView tv = null;
	Button btn01;
	Button btn02;
	Button btn03;
	Button btn04;
	Button btn05;
	Button backBtn;
	LinearLayout lay;
	LinearLayout lay1;
	/**
	 * Raw text from the latest compute press; only the compute listener reads these.
	 */
	private String s1;
	private String s2;
	private String s3;
	private String s4;
	private String s5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_td);
		edt1 = (EditText) findViewById(R.id.td_edt01);
		edt2 = (EditText) findViewById(R.id.td_edt02);
		edt3 = (EditText) findViewById(R.id.td_edt03);
		edt4 = (EditText) findViewById(R.id.td_edt04);
		edt5 = (EditText) findViewById(R.id.td_edt05);
		tv = (TextView) findViewById(R.id.td_tv01);
		btn01 = (Button) findViewById(R.id.td_btn01);
		btn02 = (Button) findViewById(R.id.td_btn02);
		btn03 = (Button) findViewById(R.id.td_btn03);
		btn04 = (Button) findViewById(R.id.td_btn04);
		btn05 = (Button) findViewById(R.id.td_btn);
		backBtn = (Button) findViewById(R.id.td_back);
		lay = (LinearLayout) findViewById(R.id.lay_td_01);
		lay1 = (LinearLayout) findViewById(R.id.lay_td_num);
		// Prefilled margin ratio, read as margin; the formula divides it by 10.
		edt1.setText("18");
		// 夜审两个监听按钮
		btn01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hiding both layouts hides the overnight input, and compute then uses "0" instead
				// of reading edt3, so a leftover night rate is ignored.
				lay.setVisibility(View.GONE);
				lay1.setVisibility(View.GONE);
				choice01 = 0;
				// The swapped backgrounds only show which session is active; compute reads
				// choice01, not the drawables.
				btn01.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_day_click));
				btn02.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_night));
			}
		});
		btn02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lay.setVisibility(View.VISIBLE);
				lay1.setVisibility(View.VISIBLE);
				choice01 = 1;
				btn01.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_day));
				btn02.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_night_click));
			}
		});
		// 多空两个监听按钮
		btn03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With -1 at night and a positive rate, the overnight term is subtracted from the
				// result.
				choice02 = -1;
				btn03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_many_click));
				btn04.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_empty));
			}
		});
		btn04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choice02 = 1;
				btn03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_many));
				btn04.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_empty_click));
			}
		});
		// 计算按钮
		btn05.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fields are not in order: edt2 is lots, edt5 the sell price, edt4 the buy
				// price, edt1 the margin and edt3 the overnight rate.
				s1 = edt2.getText().toString();
				s2 = edt5.getText().toString();
				s3 = edt4.getText().toString();
				s4 = edt1.getText().toString();
				// 日盘时过夜息一项乘以0，隐藏的输入框不读取
				s5 = choice01 == 1 ? edt3.getText().toString() : "0";
				// Only empty fields are caught here; any other text goes straight to
				// Double.parseDouble.
				if (s1.equals("") || s2.equals("") || s3.equals("")
						|| s4.equals("") || s5.equals("")) {
					Toast.makeText(getApplicationContext(), "输入框内不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					double lots = Double.parseDouble(s1);// 买入数
					double sellPrice = Double.parseDouble(s2);// 卖出价
					double buyPrice = Double.parseDouble(s3);// 买入价
					double margin = Double.parseDouble(s4);// 保证金

					double nightRate = Double.parseDouble(s5);// 每日过夜息
					// 先以多为： 价差为： （卖出价-买入价）*手数*1000
					// 交易保证金: 手数*买入价*保证金比率
					// 夜审间递延保证金：lots*sellPrice*2/10*nightRate
					double result = (sellPrice - buyPrice) * lots * 1000
							- buyPrice * lots * margin / 10
							+ choice01 * choice02 * (lots * sellPrice * 2 / 10) * nightRate;
					// Rounds to a whole number using DecimalFormat's default half-even rounding.
					// Example: lots=1, sellPrice=4000, buyPrice=3990, margin=18, night with 多,
					// nightRate=0.0002: 10000 - 7182 - 0.16 = 2817.84, shown as "2818".
					DecimalFormat df = new DecimalFormat("0");
					// The result goes to tv only on a successful press; an empty-field toast
					// leaves the earlier figure shown.
					tv.setText(df.format(result));
				}
			}
		});
		// 返回按钮
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the previous activity in the back stack.
				TDActivity.this.finish();
			}
		});
	}
}
