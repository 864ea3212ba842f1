/*
 * Implements payInterface with the MM purchase SDK. initPurchase must come first: it keeps the
 * activity, prepares a progress dialog, wires an IAPHandler and IAPListener, then registers app
 * info and initialises the shared static Purchase. doSdkPay keeps the caller's result callback and
 * places the order. The listener later calls onBillingFinish, which closes the dialog and reports
 * success for codes 102 or 1001, and failure with -1 otherwise.
 */
package com.cyroren.baolieshuiguo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class mmPay implements payInterface {
	private Cocos2dxActivity m_activity = null;
	private ProgressDialog mProgressDialog;
	private static Handler mHandler = null;
	// 支付返回结果
	private payResultInterface payResult = null;
	/**
	 * This is static and shared, assigned only in initPurchase.
	 */
	public static Purchase purchase;

	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";

	// 包含支付成功、取消、错误的回调
	private IAPListener mListener;

	@Override
	public void doSdkPay(final Activity activity, final boolean isLandScape, final int amount,
			final String productId, String user, final payResultInterface result) {

		// Only the latest callback is kept, so a new order replaces the callback of one still
		// pending.
		payResult = result;

		try {
			// 调用购买方法，进行购买
			purchase.order(activity, productId, mListener);

		} catch (Exception ee) {
			ee.printStackTrace();
			// A synchronous failure is reported at once with -1, without waiting for a listener
			// callback.
			payResult.payFailed(productId, -1);
		}

	}

	@Override
	public void initPurchase(Activity activity) {
		m_activity = (Cocos2dxActivity) activity;

		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// 创建handler 负责各个交易请求操作逻辑
		IAPHandler iapHandler = new IAPHandler(activity, this);

		// 创建listener 负责各种初始化、订购回调接口
		mListener = new IAPListener(iapHandler);

		purchase = Purchase.getInstance();
		// Each setup step has its own try, so a failed setAppInfo still lets init run.
		try {
			/*
			 * 初始化：appid 为应用Id appkey 为应用的key
			 */
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			/*
			 * 初始化：调用 init 接口进行初始化操作 context 为调用 SDK 的 Activity result 为 SDK
			 * 回调接口的实例化对象
			 */
			purchase.init(activity, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBillingFinish(int code, HashMap arg1) {

		// The product id comes from the map's "Paycode" entry.
		String m_productId = (String) arg1.get("Paycode");

		System.out.println("product: " + m_productId + ", finish code: " + code);

		Log.d("sdkpay", "product: " + m_productId + ", finish code: " + code);

		dismissProgressDialog();

		// Only 102 or 1001 count as success here; every other code is a failure with -1.
		if ((code == 102) || (code == 1001)) {
			Log.d("订购成功：商品id", m_productId);
			// 调用游戏的回调函数
			payResult.paySuccess(m_productId);
		} else {
			Log.d("sdkpay", "订购失败");
			payResult.payFailed(m_productId, -1);
		}
	}

	/**
	 * Recreates the dialog if it is missing, and shows it only when it is not already visible.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(m_activity);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing when the dialog is absent or already hidden, so repeated calls are harmless.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
