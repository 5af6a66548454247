/*
 * Implements press-Back-twice-to-exit: the first call shows a tip and opens a 2000 ms window, and
 * a second call inside that window exits the app through ArtUtils.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.widget.Toast;

import com.torroren.android.R;
import com.torroren.networklib.utils.ArtUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AppExit2Back {

	private static Boolean isExit = false;

	/***
	 * 按两次Back退出
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean exitApp(Context mContext) {
		if (!isExit) {
			isExit = true;
			Toast.makeText(mContext, mContext.getResources().getString(R.string.sys_exit_tip), Toast.LENGTH_SHORT)
					.show();
			// The timer thread clears the flag after 2000 ms, so a press at 2.5 s counts as a
			// first press again.
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			ArtUtils.exitApp();
		}
		return isExit;
	}
}
