/*
 * Parses PowerPoint binary records out of a byte array. Each record starts with an 8-byte
 * little-endian header (a 16-bit options field, a 16-bit type and a 32-bit body length) and is
 * followed by its body. buildRecordAtOffset reads a single record, and findChildRecords walks a
 * run of consecutive ones; both clip each record to the bytes left and pass it to
 * createRecordForType. That method chooses a subclass from two static tables keyed by unsigned
 * type, one for atoms and one for containers, picked by the low four bits of options. It calls the
 * subclass's (byte[], int, int) constructor reflectively, and types found in neither table become
 * UnknownRecords. The instance fields hold one record's header, which readHeader fills and
 * writeOutHeader writes back in the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A record of the PowerPoint binary format: an 8-byte header (options with version and
 * instance, type, body length) and a body. Records are built from their bytes by the class
 * registered for their type; unregistered types become UnknownRecords.
 */
public abstract class Record implements Serializable {
    /**
     * Classes for headers whose low options nibble is not 0xF, keyed by unsigned type. Both tables
     * are written only by the private registration helpers, and only the static initializer calls
     * those, so the tables are complete before any lookup.
     */
    private static final HashMap<Integer, Class<? extends Record>> ATOMS = new HashMap<Integer, Class<? extends Record>>();
    /**
     * Classes for headers whose low options nibble is 0xF. Most types appear in both tables;
     * createRecordForType explains how the two are consulted.
     */
    private static final HashMap<Integer, Class<? extends Record>> CONTAINERS = new HashMap<Integer, Class<? extends Record>>();

    /**
     * The low 4 bits hold the version and the upper 12 the instance; see getInstance, setInstance
     * and isContainer.
     */
    private short m_options;
    /**
     * Record type as a signed short. Types above 32767 read back negative, for example 61733 -
     * 65536 = -3803, so mask with 0xFFFF before comparing against the registered numbers.
     */
    private short m_type;
    /**
     * Body length in bytes, not counting the 8-byte header. The builders add 8 to this to get the
     * size of the whole record.
     */
    private int m_length;

    /**
     * Kept by each subclass on its own, apart from isContainer, which looks only at the options
     * nibble.
     */
    public abstract boolean isAnAtom();

    public abstract Record[] getChildRecords();

    /**
     * Returned as a long, so a value above 32767 can be positive here even though getType returns
     * it as a negative short.
     */
    public abstract long getRecordType();

    public abstract void writeOut(OutputStream out) throws IOException;

    public short getOptions() {
        return m_options;
    }

    public void setOptions(short options) {
        m_options = options;
    }

    public short getType() {
        return m_type;
    }

    public void setType(short type) {
        m_type = type;
    }

    public int getLength() {
        return m_length;
    }

    /**
     * Only stores the field. writeOutHeader writes whatever value is stored here, whatever the
     * actual size of the body.
     */
    public void setLength(int length) {
        m_length = length;
    }

    /**
     * Shifts out the 4 version bits. The & 0xFFFF stops sign extension: options 0xF00F, stored as
     * short -4081, gives 0xF00F >> 4 = 0xF00 = 3840, whereas -4081 >> 4 would give -256.
     */
    public short getInstance() {
        return (short) ((m_options & 0xFFFF) >> 4);
    }

    /**
     * Keeps the version nibble and puts instance into bits 4 to 15. The short cast drops anything
     * beyond 12 bits of instance. For example, options 0x000F with instance 5 becomes 0x005F.
     */
    public void setInstance(int instance) {
        m_options = (short) ((instance << 4) | (m_options & 0xF));
    }

    /**
     * True only when all four version bits are set, the same test createRecordForType uses.
     * Options 0x002F passes; 0x0020 does not.
     */
    public boolean isContainer() {
        return (m_options & 0xF) == 0xF;
    }

    /**
     * Reads the 8 header bytes at offset in the layout the builders use: options at +0, type at +2
     * and length at +4, each little-endian.
     */
    protected void readHeader(byte[] data, int offset) {
        m_options = LittleEndian.getShort(data, offset);
        m_type = LittleEndian.getShort(data, offset + 2);
        m_length = LittleEndian.getInt(data, offset + 4);
    }

    /**
     * Stream form of the same read. It takes options, type and length in that order, 8 bytes in
     * all.
     */
    protected void readHeader(InputStream in) throws IOException {
        m_options = LittleEndian.readShort(in);
        m_type = LittleEndian.readShort(in);
        m_length = LittleEndian.readInt(in);
    }

    /**
     * Writes the header back as 8 bytes. Each field's declared type selects the overload: the two
     * shorts are written as 2 bytes each, and m_length as 4. Changing a field's declared type
     * would change the header size.
     */
    protected void writeOutHeader(OutputStream out) throws IOException {
        writeLittleEndian(m_options, out);
        writeLittleEndian(m_type, out);
        writeLittleEndian(m_length, out);
    }

    /**
     * The overload is chosen by the argument's static type: an int goes out as 4 bytes, and a
     * short through the overload below as 2.
     */
    public static void writeLittleEndian(int i, OutputStream out) throws IOException {
        LittleEndian.putInt(i, out);
    }

    public static void writeLittleEndian(short s, OutputStream out) throws IOException {
        LittleEndian.putShort(s, out);
    }

    /**
     * Builds the record that starts at offset, with its children.
     */
    public static Record buildRecordAtOffset(byte[] data, int offset) {
        // The type is read unsigned. Raw bytes 0x25 0xF1 give the short -3803, which the mask
        // turns into 61733, the key used in the tables.
        int type = LittleEndian.getShort(data, offset + 2) & 0xFFFF;
        // The length is widened unsigned, so a value with its top bit set stays a large positive
        // number instead of making len + 8 negative.
        long len = LittleEndian.getInt(data, offset + 4) & 0xFFFFFFFFL;
        // Clips the record to the data that is left. At offset 40 in a 100-byte array, a declared
        // body of 200 gives min(208, 60) = 60 bytes. The min of a long and an int-sized value
        // always fits the int cast. The 8 header bytes read above are expected to lie inside data.
        int recordLen = (int) Math.min(len + 8, data.length - offset);
        return createRecordForType(type, data, offset, recordLen);
    }

    /**
     * Builds the records that follow each other in data[start, start + len).
     */
    public static Record[] findChildRecords(byte[] data, int start, int len) {
        ArrayList<Record> children = new ArrayList<Record>(5);
        int pos = start;
        // end never goes past the array, even when start + len claims more bytes than data holds.
        int end = Math.min(start + len, data.length);
        // Another record starts only if a full 8-byte header fits; fewer trailing bytes are
        // skipped. Each pass moves pos forward by recordLen, which is at least 8 here, so the loop
        // always ends.
        while (pos <= end - 8) {
            long bodyLen = LittleEndian.getInt(data, pos + 4) & 0xFFFFFFFFL;
            // Same clipping as buildRecordAtOffset, but against end. Example with start 0 and len
            // 20: a first header with body 4 takes 12 bytes and pos moves to 12. A second header
            // there declaring body 100 is cut to 8 bytes, pos reaches 20 and the loop stops with
            // two records.
            int recordLen = (int) Math.min(bodyLen + 8, end - pos);
            int type = LittleEndian.getShort(data, pos + 2) & 0xFFFF;
            Record r = createRecordForType(type, data, pos, recordLen);
            if (r != null) {
                children.add(r);
            }
            pos += recordLen;
        }
        // Records come back in file order. The array is empty when fewer than 8 bytes are
        // available.
        return children.toArray(new Record[children.size()]);
    }

    /**
     * Builds a record of the given type from data[start, start + len), the header included.
     */
    public static Record createRecordForType(int type, byte[] data, int start, int len) {
        // The container bit comes from the header's own options nibble, not from the type, so one
        // type number can map to two classes; 4048 does.
        boolean container = (LittleEndian.getShort(data, start) & 0xF) == 0xF;
        // The table that matches the header is tried first, then the other. A type registered on
        // only one side still resolves this way: a 61743 header without the container nibble still
        // gets the class registered through container(61743, ...).
        Class<? extends Record> c = (container ? CONTAINERS : ATOMS).get(type);
        if (c == null) {
            c = (container ? ATOMS : CONTAINERS).get(type);
        }
        // A type found in neither table still yields a record covering the same bytes, so its data
        // is kept rather than dropped.
        if (c == null) {
            return new UnknownRecord(data, start, len);
        }
        try {
            // Each registered class needs a public constructor taking (data, start, len), where
            // start is the header's offset and len includes the header; getConstructor finds
            // public constructors only.
            Constructor<? extends Record> ctor = c.getConstructor(byte[].class, int.class, int.class);
            return ctor.newInstance(data, start, len);
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown inside the constructor,
            // becomes an IllegalStateException that names the class and the unsigned type and
            // carries the original as its cause. It is never turned into an UnknownRecord.
            throw new IllegalStateException("Couldn't instantiate " + c.getSimpleName() + " for type " + type, e);
        }
    }

    /**
     * Registers c for both header kinds. A later registration of the same type overwrites the
     * entry in whichever tables it writes.
     */
    private static void type(int type, Class<? extends Record> c) {
        ATOMS.put(type, c);
        CONTAINERS.put(type, c);
    }

    /**
     * Registers c only for headers whose options nibble is not 0xF.
     */
    private static void atom(int type, Class<? extends Record> c) {
        ATOMS.put(type, c);
    }

    /**
     * Registers c only for headers whose options nibble is 0xF.
     */
    private static void container(int type, Class<? extends Record> c) {
        CONTAINERS.put(type, c);
    }

    static {
        // Runs once during class initialization, before any builder can look anything up. The
        // order of entries matters only for a type registered more than once, since HashMap.put
        // keeps the last class.
        type(1000, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer.class);
        type(1001, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentAtom.class);
        type(1002, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.EndDocumentAtom.class);
        type(1006, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideContainer.class);
        type(1007, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideAtom.class);
        type(1008, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesContainer.class);
        type(1009, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesAtom.class);
        type(1010, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DocumentTextInfoContainer.class);
        type(1011, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlidePersistAtom.class);
        type(1016, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.MainMasterContainer.class);
        type(1017, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.SlideShowSlideInfoAtom.class);
        type(1018, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.SlideViewInfoContainer.class);
        type(1019, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.GuideAtom.class);
        type(1022, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.SlideViewInfoAtom.class);
        type(1023, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.VBAInfoContainer.class);
        type(1024, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.VBAInfoAtom.class);
        type(1025, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.SlideShowDocInfoAtom.class);
        type(1026, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.SummaryContainer.class);
        // Out of numeric order; its position has no effect because 1021 is registered only here.
        type(1021, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.ZoomViewInfoAtom.class);
        type(1030, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.DocRoutingSlipAtom.class);
        type(1031, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.OutlineViewInfoContainer.class);
        type(1032, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.SorterViewInfoContainer.class);
        type(1033, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExObjListContainer.class);
        type(1034, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExObjListAtom.class);
        type(1035, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DrawingGroupContainer.class);
        type(1036, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.DrawingContainer.class);
        type(1037, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.GridSpacing10Atom.class);
        type(1038, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripThemeAtom.class);
        type(1039, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripColorMappingAtom.class);
        type(1040, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.NamedShowsContainer.class);
        type(1041, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.NamedShowContainer.class);
        type(1042, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.NamedShowSlidesAtom.class);
        type(1043, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.NotesTextViewInfoContainer.class);
        type(1044, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.NormalViewSetInfoContainer.class);
        type(1045, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.NormalViewSetInfoAtom.class);
        type(1052, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripOriginalMainMasterId12Atom.class);
        type(1053, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripCompositeMasterId12Atom.class);
        type(1054, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripContentMasterInfo12Atom.class);
        type(1055, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripShapeId12Atom.class);
        type(1056, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripHFPlaceholder12Atom.class);
        type(1058, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripContentMasterId12Atom.class);
        type(1059, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripOArtTextStyles12Atom.class);
        type(1060, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripHeaderFooterDefaults12Atom.class);
        type(1061, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripDocFlags12Atom.class);
        type(1062, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripShapeCheckSumForCustomLayouts12Atom.class);
        type(1063, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripNotesMasterTextStyles12Atom.class);
        type(1064, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripCustomTableStyles12Atom.class);
        type(2000, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocInfoListContainer.class);
        type(2005, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontCollectionContainer.class);
        type(2006, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontCollection10Container.class);
        type(2019, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.BookmarkCollectionContainer.class);
        type(2020, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundCollectionContainer.class);
        type(2021, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundCollectionAtom.class);
        type(2022, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundContainer.class);
        type(2023, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.SoundDataBlob.class);
        type(2025, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.BookmarkSeedAtom.class);
        type(2032, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideSchemeColorSchemeAtom.class);
        type(2040, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.BlipCollection9Container.class);
        type(2041, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.BlipEntityAtom.class);
        type(3009, com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.ExObjRefAtom.class);
        type(3011, com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.PlaceholderAtom.class);
        type(3035, com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.ShapeFlagsAtom.class);
        type(3036, com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.ShapeFlags10Atom.class);
        type(3037, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripNewPlaceholderId12Atom.class);
        type(3998, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OutlineTextRefAtom.class);
        type(3999, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextHeaderAtom.class);
        type(4000, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextCharsAtom.class);
        type(4001, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextPropAtom.class);
        type(4002, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.MasterTextPropAtom.class);
        type(4003, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom.class);
        type(4004, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextCFExceptionAtom.class);
        type(4005, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextPFExceptionAtom.class);
        type(4006, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextRulerAtom.class);
        type(4007, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextBookmarkAtom.class);
        type(4008, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextBytesAtom.class);
        type(4009, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextSIExceptionAtom.class);
        type(4010, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextSpecialInfoAtom.class);
        type(4011, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DefaultRulerAtom.class);
        type(4012, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextProp9Atom.class);
        type(4013, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyle9Atom.class);
        type(4014, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OutlineTextProps9Container.class);
        type(4015, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OutlineTextPropsHeaderExAtom.class);
        type(4016, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextDefaults9Atom.class);
        type(4017, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextProp10Atom.class);
        type(4018, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyle10Atom.class);
        type(4019, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OutlineTextProps10Container.class);
        type(4020, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextDefaults10Atom.class);
        type(4021, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OutlineTextProps11Container.class);
        type(4022, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextProp11Atom.class);
        type(4023, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontEntityAtom.class);
        type(4024, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.FontEmbedDataBlob.class);
        // CString is in this package, so it needs no qualified name.
        type(4026, CString.class);
        type(4033, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.MetafileBlob.class);
        type(4035, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExOleObjAtom.class);
        type(4040, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.KinsokuContainer.class);
        type(4041, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.HandoutContainer.class);
        type(4044, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExOleEmbedContainer.class);
        type(4045, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExOleEmbedAtom.class);
        type(4046, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExOleLinkContainer.class);
        // 4048 is split by header kind: this entry fills only CONTAINERS and the next one only
        // ATOMS, so neither overwrites the other. Using type() for either of them would replace
        // both.
        container(4048, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.BookmarkEntityAtomContainer.class);
        atom(4048, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.BookmarkEntityAtom.class);
        type(4049, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExOleLinkAtom.class);
        type(4050, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.KinsokuAtom.class);
        type(4051, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExHyperlinkAtom.class);
        type(4055, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExHyperlinkContainer.class);
        type(4056, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.SlideNumberMCAtom.class);
        type(4057, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.headerfooter.HeadersFootersContainer.class);
        type(4063, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextInteractiveInfoAtom.class);
        type(4068, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExHyperlink9Container.class);
        type(4071, com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.RecolorInfoAtom.class);
        type(4078, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExControlContainer.class);
        type(4080, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlideListWithTextContainer.class);
        type(4081, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.AnimationInfoAtom.class);
        type(4082, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.InteractiveInfoContainer.class);
        type(4083, com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.InteractiveInfoAtom.class);
        type(4085, com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.UserEditAtom.class);
        type(4086, com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.CurrentUserAtom.class);
        type(4087, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DateTimeMCAtom.class);
        type(4088, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.GenericDateMCAtom.class);
        type(4089, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.HeaderMCAtom.class);
        type(4090, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FooterMCAtom.class);
        type(4091, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExControlAtom.class);
        type(4100, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExMediaAtom.class);
        type(4101, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExVideoContainer.class);
        type(4102, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExAviMovieContainer.class);
        type(4103, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExMCIMovieContainer.class);
        type(4109, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExMIDIAudioContainer.class);
        type(4110, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExCDAudioContainer.class);
        type(4111, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExWAVAudioEmbeddedContainer.class);
        type(4112, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExWAVAudioLinkContainer.class);
        type(4113, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExternalOleObjectStg.class);
        type(4114, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExCDAudioAtom.class);
        type(4115, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExWAVAudioEmbeddedAtom.class);
        type(4116, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.AnimationInfoContainer.class);
        type(4117, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.RTFDateTimeMCAtom.class);
        type(4120, com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExHyperlinkFlagsAtom.class);
        type(5000, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer.class);
        type(5001, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.ProgStringTagContainer.class);
        type(5002, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgBinaryTagContainer.class);
        type(5003, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.BinaryTagDataBlob.class);
        type(6000, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.PrintOptionsAtom.class);
        type(6002, com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.PersistDirectoryAtom.class);
        type(6010, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.PresAdvisorFlags9Atom.class);
        type(6011, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.htmlpublish.HTMLDocInfo9Atom.class);
        type(6012, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.htmlpublish.HTMLPublishInfoAtom.class);
        type(6013, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.htmlpublish.HTMLPublishInfo9Container.class);
        type(6014, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.broadcast.BroadcastDocInfo9Container.class);
        type(6015, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.broadcast.BroadcastDocInfoAtom.class);
        type(6020, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.EnvelopeFlags9Atom.class);
        type(6021, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.EnvelopeData9Atom.class);
        type(11003, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.VisualShapeAtom.class);
        type(11008, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.HashCode10Atom.class);
        type(11009, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.VisualPageAtom.class);
        type(11010, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.BuildListContainer.class);
        type(11011, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.BuildAtom.class);
        type(11012, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.ChartBuildContainer.class);
        type(11013, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.ChartBuildAtom.class);
        type(11014, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.DiagramBuildContainer.class);
        type(11015, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.DiagramBuildAtom.class);
        type(11016, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.ParaBuildContainer.class);
        type(11017, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.ParaBuildAtom.class);
        type(11018, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.LevelInfoAtom.class);
        type(11019, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripAnimationAtom.class);
        type(11021, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripAnimationHashAtom.class);
        type(12000, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.Comment10Container.class);
        type(12001, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.Comment10Atom.class);
        type(12004, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.commentauthor.CommentIndex10Container.class);
        type(12005, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.commentauthor.CommentIndex10Atom.class);
        type(12006, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.LinkedShape10Atom.class);
        type(12007, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.LinkedSlide10Atom.class);
        type(12010, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideFlags10Atom.class);
        type(12011, com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideTime10Atom.class);
        type(12052, com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.CryptSession10Container.class);
        type(13000, com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontEmbedFlags10Atom.class);
        type(14000, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.FilterPrivacyFlags10Atom.class);
        type(14002, com.lanrobex.office.powerpoint.extractor.ppt.entity.document.PhotoAlbumInfo10Atom.class);
        type(14003, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.SmartTagStore11Container.class);
        type(14100, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripSlideSyncInfo12Container.class);
        type(14101, com.lanrobex.office.powerpoint.extractor.ppt.entity.other.SlideSyncInfoAtom12.class);
        // From here on the numbers exceed 32767. The tables key them as unsigned ints, while a
        // header read into the short m_type holds them as negative values.
        type(61733, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeConditionContainer.class);
        type(61735, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeNodeAtom.class);
        type(61736, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeConditionAtom.class);
        type(61737, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeModifierAtom.class);
        type(61738, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeBehaviorContainer.class);
        type(61739, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeAnimateBehaviorContainer.class);
        type(61740, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeColorBehaviorContainer.class);
        type(61741, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeEffectBehaviorContainer.class);
        type(61742, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeMotionBehaviorContainer.class);
        // Registered for containers only. A header of this type without the container nibble still
        // finds this class through the fallback in createRecordForType.
        container(61743, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeRotationBehaviorContainer.class);
        // Listed between 61742 and 61744 but registered for both kinds like most entries; its
        // place in the list has no effect.
        type(61752, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeRotationBehaviorAtom.class);
        type(61744, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeScaleBehaviorContainer.class);
        type(61745, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeSetBehaviorContainer.class);
        type(61746, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeCommandBehaviorContainer.class);
        type(61747, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeBehaviorAtom.class);
        type(61748, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeAnimateBehaviorAtom.class);
        type(61749, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeColorBehaviorAtom.class);
        type(61750, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeEffectBehaviorAtom.class);
        type(61751, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeMotionBehaviorAtom.class);
        type(61753, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeScaleBehaviorAtom.class);
        type(61754, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeSetBehaviorAtom.class);
        type(61755, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeCommandBehaviorAtom.class);
        type(61756, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.ClientVisualElementContainer.class);
        type(61757, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimePropertyList.class);
        type(61758, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeStringListContainer.class);
        type(61759, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeAnimationValueListContainer.class);
        type(61760, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeIterateDataAtom.class);
        type(61761, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeSequenceDataAtom.class);
        type(61762, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeVariant.class);
        type(61763, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.TimeAnimationValueAtom.class);
        type(61764, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.ExtTimeNodeContainer.class);
        // Last registration. Any type not listed above, in either table, is built as an
        // UnknownRecord.
        type(61765, com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.SlaveContainer.class);
    }
}
