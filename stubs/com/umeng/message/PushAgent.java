// Stand-in for the push service's agent: logs each call.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Only logs calls, while the real agent registers the device for push messages.
 */
public class PushAgent {
	private static final String TAG = "PushAgent";
	private static PushAgent instance;

	public static PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setMessageChannel(String channel) {
		Log.d(TAG, "setMessageChannel " + channel);
	}

	public void enable() {
		Log.d(TAG, "enable");
	}

	public void onAppStart() {
		Log.d(TAG, "onAppStart");
	}
}
