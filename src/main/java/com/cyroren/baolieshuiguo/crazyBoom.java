/*
 * Hosts the Cocos2d-x game, whose logic is in the native "crazyBoom" library. onCreate stores the
 * activity in a static field, sets up the mmPay purchase backend, and starts Umeng social, push
 * and analytics. The static helpers openURL and getJavaActivity rely on that field. A payment
 * request in doSdkPay hops to the UI thread to place the order. The success or failure callback is
 * moved to the GL thread and reported to native code through nativePayResult, with code 0 for
 * success.
 */
package com.cyroren.baolieshuiguo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.social.CCUMSocialController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class crazyBoom extends Cocos2dxActivity {
	private static String channelID = "MM001";
	static {
		// The library loads when the class loads, before any native method such as nativePayResult
		// can be called.
		System.loadLibrary("crazyBoom");
	}

	/**
	 * This is static so the static helpers can reach the activity; it stays null until onCreate
	 * runs.
	 */
	private static Cocos2dxActivity mActivity = null;
	private payInterface payI = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mActivity = this;

		payI = new mmPay();
		// Must run before doSdkPay, which relies on payI being initialised.
		payI.initPurchase(this);

		CCUMSocialController.initSocialSDK(this, "com.umeng.social.share");

		// 友盟的消息推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setMessageChannel(channelID);
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();

		// 友盟的统计

		MobClickCppHelper.init(this);

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// crazyBoom should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 调用SDK中的onActivityResult方法得到回调，在回调中处理ssso回调。
		 * */
		CCUMSocialController.onActivityResult(requestCode, resultCode, data);
		// The social SDK handles its login results first; the base class then gets the same
		// result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 计费接口
	public void doSdkPay(final boolean isLandScape, final int amount, final String productId, final String user) {
		Log.d("[PAY]", productId);
		// The SDK order UI is started on the main thread, because this method may be called from
		// the game thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				payI.doSdkPay(mActivity, isLandScape, amount, productId, user, new payResultInterface() {

					@Override
					public void paySuccess(final String productid) {
						// The native game code runs on the GL thread, so the result is posted
						// there before calling into native code.
						mActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								nativePayResult(0, productid);
							}
						});
					}

					@Override
					public void payFailed(final String productid, final int errorInt) {
						mActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Log.d("[PAY]", "failed " + productid);
								System.out.println("failed " + productid);

								// The failure code comes from the backend, which is -1 in mmPay,
								// so native code can tell it apart from 0 for success.
								nativePayResult(errorInt, productid);
							}
						});
					}

				});
			}
		});
	}

	/**
	 * 浏览器地打开URL
	 * 
	 * @param urlString
	 *            网络的url的string
	 */
	public static void openURL(String urlString) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setData(Uri.parse(urlString));
		mActivity.startActivity(it);
	}

	/**
	 * 获取当前activity的句柄
	 * 
	 * @return Object activity的句柄
	 */
	public static Object getJavaActivity() {
		return mActivity;
	}

	private static native void nativePayResult(int errorInt, String productID);
}
