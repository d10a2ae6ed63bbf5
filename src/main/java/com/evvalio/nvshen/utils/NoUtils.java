/*
 * Reads a day-of-month stored under "date" in the private "NvShen" preferences, where -1 means
 * nothing is stored, and compares it with today's. Whichever branch runs, 0 is returned.
 */
package com.evvalio.nvshen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoUtils {
	public static int getNo(int count,int from,int num,Context context){
		SharedPreferences sp = context.getSharedPreferences("NvShen", Context.MODE_PRIVATE);
		int date = sp.getInt("date", -1);
		// getDate gives the day of the month (1–31), so the same day in another month also
		// matches.
		if (date!=-1&&date==new Date().getDate()) {
			switch (from) {
				
			}
		}else{
			List<Integer> nums = new ArrayList<Integer>();
			for (Integer integer : nums) {
				
			}
		}
		return 0;
	}
}
