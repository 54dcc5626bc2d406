/*
 * Dialog with two DatePickers, start and end, both initialized to the same date; confirming hands
 * both pickers and their year, month and day to the callback, while cancelling only closes the
 * dialog.
 */
package com.iflytek.cip.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.iflytek.cip.R;

/**
 * 起止日期选择对话框
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final DatePicker mDatePicker_start;
	private final DatePicker mDatePicker_end;
	private final OnDateSetListener mCallBack;

	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
				DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
	}

	/**
	 * @param isDayVisible 是否显示“日”
	 */
	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth, boolean isDayVisible) {
		super(context, theme);
		mCallBack = callBack;
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
		// Inflated without a parent because setView attaches it to the dialog.
		View view = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);
		setView(view);
		mDatePicker_start = (DatePicker) view.findViewById(R.id.datePickerStart);
		mDatePicker_end = (DatePicker) view.findViewById(R.id.datePickerEnd);
		// No change listener: values are read only when the dialog is confirmed.
		mDatePicker_start.init(year, monthOfYear, dayOfMonth, null);
		mDatePicker_end.init(year, monthOfYear, dayOfMonth, null);
		// Applies isDayVisible to both pickers through IdDatePickerDialog's helper.
		IdDatePickerDialog.showDay(mDatePicker_start, isDayVisible);
		IdDatePickerDialog.showDay(mDatePicker_end, isDayVisible);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// For the negative button nothing is called; AlertDialog closes itself after either
		// button.
		if (which == BUTTON_POSITIVE && mCallBack != null) {
			// Clearing focus commits a value still being typed into a picker field before it is
			// read.
			mDatePicker_start.clearFocus();
			mDatePicker_end.clearFocus();
			// Months come straight from DatePicker, so they are 0-based: March is 2.
			mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(), mDatePicker_start.getMonth(),
					mDatePicker_start.getDayOfMonth(), mDatePicker_end, mDatePicker_end.getYear(),
					mDatePicker_end.getMonth(), mDatePicker_end.getDayOfMonth());
		}
	}
}
