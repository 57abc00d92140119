/*
 * Builds the built-in default paragraph and character formatting for one indent level of one text
 * type, or wraps formatting that a caller already has. The int constructor always creates fresh
 * TextPFException and TextCFException objects. A switch on the type, then a choice on the level,
 * calls their field setters and, in each matched branch, setMasks. Level 0 of types 0, 1, 2 and 4
 * fills a full set of bullet, spacing, alignment, tab, wrap, font and color fields, while other
 * levels and types 5 to 8 set only a few fields such as indent, left margin, bullet character or
 * font size. The level number and both formatting objects are then read and replaced through plain
 * getters and setters, which hold the objects by reference.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.ColorIndexStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextType;

/**
 * One level's style is three values: a level number and two formatting objects. No constructor or
 * setter checks its arguments, so whatever they receive is stored as is.
 */
public class TextMasterStyleLevel implements TextType {
    /**
     * Read by getLevel. The int constructor assigns it only in the branches for types 5, 6, 7 and
     * 8. For every other type, and for levels those branches do not match, it keeps the short
     * default of 0.
     */
    private short m_level;

    /**
     * Paragraph formatting for this level: bullets, indent, margins, spacing, alignment, tabs and
     * wrapping, going by the setters the int constructor calls on it.
     */
    private TextPFException m_textPFException;

    /**
     * Character formatting for this level: font references, size, style, color and position, going
     * by the setters called on it below.
     */
    private TextCFException m_textCFException;

    /**
     * Type 3, any type outside 0 to 8, and any level the inner choices do not list match no case.
     * In those cases both formatting objects stay as their no-argument constructors left them,
     * with no setter or setMasks call. For example, type 0 with level 2 skips the level 0 block
     * and ends with two untouched objects.
     */
    public TextMasterStyleLevel(int type, int level) {
        // Both objects are created before the switch, so every path, including unmatched types and
        // levels, ends with two non-null formatting objects.
        m_textPFException = new TextPFException();
        m_textCFException = new TextCFException();

        // default master styles per text type and indent level
        switch (type) {
        // Type 0 defines only level 0. Compared with the level 0 styles of types 2 and 4, it uses
        // text alignment 1 instead of 0, font size 44 and color 0x03000000 instead of 0x01000000.
        case 0:
            if (level == 0) {
                // Every level 0 full style shares bullet character 8226, bullet color 0xff000000,
                // bullet size 100, tab size 576, line spacing 100 and wrap flags 7. They differ
                // only in the fields noted at each case.
                m_textPFException.setBulletChar((short) 8226);
                m_textPFException.setBulletColor(new ColorIndexStruct(0xff000000));
                m_textPFException.setBulletFlags((short) 0);
                m_textPFException.setBulletFontRef((short) 0);
                m_textPFException.setBulletSize((short) 100);
                m_textPFException.setDefaultTabSize((short) 576);
                m_textPFException.setFontAlign((short) 0);
                m_textPFException.setIndent((short) 0);
                m_textPFException.setLeftMargin((short) 0);
                m_textPFException.setLineSpacing((short) 100);
                m_textPFException.setSpaceAfter((short) 0);
                m_textPFException.setSpaceBefore((short) 0);
                // Each full style gets its own new TabStops and PFWrapFlags, so no two levels
                // share these objects.
                m_textPFException.setTabStops(new TabStops());
                m_textPFException.setTextAlignment((short) 1);
                m_textPFException.setTextDirection((short) 0);
                m_textPFException.setWrapFlags(new PFWrapFlags((short) 7));
                // The mask is set after the field setters, and this same value closes the
                // paragraph block of level 0 in types 0, 1, 2 and 4.
                m_textPFException.setMasks(4193791);

                m_textCFException.setAnsiFontRef((short) 0);
                m_textCFException.setColor(new ColorIndexStruct(0x03000000));
                m_textCFException.setFontRef((short) 0);
                m_textCFException.setFontSize((short) 44);
                m_textCFException.setFontStyle((short) 0);
                m_textCFException.setOldEAFontRef((short) 1);
                m_textCFException.setPosition((short) 0);
                m_textCFException.setSymbolFontRef((short) -1);
                // This value is likewise shared by the character block of every level 0 full
                // style.
                m_textCFException.setMasks(15728639);
            }
            break;
        // Type 2 level 0 differs from type 4 level 0 only in space before (30 against 0) and font
        // size (12 against 18).
        case 2:
            if (level == 0) {
                m_textPFException.setBulletChar((short) 8226);
                m_textPFException.setBulletColor(new ColorIndexStruct(0xff000000));
                m_textPFException.setBulletFlags((short) 0);
                m_textPFException.setBulletFontRef((short) 0);
                m_textPFException.setBulletSize((short) 100);
                m_textPFException.setDefaultTabSize((short) 576);
                m_textPFException.setFontAlign((short) 0);
                m_textPFException.setIndent((short) 0);
                m_textPFException.setLeftMargin((short) 0);
                m_textPFException.setLineSpacing((short) 100);
                m_textPFException.setSpaceAfter((short) 0);
                m_textPFException.setSpaceBefore((short) 30);
                m_textPFException.setTabStops(new TabStops());
                m_textPFException.setTextAlignment((short) 0);
                m_textPFException.setTextDirection((short) 0);
                m_textPFException.setWrapFlags(new PFWrapFlags((short) 7));
                m_textPFException.setMasks(4193791);

                m_textCFException.setAnsiFontRef((short) 0);
                m_textCFException.setColor(new ColorIndexStruct(0x01000000));
                m_textCFException.setFontRef((short) 0);
                m_textCFException.setFontSize((short) 12);
                m_textCFException.setFontStyle((short) 0);
                m_textCFException.setOldEAFontRef((short) 1);
                m_textCFException.setPosition((short) 0);
                m_textCFException.setSymbolFontRef((short) -1);
                m_textCFException.setMasks(15728639);
            } else {
                // Levels 1 to 4 set only indent and left margin, both 288 times the level (level 3
                // gives 864), with paragraph mask 0x500 and a character mask of 0. Any other
                // nonzero level sets nothing.
                switch (level) {
                case 1:
                    m_textPFException.setIndent((short) 288);
                    m_textPFException.setLeftMargin((short) 288);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                case 2:
                    m_textPFException.setIndent((short) 576);
                    m_textPFException.setLeftMargin((short) 576);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                case 3:
                    m_textPFException.setIndent((short) 864);
                    m_textPFException.setLeftMargin((short) 864);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                case 4:
                    m_textPFException.setIndent((short) 1152);
                    m_textPFException.setLeftMargin((short) 1152);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                }
            }
            break;
        // Type 1 level 0 is the only full style with bullet flags 1 and a nonzero left margin,
        // 216, while its indent stays 0. It also uses space before 20 and font size 32.
        case 1:
            if (level == 0) {
                m_textPFException.setBulletChar((short) 8226);
                m_textPFException.setBulletColor(new ColorIndexStruct(0xff000000));
                m_textPFException.setBulletFlags((short) 0x0001);
                m_textPFException.setBulletFontRef((short) 0);
                m_textPFException.setBulletSize((short) 100);
                m_textPFException.setDefaultTabSize((short) 576);
                m_textPFException.setFontAlign((short) 0);
                m_textPFException.setIndent((short) 0);
                m_textPFException.setLeftMargin((short) 216);
                m_textPFException.setLineSpacing((short) 100);
                m_textPFException.setSpaceAfter((short) 0);
                m_textPFException.setSpaceBefore((short) 20);
                m_textPFException.setTabStops(new TabStops());
                m_textPFException.setTextAlignment((short) 0);
                m_textPFException.setTextDirection((short) 0);
                m_textPFException.setWrapFlags(new PFWrapFlags((short) 7));
                m_textPFException.setMasks(4193791);

                m_textCFException.setAnsiFontRef((short) 0);
                m_textCFException.setColor(new ColorIndexStruct(0x01000000));
                m_textCFException.setFontRef((short) 0);
                m_textCFException.setFontSize((short) 32);
                m_textCFException.setFontStyle((short) 0);
                m_textCFException.setOldEAFontRef((short) 1);
                m_textCFException.setPosition((short) 0);
                m_textCFException.setSymbolFontRef((short) -1);
                m_textCFException.setMasks(15728639);
            } else {
                // Sub-levels of type 1 set bullet character, indent, left margin and, for levels 1
                // to 3, font size. Indent is 288 times the level, and the left margin exceeds it
                // by 180 at level 1 (468 - 288) and by 144 at levels 2 to 4 (for example 720 -
                // 576). Font size drops by 4 per level: 28, 24, 20.
                switch (level) {
                case 1:
                    m_textPFException.setBulletChar((short) 8211);
                    m_textPFException.setIndent((short) 288);
                    m_textPFException.setLeftMargin((short) 468);
                    // 0x580 is the 0x500 used by the sub-levels of types 2 and 4 plus 0x80, and
                    // these branches also set a bullet character, which those do not.
                    m_textPFException.setMasks(0x00000580);

                    m_textCFException.setFontSize((short) 28);
                    // 0x00020000 is the character mask in every sub-level branch that sets a font
                    // size and nothing else on the character object, here and in types 7 and 8.
                    m_textCFException.setMasks(0x00020000);
                    break;
                case 2:
                    m_textPFException.setBulletChar((short) 8226);
                    m_textPFException.setIndent((short) 576);
                    m_textPFException.setLeftMargin((short) 720);
                    m_textPFException.setMasks(0x00000580);

                    m_textCFException.setFontSize((short) 24);
                    m_textCFException.setMasks(0x00020000);
                    break;
                case 3:
                    m_textPFException.setBulletChar((short) 8211);
                    m_textPFException.setIndent((short) 864);
                    m_textPFException.setLeftMargin((short) 1008);
                    m_textPFException.setMasks(0x00000580);

                    m_textCFException.setFontSize((short) 20);
                    m_textCFException.setMasks(0x00020000);
                    break;
                // Level 4 sets a bullet character but no font size, so its character mask is 0
                // rather than the 0x00020000 of levels 1 to 3.
                case 4:
                    m_textPFException.setBulletChar((short) 187);
                    m_textPFException.setIndent((short) 1152);
                    m_textPFException.setLeftMargin((short) 1296);
                    m_textPFException.setMasks(0x00000580);

                    m_textCFException.setMasks(0x00000000);
                    break;
                }
            }
            break;
        case 4:
            if (level == 0) {
                m_textPFException.setBulletChar((short) 8226);
                m_textPFException.setBulletColor(new ColorIndexStruct(0xff000000));
                m_textPFException.setBulletFlags((short) 0);
                m_textPFException.setBulletFontRef((short) 0);
                m_textPFException.setBulletSize((short) 100);
                m_textPFException.setDefaultTabSize((short) 576);
                m_textPFException.setFontAlign((short) 0);
                m_textPFException.setIndent((short) 0);
                m_textPFException.setLeftMargin((short) 0);
                m_textPFException.setLineSpacing((short) 100);
                m_textPFException.setSpaceAfter((short) 0);
                m_textPFException.setSpaceBefore((short) 0);
                m_textPFException.setTabStops(new TabStops());
                m_textPFException.setTextAlignment((short) 0);
                m_textPFException.setTextDirection((short) 0);
                m_textPFException.setWrapFlags(new PFWrapFlags((short) 7));
                m_textPFException.setMasks(4193791);

                m_textCFException.setAnsiFontRef((short) 0);
                m_textCFException.setColor(new ColorIndexStruct(0x01000000));
                m_textCFException.setFontRef((short) 0);
                m_textCFException.setFontSize((short) 18);
                m_textCFException.setFontStyle((short) 0);
                m_textCFException.setOldEAFontRef((short) 1);
                m_textCFException.setPosition((short) 0);
                m_textCFException.setSymbolFontRef((short) -1);
                m_textCFException.setMasks(15728639);
            } else {
                // Same sub-level table as type 2: indent and left margin both equal 288 times the
                // level, for example 1152 at level 4.
                switch (level) {
                case 1:
                    m_textPFException.setIndent((short) 288);
                    m_textPFException.setLeftMargin((short) 288);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                case 2:
                    m_textPFException.setIndent((short) 576);
                    m_textPFException.setLeftMargin((short) 576);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                case 3:
                    m_textPFException.setIndent((short) 864);
                    m_textPFException.setLeftMargin((short) 864);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                case 4:
                    m_textPFException.setIndent((short) 1152);
                    m_textPFException.setLeftMargin((short) 1152);
                    m_textPFException.setMasks(0x00000500);

                    m_textCFException.setMasks(0x00000000);
                    break;
                }
            }
            break;
        case 5:
            // These levels give no full base style: each sets bullet flags, alignment 1 and either
            // a left margin (level 0, mask 0x901) or an indent (levels 1 to 4, mask 0xD01), and
            // nothing else.
            switch (level) {
            case 0:
                // From here on the level is also stored in m_level, unlike the branches above, so
                // getLevel reports the passed level only for types 5 to 8.
                m_level = 0;
                m_textPFException.setBulletFlags((short) 0);
                // Only level 0 sets a left margin; levels 1 to 4 set an indent instead, so their
                // mask 0xD01 adds the indent field to the 0x901 used here.
                m_textPFException.setLeftMargin((short) 0);
                m_textPFException.setTextAlignment((short) 1);
                m_textPFException.setMasks(0x00000901);

                m_textCFException.setMasks(0x00000000);
                break;
            case 1:
                m_level = 1;
                m_textPFException.setBulletFlags((short) 0);
                // Indent grows by 288 per level, the same steps as the sub-levels of types 2 and
                // 4, but here no left margin goes with it.
                m_textPFException.setIndent((short) 288);
                m_textPFException.setTextAlignment((short) 1);
                m_textPFException.setMasks(0x00000D01);

                m_textCFException.setMasks(0x00000000);
                break;
            case 2:
                m_level = 2;
                m_textPFException.setBulletFlags((short) 0);
                m_textPFException.setIndent((short) 576);
                m_textPFException.setTextAlignment((short) 1);
                m_textPFException.setMasks(0x00000D01);

                m_textCFException.setMasks(0x00000000);
                break;
            case 3:
                m_level = 3;
                m_textPFException.setBulletFlags((short) 0);
                m_textPFException.setIndent((short) 864);
                m_textPFException.setTextAlignment((short) 1);
                m_textPFException.setMasks(0x00000D01);

                m_textCFException.setMasks(0x00000000);
                break;
            case 4:
                m_level = 4;
                m_textPFException.setBulletFlags((short) 0);
                m_textPFException.setIndent((short) 1152);
                m_textPFException.setTextAlignment((short) 1);
                m_textPFException.setMasks(0x00000D01);

                m_textCFException.setMasks(0x00000000);
                break;
            }
            break;
        // Type 6 defines only level 0, which sets both masks to 0 and no field. Other levels leave
        // m_level at 0 and the masks untouched.
        case 6:
            if (level == 0) {
                m_level = 0;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setMasks(0x00000000);
            }
            break;
        // Types 7 and 8 set no paragraph field and a paragraph mask of 0, and give each level only
        // a font size. Type 7 runs 28, 24, 20, 18, 18.
        case 7:
            switch (level) {
            case 0:
                m_level = 0;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 28);
                m_textCFException.setMasks(0x00020000);
                break;
            case 1:
                m_level = 1;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 24);
                m_textCFException.setMasks(0x00020000);
                break;
            case 2:
                m_level = 2;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 20);
                m_textCFException.setMasks(0x00020000);
                break;
            case 3:
                m_level = 3;
                m_textPFException.setMasks(0x00000000);

                // Levels 3 and 4 share size 18, so the size stops shrinking after level 3.
                m_textCFException.setFontSize((short) 18);
                m_textCFException.setMasks(0x00020000);
                break;
            case 4:
                m_level = 4;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 18);
                m_textCFException.setMasks(0x00020000);
                break;
            }
            break;
        // Type 8 follows the same pattern with sizes 24, 20, 18, 16, 16, again equal at levels 3
        // and 4.
        case 8:
            switch (level) {
            case 0:
                m_level = 0;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 24);
                m_textCFException.setMasks(0x00020000);
                break;
            case 1:
                m_level = 1;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 20);
                m_textCFException.setMasks(0x00020000);
                break;
            case 2:
                m_level = 2;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 18);
                m_textCFException.setMasks(0x00020000);
                break;
            case 3:
                m_level = 3;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 16);
                m_textCFException.setMasks(0x00020000);
                break;
            case 4:
                m_level = 4;
                m_textPFException.setMasks(0x00000000);

                m_textCFException.setFontSize((short) 16);
                m_textCFException.setMasks(0x00020000);
                break;
            }
            break;
        }
    }

    /**
     * Wraps existing formatting objects. The references are stored as given, not copied, so later
     * changes made through the caller's references show up here.
     */
    public TextMasterStyleLevel(short level, TextPFException textPFException, TextCFException textCFException) {
        m_level = level;
        m_textPFException = textPFException;
        m_textCFException = textCFException;
    }

    /**
     * For objects built by the int constructor with types 0 to 4 this returns 0, whatever level
     * was passed.
     */
    public short getLevel() {
        return m_level;
    }

    public void setLevel(short level) {
        m_level = level;
    }

    /**
     * Returns the held object itself, so changes the caller makes to it alter this level's
     * paragraph style.
     */
    public TextPFException getTextPFException() {
        return m_textPFException;
    }

    /**
     * Only swaps the reference. Nothing re-derives masks or the level from the new object.
     */
    public void setTextPFException(TextPFException textPFException) {
        m_textPFException = textPFException;
    }

    /**
     * Returns the held object itself, so changes the caller makes to it alter this level's
     * character style.
     */
    public TextCFException getTextCFException() {
        return m_textCFException;
    }

    /**
     * Only swaps the reference, like setTextPFException.
     */
    public void setTextCFException(TextCFException textCFException) {
        m_textCFException = textCFException;
    }
}
