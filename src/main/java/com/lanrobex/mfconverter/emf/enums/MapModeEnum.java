/*
 * Names mapping mode codes 1 through 8 and resolves a code to its constant through a map that is
 * filled once when the class loads.
 */
package com.lanrobex.mfconverter.emf.enums;

import java.util.HashMap;

public enum MapModeEnum {
    MM_TEXT(0x00000001),
    MM_LOMETRIC(0x00000002),
    MM_HIMETRIC(0x00000003),
    MM_LOENGLISH(0x00000004),
    MM_HIENGLISH(0x00000005),
    MM_TWIPS(0x00000006),
    MM_ISOTROPIC(0x00000007),
    MM_ANISOTROPIC(0x00000008);

    // lookup table from value to constant
    private static HashMap<Integer, MapModeEnum> all;

    static {
        // Runs after every constant is built, so getVal is ready; each code is distinct, so no
        // entry overwrites another.
        all = new HashMap<Integer, MapModeEnum>();
        for (int i = 0, max = MapModeEnum.values().length; i < max; i++) {
            final MapModeEnum mme = MapModeEnum.values()[i];
            all.put(mme.getVal(), mme);
        }
    }
    /**
     * Constant-time map lookup, so 0 or any code above 8 returns null.
     */
    public static MapModeEnum findByVal(int val) {
        return all.get(val);
    }

    private int val;

    private MapModeEnum(int val) {
        this.val = val;
    }


    public int getVal() {
        return val;
    }

}
