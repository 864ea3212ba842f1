// Stand-in for the share service: logs each call.
package com.umeng.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Only logs, while the real controller sets up sharing.
 */
public class CCUMSocialController {
	private static final String TAG = "CCUMSocialController";

	public static void initSocialSDK(Activity activity, String descriptor) {
		Log.d(TAG, "initSocialSDK " + descriptor);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
