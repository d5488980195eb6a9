/*
 * Shows a dialog holding either a date picker or a 24-hour time picker, and reports the chosen
 * value as text to a listener. The three-argument constructor or showDateTimeDialog sets the
 * initial value and mode. dateTimePicKDialog then builds the picker, seeds it through init and
 * shows the dialog. While the dialog is open, the date and time change callbacks keep the dateTime
 * field current. Pressing confirm hands dateTime and the mode to the registered listener, so the
 * listener must be set before the user confirms.
 */
package com.zalrevex.miwitracker.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.zalrevex.miwitracker.R;
import com.zejian.emotionkeyboard.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickDialogUtil implements
		DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	/**
	 * Mode values stored in type; dateTimePicKDialog creates a picker only for these two.
	 */
	public final static int DATE=0;
	public final static int TIME=1;
	private Context context;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private FrameLayout  dateTimeLayout ;
	private AlertDialog alertDialog;
	private int type=DATE;
	private String initDateTime;
	private DateTimeSelectListener dateTimeSelectListener;
	/**
	 * These patterns are shared by the parsing in init, the change callbacks and the confirm
	 * fallback. Locale.ENGLISH keeps the digits independent of the device locale.
	 */
	SimpleDateFormat timeSdf=new SimpleDateFormat("HH:mm",Locale.ENGLISH);
	SimpleDateFormat dateSdf=new SimpleDateFormat("yyyy-MM-dd" ,Locale.ENGLISH);
	SimpleDateFormat df=null;

	/**
	 * Holds the last chosen value in the active mode's pattern, or null when nothing was parsed or
	 * picked; init resets it on every show.
	 */
	private String dateTime;

	/**
	 * Builds nothing; call showDateTimeDialog to display the dialog.
	 */
	public DateTimePickDialogUtil(Context context) {
		this.context = context;
	}

	/**
	 * 日期时间弹出选择框构造函数
	 * 
	 * @param context
	 *            ：调用的父activity
	 * @param initDateTime
	 *            初始日期时间值，作为日期时间初始值
	 */
	public DateTimePickDialogUtil(Context context, String initDateTime,int type) {
		this.context = context;
		this.initDateTime = initDateTime;
		this.type =  type;
		this.dateTimePicKDialog();
	}

	/**
	 * 显示选择对话框
	 */
	public DateTimePickDialogUtil showDateTimeDialog(String initDateTime,int type){
		this.initDateTime = initDateTime;
		this.type =  type;
		return this.dateTimePicKDialog();
	}

	private void init() {
		Calendar calendar = Calendar.getInstance();
		dateTime = null;
		// With no initial value, the picker starts at the current time. The string built here is
		// never parsed and dateTime stays null, so confirming without a change reports the current
		// date or time.
		if (this.initDateTime == null||"".equals(this.initDateTime)) {
			initDateTime = calendar.get(Calendar.YEAR) + "-"
					+ calendar.get(Calendar.MONTH) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "- "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);
		} else {
			

				// The initial string must match the pattern for the type, as in "2024-05-01" for
				// DATE or "08:30" for TIME. On a parse failure the picker shows the current time
				// and dateTime stays null.
				if(type==DATE){
					df=dateSdf;
				}else{
					df=timeSdf;
				}
				try {
					calendar.setTime(df.parse(this.initDateTime));
					dateTime=this.initDateTime;
				} catch (ParseException e) {
					e.printStackTrace();
					LogUtils.e(e.toString()+" dateTime="+dateTime);
				}

		}

		if(type==DATE){
			this.datePicker.init(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
					this);
		}else{
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		}
	}
	
	private DateTimePickDialogUtil() {
		
	}

	private DateTimePickDialogUtil dateTimePicKDialog() {

		dateTimeLayout=new FrameLayout(this.context);
		if(type==DATE){
			datePicker = new DatePicker(this.context);
			datePicker.setMaxDate(new Date().getTime()+86400L);
			dateTimeLayout.addView(datePicker);
		}else if(type==TIME){
			timePicker = new TimePicker(this.context);
			timePicker.setIs24HourView(true);
			timePicker.setOnTimeChangedListener(this);
			dateTimeLayout.addView(timePicker);
		}
		
		// init must run after the picker exists, since it sets the picker's starting values; in
		// DATE mode it is also where the date-change listener is attached.
		init();
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		alertDialog = builder.setView(dateTimeLayout)
				.setPositiveButton(R.string.App_Confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						if(dateTimeSelectListener!=null) {
							// Falls back to the current moment when the user confirmed without
							// picking and no initial value parsed; for example, confirming an
							// untouched time picker at 7:05 reports "07:05".
							if (dateTime == null){
								switch (type){
								case DATE:
									dateTime=dateSdf.format(new Date());
									break;
								case TIME:
									dateTime=timeSdf.format(new Date());
									break;
								}
							}
							dateTimeSelectListener.onDateTimeSelectListener(dateTime, type);
						}
					}
				})
				.setNegativeButton(R.string.App_Cancel, new DialogInterface.OnClickListener() {

					// Cancel never calls the listener; the dialog just closes.
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();

		return this;
	}	
	

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		dateTime=timeSdf.format(calendar.getTime());
		LogUtils.e(" dateTime="+dateTime+"  dialog="+alertDialog);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Takes the year, month and day from the picker, which match the callback arguments, and
		// keeps the current hour and minute, though only the date survives the formatting below.
		calendar.set(datePicker.getYear(),
				datePicker.getMonth(),
				datePicker.getDayOfMonth(),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE));

		this.dateTime=dateSdf.format(calendar.getTime());
	}
	
	public void setonDateTimeSelectListener(DateTimeSelectListener dateTimeSelectListener){
		this.dateTimeSelectListener=dateTimeSelectListener;
	}
	
	public static interface DateTimeSelectListener{
		public abstract void onDateTimeSelectListener(String dateTime,int type);
	}
	
}
