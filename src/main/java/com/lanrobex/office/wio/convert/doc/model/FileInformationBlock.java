/*
 * Holds a Word binary File Information Block. The superclass holds the base, and this class adds
 * the short array, the long array, the fcLcb pair array and the newer fields. Reading takes two
 * calls: the stream constructor reads the base, then readFields seeks past it and reads the rest,
 * deriving the Word version from the pair count. For writing, the version constructor sizes the
 * pair array, initDefault fills defaults and write emits everything in the same order. The named
 * accessors map to fixed positions in fcLcb, with the offset at even indices and the size at the
 * odd index after it.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The File Information Block at the start of the WordDocument stream: the fixed base, the short
 * and long value arrays, the offset/size pairs (fc, lcb) of the structures in the table stream
 * and the newer-version fields. The number of pairs tells the Word version that wrote the file.
 */
public class FileInformationBlock extends FIBAbstractType {
	/**
	 * PAIRS[i] is the pair count that marks WordVersion.values()[i]. readFields and the version
	 * constructor both index it by ordinal, so both must stay in the same order, and a WordVersion
	 * whose ordinal is past the end of PAIRS throws in the version constructor.
	 */
	private static final int[] PAIRS = { 0x5D, 0x6C, 0x88, 0xA4, 0xB7 };

	private final FIBShortHandler shorts = new FIBShortHandler();
	private final FIBLongHandler longs = new FIBLongHandler();
	/**
	 * This array is empty until readFields or the version constructor sizes it, so accessors
	 * called before then read 0 and drop writes.
	 */
	private int[] fcLcb = new int[0];
	/**
	 * This field is null after the stream constructor until readFields runs, so initDefault or
	 * write before then throws a NullPointerException.
	 */
	private FIBNewFieldHandler newFields;
	private WordVersion wordVersion;

	/**
	 * Reads the base of the FIB, enough to tell whether the document is encrypted.
	 */
	public FileInformationBlock(OLEStream stream) throws IOException {
		// Only the base is read here. readFields must follow before the counts or offsets hold
		// file values.
		read(stream);
	}

	/**
	 * Reads the rest of the FIB, which follows the base.
	 */
	public void readFields(OLEStream stream) throws IOException {
		// The seek is from the start of the stream, so readFields works wherever the stream was
		// left after the base was read.
		stream.seek(OLEOutputStream2.SeekType.begin, FIB_BASE_SIZE);
		shorts.read(stream);
		longs.read(stream);
		int pairs = stream.getUShort();
		// Each pair takes two ints. For example, 0x6C (108) pairs give 216 entries.
		fcLcb = new int[pairs * 2];
		for (int i = 0; i < fcLcb.length; i++) {
			fcLcb[i] = stream.getInt();
		}
		wordVersion = WordVersion.word97;
		// The loop keeps the last threshold the count reaches, which depends on PAIRS ascending.
		// For example, 0x88 (136) pairs reaches 0x5D, 0x6C and 0x88, so the version is
		// values()[2]. A count below 0x5D keeps word97.
		for (int i = 0; i < PAIRS.length; i++) {
			if (pairs >= PAIRS[i]) {
				wordVersion = WordVersion.values()[i];
			}
		}
		// The newer fields follow the pair array in the stream, so they must be read after it.
		newFields = new FIBNewFieldHandler(stream);
	}

	public FileInformationBlock(WordVersion version) {
		wordVersion = version;
		// For example, ordinal 1 gives 0x6C * 2 = 216 entries, all zero until set.
		fcLcb = new int[PAIRS[version.ordinal()] * 2];
		newFields = new FIBNewFieldHandler(version);
	}

	@Override
	public void initDefault() {
		super.initDefault();
		shorts.initDefault();
		longs.initDefault();
		// The newer fields get defaults only when the version has any.
		if (newFields.getNumFields() > 0) {
			newFields.initDefault();
		}
	}

	@Override
	public void write(OLEOutputStream2 stream) throws IOException {
		super.write(stream);
		shorts.write(stream);
		longs.write(stream);
		// The pair count is written as half the array length, mirroring the pair count that
		// readFields reads.
		stream.putShort((short) (fcLcb.length / 2));
		for (int v : fcLcb) {
			stream.putInt(v);
		}
		newFields.write(stream);
	}

	public WordVersion getWordVersion() {
		return wordVersion;
	}

	/**
	 * An index past the array returns 0 instead of throwing. The smallest version has 0x5D (93)
	 * pairs, or 186 entries, so indices 186 and above read 0 there.
	 */
	private int fcLcb(int index) {
		return index < fcLcb.length ? fcLcb[index] : 0;
	}

	/**
	 * Writes past the array are dropped, because the array never grows. For example, pair 94
	 * (indices 188 and 189) is lost for versions with fewer than 95 pairs.
	 */
	private void setFcLcb(int index, int value) {
		if (index < fcLcb.length) {
			fcLcb[index] = value;
		}
	}

	/**
	 * The text character counts come from the long array, not from fcLcb.
	 */
	public int getCcpAtn() {
		return longs.getValue(FIBLongHandler.COMMENT_TEXT_LENGTH);
	}

	public int getCcpEdn() {
		return longs.getValue(FIBLongHandler.ENDNOTE_TEXT_LENGTH);
	}

	public int getCcpFtn() {
		return longs.getValue(FIBLongHandler.FOOTNOTE_TEXT_LENGTH);
	}

	public int getCcpHdd() {
		return longs.getValue(FIBLongHandler.HEADER_TEXT_LENGTH);
	}

	public int getCcpHdrTxtBx() {
		return longs.getValue(FIBLongHandler.HEADER_TEXTBOX_TEXT_LENGTH);
	}

	public int getCcpText() {
		return longs.getValue(FIBLongHandler.MAIN_DOCUMENT_TEXT_LENGTH);
	}

	public void setCcpTxtBx(int value) {
		longs.setValue(FIBLongHandler.TEXTBOX_TEXT_LENGTH, value);
	}

	public int getCcpTxtBx() {
		return longs.getValue(FIBLongHandler.TEXTBOX_TEXT_LENGTH);
	}

	/**
	 * Index 24 is the offset of pair 12, and its size sits at index 25.
	 */
	public int getCharacterBinTableOffset() {
		return fcLcb(24);
	}

	public int getCharacterBinTableSize() {
		return fcLcb(25);
	}

	public int getComplexFileTableOffset() {
		return fcLcb(66);
	}

	public int getDocumentPropertiesOffset() {
		return fcLcb(62);
	}

	public int getFcDggInfo() {
		return fcLcb(100);
	}

	public int getFcPlcfLst() {
		return fcLcb(146);
	}

	public int getFcPlcfTxbxBkd() {
		return fcLcb(150);
	}

	public int getFcPlcfandRef() {
		return fcLcb(8);
	}

	public int getFcPlcfandTxt() {
		return fcLcb(10);
	}

	public int getFcPlcfatnbkf() {
		return fcLcb(84);
	}

	public int getFcPlcfatnbkl() {
		return fcLcb(86);
	}

	public int getFcPlcfbkf() {
		return fcLcb(44);
	}

	public int getFcPlcfbkl() {
		return fcLcb(46);
	}

	public int getFcPlcfendRef() {
		return fcLcb(92);
	}

	public int getFcPlcfendTxt() {
		return fcLcb(94);
	}

	public int getFcPlcffndRef() {
		return fcLcb(4);
	}

	public int getFcPlcffndTxt() {
		return fcLcb(6);
	}

	public int getFcPlcfsed() {
		return fcLcb(12);
	}

	public int getFcPlcftxbxTxt() {
		return fcLcb(112);
	}

	public int getFcPlcspaMom() {
		return fcLcb(80);
	}

	public int getFcPlfLfo() {
		return fcLcb(148);
	}

	public int getFcSttbfAtnBkmk() {
		return fcLcb(74);
	}

	public int getFcSttbfbkmk() {
		return fcLcb(42);
	}

	public int getFcSttbfffn() {
		return fcLcb(30);
	}

	public int getLcbDggInfo() {
		return fcLcb(101);
	}

	public int getLcbPlcfLst() {
		return fcLcb(147);
	}

	public int getLcbPlcfTxbxBkd() {
		return fcLcb(151);
	}

	public int getLcbPlcfandRef() {
		return fcLcb(9);
	}

	public int getLcbPlcfandTxt() {
		return fcLcb(11);
	}

	public int getLcbPlcfatnbkf() {
		return fcLcb(85);
	}

	public int getLcbPlcfatnbkl() {
		return fcLcb(87);
	}

	public int getLcbPlcfbkf() {
		return fcLcb(45);
	}

	public int getLcbPlcfbkl() {
		return fcLcb(47);
	}

	public int getLcbPlcfendRef() {
		return fcLcb(93);
	}

	public int getLcbPlcfendTxt() {
		return fcLcb(95);
	}

	public int getLcbPlcffndRef() {
		return fcLcb(5);
	}

	public int getLcbPlcffndTxt() {
		return fcLcb(7);
	}

	public int getLcbPlcfsed() {
		return fcLcb(13);
	}

	public int getLcbPlcftxbxTxt() {
		return fcLcb(113);
	}

	public int getLcbPlcspaMom() {
		return fcLcb(81);
	}

	public int getLcbSttbfAtnBkmk() {
		return fcLcb(75);
	}

	public int getLcbSttbfbkmk() {
		return fcLcb(43);
	}

	public int getParagraphBinTableOffset() {
		return fcLcb(26);
	}

	public int getParagraphBinTableSize() {
		return fcLcb(27);
	}

	public int getPlcfHddOffset() {
		return fcLcb(22);
	}

	public int getPlcfHddSize() {
		return fcLcb(23);
	}

	public int getStylesheetOffset() {
		return fcLcb(2);
	}

	/**
	 * The WordDocument stream length is kept in the long array alongside the text counts.
	 */
	public void setCbMac(int value) {
		longs.setValue(FIBLongHandler.WORD_DOCUMENT_STREAM_LENGTH, value);
	}

	public void setCcpAtn(int value) {
		longs.setValue(FIBLongHandler.COMMENT_TEXT_LENGTH, value);
	}

	public void setCcpEdn(int value) {
		longs.setValue(FIBLongHandler.ENDNOTE_TEXT_LENGTH, value);
	}

	public void setCcpFtn(int value) {
		longs.setValue(FIBLongHandler.FOOTNOTE_TEXT_LENGTH, value);
	}

	public void setCcpHdd(int value) {
		longs.setValue(FIBLongHandler.HEADER_TEXT_LENGTH, value);
	}

	public void setCcpText(int value) {
		longs.setValue(FIBLongHandler.MAIN_DOCUMENT_TEXT_LENGTH, value);
	}

	public void setCharacterBinTableOffset(int value) {
		setFcLcb(24, value);
	}

	public void setCharacterBinTableSize(int value) {
		setFcLcb(25, value);
	}

	public void setComplexFileTableOffset(int value) {
		setFcLcb(66, value);
	}

	public void setComplexFileTableSize(int value) {
		setFcLcb(67, value);
	}

	public void setDocumentPropertiesOffset(int value) {
		setFcLcb(62, value);
	}

	public void setDocumentPropertiesSize(int value) {
		setFcLcb(63, value);
	}

	public void setFcDggInfo(int value) {
		setFcLcb(100, value);
	}

	public void setFcGrpXstAtnOwners(int value) {
		setFcLcb(72, value);
	}

	public void setFcPlcfCmds(int value) {
		setFcLcb(48, value);
	}

	public void setFcPlcfLst(int value) {
		setFcLcb(146, value);
	}

	public void setFcPlcfSttbfAssoc(int value) {
		setFcLcb(64, value);
	}

	public void setFcPlcfSttbfRMark(int value) {
		setFcLcb(102, value);
	}

	public void setFcPlcfSttbfWss(int value) {
		setFcLcb(60, value);
	}

	public void setFcPlcfTxbxBkd(int value) {
		setFcLcb(150, value);
	}

	public void setFcPlcfandRef(int value) {
		setFcLcb(8, value);
	}

	public void setFcPlcfandTxt(int value) {
		setFcLcb(10, value);
	}

	public void setFcPlcfatnbkf(int value) {
		setFcLcb(84, value);
	}

	public void setFcPlcfatnbkl(int value) {
		setFcLcb(86, value);
	}

	public void setFcPlcfbkf(int value) {
		setFcLcb(44, value);
	}

	public void setFcPlcfbkl(int value) {
		setFcLcb(46, value);
	}

	/**
	 * Index 172 is pair 86, which needs at least 87 pairs, so every version in PAIRS holds it.
	 */
	public void setFcPlcfbteLvc(int value) {
		setFcLcb(172, value);
	}

	public void setFcPlcfendRef(int value) {
		setFcLcb(92, value);
	}

	public void setFcPlcfendTxt(int value) {
		setFcLcb(94, value);
	}

	public void setFcPlcffldAtn(int value) {
		setFcLcb(38, value);
	}

	public void setFcPlcffldEdn(int value) {
		setFcLcb(96, value);
	}

	public void setFcPlcffldFtn(int value) {
		setFcLcb(36, value);
	}

	public void setFcPlcffldHdr(int value) {
		setFcLcb(34, value);
	}

	public void setFcPlcffldMom(int value) {
		setFcLcb(32, value);
	}

	public void setFcPlcffndRef(int value) {
		setFcLcb(4, value);
	}

	public void setFcPlcffndTxt(int value) {
		setFcLcb(6, value);
	}

	public void setFcPlcfsed(int value) {
		setFcLcb(12, value);
	}

	public void setFcPlcftxbxTxt(int value) {
		setFcLcb(112, value);
	}

	public void setFcPlcspaMom(int value) {
		setFcLcb(80, value);
	}

	public void setFcPlfLfo(int value) {
		setFcLcb(148, value);
	}

	/**
	 * Index 188 is pair 94, which needs 95 pairs, so this value is dropped when only 93 pairs were
	 * sized.
	 */
	public void setFcRmdThreading(int value) {
		setFcLcb(188, value);
	}

	public void setFcSttbListNames(int value) {
		setFcLcb(182, value);
	}

	public void setFcSttbfAtnBkmk(int value) {
		setFcLcb(74, value);
	}

	public void setFcSttbfbkmk(int value) {
		setFcLcb(42, value);
	}

	public void setFcSttbfffn(int value) {
		setFcLcb(30, value);
	}

	public void setLcbDggInfo(int value) {
		setFcLcb(101, value);
	}

	public void setLcbGrpXstAtnOwners(int value) {
		setFcLcb(73, value);
	}

	public void setLcbPlcfCmds(int value) {
		setFcLcb(49, value);
	}

	public void setLcbPlcfLst(int value) {
		setFcLcb(147, value);
	}

	public void setLcbPlcfSttbfAssoc(int value) {
		setFcLcb(65, value);
	}

	public void setLcbPlcfSttbfRMark(int value) {
		setFcLcb(103, value);
	}

	public void setLcbPlcfSttbfWss(int value) {
		setFcLcb(61, value);
	}

	public void setLcbPlcfTxbxBkd(int value) {
		setFcLcb(151, value);
	}

	public void setLcbPlcfandRef(int value) {
		setFcLcb(9, value);
	}

	public void setLcbPlcfandTxt(int value) {
		setFcLcb(11, value);
	}

	public void setLcbPlcfatnbkf(int value) {
		setFcLcb(85, value);
	}

	public void setLcbPlcfatnbkl(int value) {
		setFcLcb(87, value);
	}

	public void setLcbPlcfbkf(int value) {
		setFcLcb(45, value);
	}

	public void setLcbPlcfbkl(int value) {
		setFcLcb(47, value);
	}

	public void setLcbPlcfbteLvc(int value) {
		setFcLcb(173, value);
	}

	public void setLcbPlcfendRef(int value) {
		setFcLcb(93, value);
	}

	public void setLcbPlcfendTxt(int value) {
		setFcLcb(95, value);
	}

	public void setLcbPlcffldAtn(int value) {
		setFcLcb(39, value);
	}

	public void setLcbPlcffldEdn(int value) {
		setFcLcb(97, value);
	}

	public void setLcbPlcffldFtn(int value) {
		setFcLcb(37, value);
	}

	public void setLcbPlcffldHdr(int value) {
		setFcLcb(35, value);
	}

	public void setLcbPlcffldMom(int value) {
		setFcLcb(33, value);
	}

	public void setLcbPlcffndRef(int value) {
		setFcLcb(5, value);
	}

	public void setLcbPlcffndTxt(int value) {
		setFcLcb(7, value);
	}

	public void setLcbPlcfsed(int value) {
		setFcLcb(13, value);
	}

	public void setLcbPlcftxbxTxt(int value) {
		setFcLcb(113, value);
	}

	public void setLcbPlcspaMom(int value) {
		setFcLcb(81, value);
	}

	public void setLcbPlfLfo(int value) {
		setFcLcb(149, value);
	}

	public void setLcbRmdThreading(int value) {
		setFcLcb(189, value);
	}

	public void setLcbSttbListNames(int value) {
		setFcLcb(183, value);
	}

	public void setLcbSttbfAtnBkmk(int value) {
		setFcLcb(75, value);
	}

	public void setLcbSttbfbkmk(int value) {
		setFcLcb(43, value);
	}

	public void setLcbSttbfffn(int value) {
		setFcLcb(31, value);
	}

	public void setParagraphBinTableOffset(int value) {
		setFcLcb(26, value);
	}

	public void setParagraphBinTableSize(int value) {
		setFcLcb(27, value);
	}

	public void setPlcfHddOffset(int value) {
		setFcLcb(22, value);
	}

	public void setPlcfHddSize(int value) {
		setFcLcb(23, value);
	}

	public void setStylesheetOffset(int value) {
		setFcLcb(2, value);
	}

	/**
	 * The stylesheet size sits at index 3, the size half of the pair whose offset is at index 2.
	 */
	public void setStylesheetSize(int value) {
		setFcLcb(3, value);
	}
}
