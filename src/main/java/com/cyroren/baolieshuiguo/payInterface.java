/*
 * A payment backend's contract: initPurchase prepares it once, and doSdkPay starts an order whose
 * outcome goes to payResultInterface.
 */
package com.cyroren.baolieshuiguo;

import android.app.Activity;

public interface payInterface {
	public void doSdkPay(final Activity activity, final boolean isLandScape , final int price, final String id, final String channel, final payResultInterface result);
	
	public void initPurchase(Activity activity);
}
