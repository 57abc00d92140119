/*
 * Names hatch style codes 6 through 11 (0x6 to 0xB), with a linear lookup from a code to its
 * constant.
 */
package com.lanrobex.mfconverter.emf.enums;

public enum HatchStyleEnum
{
    HS_SOLIDCLR(0x00000006),
    HS_DITHEREDCLR(0x00000007),
    HS_SOLIDTEXTCLR(0x00000008),
    HS_DITHEREDTEXTCLR(0x00000009),
    HS_SOLIDBKCLR(0x0000000A),
    HS_DITHEREDBKCLR(0x0000000B);

    /**
     * Codes below 6 or above 11 match no constant and return null.
     */
    public static HatchStyleEnum findByVal(int val)
    {
        for (HatchStyleEnum hs : HatchStyleEnum.values())
        {
            if (hs.getVal() == val)
            {
                return hs;
            }
        }
        return null;
    }

    private int val;

    private HatchStyleEnum(int val)
    {
        this.val = val;
    }


    public int getVal()
    {
        return val;
    }

}
