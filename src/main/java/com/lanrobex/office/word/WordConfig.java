package com.lanrobex.office.word;

import com.lanrobex.office.license.LicenseHelper;

public final class WordConfig {
    private WordConfig() {
        // prohibit
    }

    public static final boolean isReadOnly() {
        // bit 2 of the licensed word features allows editing
        return (LicenseHelper.INSTANCE.getWordFeatures() & 2L) == 0L;
    }
}
