/*
 * Holds the fixed 32-byte base header of a Word binary file information block, reading it from an
 * OLEStream and writing it back to an OLEOutputStream2 in the same field order. Most flags are
 * packed into two fields, options and history, and the is/set accessors read or change single
 * masked bits through BitField. The template, auto-text-only and auto-text offset setters adjust
 * each other so that a nonzero offset goes with the template flag, the same pairing read checks
 * before accepting a header. initDefault fills the fields for a new document; getSize reports the
 * header length.
 */
package com.lanrobex.office.wio.convert.doc.types;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.compound.util.BitField;
import com.lanrobex.office.compound.util.BitFieldFactory;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

/**
 * 文件信息块（File Information Block）包含有关文件结构和内容的信息。
 * 根据对Word版本产生的文档的需求，文件信息块中包含若干组信息。通过查看文档内的版本号码来可以决定格式中不同的区域。
 */
public abstract class FIBAbstractType implements Serializable {

	private static final long serialVersionUID = -7269751544419318332L;

	public enum WordVersion {
		word97, word2000, word2002, word2003, word2007
	}

	public static final int WW8_FIRST_PAGE_NUM = 4;
	/**
	 * Byte length of the header handled here: write emits seven shorts (14), an int (18), two
	 * bytes (20), two shorts (24) and two ints (32 = 0x20).
	 */
	protected static final int FIB_BASE_SIZE = 0x20;

	/**
	 * FibVersion for word
	 */
	private static final short FIB_VERSION = 0xC1;

	private static final short FIB_BACK = 0xbf;
	private static final short QUCIK_SAVE_TIMES = 0xf;
	private static final short MAGIC_NUMBER = (short) 0xa5ec;
	private static final byte APP_ENVIRONMENT = 0x0;
	/**
	 * Masks for the 16-bit options word; together they cover every bit from 0x1 to 0x8000, with
	 * QUICK_SAVE spanning the four bits 0xf0.
	 */
	private static final BitField TEMPLATE = BitFieldFactory.getInstance(0x1);
	private static BitField ONLY_AUTOTEXT = BitFieldFactory.getInstance(0x2);
	private static BitField INCREMENTAL_SAVE = BitFieldFactory.getInstance(0x4);
	private static BitField HAS_PIC = BitFieldFactory.getInstance(0x8);
	private static BitField QUICK_SAVE = BitFieldFactory.getInstance(0xf0);
	private static BitField ENCRYPTED = BitFieldFactory.getInstance(0x100);
	private static BitField WHICH_TABLE = BitFieldFactory.getInstance(0x200);
	private static BitField READ_ONLY_RECOMMENDED = BitFieldFactory.getInstance(0x400);
	private static BitField WRITE_RESERVATION = BitFieldFactory.getInstance(0x800);
	private static BitField USE_EXTENDED_CHARACTER = BitFieldFactory.getInstance(0x1000);
	private static BitField LOAD_OVERRIDE = BitFieldFactory.getInstance(0x2000);
	private static BitField FAR_EAST = BitFieldFactory.getInstance(0x4000);
	private static BitField OBFUSCATED = BitFieldFactory.getInstance(0x8000);

	/**
	 * Masks for the history field, which read fills from one byte and write emits as one byte.
	 */
	private static BitField MAC_ENVIROMENT = BitFieldFactory.getInstance(0x1);
	private static BitField EMPTY_SPECIAL = BitFieldFactory.getInstance(0x2);
	private static BitField LOAD_OVERRIDE_PAGE = BitFieldFactory.getInstance(0x4);
	private static BitField FUTURE_SAVED_UNDO = BitFieldFactory.getInstance(0x8);
	private static BitField WORD_97_SAVED = BitFieldFactory.getInstance(0x10);
	private static BitField SPARE0 = BitFieldFactory.getInstance(0x1c0);


	/**
	 * FIB version number
	 */
	protected int fibVersion;

	protected int langID;
	protected int autoTextOffset;

	protected short options;
	protected int fibBack;
	protected int key;
	/**
	 * Packed flags accessed through the second mask group; write stores only its low byte.
	 */
	protected short history;
	protected int defaultExtendedCharacter;
	protected int internalExtendedCharacter;
	protected int firstCharacterOffset;
	protected int lastCharacterOffset;

	/**
	 * Sets defaults for a new header; because the masks touched here span all of options, earlier
	 * option bits are replaced, while history is reset directly to zero. setTemplate(false) also
	 * clears autoTextOffset, which is already zero at that point.
	 */
	public void initDefault() {
		this.fibVersion = FIB_VERSION;
		this.langID = 1033; // English-US

		// noAutoText
		this.autoTextOffset = 0;

		// options
		setTemplate(false);
		setOnlyAutoText(false);
		setIncrementalSave(false);
		setHasPictures(false);
		setQuickSaveTimes(QUCIK_SAVE_TIMES);
		setEncrypted(false);
		// Sets the WHICH_TABLE bit 0x200 that isUse1Table reports.
		setUse1Table(true); // refer to word97
		setReadOnlyRecommended(false);
		setWriteReservation(false);
		setUseExtendedcharacter(true);
		setLoadOverride(false);
		setFarEast(false);
		setObfuscated(false);

		// internalOnly
		this.fibBack = FIB_BACK;
		this.key = APP_ENVIRONMENT;
		this.history = 0;
		this.defaultExtendedCharacter = 0;
		this.internalExtendedCharacter = 0;
		this.firstCharacterOffset = 0;
		this.lastCharacterOffset = 0;

	}

	/**
	 * Reads the header in the order write emits it, consuming 32 bytes; a wrong magic number
	 * aborts with IOException, while an unexpected version is only logged and kept in fibVersion.
	 */
	protected void read(OLEStream stream) throws IOException {
		// baseInformation
		int magicNumber = stream.getShort();
		if (magicNumber != MAGIC_NUMBER) {
			throw new IOException("Illegal magic number : 0x"
					+ Integer.toHexString((int) magicNumber));
		} else {
			this.fibVersion = stream.getShort();

			// parse word version
			if (fibVersion != FIB_VERSION) {
				DebugConfig.w("Unknow fib version : 0x"
						+ Integer.toHexString(this.fibVersion));
			}

			// padding
			stream.getShort();

			// langID
			this.langID = stream.getShort();

			// parse noAutoText
			autoTextOffset = stream.getShort();

			// parse options;
			options = stream.getShort();

			// parse internalOnly
			fibBack = stream.getShort();
			key = stream.getInt();

			// environment
			stream.getByte();

			// history
			this.history = stream.getByte();

			this.defaultExtendedCharacter = stream.getShort();
			this.internalExtendedCharacter = stream.getShort();

			this.firstCharacterOffset = stream.getInt();
			this.lastCharacterOffset = stream.getInt();

			// checkFIBCorrect
			if (!isOnlyAutoText() && isTemplate() || autoTextOffset == 0) {
			} else {
				// A nonzero offset is rejected with a message chosen by the auto-text-only bit,
				// matching setOnlyAutoText, which zeroes the offset when that bit is set.
				if (isOnlyAutoText()) {
					throw new IOException(
							"This document only contain autotext but fib autotext offset is : 0x"
									+ Integer.toHexString(autoTextOffset));
				} else {
					throw new IOException(
							"This document doesn't a template document but fib autotext offset is : 0x"
									+ Integer.toHexString(this.autoTextOffset));
				}
			}
		}
	}

	/**
	 * Writes the same 32 bytes read consumes, but emits the constant FIB_VERSION rather than
	 * fibVersion, and casts int fields to short, keeping only their low 16 bits.
	 */
	public void write(OLEOutputStream2 stream) throws IOException {
		stream.putShort(MAGIC_NUMBER);
		stream.putShort(FIB_VERSION);
		stream.putShort((short) 0x0);
		stream.putShort((short) langID);
		stream.putShort((short) autoTextOffset);
		stream.putShort(options);
		stream.putShort((short) fibBack);
		stream.putInt(key);
		stream.putByte(APP_ENVIRONMENT);
		stream.putByte((byte) history);
		stream.putShort((short) defaultExtendedCharacter);
		stream.putShort((short) internalExtendedCharacter);
		stream.putInt(firstCharacterOffset);
		stream.putInt(lastCharacterOffset);
	}

	public int getFibVersion() {
		return fibVersion;
	}

	public void setFibVersion(int fibVersion) {
		this.fibVersion = fibVersion;
	}

	public void setLangID(int langID) {
		this.langID = langID;
	}

	public int getLangID() {
		return this.langID;
	}

	public int getAutoTextOffset() {
		return autoTextOffset;
	}

	/**
	 * A nonzero offset forces template on and auto-text-only off; setOnlyAutoText(false) leaves
	 * the offset alone and setTemplate(true) does not clear it, so the new value survives. A zero
	 * offset leaves both flags as they were.
	 */
	public void setAutoTextOffset(int autoTextOffset) {
		this.autoTextOffset = autoTextOffset;
		if ((this.autoTextOffset) != 0) {
			setOnlyAutoText(false);
			setTemplate(true);
		}
	}

	public boolean isTemplate() {
		return TEMPLATE.isSet(options);
	}

	/**
	 * Clearing the template bit zeroes autoTextOffset, so a header built through these setters
	 * keeps the pairing read requires.
	 */
	public void setTemplate(boolean isTemplate) {
		this.options = (short) TEMPLATE.setBoolean(options, isTemplate);
		if (!isTemplate) {
			this.autoTextOffset = 0;
		}
	}

	public boolean isOnlyAutoText() {
		return ONLY_AUTOTEXT.isSet(options);
	}

	/**
	 * Turning the bit on zeroes the offset, because read rejects any nonzero offset while this bit
	 * is set.
	 */
	public void setOnlyAutoText(boolean isOnlyAutoText) {
		this.options = (short) ONLY_AUTOTEXT.setBoolean(options,
				isOnlyAutoText);
		if (isOnlyAutoText) {
			this.autoTextOffset = 0;
		}
	}

	public boolean isIncrementalSave() {
		return INCREMENTAL_SAVE.isSet(options);
	}

	public void setIncrementalSave(boolean incrementalSave) {
		this.options = (short) INCREMENTAL_SAVE.setBoolean(options,
				incrementalSave);
	}

	public boolean isHasPictures() {
		return HAS_PIC.isSet(options);
	}

	public void setHasPictures(boolean hasPictures) {
		this.options = (short) HAS_PIC.setBoolean(options, hasPictures);
	}

	/**
	 * Private: the quick-save field is only written by initDefault, with 0xf.
	 */
	private void setQuickSaveTimes(int quickSaveTimes) {
		this.options = (short) QUICK_SAVE.setValue(options, quickSaveTimes);
	}

	public boolean isEncrypted() {
		return ENCRYPTED.isSet(options);
	}

	public void setEncrypted(boolean isEncrypted) {
		this.options = (short) ENCRYPTED.setBoolean(options, isEncrypted);
	}

	public boolean isUse1Table() {
		return WHICH_TABLE.isSet(options);
	}

	public void setUse1Table(boolean isUse1Table) {
		this.options = (short) WHICH_TABLE.setBoolean(options, isUse1Table);
	}

	public boolean isReadOnlyRecommended() {
		return READ_ONLY_RECOMMENDED.isSet(options);
	}

	public void setReadOnlyRecommended(boolean isReadOnlyRecommended) {
		this.options = (short) READ_ONLY_RECOMMENDED.setBoolean(options,
				isReadOnlyRecommended);
	}

	public boolean isWriteReservation() {
		return WRITE_RESERVATION.isSet(options);
	}

	public void setWriteReservation(boolean isWriteReservation) {
		this.options = (short) WRITE_RESERVATION.setBoolean(options,
				isWriteReservation);
	}

	private void setUseExtendedcharacter(boolean isUseExtendedcharacter) {
		this.options = (short) USE_EXTENDED_CHARACTER.setBoolean(options,
				isUseExtendedcharacter);
	}

	public boolean isLoadOverride() {
		return LOAD_OVERRIDE.isSet(options);
	}

	public void setLoadOverride(boolean isLoadOverride) {
		this.options = (short) LOAD_OVERRIDE.setBoolean(options,
				isLoadOverride);
	}

	public boolean isFarEast() {
		return FAR_EAST.isSet(options);
	}

	public void setFarEast(boolean isFarEast) {
		this.options = (short) FAR_EAST.setBoolean(options, isFarEast);
	}

	public boolean isObfuscated() {
		return OBFUSCATED.isSet(options);
	}

	public void setObfuscated(boolean isObfuscated) {
		this.options = (short) OBFUSCATED.setBoolean(options,
				isObfuscated);
	}

	public int getFibBack() {
		return this.fibBack;
	}

	public void setFibBack(int fibBack) {
		this.fibBack = fibBack;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	/**
	 * Outside code changes history only via setLoadOverridePage, read and initDefault, since the
	 * other history setters are private; subclasses can also reach the protected field.
	 */
	private void setMacEnvironment(boolean isMacEnvironment) {
		this.history = (short) MAC_ENVIROMENT.setBoolean(history,
				isMacEnvironment);
	}

	private void setEmptySpecial(boolean isEmptySpecial) {
		history = (short) EMPTY_SPECIAL.setBoolean(history, isEmptySpecial);
	}

	public boolean isLoadOverridePage() {
		return LOAD_OVERRIDE_PAGE.isSet(history);
	}

	public void setLoadOverridePage(boolean isLoadOverridePage) {
		history = (short) LOAD_OVERRIDE_PAGE.setBoolean(history,
				isLoadOverridePage);
	}

	private void setFutureSavedUndo(boolean isFutureSavedUndo) {
		history = (short) FUTURE_SAVED_UNDO.setBoolean(history,
				isFutureSavedUndo);
	}

	private void setWord97Saved(boolean isWord97Saved) {
		history = (short) WORD_97_SAVED.setBoolean(history, isWord97Saved);
	}

	private void setSpare0(byte spare0) {
		history = (short) SPARE0.setValue(history, spare0);
	}

	private void setDefaultExtendedCharacter(int defaultExtendedCharacter) {
		this.defaultExtendedCharacter = defaultExtendedCharacter;
	}

	private void setInternalExtendedCharacter(int internalExtendedCharacter) {
		this.internalExtendedCharacter = internalExtendedCharacter;
	}

	private void setFirstCharacterOffset(int firstCharacterOffset) {
		this.firstCharacterOffset = firstCharacterOffset;
	}

	private void setlastCharacterOffset(int lastCharacterOffset) {
		this.lastCharacterOffset = lastCharacterOffset;
	}

	/**
	 * Builds a multi-line dump of the version, language, auto-text offset, selected option flags,
	 * fibBack, key and the load-override-page history bit; the version and offset print in hex.
	 */
	@Override
	public String toString() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("{\n");

		strBuffer.append("\tFibVersion=0x").append(
				Integer.toHexString(this.fibVersion)).append(";\n");
		strBuffer.append("\tLangID=").append(this.langID).append(";\n");
		strBuffer.append("\tAutoTextOffset=0x").append(
				Integer.toHexString(this.autoTextOffset)).append(";\n");
		strBuffer.append("\tIsTemlate=").append(this.isTemplate()).append(";\n");
		strBuffer.append("\tIsOnlyAutoText=").append(this.isOnlyAutoText())
				.append(";\n");
		strBuffer.append("\tIsIncrementalSave=").append(
				this.isIncrementalSave()).append(";\n");
		strBuffer.append("\tIsHasPictures=").append(this.isHasPictures())
				.append(";\n");
		strBuffer.append("\tIsEncrypted=").append(this.isEncrypted())
				.append(";\n");
		strBuffer.append("\tIsUse1Table=").append(this.isUse1Table())
				.append(";\n");
		strBuffer.append("\tIsWriteReservation=").append(
				this.isWriteReservation()).append(";\n");
		strBuffer.append("\tIsLoadOverride=").append(this.isLoadOverride())
				.append(";\n");
		strBuffer.append("\tIsFarEast=").append(this.isFarEast()).append(";\n");
		strBuffer.append("\tIsObfuscated=").append(this.isObfuscated()).append(
				";\n");

		strBuffer.append("\tFibBack=").append(this.getFibBack()).append(";\n");
		strBuffer.append("\tKey=").append(this.getKey()).append(";\n");
		strBuffer.append("\tIsLoadOverridePage=").append(
				this.isLoadOverridePage()).append(";\n");
		strBuffer.append("}");

		return strBuffer.toString();
	}


	/**
	 * Returns 0x20 (32), equal to the bytes write emits and read consumes.
	 */
	public int getSize() {
		return FIB_BASE_SIZE;
	}
}
