/*
 * Names the color usage codes 0, 1 and 2, with a lookup from a code to its constant.
 */
package com.lanrobex.mfconverter.emf.enums;

public enum DIBColorEnum {
    DIB_RGB_COLORS(0x0000),
    DIB_PAL_COLORS(0x0001),
    DIB_PAL_INDICE(0x0002);

    /**
     * Linear scan that returns null for any other code.
     */
    public static DIBColorEnum findByVal(int val) {
        for (final DIBColorEnum dc : DIBColorEnum.values()) {
            if (dc.getVal() == val) {
                return dc;
            }
        }
        return null;
    }

    private int val;
    private DIBColorEnum(final int val) {
        this.val = val;
    }
    public int getVal() {
        return val;
    }
}
