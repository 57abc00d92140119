package com.lanrobex.office.license;

import android.content.Context;

/**
 * The viewer's licence state. A licence grants feature bits for Word (bit 2: editing) and Excel (bit 1:
 * gestures) and hides the evaluation watermark. This build ships no licence verifier, so no licence is ever
 * accepted: the viewer runs unlicensed, read-only and watermarked.
 */
public final class LicenseHelper {

    /**
     * One shared instance; every accessor is synchronized, so a read never sees applyTo half done.
     */
    public static final LicenseHelper INSTANCE = new LicenseHelper();

    private boolean valid;
    private long wordFeatures;
    private long excelFeature;

    private LicenseHelper() {
    }

    /** Checks the licence of the app the context belongs to. */
    public synchronized void applyTo(Context context) {
        // Every call resets the state to unlicensed, whatever the context: invalid, with no
        // feature bits.
        valid = false;
        wordFeatures = 0L;
        excelFeature = 0L;
    }

    public synchronized boolean isValidateLicense() {
        return valid;
    }

    public synchronized long getWordFeatures() {
        return wordFeatures;
    }

    public synchronized long getExcelFeature() {
        return excelFeature;
    }

    /** 0 when no trademark line is drawn; an unlicensed viewer shows it. */
    public synchronized int getTradeMarkStyle() {
        // 1 whenever the licence is invalid, which is the only state applyTo leaves.
        return valid ? 0 : 1;
    }
}
