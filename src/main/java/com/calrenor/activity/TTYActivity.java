/*
 * Computes a trade profit from sell price, buy price, volume and an optional deferred-margin
 * value, subtracting fixed fee terms, and shows the result rounded to a whole number. Two toggle
 * pairs set select1, which decides whether the deferred-margin row is shown and read, and select2,
 * which picks long or short. The compute listener reads both flags and the fields only when it is
 * pressed.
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

public class TTYActivity extends Activity {
	private EditText edt1;
	private EditText edt2;
	private EditText edt3;
	private EditText edt4;
	private TextView tv;
	private Button btn01;
	private Button btn02;
	private Button btn03;
	private Button btn04;
	private Button btn05;
	private Button btnBack;
	private int select1 = 0;// 0表示无递延保证金，1表示有递延保证金；
	private int select2 = 0;// 0表示做多，1表示做空；
	private String s1;
	private String s2;
	private String s3;
	private String s4;
	/**
	 * Shown only while select1 is 1; compute reads edt4 only in that state.
	 */
	private LinearLayout lay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_tiantongyin);
		lay = (LinearLayout) findViewById(R.id.lay_tty);
		edt1 = (EditText) findViewById(R.id.tty_edt01);
		edt2 = (EditText) findViewById(R.id.tty_edt02);
		edt3 = (EditText) findViewById(R.id.tty_edt03);
		edt4 = (EditText) findViewById(R.id.tty_edt04);
		tv = (TextView) findViewById(R.id.tty_tv);
		btn01 = (Button) findViewById(R.id.tty_btn01);
		btn02 = (Button) findViewById(R.id.tty_btn02);
		btn03 = (Button) findViewById(R.id.tty_btn03);
		btn04 = (Button) findViewById(R.id.tty_btn04);
		btn05 = (Button) findViewById(R.id.tty_btn05);
		btnBack = (Button) findViewById(R.id.tty_btn_back);
		// These toggles reuse TDActivity's night and day drawables; only select1 and the
		// visibility of lay change the result.
		btn01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn01.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_night_click));
				btn02.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_day));
				lay.setVisibility(View.VISIBLE);
				select1 = 1;
			}
		});
		btn02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn01.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_night));
				btn02.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_day_click));
				lay.setVisibility(View.GONE);
				select1 = 0;
			}
		});
		// Here btn03 shows the td_empty drawables and sets short (1), while btn04 sets long (0).
		btn03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_empty_click));
				btn04.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_many));
				select2 = 1;
			}
		});
		btn04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_empty));
				btn04.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.td_many_click));
				select2 = 0;
			}
		});
		// 计算
		btn05.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				s1 = edt1.getText().toString();
				s2 = edt2.getText().toString();
				s3 = edt3.getText().toString();
				// With select1 at 0 the deferred margin is forced to "0", so the last term drops
				// out and any text left in edt4 is ignored.
				if (select1 == 1) {
					s4 = edt4.getText().toString();
				} else {
					s4 = "0";
				}
				// s4 can only be empty when select1 is 1, because otherwise it was set to "0"
				// above.
				if (s1.equals("") || s2.equals("") || s3.equals("")
						|| s4.equals("")) {
					Toast.makeText(getApplicationContext(), "输入框内不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					// The deferred term is deferredMargin × sellPrice × 2 / 10000. For example,
					// deferredMargin=5 and sellPrice=5100 give 5.1 subtracted. Only empty input is
					// checked before parsing.
					double sellPrice = Double.parseDouble(s1);// 卖出价;
					double buyPrice = Double.parseDouble(s2);// 买入价
					double volume = Double.parseDouble(s3);// 交易量
					double deferredMargin = Double.parseDouble(s4);// 递延保证金
					double result;
					// 做多时:
					if (select2 == 0) {
						// The two branches differ only in the sign of the price difference: going
						// long gains sell minus buy. Only the 150 fee scales with volume. Example:
						// sellPrice=5100, buyPrice=5000, volume=1, deferredMargin=0
						// gives 1500 - 4.08 - 4 - 150 = 1341.92.
						result = (sellPrice - buyPrice) * 15 * volume - 8 * sellPrice / 10000
								- 8 * buyPrice / 10000 - 150 * volume
								- deferredMargin * sellPrice * 2 / 10000;

					} else {
						// 做空时:
						result = (buyPrice - sellPrice) * 15 * volume - 8 * sellPrice / 10000
								- 8 * buyPrice / 10000 - 150 * volume
								- deferredMargin * sellPrice * 2 / 10000;

					}
					// DecimalFormat("0") rounds half-even to a whole number, so 1341.92 from the
					// long example is shown as "1342".
					DecimalFormat df = new DecimalFormat("0");
					tv.setText(df.format(result));
				}
			}
		});
		// 返回按钮
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the previous activity.
				TTYActivity.this.finish();
			}
		});
	}
}
