/*
 * Maps the raster-operation codes 0x0001 through 0x0010 to named constants. It fills a static
 * lookup table once, at class load, so that a raw code read from a record can be turned back into
 * its constant.
 */
package com.lanrobex.mfconverter.emf.enums;

import java.util.HashMap;

public enum Rop2Enum {
    R2_BLACK(0x0001),
    R2_NOTMERGEPEN(0x0002),
    R2_MASKNOTPEN(0x0003),
    R2_NOTCOPYPEN(0x0004),
    R2_MASKPENNOT(0x0005),
    R2_NOT(0x0006),
    R2_XORPEN(0x0007),
    R2_NOTMASKPEN(0x0008),
    R2_MASKPEN(0x0009),
    R2_NOTXORPEN(0x000A),
    R2_NOP(0x000B),
    R2_MERGENOTPEN(0x000C),
    R2_COPYPEN(0x000D),
    R2_MERGEPENNOT(0x000E),
    R2_MERGEPEN(0x000F),
    R2_WHITE(0x0010);

    private static HashMap<Integer, Rop2Enum> all = new HashMap<Integer, Rop2Enum>();

    static {
        for (Rop2Enum re: values()) {
            all.put(re.getVal(), re);
        }
    }

    /**
     * Returns null for any code not in the table, such as 0 or 0x0011.
     */
    public static Rop2Enum findByVal(int val) {
        return all.get(val);
    }


    private int val;

    public int getVal() {
        return this.val;
    }

    private Rop2Enum(int val) {
        this.val = val;
    }

}
