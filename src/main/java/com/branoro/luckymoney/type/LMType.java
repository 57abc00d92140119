package com.branoro.luckymoney.type;

import com.branoro.luckymoney.R;

/**
 * The kinds of red packet, with the type code the red packet service uses.
 */
public enum LMType {
    /** 拼手气 */
    Lucky(1),
    /** 普通 */
    Common(2),
    /** 指定发 */
    Direct(3);

    private final int type;

    LMType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown code gives Common.
     */
    public static LMType getLmType(int type) {
        // The service codes 1, 2 and 3 map to Lucky, Common and Direct.
        for (LMType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return Common;
    }

    public static int getLmTypeName(int type) {
        // This goes through getLmType, so an unknown code also gets the common name.
        switch (getLmType(type)) {
            case Lucky:
                return R.string.lm_fightluck_luckymoney;
            case Direct:
                return R.string.lm_directional_luckymoney;
            default:
                return R.string.lm_common_luckymoney;
        }
    }
}
