/*
 * Numbers the document families 1 to 5. of maps a number back by a linear scan of values() and
 * returns null for any number outside that range, such as 0 or 6.
 */
package com.lanrobex.office;

import javax.annotation.Nullable;

public enum DocumentType {

    WORD(1),

    EXCEL(2),

    PPT(3),

    PDF(4),

    CHM(5);

    private final int identify;

    public int getIdentify() {
        return identify;
    }

    @Nullable
    public static DocumentType of(int identify) {
        for (DocumentType reviewedType : values()) {
            if (identify == reviewedType.getIdentify()) {
                return reviewedType;
            }
        }
        return null;
    }

    DocumentType(int identify) {
        this.identify = identify;
    }
}
