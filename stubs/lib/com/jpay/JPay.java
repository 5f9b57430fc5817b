// Stand-in for JPay (Alipay / WeChat Pay wrapper). There is no payment service here: toPay answers
// onPayError(PAY_ERROR_CODE, "unpaid") on the main thread, also when called from a background
// thread. Only code in package com.jpay (the tests) can change the outcome, by setting the
// package-private hook `payer`; its calls to the listener are likewise delivered on the main thread.
package com.jpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class JPay {

    public enum PayMode {
        ALIPAY, WXPAY
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();

        void onUUPay(String dataOrg, String sign, String mode);
    }

    /** Decides the outcome of a payment by calling the listener it is given. */
    interface Payer {
        void pay(Activity activity, PayMode payMode, String payParameters, JPayListener listener);
    }

    /** Error code of the default "unpaid" answer. */
    static final int PAY_ERROR_CODE = -1;

    /** The payment hook; null (the default) means every payment stays unpaid. */
    static Payer payer;

    private final Activity activity;

    private JPay(Activity activity) {
        this.activity = activity;
    }

    public static JPay getIntance(Activity activity) {
        return new JPay(activity);
    }

    public void toPay(PayMode payMode, String payParameters, JPayListener listener) {
        final JPayListener onMain = new MainThreadListener(listener);
        Payer p = payer;
        if (p != null) {
            p.pay(activity, payMode, payParameters, onMain);
        } else {
            onMain.onPayError(PAY_ERROR_CODE, "unpaid");
        }
    }

    /** Forwards every call to the app's listener on the main thread. */
    private static final class MainThreadListener implements JPayListener {
        private final JPayListener target;
        private final Handler main = new Handler(Looper.getMainLooper());

        MainThreadListener(JPayListener target) {
            this.target = target;
        }

        @Override
        public void onPaySuccess() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onPaySuccess();
                    }
                }
            });
        }

        @Override
        public void onPayError(final int error_code, final String message) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onPayError(error_code, message);
                    }
                }
            });
        }

        @Override
        public void onPayCancel() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onPayCancel();
                    }
                }
            });
        }

        @Override
        public void onUUPay(final String dataOrg, final String sign, final String mode) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onUUPay(dataOrg, sign, mode);
                    }
                }
            });
        }
    }
}
