/*
 * Models a container record that groups a command behavior atom, an optional TimeVariant command
 * and a TimeBehaviorContainer. It is built either empty, with default children appended in order,
 * or from a byte buffer, where the children after the 8-byte header are found and then sorted into
 * typed fields by class. writeOut serializes m_children, so a setter changes only what the
 * matching getter returns, not what is written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class TimeCommandBehaviorContainer extends RecordContainer {
	public static final int TYPE = 61746;

	// Field constants
	public static final int TIMECOMMANDBEHAVIORCONTAINER = 0;

	// Children
	private TimeCommandBehaviorAtom m_timeCommandBehaviorAtom;
	private TimeVariant m_command;
	private TimeBehaviorContainer m_timeBehaviorContainer;

	/**
	 * Sets the header to options 15 and the record type. The short cast keeps only the low 16
	 * bits, so 61746 ^ 65536 = 127282 keeps 61746, stored as the short -3790. No TimeVariant is
	 * added here, so getCommand returns null until one is set.
	 */
	public TimeCommandBehaviorContainer() {
		setOptions((short)15);
		setType((short)(TYPE ^ 65536));
		
		m_timeCommandBehaviorAtom = new TimeCommandBehaviorAtom();
		appendChildRecord(m_timeCommandBehaviorAtom);
		m_timeBehaviorContainer = new TimeBehaviorContainer();
		appendChildRecord(m_timeBehaviorContainer);
	}

	public TimeCommandBehaviorContainer(byte[] buffer, int start, int length) {
		int counter = 0;

		readHeader(buffer, start);
		counter += 8;

		// Children are parsed from just past the header, and the remaining length excludes those 8
		// bytes.
		m_children = Record.findChildRecords(buffer, start + counter, length - counter);

		// If a class occurs more than once, the last one read wins. Children of any other class
		// stay in m_children but get no field.
		for (int x = 0; x != m_children.length; x++) {
			// Pluck out interesting children
			if (m_children[x] instanceof TimeCommandBehaviorAtom) {
				m_timeCommandBehaviorAtom = (TimeCommandBehaviorAtom)m_children[x];
			} else if (m_children[x] instanceof TimeVariant) {
				m_command = (TimeVariant)m_children[x];
			} else if (m_children[x] instanceof TimeBehaviorContainer) {
				m_timeBehaviorContainer = (TimeBehaviorContainer)m_children[x];
			}
		}
	}

	public TimeCommandBehaviorAtom getTimeCommandBehaviorAtom() {
		return m_timeCommandBehaviorAtom;
	}

	public void setTimeCommandBehaviorAtom(TimeCommandBehaviorAtom timeCommandBehaviorAtom) {
		this.m_timeCommandBehaviorAtom = timeCommandBehaviorAtom;
	}

	public TimeVariant getCommand() {
		return m_command;
	}

	public void setCommand(TimeVariant command) {
		this.m_command = command;
	}

	public TimeBehaviorContainer getTimeBehaviorContainer() {
		return m_timeBehaviorContainer;
	}

	public void setTimeBehaviorContainer(TimeBehaviorContainer timeBehaviorContainer) {
		this.m_timeBehaviorContainer = timeBehaviorContainer;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
