/*
 * Date entry screen: its button opens an IdDatePickerDialog at an initial date and writes the
 * picked date into a text view as year-month-day with zero padding.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.base.BaseActivity;
import com.iflytek.cip.customview.IdDatePickerDialog;

import java.util.Calendar;

public class SureInfoActivity extends BaseActivity{

	
	private Button timeImg;
	private TextView timeText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datedmo);
		timeImg=(Button)findViewById(R.id.timeImg);
		timeText=(TextView)findViewById(R.id.text);
		timeImg.setOnClickListener(new View.OnClickListener() {
			// Read once when the listener is created, so every later open starts from the date the
			// screen was built, not the current date.
			Calendar calendar = Calendar.getInstance();
			@Override
			public void onClick(View v) {
				IdDatePickerDialog dateDialogon = new IdDatePickerDialog(
						SureInfoActivity.this, 0,
						new IdDatePickerDialog.OnDateSetListener() {// 绑定监听器
							public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
									int startDayOfMonth) {
								// Months arrive zero-based, so an index below 9 is months 1 to 9
								// and needs a leading zero. Days up to 9 are padded too. For
								// example, month index 2 and day 5 give Y-03-05, while index 10
								// and day 12 give Y-11-12.
								if (startMonthOfYear < 9) {
									if (startDayOfMonth <= 9) {
										timeText.setText( startYear + "-0" + (startMonthOfYear + 1)
												+ "-0" + startDayOfMonth);
									} else {
										timeText.setText( startYear + "-0" + (startMonthOfYear + 1)
												+ "-" + startDayOfMonth);
									}

								} else {
									if (startDayOfMonth <= 9) {
										timeText.setText( startYear + "-" + (startMonthOfYear + 1) + "-0"
												+ startDayOfMonth);
									} else {
										timeText.setText( startYear + "-" + (startMonthOfYear + 1) + "-"
												+ startDayOfMonth);
									}

								}


							}
						}, // 设置初始日期
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), true);
				dateDialogon.show();
			}
		});
		
	}

}
