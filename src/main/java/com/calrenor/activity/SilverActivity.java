/*
 * Reads three numbers and shows (first minus second) times third as a whole number; it will not
 * compute while any field is empty.
 */
package com.calrenor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * @function 显示纸白银的手续费
 */
public class SilverActivity extends Activity {

	private EditText edt01 = null;
	private EditText edt02 = null;
	private EditText edt03 = null;
	private TextView tv = null;
	private Button btn01;
	private Button btn02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.page_zhibaiyin);

		edt01 = (EditText) this.findViewById(R.id.silver_edt01);
		edt02 = (EditText) this.findViewById(R.id.silver_edt02);
		edt03 = (EditText) this.findViewById(R.id.silver_edt03);
		tv = (TextView) this.findViewById(R.id.silver_result);
		btn01 = (Button) this.findViewById(R.id.silver_back);
		btn02 = (Button) this.findViewById(R.id.silver_ok);

		/************ 以下为监听器设置 **************/

		btn01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SilverActivity.this.finish();
			}
		});

		btn02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String first = edt01.getText().toString();
				String back = edt02.getText().toString();
				String hand = edt03.getText().toString();

				// If any of the three fields is empty, the toast is shown and tv keeps its last
				// result.
				if (!first.equals("") && !back.equals("") && !hand.equals("")) {
					double d1 = Double.parseDouble(first);
					double d2 = Double.parseDouble(back);
					double d3 = Double.parseDouble(hand);

					// For example, 5.6, 5.4 and 100 give about 20.0, shown as 20; a second value
					// larger than the first gives a negative result.
					double re = (d1 - d2) * d3;

					// Pattern 0 drops all decimals using DecimalFormat's default half-even
					// rounding, so 2.5 shows as 2 and 3.5 as 4.
					DecimalFormat df = new DecimalFormat("0");// 格式化小数

					tv.setText(df.format(re));

				} else {

					Toast.makeText(getApplicationContext(), "输入框内不能为空!",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
	}
}
