package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Slide Flags 10 Atom
 * <p/>
 * Stores the slide flag masks (preserve master, override master animation).
 */
public class SlideFlags10Atom extends RecordAtom {

    public static final int SLIDEFLAGS10ATOM = 0;
    public static final int TYPE = 12010;

    /**
     * Body is a single 4-byte mask; options equal the instance value 0.
     */
    public SlideFlags10Atom() {
        setOptions((short) SLIDEFLAGS10ATOM);
        setType((short) TYPE);
        setLength(4);
    }

    /**
     * len is ignored; the mask is always read from the 4 bytes after the 8-byte header.
     */
    public SlideFlags10Atom(byte[] source, int start, int len) {
        // Get the header
        readHeader(source, start);

        // Get the data
        m_masks = LittleEndian.getInt(source, start + 8);
    }

    /**
     * Getting the flag mask.
     * @return
     */
    public int getMasks() {
        return m_masks;
    }

    /**
     * Setter flag mask.
     * @param masks
     */
    public void setMasks(int masks) {
        m_masks = masks;
    }

    /**
     * Flag getter
     * @return preserve
     */
    public boolean isPreserveMaster() {
        return getFlag(fPreserveMaster);
    }

    /**
     * Flag setter
     * @param preserve
     */
    public void setPreserveMaster(boolean preserve) {
        setFlag(fPreserveMaster, preserve);
    }

    /**
     * Flag getter
     * @return
     */
    public boolean isOverrideMasterAnimation() {
        return getFlag(fOverrideMasterAnimation);
    }

    /**
     * Flag setter
     * @param masterAni
     */
    public void setOverrideMasterAnimation(boolean masterAni) {
        setFlag(fOverrideMasterAnimation, masterAni);
    }

    /**
     * Flog getter
     * @param f
     * @return
     */
    public boolean getFlag(int f) {
        // True if any bit of f is set in the mask.
        return (this.getMasks() & f) != 0;
    }

    /**
     * Flag setter
     * @param f
     * @param value
     */
    public void setFlag(int f, boolean value) {
        // Sets or clears only the bits in f and leaves all other mask bits as they were.
        int bits = getMasks();
        bits = value ? bits | f : bits & (~f);
        setMasks(bits);
    }

    /**
     * Writes exactly the 4 bytes declared by setLength(4) in the default constructor.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {
        writeOutHeader(out);
        writeLittleEndian(m_masks, out);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    private int m_masks;

    /**
     * Flag masked.
     * <p/>
     * fPreserveMasterImg
     * <p/>
     * If set to true, indicates that the master replacements are explicitly
     * defined as replaced in the current slide. If set to false, indicates that
     * master replacements are inferred by the consumer based on the structural
     * matching of objects (as was the case in previous releases), and the
     * stored property values in MasterAtom, SlideAtom, and MasterTextPropAtom
     * records MUST be ignored.
     */
    public static final int fPreserveMaster = 0x1;

    /**
     * Flag masked.
     * <p/>
     * fOverrideMasterAnimation
     * <p/>
     * If set to true, specifies that the content of the accompanying animation
     * container defined in document persist for the current slide override any
     * animations present in the content of the associated slide master. If set
     * to false, specifies that the video properties of the accompanying
     * animation container defined in document persist for the current slide are
     * merged with the animations present in the content of the associated slide
     * master.
     */
    public static final int fOverrideMasterAnimation = 0x2;
}
