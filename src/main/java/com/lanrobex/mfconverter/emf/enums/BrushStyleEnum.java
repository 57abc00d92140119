/*
 * Names the integer brush style codes 0 through 9, with a linear lookup from a code back to its
 * constant.
 */
package com.lanrobex.mfconverter.emf.enums;

public enum BrushStyleEnum
{
    BS_SOLID(0x00000000),
    BS_NULL(0x00000001),
    BS_HATCHED(0x00000002),
    BS_PATTERN(0x00000003),
    BS_INDEXED(0x00000004),
    BS_DIBPATTERN(0x00000005),
    BS_DIBPATTERNPT(0x00000006),
    BS_PATTERN8X8(0x00000007),
    BS_DIBPATTERN8X8(0x00000008),
    BS_MONOPATTERN(0x00000009);
    /**
     * Scans all ten constants for an exact match, so any code outside 0 to 9, such as 10 or -1,
     * returns null.
     */
    public static BrushStyleEnum findByVal(int val)
    {
        for (BrushStyleEnum bs : BrushStyleEnum.values())
        {
            if (bs.getVal() == val)
            {
                return bs;
            }
        }
        return null;
    }

    private int val;

    private BrushStyleEnum(int val)
    {
        this.val = val;
    }


    public int getVal()
    {
        return val;
    }

}
