/*
 * Stand-in for the billing SDK (mm.purchasesdk), which no registry serves. It holds only the
 * members GMIDlet calls. There is no billing service behind it: every order is answered unpaid.
 */
package mm.purchasesdk;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	/** Any result other than 102 and 104 is a failed order for the game. */
	static final int UNPAID = 401;
	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(0);
			}
		});
	}

	/** Answers on the main looper, as the SDK does, with no Paycode: the order is not paid. */
	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(UNPAID, new HashMap());
			}
		});
	}
}
