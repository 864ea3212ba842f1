/*
 * Outcome callbacks for one order; crazyBoom forwards both to native code.
 */
package com.cyroren.baolieshuiguo;

public interface payResultInterface {
	public void paySuccess(final String productid);
	public void payFailed(final String productid, final int code);
}
