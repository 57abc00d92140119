/*
 * Models the fixed-size atom of type 6015 that the broadcast container holds: a 16-bit flag word
 * followed by a start and an end DateTimeStruct. The parsing constructor reads these three parts
 * in order after the 8-byte header, and writeOut writes them back in the same order, so the two
 * must change together. Named single-bit masks, used through getFlag and setFlag, give boolean
 * access to the flag word.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.broadcast;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.DateTimeStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 
 * 
 * 广播文档信息：标志位及开始、结束时间
 * 
 * 
 */
public class BroadcastDocInfoAtom extends RecordAtom {

	public final static int TYPE = 6015;

	public final static int BROADCASTDOCINFOATOM = 0;

	/**
	 * Each mask is a single bit, from bit 0 (1) to bit 11 (2048). Bits 12 to 15 of the flag word
	 * have no named accessor.
	 */
	public final static int fSendAudio = 1;

	public final static int fSendVideo = 2;

	public final static int fCameraRemote = 4;

	public final static int fUseNetShow = 8;

	public final static int fUseOtherServer = 16;

	public final static int fCanEmail = 32;

	public final static int fCanChat = 64;

	public final static int fDoArchive = 128;

	public final static int fSpeakerNotes = 256;

	public final static int fQuarterScreen = 512;

	public final static int fShowTools = 1024;

	public final static int fRecordOnly = 2048;
	/**
	 * Starts at 0, so a new atom reports every flag as false.
	 */
	private short m_masks;
	private DateTimeStruct m_startTime;
	private DateTimeStruct m_endTime;

	public BroadcastDocInfoAtom() {
		setOptions((short) 0);
		setType((short) 6015);
		// The 34 body bytes are 2 for the flag word plus 16 for each time structure, the same
		// sizes the parsing constructor reads.
		setLength(34);

		m_startTime = new DateTimeStruct();
		m_endTime = new DateTimeStruct();
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	// 6015
	public BroadcastDocInfoAtom(byte[] data, int pos, int len) {
		readHeader(data, pos);
		pos += 8;
		m_masks = LittleEndian.getShort(data, pos);
		pos += 2;
		// Each time structure is copied into its own 16-byte array before decoding. data must hold
		// 42 bytes from the record start, or arraycopy throws IndexOutOfBoundsException.
		byte[] dateTimeStruct = new byte[16];
		System.arraycopy(data, pos, dateTimeStruct, 0, dateTimeStruct.length);
		pos += dateTimeStruct.length;
		m_startTime = new DateTimeStruct(dateTimeStruct);

		dateTimeStruct = new byte[16];
		System.arraycopy(data, pos, dateTimeStruct, 0, dateTimeStruct.length);
		pos += dateTimeStruct.length;
		m_endTime = new DateTimeStruct(dateTimeStruct);
	}

	public short getMasks() {
		return m_masks;
	}

	public void setMasks(short masks) {
		m_masks = masks;
	}

	public boolean isSendAudio() {
		return getFlag(fSendAudio);
	}

	public void setSendAudio(boolean value) {
		setFlag(fSendAudio, value);
	}

	public boolean isSendVideo() {
		return getFlag(fSendVideo);
	}

	public void setSendVideo(boolean value) {
		setFlag(fSendVideo, value);
	}

	public boolean isCameraRemote() {
		return getFlag(fCameraRemote);
	}

	public void setCameraRemote(boolean value) {
		setFlag(fCameraRemote, value);
	}

	public boolean isUseNetShow() {
		return getFlag(fUseNetShow);
	}

	public void setUseNetShow(boolean value) {
		setFlag(fUseNetShow, value);
	}

	public boolean isUseOtherServer() {
		return getFlag(fUseOtherServer);
	}

	public void setUseOtherServer(boolean value) {
		setFlag(fUseOtherServer, value);
	}

	public boolean isCanEmail() {
		return getFlag(fCanEmail);
	}

	public void setCanEmail(boolean value) {
		setFlag(fCanEmail, value);
	}

	public boolean isCanChat() {
		return getFlag(fCanChat);
	}

	public void setCanChat(boolean value) {
		setFlag(fCanChat, value);
	}

	public boolean isDoArchive() {
		return getFlag(fDoArchive);
	}

	public void setDoArchive(boolean value) {
		setFlag(fDoArchive, value);
	}

	public boolean isSpeakerNotes() {
		return getFlag(fSpeakerNotes);
	}

	public void setSpeakerNotes(boolean value) {
		setFlag(fSpeakerNotes, value);
	}

	public boolean isQuarterScreen() {
		return getFlag(fQuarterScreen);
	}

	public void setQuarterScreen(boolean value) {
		setFlag(fQuarterScreen, value);
	}

	public boolean isShowTools() {
		return getFlag(fShowTools);
	}

	public void setShowTools(boolean value) {
		setFlag(fShowTools, value);
	}

	public boolean isRecordOnly() {
		return getFlag(fRecordOnly);
	}

	public void setRecordOnly(boolean value) {
		setFlag(fRecordOnly, value);
	}

	/**
	 * The result is true when any bit of mask is set. With masks 0x0005, fCameraRemote gives 4 & 5
	 * = 4, so true, and fSendVideo gives 2 & 5 = 0, so false.
	 */
	public boolean getFlag(int mask) {
		int store = getMasks();
		store = mask & store;
		return store != 0;
	}

	/**
	 * The compound assignments narrow back to short without a cast. From 0x0005,
	 * setFlag(fSendVideo, true) gives 0x0007, and then setFlag(fSendAudio, false) gives 0x0006.
	 */
	public void setFlag(int mask, boolean flag) {
		short store = getMasks();
		if (flag) {
			store |= mask;
		} else {
			store &= ~mask;
		}
		setMasks(store);
	}

	public DateTimeStruct getStartTime() {
		return m_startTime;
	}

	public void setStartTime(DateTimeStruct startTime) {
		m_startTime = startTime;
	}

	public DateTimeStruct getEndTime() {
		return m_endTime;
	}

	public void setEndTime(DateTimeStruct endTime) {
		m_endTime = endTime;
	}

	/**
	 * Both times must be non-null here, since writeOut is called on each.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_masks, out);
		m_startTime.writeOut(out);
		m_endTime.writeOut(out);
	}

}
