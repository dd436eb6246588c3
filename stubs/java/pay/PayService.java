// Stands in for the payment service (WeChat Pay / Alipay SDK) that the VIP page pays through.
// No payment can be made here: every order answers unpaid unless a test has called setPaid.
package pay;

import android.app.Activity;

public final class PayService {

    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean paid = false;

    private PayService() {
    }

    /** For tests only: the answer the next orders get. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(Activity activity, String product, Callback callback) {
        callback.onResult(paid);
    }
}
