package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.PPTSlideLayoutType;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.Placeholder;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * RECORD: SlideAtom (1007)
 * PARENT: SlideContainer (1006)
 * <p/>
 * The SlideAtom record specifies details about the slide.
 */
public class SlideAtom extends RecordAtom implements
        PPTSlideLayoutType, Placeholder {

    /**
     * RECORD INFO: SlideAtom
     */
    public static final int SLIDEATOM = 0;

    /**
     * Record type code written into the header by the constructor and returned by getRecordType.
     */
    public static final int TYPE = 1007;

    /**
     * Values accepted by the SlideAtom(int) constructor; IN_SLIDECONTAINER equals SLIDEATOM, so
     * both build the slide variant.
     */
    public static final int IN_MAINMASTERCONTAINER = 1;
    public static final int IN_SLIDECONTAINER = 0;

    private int m_geom;
    /**
     * Always read as exactly 8 bytes, and written out whole, so any other length changes the
     * record size away from the fixed 24.
     */
    private byte[] m_placeholderTypes;     // 8 size.
    private int m_masterIdRef;
    private int m_notesIdRef;
    private short m_slideFlags;
    private short m_unused;

    /**
     * Builds a 24-byte body: 4 geom + 8 placeholder bytes + 4 master ref + 4 notes ref + 2 flags +
     * 2 unused. A geom other than 0 or 1 leaves m_placeholderTypes null, and writeOut would then
     * fail.
     */
    public SlideAtom(int geom) {
        setOptions((short) 0x2);
        setType((short) TYPE);
        setLength(24);
        if (geom == SLIDEATOM) {
            this.m_geom = SLIDEATOM;
            m_placeholderTypes = new byte[8];
            this.m_placeholderTypes[0] = 15;
            this.m_placeholderTypes[1] = 16;
            // Integer.MIN_VALUE is 0x80000000, the value the getter's comment requires when no
            // main master is referenced.
            this.m_masterIdRef = Integer.MIN_VALUE;
            // 0x7 sets fMasterObjects, fMasterScheme and fMasterBackground together, so a new
            // slide inherits all three from its master.
            this.m_slideFlags = 0x7;
        } else if (IN_MAINMASTERCONTAINER == geom) {
            this.m_geom = IN_MAINMASTERCONTAINER;
            m_placeholderTypes = new byte[8];
            this.m_placeholderTypes[0] = 1;
            this.m_placeholderTypes[1] = 2;
            this.m_placeholderTypes[2] = 7;
            this.m_placeholderTypes[3] = 9;
            this.m_placeholderTypes[4] = 8;
        }
    }

    /**
     * Reads fields at fixed offsets after the 8-byte header and ignores recLen, so the source must
     * hold at least start + 32 bytes.
     */
    public SlideAtom(byte[] source, int start, int recLen) {

        // Get the header
        readHeader(source, start);

        // Skip the 8-byte record header read above.
        int pos = start + 8;

        // Get the geom
        m_geom = (int) LittleEndian.getInt(source, pos);
        pos += 4;

        // Get the placeholderTypes
        m_placeholderTypes = new byte[8];
        // Copies rather than keeps a view, so later changes to source do not affect this atom.
        System.arraycopy(source, pos, m_placeholderTypes, 0,
                m_placeholderTypes.length);
        pos += m_placeholderTypes.length;

        // Get the masterIdRef
        m_masterIdRef = (int) LittleEndian.getInt(source, pos);
        pos += 4;

        // Get the notesIdRef
        m_notesIdRef = (int) LittleEndian.getInt(source, pos);
        pos += 4;

        // Get the slideFlags
        m_slideFlags = (short) LittleEndian.getShort(source, pos);
        pos += 2;

        // Get the unused
        m_unused = (short) LittleEndian.getShort(source, pos);

    }

    /**
     * Geomerty type(SLIDEATOM/IN_MAINMASTERCONTAINER)
     *
     * @return
     */
    public int getGeom() {
        return m_geom;
    }

    /**
     * Geomerty
     *
     * @param geom
     */
    public void setGeom(int geom) {
        m_geom = geom;
    }

    /**
     * Place holder types
     *
     * @return 8 sized byte[]
     */
    public byte[] getPlaceholderTypes() {
        return m_placeholderTypes;
    }

    /**
     * Place holder types
     *
     * @param placeholderTypes 8 len byte[]
     */
    public void setPlaceholderTypes(byte[] placeholderTypes) {
        m_placeholderTypes = placeholderTypes;
    }

    /**
     * If it not present, it's MUST be set to 0x80000000.
     * References a main master slide.
     *
     * @return
     */
    public int getMasterIdRef() {
        return m_masterIdRef;
    }

    /**
     * References a main master slide.
     *
     * @param slideId
     */
    public void setMasterIdRef(int slideId) {
        m_masterIdRef = slideId;
    }

    /**
     * References a slide notes.
     *
     * @return Notes slide identifier if not 0
     */
    public int getNotesIdRef() {
        return m_notesIdRef;
    }

    /**
     * References a slide notes.
     *
     * @param slideId
     */
    public void setNotesIdRef(int slideId) {
        m_notesIdRef = slideId;
    }

    /**
     * Slide flags
     *
     * @return Slide flags
     */
    public short getSlideFlags() {
        return m_slideFlags;
    }

    /**
     * Slide flags
     *
     * @param slideFlags
     */
    public void setSlideFlags(short slideFlags) {
        m_slideFlags = slideFlags;
    }

    /**
     * If the slide inherits the objects and placeholders on a slide's master,
     * this MUST be set to true.
     *
     * @return
     */
    public boolean inheritsMasterObjects() {
        return getFlag(fMasterObjects);
    }

    /**
     * If the slide inherits the objects and placeholders on a slide's master,
     * this MUST be set to true.
     *
     * @param masterObjects
     */
    public void setInheritsMasterObjects(boolean masterObjects) {
        setFlag(fMasterObjects, masterObjects);
    }

    /**
     * If the slide inherits a color scheme on a slide's master, this MUST be
     * set to true.
     *
     * @return
     */
    public boolean inheritsMasterScheme() {
        return getFlag(fMasterScheme);
    }

    /**
     * If the slide inherits a color scheme on a slide's master, this MUST be
     * set to true.
     *
     * @param masterScheme
     */
    public void setInheritsMasterScheme(boolean masterScheme) {
        setFlag(fMasterScheme, masterScheme);
    }

    /**
     * If the slide inherits a background on a slide's master, this field MUST
     * be set to true.
     *
     * @return
     */
    public boolean inheritsMasterBackground() {
        return getFlag(fMasterBackground);
    }

    /**
     * If the slide inherits a background on a slide's master, this field MUST
     * be set to true.
     *
     * @param masterBg
     */
    public void setInheritsMasterBackground(boolean masterBg) {
        setFlag(fMasterBackground, masterBg);
    }

    /**
     * Flag boolean
     * @param flor flag mask
     * @return
     */
    public boolean getFlag(int flor) {
        // True if any bit of the mask is set, so a combined mask such as 0x3 tests "either", not
        // "both".
        return (flor & getSlideFlags()) != 0;
    }

    /**
     * Flag set up
     * @param flor  flag mask
     * @param bool
     */
    public void setFlag(int flor, boolean bool) {
        // Flags are widened to int for the bit operation and narrowed back to short; only the low
        // 16 bits of the mask survive.
        int i = getSlideFlags();
        i = bool ? i | flor : i & (~flor);
        setSlideFlags((short) i);
    }

    /**
     * Getter: This field MUST be set to 0x0000, and MUST be ignored.
     *
     * @return
     */
    public short getUnused() {
        return m_unused;
    }

    /**
     * Setter: This field MUST be set to 0x0000, and MUST be ignored.
     *
     * @param unused
     */
    public void setUnused(short unused) {
        m_unused = unused;
    }

    /**
     * Write order must match the read order in the parsing constructor, or a written record cannot
     * be read back.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {
        writeOutHeader(out);
        writeLittleEndian(m_geom, out);
        // Writes the array as it is; a setter-supplied array that is not 8 bytes makes the body
        // disagree with the header length.
        out.write(m_placeholderTypes);
        writeLittleEndian(m_masterIdRef, out);
        writeLittleEndian(m_notesIdRef, out);
        writeLittleEndian(m_slideFlags, out);
        writeLittleEndian((short) m_unused, out);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * Flag masked. If set, the slide inherits the objects and placeholders on
     * the slide's master.
     */
    public static final int fMasterObjects = 0x1;

    /**
     * Flag masked. If set, the slide inherits a color scheme on the slide's
     * master.
     */
    public static final int fMasterScheme = 0x2;

    /**
     * Flag masked. If set, the slide inherits the background on the slide's
     * master.
     */
    public static final int fMasterBackground = 0x4;

}
