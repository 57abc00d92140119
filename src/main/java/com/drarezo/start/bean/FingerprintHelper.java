/*
 * Checks whether the device can read fingerprints and runs one scan session over the platform
 * fingerprint manager. checkIdentify runs its checks when subscribed and delivers a CheckResult on
 * the main thread. When a manager is found, that result carries an Identify, and startIdentify
 * hands the caller's IdentifyResult to it. Identify passes the platform's success, mismatch and
 * error callbacks on to the caller and counts mismatches down from MAX_TIMES. resumeIdentify
 * restarts the scan with the same callback. open only sets the setting flag and starts no scan.
 */
package com.drarezo.start.bean;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.branoro.bean.SettingBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The fingerprint lock: whether the device can identify fingerprints, a scan with a limited number
 * of tries, and switching the fingerprint lock on.
 */
public class FingerprintHelper {
    /**
     * Mismatches allowed per session. With 5, the first four failed reads report onNotMatch(4),
     * (3), (2), (1). The fifth brings the count to 0, cancels the scan and reports
     * onFailed(false).
     */
    public static final int MAX_TIMES = 5;

    /**
     * onFailed gets true only for a platform lockout error. onStartFailedByDeviceLocked is called
     * when authenticate throws SecurityException.
     */
    public interface IdentifyResult {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }

    /**
     * isRegisteredFingerprint is only true when isHardwareEnable is true, because enrolled prints
     * are asked about only after the hardware is detected.
     */
    public static class Result {
        public boolean isHardwareEnable;
        public boolean isRegisteredFingerprint;
    }

    public static class CheckResult extends Result {
        public Identify identify;

        /**
         * Needs a non-null identify, which checkIdentify sets only when it obtained a fingerprint
         * manager.
         */
        public void startIdentify(IdentifyResult callback) {
            identify.start(callback);
        }
    }

    /** One scan session over the platform fingerprint manager; tries left count down per mismatch. */
    public static class Identify {
        private final FingerprintManager manager;
        private CancellationSignal signal;
        private IdentifyResult callback;
        /**
         * Only resumeIdentify restores this to MAX_TIMES; start alone keeps the count left by
         * earlier mismatches.
         */
        private int availableTimes = MAX_TIMES;

        Identify(FingerprintManager manager) {
            this.manager = manager;
        }

        @SuppressWarnings("MissingPermission")
        void start(IdentifyResult callback) {
            // Kept so resumeIdentify can restart with the same callback.
            this.callback = callback;
            // A new signal per scan, since a canceled CancellationSignal stays canceled.
            signal = new CancellationSignal();
            try {
                manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        Identify.this.callback.onSucceed();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (--availableTimes > 0) {
                            Identify.this.callback.onNotMatch(availableTimes);
                        } else {
                            cancelIdentify();
                            Identify.this.callback.onFailed(false);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Canceling, including cancelIdentify after the last mismatch, ends in
                        // FINGERPRINT_ERROR_CANCELED. Skipping it keeps a second failure from
                        // being reported.
                        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            Identify.this.callback.onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
                        }
                    }
                }, null);
            } catch (SecurityException e) {
                callback.onStartFailedByDeviceLocked();
            }
        }

        public void cancelIdentify() {
            // A no-op before the first start or when the signal is already canceled.
            if (signal != null && !signal.isCanceled()) {
                signal.cancel();
            }
        }

        /** Scans again after a failed read, with a fresh set of tries. */
        public void resumeIdentify() {
            cancelIdentify();
            availableTimes = MAX_TIMES;
            if (callback != null) {
                start(callback);
            }
        }
    }

    @SuppressWarnings("MissingPermission")
    public static Observable<CheckResult> checkIdentify(Context context) {
        return Observable.fromCallable(() -> {
            CheckResult result = new CheckResult();
            // FingerprintManager exists from API 23 (M) on. On older devices the result keeps both
            // flags false and identify null.
            FingerprintManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE) : null;
            if (manager != null) {
                result.isHardwareEnable = manager.isHardwareDetected();
                result.isRegisteredFingerprint = result.isHardwareEnable && manager.hasEnrolledFingerprints();
                result.identify = new Identify(manager);
            }
            return result;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /** Switches the fingerprint lock on for the current user. */
    public static void open() {
        SettingBean.getInstance().setLockFingerprintEnable(true);
    }
}
