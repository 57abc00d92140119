/*
 * Holds the paragraph formatting properties of one text style record and converts them to and from
 * a little-endian byte stream. A 32-bit mask comes first, and each set bit announces one optional
 * field that follows. The fields appear in a fixed order that the constructor, fillFields and
 * writeOut all repeat, so a change to one of them must be mirrored in the other two. The value
 * setters store a value and switch on its mask bit so writeOut emits it, while the has methods and
 * getFlag read the mask. The bullet-flags word and the wrap-flags word are each shared by several
 * mask bits, and the bullet-flags word reuses the first four bit values for its own bits.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.ColorIndexStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextDirection;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextFontAlignment;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextParagraphAlignment;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextPFException implements TextParagraphAlignment, TextFontAlignment, TextDirection {

    /**
     * Each bit says whether one optional field is present in the stream; parsing, writeOut and
     * every has and set method read or change it.
     */
    private int m_masks;

    /**
     * Mask bit values. fHasBullet through fBulletHasSize are also tested against m_bulletFlags by
     * the isBullet...Valid methods, and any of those four mask bits makes the stream carry the
     * bullet-flags word.
     */
    public static final int fHasBullet = 0x1;
    public static final int fBulletHasFont = 0x2;
    public static final int fBulletHasColor = 0x4;
    public static final int fBulletHasSize = 0x8;
    public static final int fBulletFont = 0x10;
    public static final int fBulletColor = 0x20;
    public static final int fBulletSize = 0x40;
    public static final int fBulletChar = 0x80;
    public static final int fLeftMargin = 0x100;
    public static final int fUnused = 0x200;
    public static final int fIndent = 0x400;
    public static final int fAlign = 0x800;
    public static final int fLineSpacing = 0x1000;
    public static final int fSpaceBefore = 0x2000;
    public static final int fSpaceAfter = 0x4000;
    public static final int fDefaultTabSize = 0x8000;
    public static final int fFontAlign = 0x10000;
    public static final int fCharWrap = 0x20000;
    public static final int fWordWrap = 0x40000;
    public static final int fOverFlow = 0x80000;
    public static final int fTabStops = 0x100000;
    public static final int fTextDirection = 0x200000;
    public static final int fReserved1 = 0x400000;
    public static final int fBulletHasScheme = 0x2000000;
    public static final int fBulletScheme = 0x1000000;
    public static final int fBulletBlip = 0x800000;

    // for 'fHasBullet', 'fBulletHasFont', 'fBulletHasColor', 'fBulletHasSize'
    private short m_bulletFlags;
    private short m_bulletChar;             // only follow 'fBulletChar'
    private short m_bulletFontRef;          // only follow 'fBulletFont'
    private short m_bulletSize;             // only follow 'fBulletSize'
    private ColorIndexStruct m_bulletColor; // only follow 'fBulletColor'

    private short m_textAlignment;          // only follow 'fAlign'
    private short m_lineSpacing;            // only follow 'fLineSpacing'
    private short m_spaceBefore;            // only follow 'fSpaceBefore'
    private short m_spaceAfter;             // only follow 'fSpaceAfter'
    private short m_leftMargin;             // only follow 'fLeftMargin'
    private short m_indent;                 // only follow 'fIndent'
    private short m_defaultTabSize;         // only follow 'fDefaultTabSize'
    private TabStops m_tabStops;            // only follow 'fTabStops'
    private short m_fontAlign;              // only follow 'fFontAlign'

    /**
     * Set only when parsing meets a wrap mask bit or when setWrapFlags is called. The wrap query
     * and wrap setter methods read it, so it must be set before they are called.
     */
    private PFWrapFlags m_wrapFlags;

    private short m_textDirection;     // only follow 'fTextDirection'

    /**
     * Starts with every mask bit clear, so writeOut emits only the 4-byte mask until setters add
     * fields.
     */
    public TextPFException() {

    }

    /**
     * Parses one record starting at offset, with the same layout and order as fillFields, but does
     * not report how many bytes it consumed.
     */
    public TextPFException(byte[] data, int offset, int sizeIn) {
        int maskIn = LittleEndian.getInt(data, offset);
        offset += 4;

        // Stored before the field tests because getFlag reads m_masks, not the local maskIn.
        m_masks = maskIn;

        boolean hasBullet = getFlag(fHasBullet);
        boolean bulletHasFont = getFlag(fBulletHasFont);
        boolean bulletHasColor = getFlag(fBulletHasColor);
        boolean bulletHasSize = getFlag(fBulletHasSize);

        // One 2-byte bullet-flags word follows if any of the four bullet mask bits is set; for
        // example, mask 0x6 still yields a single word, not two.
        if (hasBullet || bulletHasFont || bulletHasColor || bulletHasSize) {
            m_bulletFlags = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        // Each field below is read only if its own mask bit is set, and the reads must stay in
        // this order for later fields to land at the right offset.
        if (getFlag(fBulletChar)) { // fBulletChar
            m_bulletChar = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fBulletFont)) { // fBulletFont
            m_bulletFontRef = LittleEndian.getShort(data, offset);
            offset += 2;
        }
        if (getFlag(fBulletSize)) { // fBulletSize
            m_bulletSize = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fBulletColor)) { // fBulletColor
            // The color is a fixed 4 bytes, copied into its own array for ColorIndexStruct.
            byte[] colorIndexData = new byte[4];
            System.arraycopy(data, offset, colorIndexData, 0, 4);
            offset += 4;

            m_bulletColor = new ColorIndexStruct(colorIndexData);
        }

        // From here the stream order is not bit order: left margin (0x100) and indent (0x400) come
        // after space after (0x4000).
        if (getFlag(fAlign)) { // fAlign
            m_textAlignment = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fLineSpacing)) { // fLineSpacing
            m_lineSpacing = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fSpaceBefore)) { // fSpaceBefore
            m_spaceBefore = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fSpaceAfter)) { // fSpaceAfter
            m_spaceAfter = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fLeftMargin)) { // fLeftMargin
            m_leftMargin = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fIndent)) { // fIndent
            m_indent = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fDefaultTabSize)) {
            m_defaultTabSize = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fTabStops)) {
            // Tab stops are a 2-byte count followed by that many 4-byte entries, each a position
            // short and then a type short.
            short length = LittleEndian.getShort(data, offset);
            offset += 2;
            // The count is clamped to the entries that fit in the remaining bytes, so the loop
            // stays inside data. For example, a count of 5 with 12 bytes left gives 3, and a count
            // of zero or less gives 0.
            int count = tabStopCount(length, data, offset);
            TabStop[] tabStops = new TabStop[count];
            for (int iTab = 0; iTab < count; ++iTab) {
                short pos = LittleEndian.getShort(data, offset);
                offset += 2;
                short type = LittleEndian.getShort(data, offset);
                offset += 2;
                tabStops[iTab] = new TabStop(pos, type);
            }
            // The cast cannot lose bits because count never exceeds the short count it came from.
            m_tabStops = new TabStops((short) count, tabStops);
        }

        if (getFlag(fFontAlign)) { // fFontAlign
            m_fontAlign = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        boolean charWrap = getFlag(fCharWrap);
        boolean wordWrap = getFlag(fWordWrap);
        boolean overFlow = getFlag(fOverFlow);

        // A single 2-byte wrap word follows if any of the three wrap mask bits is set, and
        // PFWrapFlags is built from it.
        if (charWrap || wordWrap || overFlow) {
            m_wrapFlags = new PFWrapFlags(LittleEndian.getShort(data, offset));
            offset += 2;
        }

        // Text direction is the last field, so the offset is not advanced.
        if (getFlag(fTextDirection)) {
            m_textDirection = LittleEndian.getShort(data, offset);
        }
    }

    /**
     * Parses the same layout as the constructor into this object and returns the bytes consumed,
     * so a caller can step to whatever follows. For example, mask 0x1800 (fAlign and fLineSpacing)
     * gives 4 + 2 + 2 = 8. Fields whose bits are clear keep their previous values.
     */
    public int fillFields(byte[] data, int offset) {
        int maskIn = LittleEndian.getInt(data, offset);
        offset += 4;
        int iLength = 4;

        m_masks = maskIn;

        // These tests run after m_masks is replaced, so every check uses the new mask.
        boolean hasBullet = getFlag(fHasBullet);
        boolean bulletHasFont = getFlag(fBulletHasFont);
        boolean bulletHasColor = getFlag(fBulletHasColor);
        boolean bulletHasSize = getFlag(fBulletHasSize);

        if (hasBullet || bulletHasFont || bulletHasColor || bulletHasSize) {
            m_bulletFlags = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fBulletChar)) { // fBulletChar
            m_bulletChar = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fBulletFont)) { // fBulletFont
            m_bulletFontRef = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }
        if (getFlag(fBulletSize)) { // fBulletSize
            m_bulletSize = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fBulletColor)) { // fBulletColor
            byte[] colorIndexData = new byte[4];
            System.arraycopy(data, offset, colorIndexData, 0, 4);
            offset += 4;
            iLength += 4;

            m_bulletColor = new ColorIndexStruct(colorIndexData);
        }

        if (getFlag(fAlign)) { // fAlign
            m_textAlignment = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fLineSpacing)) { // fLineSpacing
            m_lineSpacing = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fSpaceBefore)) { // fSpaceBefore
            m_spaceBefore = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fSpaceAfter)) { // fSpaceAfter
            m_spaceAfter = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fLeftMargin)) { // fLeftMargin
            m_leftMargin = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fIndent)) { // fIndent
            m_indent = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fDefaultTabSize)) {
            m_defaultTabSize = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        // Counts the 2-byte count word and then 4 bytes per parsed entry; when the count was
        // clamped, only the parsed entries are counted.
        if (getFlag(fTabStops)) {
            short length = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;

            int count = tabStopCount(length, data, offset);
            TabStop[] tabStops = new TabStop[count];
            for (int iTab = 0; iTab < count; ++iTab) {
                short pos = LittleEndian.getShort(data, offset);
                offset += 2;
                iLength += 2;
                short type = LittleEndian.getShort(data, offset);
                offset += 2;
                iLength += 2;
                tabStops[iTab] = new TabStop(pos, type);
            }
            m_tabStops = new TabStops((short) count, tabStops);
        }

        if (getFlag(fFontAlign)) { // fFontAlign
            m_fontAlign = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        boolean charWrap = getFlag(fCharWrap);
        boolean wordWrap = getFlag(fWordWrap);
        boolean overFlow = getFlag(fOverFlow);

        if (charWrap || wordWrap || overFlow) {
            m_wrapFlags = new PFWrapFlags(LittleEndian.getShort(data, offset));
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fTextDirection)) {
            m_textDirection = LittleEndian.getShort(data, offset);
            // Counted even though the offset is not advanced, since this is the last field.
            iLength += 2;
        }

        return iLength;
    }

    /**
     * Returns 0 for a count of zero or less, null data, or an offset outside data. Otherwise it
     * returns the smaller of the count and the number of whole 4-byte entries left after offset.
     */
    private static int tabStopCount(short length, byte[] data, int offset) {
        if (length <= 0 || data == null || offset < 0 || offset >= data.length) {
            return 0;
        }
        return Math.min(length, (data.length - offset) / 4);
    }

    public int getMasks() {
        return m_masks;
    }

    public void setMasks(int masks) {
        m_masks = masks;
    }

    /**
     * True if any bit of flag is set, so a combined flag such as fAlign | fLineSpacing tests for
     * either one.
     */
    public boolean getFlag(int flag) {
        return (getMasks() & flag) != 0;
    }

    /**
     * Sets or clears the flag's bits in the mask, leaving the other bits and the stored field
     * value unchanged.
     */
    public void setFlag(int flag, boolean fNewValue) {
        int nCurrentValues = getMasks();
        setMasks(fNewValue ? (nCurrentValues | flag) : (nCurrentValues & ~flag));
    }

    /**
     * Changes a bit of m_bulletFlags, not of the mask, then stores the word through
     * setBulletFlags(short), which also sets fHasBullet in the mask.
     */
    public void setBulletFlags(int flag, boolean fNewValue) {
        int nCurrentValues = getBulletFlags();
        setBulletFlags((short) (fNewValue ? (nCurrentValues | flag) : (nCurrentValues & ~flag)));
    }

    /**
     * The isBullet...Valid methods read m_bulletFlags, whereas the has methods read m_masks; the
     * same bit value is tested in different words.
     */
    public boolean isBulletPropValid() {
        return (m_bulletFlags & fHasBullet) != 0;
    }

    /**
     * Changes only the mask bit; unlike the font, color and size variants, it leaves m_bulletFlags
     * untouched.
     */
    public void setBulletProp(boolean valid) {
        setFlag(fHasBullet, valid);
    }

    public boolean isBulletFontPropValid() {
        return (m_bulletFlags & fBulletHasFont) != 0;
    }

    /**
     * Sets the bit both in m_bulletFlags and in the mask. Through setBulletFlags(short),
     * fHasBullet is also switched on, even when valid is false.
     */
    public void setBulletFontProp(boolean valid) {
        setBulletFlags(fBulletHasFont, valid);
        setFlag(fBulletHasFont, valid);
    }


    public boolean isBulletColorPropValid() {
        return (m_bulletFlags & fBulletHasColor) != 0;
    }

    public void setBulletColorProp(boolean valid) {
        setBulletFlags(fBulletHasColor, valid);
        setFlag(fBulletHasColor, valid);
    }

    public boolean isBulletSizePropValid() {
        return (m_bulletFlags & fBulletHasSize) != 0;
    }

    public void setBulletSizeProp(boolean valid) {
        setBulletFlags(fBulletHasSize, valid);
        setFlag(fBulletHasSize, valid);
    }

    public boolean hasBulletCharProp() {
        return getFlag(fBulletChar);
    }

    public void setBulletCharProp(boolean valid) {
        setFlag(fBulletChar, valid);
    }

    /**
     * True if any of fHasBullet, fBulletHasFont, fBulletHasColor, fBulletHasSize, fBulletChar or
     * fBulletColor is set in the mask; fBulletFont or fBulletSize alone does not count.
     */
    public boolean hasBulletProp() {
        return getFlag(fHasBullet) || getFlag(fBulletHasFont) || getFlag(fBulletHasColor) ||
                getFlag(fBulletHasSize) || getFlag(fBulletChar) || getFlag(fBulletColor);
    }

    public boolean hasBulletFontProp() {
        return getFlag(fBulletFont);
    }

    public boolean hasBulletColorProp() {
        return getFlag(fBulletColor);
    }

    public boolean hasBulletSizeProp() {
        return getFlag(fBulletSize);
    }

    public boolean hasParagraphAlignProp() {
        return getFlag(fAlign);
    }

    public void setParagraphAlignProp(boolean valid) {
        setFlag(fAlign, valid);
    }

    public boolean hasFontAlignProp() {
        return getFlag(fFontAlign);
    }

    public void setFontAlignProp(boolean valid) {
        setFlag(fFontAlign, valid);
    }


    public boolean hasLeftMarginProp() {
        return getFlag(fLeftMargin);
    }

    public void setLeftMarginProp(boolean valid) {
        setFlag(fLeftMargin, valid);
    }

    public boolean hasIndentProp() {
        return getFlag(fIndent);
    }

    public void setIndentProp(boolean valid) {
        setFlag(fIndent, valid);
    }

    public boolean hasDefaultTabSizeProp() {
        return getFlag(fDefaultTabSize);
    }

    public void setDefaultTabSizeProp(boolean valid) {
        setFlag(fDefaultTabSize, valid);
    }

    public boolean hasTextDirectionProp() {
        return getFlag(fTextDirection);
    }

    public void setTextDirectionProp(boolean valid) {
        setFlag(fTextDirection, valid);
    }

    /**
     * The wrap bits have mask queries here, but their setters are setCharWrap, setWordWrap and
     * setOverFlow, which also update the wrap word.
     */
    public boolean hasCharWrapProp() {
        return getFlag(fCharWrap);
    }

    public boolean hasWordWrapProp() {
        return getFlag(fWordWrap);
    }

    public boolean hasOverflowProp() {
        return getFlag(fOverFlow);
    }

    public boolean hasLineSpacingProp() {
        return getFlag(fLineSpacing);
    }

    public void setLineSpacingProp(boolean valid) {
        setFlag(fLineSpacing, valid);
    }

    public boolean hasSpaceBeforeProp() {
        return getFlag(fSpaceBefore);
    }

    public void setSpaceBeforeProp(boolean valid) {
        setFlag(fSpaceBefore, valid);
    }

    public boolean hasSpaceAfterProp() {
        return getFlag(fSpaceAfter);
    }

    public void setSpaceAfterProp(boolean valid) {
        setFlag(fSpaceAfter, valid);
    }

    public boolean hasTabStopsProp() {
        return getFlag(fTabStops);
    }

    public void setTabStopsProp(boolean valid) {
        setFlag(fTabStops, valid);
    }

    public short getBulletFlags() {
        return m_bulletFlags;
    }

    /**
     * Always sets fHasBullet in the mask, so writeOut emits the bullet-flags word even if none of
     * the other three bullet mask bits is on.
     */
    public void setBulletFlags(short bulletFlags) {
        m_bulletFlags = bulletFlags;
        setBulletProp(true);
    }

    public short getBulletChar() {
        return m_bulletChar;
    }

    public void setBulletChar(short bulletChar) {
        m_bulletChar = bulletChar;
        setBulletCharProp(true);
    }

    public short getBulletFontRef() {
        return m_bulletFontRef;
    }

    /**
     * Sets fBulletFont for the reference itself, plus fBulletHasFont and fHasBullet in the mask,
     * and the fBulletHasFont bit in m_bulletFlags.
     */
    public void setBulletFontRef(short bulletFontRef) {
        m_bulletFontRef = bulletFontRef;
        setBulletFontProp(true);
        setFlag(fBulletFont, true);
    }

    public short getBulletSize() {
        return m_bulletSize;
    }

    /**
     * Like setBulletFontRef, this marks both the size field and the bullet-flags word for output.
     */
    public void setBulletSize(short bulletSize) {
        m_bulletSize = bulletSize;
        setBulletSizeProp(true);
        setFlag(fBulletSize, true);
    }

    public ColorIndexStruct getBulletColor() {
        return m_bulletColor;
    }

    /**
     * Like setBulletFontRef, this marks both the color field and the bullet-flags word for output;
     * writeOut skips the color if it is null.
     */
    public void setBulletColor(ColorIndexStruct bulletColor) {
        m_bulletColor = bulletColor;
        setBulletColorProp(true);
        setFlag(fBulletColor, true);
    }


    public short getTextAlignment() {
        return m_textAlignment;
    }

    /**
     * The setters from here store the field and switch on its one mask bit, so writeOut emits it.
     */
    public void setTextAlignment(short textAlignment) {
        m_textAlignment = textAlignment;
        setParagraphAlignProp(true);
    }

    public short getLineSpacing() {
        return m_lineSpacing;
    }

    public void setLineSpacing(short lineSpacing) {
        m_lineSpacing = lineSpacing;
        setLineSpacingProp(true);
    }

    public short getSpaceBefore() {
        return m_spaceBefore;
    }

    public void setSpaceBefore(short spaceBefore) {
        m_spaceBefore = spaceBefore;
        setSpaceBeforeProp(true);
    }

    public short getSpaceAfter() {
        return m_spaceAfter;
    }

    public void setSpaceAfter(short spaceAfter) {
        m_spaceAfter = spaceAfter;
        setSpaceAfterProp(true);
    }

    public short getLeftMargin() {
        return m_leftMargin;
    }

    public void setLeftMargin(short leftMargin) {
        m_leftMargin = leftMargin;
        setLeftMarginProp(true);
    }

    public short getIndent() {
        return m_indent;
    }

    public void setIndent(short indent) {
        m_indent = indent;
        setIndentProp(true);
    }

    public short getDefaultTabSize() {
        return m_defaultTabSize;
    }

    public void setDefaultTabSize(short defaultTabSize) {
        m_defaultTabSize = defaultTabSize;
        setDefaultTabSizeProp(true);
    }

    public TabStops getTabStops() {
        return m_tabStops;
    }

    /**
     * A null tabStops still sets the mask bit, and writeOut then emits a zero count so the record
     * keeps the count word a reader expects.
     */
    public void setTabStops(TabStops tabStops) {
        m_tabStops = tabStops;
        setTabStopsProp(true);
    }

    public short getFontAlign() {
        return m_fontAlign;
    }

    public void setFontAlign(short fontAligh) {
        m_fontAlign = fontAligh;
        setFontAlignProp(true);
    }

    public PFWrapFlags getWrapFlags() {
        return m_wrapFlags;
    }

    /**
     * Mirrors only the first true flag into the mask, checking char wrap, then word wrap, then
     * overflow. One bit is enough for writeOut to emit the whole wrap word. If none is true, the
     * mask is left as it was.
     */
    public void setWrapFlags(PFWrapFlags wrapFlags) {
        m_wrapFlags = wrapFlags;

        // Set masks
        if (m_wrapFlags.isCharWrap()) {
            setCharWrap(true);
        } else if (m_wrapFlags.isWordWrap()) {
            setWordWrap(true);
        } else if (m_wrapFlags.isOverFlow()) {
            setOverFlow(true);
        }
    }

    /**
     * Reads the wrap word, not the mask, so the result can differ from hasCharWrapProp.
     */
    public boolean isCharWrap() {
        return m_wrapFlags.isCharWrap();
    }

    /**
     * Updates both the mask bit and the wrap word, since writeOut tests the mask but writes the
     * word.
     */
    public void setCharWrap(boolean flag) {
        setFlag(fCharWrap, flag);

        m_wrapFlags.setCharWrapFlag(flag);
    }

    public boolean isWordWrap() {
        return m_wrapFlags.isWordWrap();
    }

    public void setWordWrap(boolean flag) {
        setFlag(fWordWrap, flag);

        m_wrapFlags.setWordWrapFlag(flag);
    }

    public boolean isOverFlow() {
        return m_wrapFlags.isOverFlow();
    }

    public void setOverFlow(boolean flag) {
        setFlag(fOverFlow, flag);

        m_wrapFlags.setOverFlowFlag(flag);
    }

    public short getTextDirection() {
        return m_textDirection;
    }

    public void setTextDirection(short direction) {
        m_textDirection = direction;
        setTextDirectionProp(true);
    }

    /**
     * Writes the mask, then each field whose bit is set, in the same order the parsers read them.
     * A field value set without its mask bit is not written.
     */
    public void writeOut(OutputStream out) throws IOException {
        LittleEndian.putInt(m_masks, out);

        boolean hasBullet = getFlag(fHasBullet);
        boolean bulletHasFont = getFlag(fBulletHasFont);
        boolean bulletHasColor = getFlag(fBulletHasColor);
        boolean bulletHasSize = getFlag(fBulletHasSize);

        if (hasBullet || bulletHasFont || bulletHasColor || bulletHasSize) {
            LittleEndian.putShort(m_bulletFlags, out);
        }

        if (getFlag(fBulletChar)) { // fBulletChar
            LittleEndian.putShort(m_bulletChar, out);
        }

        if (getFlag(fBulletFont)) { // fBulletFont
            LittleEndian.putShort(m_bulletFontRef, out);
        }
        if (getFlag(fBulletSize)) { // fBulletSize
            LittleEndian.putShort(m_bulletSize, out);
        }

        // A null color is skipped even when its bit is set.
        if (getFlag(fBulletColor) && m_bulletColor != null) { // fBulletColor
            m_bulletColor.writeOut(out);
        }

        if (getFlag(fAlign)) { // fAlign
            LittleEndian.putShort(m_textAlignment, out);
        }

        if (getFlag(fLineSpacing)) { // fLineSpacing
            LittleEndian.putShort(m_lineSpacing, out);
        }

        if (getFlag(fSpaceBefore)) { // fSpaceBefore
            LittleEndian.putShort(m_spaceBefore, out);
        }

        if (getFlag(fSpaceAfter)) { // fSpaceAfter
            LittleEndian.putShort(m_spaceAfter, out);
        }

        if (getFlag(fLeftMargin)) { // fLeftMargin
            LittleEndian.putShort(m_leftMargin, out);
        }

        if (getFlag(fIndent)) { // fIndent
            LittleEndian.putShort(m_indent, out);
        }

        if (getFlag(fDefaultTabSize)) {
            LittleEndian.putShort(m_defaultTabSize, out);
        }

        if (getFlag(fTabStops)) {
            if (m_tabStops != null) {
                m_tabStops.writeOut(out);
            } else {
                // With no TabStops object, a zero count is written so the 2-byte count is still
                // present.
                LittleEndian.putShort((short) 0, out);
            }
        }

        if (getFlag(fFontAlign)) { // fFontAlign
            LittleEndian.putShort(m_fontAlign, out);
        }

        boolean charWrap = getFlag(fCharWrap);
        boolean wordWrap = getFlag(fWordWrap);
        boolean overFlow = getFlag(fOverFlow);

        // The shared wrap word is written once for any of the three bits, and only if it exists.
        if (charWrap || wordWrap || overFlow) {
            if (m_wrapFlags != null) {
                m_wrapFlags.writeOut(out);
            }
        }

        if (getFlag(fTextDirection)) {
            LittleEndian.putShort(m_textDirection, out);
        }
    }
}
