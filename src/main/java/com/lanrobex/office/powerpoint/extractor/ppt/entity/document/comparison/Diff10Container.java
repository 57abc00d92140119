/*
 * Reads, edits and writes a container record of type 12013 whose leading atom is kept as plain
 * fields instead of as a child record. That atom is an 8-byte header followed by 12 bytes: an
 * index byte, three spare bytes, the gmiTag and a 32-bit mask. The byte constructor parses these
 * fields in a fixed order, then hands any bytes that follow to Record.findChildRecords. writeOut
 * emits the same order and fills in the container length at the end. The tag picks a display name
 * through diffTypeToString, and every named flag accessor reads or writes one bit of the mask
 * through getFlag and setFlag.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.comparison;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.DiffType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Container holding one set of revision information; the kind of diff container is
 * selected by the gmiTag field and its changes are stored as bit flags.
 */
public class Diff10Container extends RecordContainer implements DiffType {
	/**
	 * Record type of the outer container, returned by getRecordType; the inner atom carries its
	 * own type in m_atomType, which the gmiTag constructor sets to 12014.
	 */
	public static final int TYPE = 12013;

	/**
	 * This MUST exist.
	 */
	private short m_atomOption;

	/**
	 * Type from the inner atom's header; writeOut writes it back as stored, right after
	 * m_atomOption.
	 */
	private short m_atomType;

	/**
	 * This MUST exist.
	 */
	private int m_atomLength;

	/**
	 * This field MUST contain the index value of the current diff, as specified in the containing DocDiff10Container record.
	 */
	private byte m_fIndex;

	/**
	 * This field is undefined and MUST be ignored.
	 */
	private byte m_unused1;

	/**
	 * This field is undefined and MUST be ignored.
	 */
	private byte m_unused2;

	/**
	 * This field is undefined and MUST be ignored.
	 */
	private byte m_unused3;

	/**
	 * This field MUST be the identifier for the set of revision information that is specified in the layer specific fields. Values are enumerated across multiple classes and each layer specific structure has its own expected values.
	 */
	private int m_gmiTag;

	/**
	 * This MUST be a combination of bit flags.
	 * 
	 * @see DiffType
	 */
	private int m_masks;

	/**
	 * Display name derived from m_gmiTag by diffTypeToString; it is null until a listed tag is
	 * resolved, and writeOut never writes it.
	 */
	private String m_diffContainerName;
	
	/**
	 * Each is/set pair here maps one DiffType constant onto m_masks through getFlag and setFlag; a
	 * setter changes only that constant's bits and leaves the others in m_masks as they were.
	 */
	public boolean isWordList_TextDiffContainer() {
		return getFlag(DiffType.fWordList_TextDiffContainer);
	}

	public void setWordList_TextDiffContainer(boolean wordList_TextDiffContainer) {
		setFlag(DiffType.fWordList_TextDiffContainer, wordList_TextDiffContainer);
	}

	/**
	 * The table, slide, shape, main-master and document groups below share that pattern, and none
	 * of them checks m_gmiTag, so any accessor can be called whatever kind of container this is.
	 */
	public boolean isAddTable_TableDiffContainer() {
		return getFlag(DiffType.fAddTable_TableDiffContainer);
	}

	public void setAddTable_TableDiffContainer(boolean addTable_TableDiffContainer) {
		setFlag(DiffType.fAddTable_TableDiffContainer, addTable_TableDiffContainer);
	}

	public boolean isDeleteTable_TableDiffContainer() {
		return getFlag(DiffType.fDeleteTable_TableDiffContainer);
	}

	public void setDeleteTable_TableDiffContainer(boolean deleteTable_TableDiffContainer) {
		setFlag(DiffType.fDeleteTable_TableDiffContainer, deleteTable_TableDiffContainer);
	}

	public boolean isModifiedTable_TableDiffContainer() {
		return getFlag(DiffType.fModifiedTable_TableDiffContainer);
	}

	public void setModifiedTable_TableDiffContainer(boolean  modifiedTable_TableDiffContainer) {
		setFlag(DiffType.fModifiedTable_TableDiffContainer,  modifiedTable_TableDiffContainer);
	}

	public boolean isPosition_TableDiffContainer() {
		return getFlag(DiffType.fPosition_TableDiffContainer);
	}

	public void setPosition_TableDiffContainer(boolean  position_TableDiffContainer) {
		setFlag(DiffType.fPosition_TableDiffContainer,  position_TableDiffContainer);
	}

	/**
	 * Slide-level flags; passing false clears the bits through masks & ~mask, so turning a flag
	 * off leaves the rest of the mask intact.
	 */
	public boolean isScheme_SlideDiffContainer() {
		return getFlag(DiffType.fScheme_SlideDiffContainer);
	}

	public void setScheme_SlideDiffContainer(boolean scheme_SlideDiffContainer) {
		setFlag(DiffType.fScheme_SlideDiffContainer, scheme_SlideDiffContainer);
	}

	public boolean isBackground_SlideDiffContainer() {
		return getFlag(DiffType.fBackground_SlideDiffContainer);
	}

	public void setBackground_SlideDiffContainer(boolean background_SlideDiffContainer) {
		setFlag(DiffType.fBackground_SlideDiffContainer, background_SlideDiffContainer);
	}

	public boolean isAddSlide_SlideDiffContainer() {
		return getFlag(DiffType.fAddSlide_SlideDiffContainer);
	}

	public void setAddSlide_SlideDiffContainer(boolean addSlide_SlideDiffContainer) {
		setFlag(DiffType.fAddSlide_SlideDiffContainer, addSlide_SlideDiffContainer);
	}

	public boolean isDeleteSlide_SlideDiffContainer() {
		return getFlag(DiffType.fDeleteSlide_SlideDiffContainer);
	}

	public void setDeleteSlide_SlideDiffContainer(boolean deleteSlide_SlideDiffContainer) {
		setFlag(DiffType.fDeleteSlide_SlideDiffContainer, deleteSlide_SlideDiffContainer);
	}

	public boolean isLayout_SlideDiffContainer() {
		return getFlag(DiffType.fLayout_SlideDiffContainer);
	}

	public void setLayout_SlideDiffContainer(boolean layout_SlideDiffContainer) {
		setFlag(DiffType.fLayout_SlideDiffContainer, layout_SlideDiffContainer);
	}

	public boolean isSlideShow_SlideDiffContainer() {
		return getFlag(DiffType.fSlideShow_SlideDiffContainer);
	}

	public void setSlideShow_SlideDiffContainer(boolean slideShow_SlideDiffContainer) {
		setFlag(DiffType.fSlideShow_SlideDiffContainer, slideShow_SlideDiffContainer);
	}

	public boolean isHeaderFooter_SlideDiffContainer() {
		return getFlag(DiffType.fHeaderFooter_SlideDiffContainer);
	}

	public void setHeaderFooter_SlideDiffContainer(boolean headerFooter_SlideDiffContainer) {
		setFlag(DiffType.fHeaderFooter_SlideDiffContainer, headerFooter_SlideDiffContainer);
	}

	public boolean isMaster_SlideDiffContainer() {
		return getFlag(DiffType.fMaster_SlideDiffContainer);
	}

	public void setMaster_SlideDiffContainer(boolean master_SlideDiffContainer) {
		setFlag(DiffType.fMaster_SlideDiffContainer, master_SlideDiffContainer);
	}

	public boolean isPosition_SlideDiffContainer() {
		return getFlag(DiffType.fPosition_SlideDiffContainer);
	}

	public void setPosition_SlideDiffContainer(boolean position_SlideDiffContainer) {
		setFlag(DiffType.fPosition_SlideDiffContainer, position_SlideDiffContainer);
	}

	public boolean isTimeNode_SlideDiffContainer() {
		return getFlag(DiffType.fTimeNode_SlideDiffContainer);
	}

	public void setTimeNode_SlideDiffContainer(boolean timeNode_SlideDiffContainer) {
		setFlag(DiffType.fTimeNode_SlideDiffContainer, timeNode_SlideDiffContainer);
	}

	/**
	 * Shape-level flags, including the Msopsid group further down; each reads the live m_masks, so
	 * a later setMasks call replaces whatever these setters stored.
	 */
	public boolean isAddShape_ShapeDiffContainer() {
		return getFlag(DiffType.fAddShape_ShapeDiffContainer);
	}

	public void setAddShape_ShapeDiffContainer(boolean addShape_ShapeDiffContainer) {
		setFlag(DiffType.fAddShape_ShapeDiffContainer, addShape_ShapeDiffContainer);
	}

	public boolean isDeleteShape_ShapeDiffContainer() {
		return getFlag(DiffType.fDeleteShape_ShapeDiffContainer);
	}

	public void setDeleteShape_ShapeDiffContainer(boolean deleteShape_ShapeDiffContainer) {
		setFlag(DiffType.fDeleteShape_ShapeDiffContainer, deleteShape_ShapeDiffContainer);
	}

	public boolean isChild_ShapeDiffContainer() {
		return getFlag(DiffType.fChild_ShapeDiffContainer);
	}

	public void setChild_ShapeDiffContainer(boolean child_ShapeDiffContainer) {
		setFlag(DiffType.fChild_ShapeDiffContainer, child_ShapeDiffContainer);
	}

	public boolean isPosition_ShapeDiffContainer() {
		return getFlag(DiffType.fPosition_ShapeDiffContainer);
	}

	public void setPosition_ShapeDiffContainer(boolean position_ShapeDiffContainer) {
		setFlag(DiffType.fPosition_ShapeDiffContainer, position_ShapeDiffContainer);
	}

	public boolean isRecolorInfo_ShapeDiffContainer() {
		return getFlag(DiffType.fRecolorInfo_ShapeDiffContainer);
	}

	public void setRecolorInfo_ShapeDiffContainer(boolean recolorInfo_ShapeDiffContainer) {
		setFlag(DiffType.fRecolorInfo_ShapeDiffContainer, recolorInfo_ShapeDiffContainer);
	}

	public boolean isExternalObject_ShapeDiffContainer() {
		return getFlag(DiffType.fExternalObject_ShapeDiffContainer);
	}

	public void setExternalObject_ShapeDiffContainer(boolean externalObject_ShapeDiffContainer) {
		setFlag(DiffType.fExternalObject_ShapeDiffContainer, externalObject_ShapeDiffContainer);
	}

	public boolean isInteractiveInfoOnOver_ShapeDiffContainer() {
		return getFlag(DiffType.fInteractiveInfoOnOver_ShapeDiffContainer);
	}

	public void setInteractiveInfoOnOver_ShapeDiffContainer(boolean interactiveInfoOnOver_ShapeDiffContainer) {
		setFlag(DiffType.fInteractiveInfoOnOver_ShapeDiffContainer, interactiveInfoOnOver_ShapeDiffContainer);
	}

	public boolean isInteractiveInfoOnClick_ShapeDiffContainer() {
		return getFlag(DiffType.fInteractiveInfoOnClick_ShapeDiffContainer);
	}

	public void setInteractiveInfoOnClick_ShapeDiffContainer(boolean interactiveInfoOnClick_ShapeDiffContainer) {
		setFlag(DiffType.fInteractiveInfoOnClick_ShapeDiffContainer, interactiveInfoOnClick_ShapeDiffContainer);
	}

	public boolean isMsopsid3DSettings_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsid3DSettings_ShapeDiffContainer);
	}

	public void setMsopsid3DSettings_ShapeDiffContainer(boolean msopsid3DSettings_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsid3DSettings_ShapeDiffContainer, msopsid3DSettings_ShapeDiffContainer);
	}

	public boolean isMsopsidBWSettings_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidBWSettings_ShapeDiffContainer);
	}

	public void setMsopsidBWSettings_ShapeDiffContainer(boolean msopsidBWSettings_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidBWSettings_ShapeDiffContainer, msopsidBWSettings_ShapeDiffContainer);
	}

	public boolean isMsopsidAutoShape_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidAutoShape_ShapeDiffContainer);
	}

	public void setMsopsidAutoShape_ShapeDiffContainer(boolean msopsidAutoShape_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidAutoShape_ShapeDiffContainer, msopsidAutoShape_ShapeDiffContainer);
	}

	public boolean isMsopsidLineStyle_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidLineStyle_ShapeDiffContainer);
	}

	public void setMsopsidLineStyle_ShapeDiffContainer(boolean msopsidLineStyle_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidLineStyle_ShapeDiffContainer, msopsidLineStyle_ShapeDiffContainer);
	}

	public boolean isMsopsidFillStyle_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidFillStyle_ShapeDiffContainer);
	}

	public void setMsopsidFillStyle_ShapeDiffContainer(boolean msopsidFillStyle_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidFillStyle_ShapeDiffContainer, msopsidFillStyle_ShapeDiffContainer);
	}

	public boolean isMsopsidShadowStyle_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidShadowStyle_ShapeDiffContainer);
	}

	public void setMsopsidShadowStyle_ShapeDiffContainer(boolean msopsidShadowStyle_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidShadowStyle_ShapeDiffContainer, msopsidShadowStyle_ShapeDiffContainer);
	}

	public boolean isMsopsidWordArt_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidWordArt_ShapeDiffContainer);
	}

	public void setMsopsidWordArt_ShapeDiffContainer(boolean msopsidWordArt_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidWordArt_ShapeDiffContainer, msopsidWordArt_ShapeDiffContainer);
	}

	public boolean isMsopsidPicture_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidPicture_ShapeDiffContainer);
	}

	public void setMsopsidPicture_ShapeDiffContainer(boolean msopsidPicture_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidPicture_ShapeDiffContainer, msopsidPicture_ShapeDiffContainer);
	}

	public boolean isMsopsidOrientation_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidOrientation_ShapeDiffContainer);
	}

	public void setMsopsidOrientation_ShapeDiffContainer(boolean msopsidOrientation_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidOrientation_ShapeDiffContainer, msopsidOrientation_ShapeDiffContainer);
	}

	public boolean isMsopsidTextSetting_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidTextSetting_ShapeDiffContainer);
	}

	public void setMsopsidTextSetting_ShapeDiffContainer(boolean msopsidTextSetting_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidTextSetting_ShapeDiffContainer, msopsidTextSetting_ShapeDiffContainer);
	}

	public boolean isMsopsidSize_ShapeDiffContainer() {
		return getFlag(DiffType.fMsopsidSize_ShapeDiffContainer);
	}

	public void setMsopsidSize_ShapeDiffContainer(boolean msopsidSize_ShapeDiffContainer) {
		setFlag(DiffType.fMsopsidSize_ShapeDiffContainer, msopsidSize_ShapeDiffContainer);
	}

	public boolean isRuler_ShapeDiffContainer() {
		return getFlag(DiffType.fRuler_ShapeDiffContainer);
	}

	public void setRuler_ShapeDiffContainer(boolean ruler_ShapeDiffContainer) {
		setFlag(DiffType.fRuler_ShapeDiffContainer, ruler_ShapeDiffContainer);
	}

	public boolean isWordList_NotesDiffContainer() {
		return getFlag(DiffType.fWordList_TextDiffContainer);
	}

	public void setWordList_NotesDiffContainer(boolean wordList_NotesDiffContainer) {
		setFlag(DiffType.fWordList_TextDiffContainer, wordList_NotesDiffContainer);
	}

	/**
	 * Main-master flags; the getters are only as meaningful as the mask value last parsed or set.
	 */
	public boolean isScheme_MainMasterDiffContainer() {
		return getFlag(DiffType.fScheme_MainMasterDiffContainer);
	}

	public void setScheme_MainMasterDiffContainer(boolean scheme_MainMasterDiffContainer) {
		setFlag(DiffType.fScheme_MainMasterDiffContainer, scheme_MainMasterDiffContainer);
	}

	public boolean isBackground_MainMasterDiffContainer() {
		return getFlag(DiffType.fBackground_MainMasterDiffContainer);
	}

	public void setBackground_MainMasterDiffContainer(boolean background_MainMasterDiffContainer) {
		setFlag(DiffType.fBackground_MainMasterDiffContainer, background_MainMasterDiffContainer);
	}

	public boolean isTimeNode_MainMasterDiffContainer() {
		return getFlag(DiffType.fTimeNode_MainMasterDiffContainer);
	}

	public void setTimeNode_MainMasterDiffContainer(boolean timeNode_MainMasterDiffContainer) {
		setFlag(DiffType.fTimeNode_MainMasterDiffContainer, timeNode_MainMasterDiffContainer);
	}

	public boolean isAddMainMaster_MainMasterDiffContainer() {
		return getFlag(DiffType.fAddMainMaster_MainMasterDiffContainer);
	}

	public void setAddMainMaster_MainMasterDiffContainer(boolean addMainMaster_MainMasterDiffContainer) {
		setFlag(DiffType.fAddMainMaster_MainMasterDiffContainer, addMainMaster_MainMasterDiffContainer);
	}

	public boolean isDeleteMainMaster_MainMasterDiffContainer() {
		return getFlag(DiffType.fDeleteMainMaster_MainMasterDiffContainer);
	}

	public void setDeleteMainMaster_MainMasterDiffContainer(boolean deleteMainMaster_MainMasterDiffContainer) {
		setFlag(DiffType.fDeleteMainMaster_MainMasterDiffContainer, deleteMainMaster_MainMasterDiffContainer);
	}

	public boolean isLocked_MainMasterDiffContainer() {
		return getFlag(DiffType.fLocked_MainMasterDiffContainer);
	}

	public void setLocked_MainMasterDiffContainer(boolean locked_MainMasterDiffContainer) {
		setFlag(DiffType.fLocked_MainMasterDiffContainer, locked_MainMasterDiffContainer);
	}

	/**
	 * Document-level flags, read from the same m_masks as every group above.
	 */
	public boolean isSlideSize_DocDiff10Container() {
		return getFlag(DiffType.fSlideSize_DocDiff10Container);
	}

	public void setSlideSize_DocDiff10Container(boolean slideSize_DocDiff10Container) {
		setFlag(DiffType.fSlideSize_DocDiff10Container, slideSize_DocDiff10Container);
	}

	public boolean isOmitTitlePlace_DocDiff10Container() {
		return getFlag(DiffType.fOmitTitlePlace_DocDiff10Container);
	}

	public void setOmitTitlePlace_DocDiff10Container(boolean omitTitlePlace_DocDiff10Container) {
		setFlag(DiffType.fOmitTitlePlace_DocDiff10Container, omitTitlePlace_DocDiff10Container);
	}

	public boolean isNamedShowList_DocDiff10Container() {
		return getFlag(DiffType.fNamedShowList_DocDiff10Container);
	}

	public void setNamedShowList_DocDiff10Container(boolean namedShowList_DocDiff10Container) {
		setFlag(DiffType.fNamedShowList_DocDiff10Container, namedShowList_DocDiff10Container);
	}

	public boolean isSlideHeaderFooter_DocDiff10Container() {
		return getFlag(DiffType.fSlideHeaderFooter_DocDiff10Container);
	}

	public void setSlideHeaderFooter_DocDiff10Container(boolean slideHeaderFooter_DocDiff10Container) {
		setFlag(DiffType.fSlideHeaderFooter_DocDiff10Container, slideHeaderFooter_DocDiff10Container);
	}

	public boolean isNotesHeaderFooter_DocDiff10Container() {
		return getFlag(DiffType.fNotesHeaderFooter_DocDiff10Container);
	}

	public void setNotesHeaderFooter_DocDiff10Container(boolean notesHeaderFooter_DocDiff10Container) {
		setFlag(DiffType.fNotesHeaderFooter_DocDiff10Container, notesHeaderFooter_DocDiff10Container);
	}

	/**
	 * Builds a new, childless container for the given tag; options 15 is the same container
	 * options value the comment-index container's constructor uses.
	 */
	public Diff10Container(int gmiTag) {
		setOptions((short) 15);
		setType((short) TYPE);

		// Inner atom header: length 12 covers 4 bytes of index plus spare bytes, 4 of gmiTag and 4
		// of masks.
		setAtomOption((short) 0);
		setAtomType((short) 12014);
		setAtomLength(12);
		// Every listed branch stores 0, and an unlisted tag leaves the field at its Java default
		// of 0, so m_fIndex is 0 after this constructor for any tag.
		switch (gmiTag) {
		case 0:// '\0'
			m_fIndex = 0;
			break;

		case 2:// '\002'
			m_fIndex = 0;
			break;

		case 3:// '\003'
			m_fIndex = 0;
			break;

		case 4:// '\004'
			m_fIndex = 0;
			break;

		case 5:// '\005'
			m_fIndex = 0;
			break;

		case 6:// '\006'
			m_fIndex = 0;
			break;

		case 7:// '\007'
			m_fIndex = 0;
			break;

		case 9:// '\t'
			m_fIndex = 0;
			break;

		case 10:// '\n'
			m_fIndex = 0;
			break;

		case 11:// '\013'
			m_fIndex = 0;
			break;

		case 14:// '\016'
			m_fIndex = 0;
			break;

		case 15:// '\017'
			m_fIndex = 0;
			break;

		case 18:// '\022'
			m_fIndex = 0;
			break;

		case 19:// '\023'
			m_fIndex = 0;
			break;

		case 21:// '\025'
			m_fIndex = 0;
			break;

		case 22:// '\026'
			m_fIndex = 0;
			break;

		}
		// The tag must be stored before diffTypeToString runs, because that method switches on
		// m_gmiTag rather than on the argument.
		m_gmiTag = gmiTag;
		diffTypeToString();
	}

	/**
	 * Expects b to hold the container header at startOffset, followed by the 8-byte atom header,
	 * the 12 atom bytes and then any child records.
	 */
	public Diff10Container(byte[] b, int startOffset, int length) {
		int read = startOffset;

		// Fills the container options, type and body length that getLength returns later on.
		readHeader(b, read);
		read += 8;

		// The atom header is read into fields so that writeOut can reproduce it exactly as it was
		// read.
		m_atomOption = LittleEndian.getShort(b, read);
		read += 2;

		m_atomType = LittleEndian.getShort(b, read);
		read += 2;

		m_atomLength = LittleEndian.getInt(b, read);
		read += 4;

		// These four single bytes are read as raw signed bytes and kept so that writeOut writes
		// them back unchanged.
		m_fIndex = b[read];
		read += 1;

		m_unused1 = b[read];
		read += 1;

		m_unused2 = b[read];
		read += 1;

		m_unused3 = b[read];
		read += 1;

		// The tag sits at offset 12 inside the atom body, after the index byte and the three spare
		// bytes.
		m_gmiTag = LittleEndian.getInt(b, read);
		read += 4;

		// Called as soon as the tag is known; it depends only on m_gmiTag, so running it before
		// the mask is read changes nothing.
		diffTypeToString();

		m_masks = LittleEndian.getInt(b, read);
		read += 4;

		// Child bytes are the container body minus the atom header and atom body; with a body
		// length of 36 and an atom length of 12, that is 36 - 12 - 8 = 16 bytes starting at
		// startOffset + 28.
		int size = getLength() - m_atomLength - 8;
		// When size is 0 or negative, m_children is not assigned here, and writeOut's null check
		// covers that case.
		if (size > 0) {
			m_children = Record.findChildRecords(b, read, size);
		}
	}

	public short getAtomOption() {
		return m_atomOption;
	}

	public void setAtomOption(short atomOption) {
		this.m_atomOption = atomOption;
	}

	public short getAtomType() {
		return m_atomType;
	}

	public void setAtomType(short atomType) {
		this.m_atomType = atomType;
	}

	public int getAtomLength() {
		return m_atomLength;
	}

	public void setAtomLength(int atomLength) {
		this.m_atomLength = atomLength;
	}

	public byte getFIndex() {
		return m_fIndex;
	}

	public void setFIndex(byte index) {
		this.m_fIndex = index;
	}

	/**
	 * The spare bytes have accessors so that a caller can copy them verbatim into another record.
	 */
	public byte getUnused1() {
		return m_unused1;
	}

	public void setUnused1(byte unused1) {
		this.m_unused1 = unused1;
	}

	public byte getUnused2() {
		return m_unused2;
	}

	public void setUnused2(byte unused2) {
		this.m_unused2 = unused2;
	}

	public byte getUnused3() {
		return m_unused3;
	}

	public void setUnused3(byte unused3) {
		this.m_unused3 = unused3;
	}

	public int getGmiTag() {
		return m_gmiTag;
	}

	/**
	 * Does not refresh m_diffContainerName; call diffTypeToString afterwards to keep the name in
	 * step with the new tag.
	 */
	public void setGmiTag(int gmiTag) {
		this.m_gmiTag = gmiTag;
	}

	/**
	 * True if any bit of mask is set in m_masks, so a mask with several bits counts as set when
	 * only one of them is on.
	 */
	public boolean getFlag(int mask) {
		return (getMasks() & mask) != 0;
	}

	/**
	 * Example: with masks 0b0101, setFlag(0b0010, true) gives 0b0111, and setFlag(0b0001, false)
	 * on the result gives 0b0110.
	 */
	public void setFlag(int mask, boolean b) {
		int masks = getMasks();
		masks = b ? masks | mask : masks & ~mask;
		setMasks(masks);
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		this.m_masks = masks;
	}

	/**
	 * Maps the tag to a name; tags with no case here, such as 1, 8 or 13, leave the previous name
	 * in place, which is null on a freshly parsed object.
	 */
	public void diffTypeToString() {
		switch (m_gmiTag) {
		case 0:// '\0'
			m_diffContainerName = "DocDiff10Container";
			break;

		case 2:// '\002'
			m_diffContainerName = "SlideDiffContainer";
			break;

		case 3:// '\003'
			m_diffContainerName = "MainMasterDiffContainer";
			break;

		case 4:// '\004'
			m_diffContainerName = "SlideListDiffContainer";
			break;

		case 5:// '\005'
			m_diffContainerName = "MasterListDiffContainer";
			break;

		case 6:// '\006'
			m_diffContainerName = "ShapeListDiffContainer";
			break;

		case 7:// '\007'
			m_diffContainerName = "ShapeDiffContainer";
			break;

		case 9:// '\t'
			m_diffContainerName = "TextDiffContainer";
			break;

		case 10:// '\n'
			m_diffContainerName = "NotesDiffContainer";
			break;

		case 11:// '\013'
			m_diffContainerName = "SlideShowDiffContainer";
			break;

		// Tags 12 and 23 have names here but no case in the gmiTag constructor's switch, so that
		// switch does not touch m_fIndex for them.
		case 12:// '\f'
			m_diffContainerName = "HeaderFooterDiffContainer";
			break;

		case 14:// '\016'
			m_diffContainerName = "NamedShowDiffContainer";
			break;

		case 15:// '\017'
			m_diffContainerName = "NamedShowListDiffContainer";
			break;

		case 18:// '\022'
			m_diffContainerName = "RecolorInfoDiffContainer";
			break;

		case 19:// '\023'
			m_diffContainerName = "ExternalObjectDiffContainer";
			break;

		case 21:// '\025'
			m_diffContainerName = "TableListDiffContainer";
			break;

		case 22:// '\026'
			m_diffContainerName = "TableDiffContainer";
			break;

		case 23:// '\027'
			m_diffContainerName = "InteractiveInfoDiffContainer";
			break;

		}
	}

	public String getDiffContainerName() {
		return m_diffContainerName;
	}

	/**
	 * Overrides the derived name, and a later diffTypeToString call with a listed tag replaces it
	 * again.
	 */
	public void setDiffContainerName(String DiffContainerName) {
		m_diffContainerName = DiffContainerName;
	}

	/**
	 * Builds the whole record in memory first, because the container length is known only after
	 * every child has been written.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LittleEndian.putShort(getOptions(), bytes);
		LittleEndian.putShort(getType(), bytes);
		// placeholder for the record length, patched below
		bytes.write(new byte[4]);

		// m_atomLength is written as stored, not recomputed; the byte constructor subtracts it
		// when sizing the children, so it has to match the 12 atom bytes that follow.
		LittleEndian.putShort(m_atomOption, bytes);
		LittleEndian.putShort(m_atomType, bytes);
		LittleEndian.putInt(m_atomLength, bytes);

		// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each byte field takes
		// exactly one byte.
		bytes.write(m_fIndex);
		bytes.write(m_unused1);
		bytes.write(m_unused2);
		bytes.write(m_unused3);

		LittleEndian.putInt(m_gmiTag, bytes);
		LittleEndian.putInt(m_masks, bytes);

		// Children are written in array order straight after the atom, matching where the byte
		// constructor found them.
		if (m_children != null && m_children.length > 0) {
			for (int i = 0; i != m_children.length; ++i) {
				m_children[i].writeOut(bytes);
			}
		}

		// Patches the placeholder at offset 4 with the body length; a childless record is 8 + 8 +
		// 12 = 28 bytes, so the patched length is 20.
		byte b[] = bytes.toByteArray();
		LittleEndian.putInt(b, 4, b.length - 8);

		out.write(b);
	}

	/**
	 * Reports the container type 12013, never the type of the inner atom.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}

}
