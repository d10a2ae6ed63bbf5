/*
 * Activity base for FirstActivity and MainActivity; onCreate only calls the platform method.
 */
package com.evvalio.nvshen;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
