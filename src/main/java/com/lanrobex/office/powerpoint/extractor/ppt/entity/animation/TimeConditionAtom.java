/*
 * Holds a fixed 16-byte condition record of four little-endian ints: trigger object, trigger
 * event, id and delay. They are read after the 8-byte header and written back in the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TriggerObject;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeConditionAtom extends RecordAtom implements TriggerObject {
	public static final int TYPE = 61736;

	// Field constants
	public static final int TIMECONDITION = 0;

	private int m_triggerObject;
	private int m_triggerEvent;
	private int m_id;
	private int m_delay;

	public TimeConditionAtom() {
		setOptions((short)0);
		setType((short)(TYPE ^ 65536));
		
		// The body length is 16, four 4-byte ints.
		setLength(16);
	}

	/**
	 * Each field sits at a fixed offset past the 8-byte header, so the buffer must hold start + 24
	 * bytes. For example, the delay is read from bytes start+20 to start+23.
	 */
	public TimeConditionAtom(byte[] buffer, int start, int length) {
		readHeader(buffer, start);

		// Populate record fields
		m_triggerObject = LittleEndian.getInt(buffer, start + 0 + 8);
		m_triggerEvent = LittleEndian.getInt(buffer, start + 4 + 8);
		m_id = LittleEndian.getInt(buffer, start + 8 + 8);
		m_delay = LittleEndian.getInt(buffer, start + 12 + 8);
	}

	public int getTriggerObject() {
		return m_triggerObject;
	}

	public void setTriggerObject(int triggerObject) {
		this.m_triggerObject = triggerObject;
	}

	public int getTriggerEvent() {
		return m_triggerEvent;
	}

	public void setTriggerEvent(int triggerEvent) {
		this.m_triggerEvent = triggerEvent;
	}

	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		this.m_id = id;
	}

	public int getDelay() {
		return m_delay;
	}

	public void setDelay(int delay) {
		this.m_delay = delay;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The output order must match the read offsets in the buffer constructor, so a written
		// record parses back to the same values.
		writeOutHeader(out);
		writeLittleEndian(m_triggerObject, out);
		writeLittleEndian(m_triggerEvent, out);
		writeLittleEndian(m_id, out);
		writeLittleEndian(m_delay, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
