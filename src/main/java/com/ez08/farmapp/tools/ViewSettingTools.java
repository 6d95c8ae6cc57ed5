/*
 * Static helpers that find a child view by id and set its text, visibility, enabled state or click
 * listener, read an EditText's text, or render a timestamp into a TextView. The lookup starts from
 * either an Activity or a parent View. The View-based variants skip quietly when the parent or the
 * target is missing, and log only when the debug flag is on. Every showTime overload ends in the
 * TextView form, which shows either a relative "time ago" label or a SimpleDateFormat pattern.
 */
package com.ez08.farmapp.tools;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewSettingTools {

	private static final String tag ="Tools";
	/**
	 * Gates every error log below; while it is false, a missing view produces no output at all.
	 */
	private static boolean TOOL_DEBUG=false;
	public static void setViewVisibility(Activity context, int view,
			int visibility) {
		// The found view is used directly, so the id must exist in the Activity's content view.
		View view1 = context.findViewById(view);
		view1.setVisibility(visibility);
	}

	public static void setOnClickListener(Activity context, int view,
			View.OnClickListener listener) {
		View view1 = context.findViewById(view);
		if (view1 != null) {
			view1.setOnClickListener(listener);
		}
	}

	public static void setTextOf(Activity context, int view, String data) {
		View view1 = context.findViewById(view);
		// Casting null yields null, so the check below covers a missing id; a view that is not a
		// TextView throws ClassCastException here instead.
		TextView view2 = (TextView) view1;
		if (view2 != null) {
			view2.setText(data);
		}
	}

	public static void setOnClickListener(View vg, int viewId,
			View.OnClickListener mOnClickListener) {
		if (vg != null && mOnClickListener != null) {
			View v = vg.findViewById(viewId);
			if (v != null) {
				v.setOnClickListener(mOnClickListener);
			}else{
				if(TOOL_DEBUG)
				Log.e(tag,"setOnClickListener\ufffd\u04b2\ufffd\ufffd\ufffd\ufffd\u063c\ufffd\ufffd\ufffd"+viewId);
			}
		}
	}
	

	public static void setViewVisibility(View vg, int viewId, int visible) {
		if (vg != null) {
			View v = vg.findViewById(viewId);
			if (v != null) {
				v.setVisibility(visible);
			}
			else{
				if(TOOL_DEBUG)
				Log.e(tag,"setViewVisibility\ufffd\u04b2\ufffd\ufffd\ufffd\ufffd\u063c\ufffd\ufffd\ufffd"+viewId);
			}
		}
	}

	public static void setViewEnabled(View vg, int viewId, boolean enabled) {
		if (vg != null) {
			View v = vg.findViewById(viewId);
			if (v != null) {
				v.setEnabled(enabled);
			}else{
				if(TOOL_DEBUG)
				Log.e(tag,"setViewEnabled\ufffd\u04b2\ufffd\ufffd\ufffd\ufffd\u063c\ufffd\ufffd\ufffd"+viewId);
			}
		}
	}
	public static void setTextOf(View vg, int viewId, String text) {
		// Null, or the literal word "null" in any case, is shown as an empty string.
		if (text == null || text.equalsIgnoreCase("null")) {
			text = "";
		}

		if (vg != null) {
			TextView v = (TextView) vg.findViewById(viewId);
			if (v != null) {
				v.setText(text);
			}
			else{
				if(TOOL_DEBUG)
				Log.e(tag,"setTextOf\ufffd\u04b2\ufffd\ufffd\ufffd\ufffd\u063c\ufffd\ufffd\ufffd"+text);
			}
		}
	}
	public static String getStringOfEditText(Activity activity, int editText) {
		EditText et = (EditText) activity.findViewById(editText);
		return et.getText().toString();
	}

	/**
	 * Returns null when the parent lacks the id or the view is not an EditText; vg itself must be
	 * non-null.
	 */
	public static String getStringOfEditText(View vg, int editText) {
		View ev = vg.findViewById(editText);
		if (ev != null && ev instanceof EditText) {
			EditText et = (EditText) ev;
			return et.getText().toString();
		}
		return null;
	}
	
	/**
	 * Passes a null pattern, which selects the relative label.
	 */
	public static void showTime(ViewGroup vg, int timeId, long time){
		showTime(vg,timeId,time,null);
	}
	public static void showTime(ViewGroup vg, int timeId, long time,
			String f) {
		TextView tv = (TextView) vg.findViewById(timeId);
		if (tv != null) {
			showTime(tv, time, f);
		}
	}

	public static void showTime(TextView tv, long time) {
		showTime(tv, time, null);
	}

	public static void showTime(TextView tv, long time, String f) {
		if (tv != null) {
			// A null or blank pattern selects the relative label; otherwise f is a
			// SimpleDateFormat pattern in the default locale.
			if (f == null || f.trim().equalsIgnoreCase("")) {
				String unit = "分钟";
				long msec = System.currentTimeMillis();
				// Anything under one minute old, including times in the future, shows the "just
				// now" text.
				if ((msec - time) < 60000) {
					tv.setText("刚刚");
				} else {
					// Integer division truncates at each step: 90 minutes gives 90 > 60, so 90/60
					// = 1 hour; 30 hours gives 30/24 = 1 day. Exactly 60 minutes stays in minutes
					// because the test is strict.
					msec = (msec - time) / 60000;
					if (msec > 60) {
						msec = msec / 60;
						unit = "小时";
						if (msec > 24) {
							msec = msec / 24;
							unit = "天";
						}
					}
					tv.setText(msec + unit);
				}
			} else {
				// 设置显示格式
				Date date = new Date(time);
				// A new formatter is built on every call.
				SimpleDateFormat dateFormat = new SimpleDateFormat(f);
				String s = dateFormat.format(date);
				tv.setText(s);
			}
		}
	}
}
