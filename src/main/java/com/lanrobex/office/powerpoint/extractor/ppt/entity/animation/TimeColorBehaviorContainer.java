/*
 * Wraps a color-animation record and its generic behavior record as children of one container.
 * Both constructors fill m_children, either by appending newly built children or by splitting the
 * bytes after the 8-byte header, and findInterestingChildren then caches typed references to the
 * two known child types. writeOut serializes m_children and not the cached fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A TimeColorBehaviorContainer record specifies how a shape's color attribute is modified during an animation. It consists of one
 * TimeColorBehaviorAtom and one TimeBehaviorContainer.
 * 
 */

public class TimeColorBehaviorContainer extends RecordContainer {

	/**
	 * The constant type.
	 */
	public final static int TYPE = 0xF12C;
	/**
	 * The constant TIMECOLORBEHAVIORCONTAINER.
	 */
	public final static int TIMECOLORBEHAVIORCONTAINER = 0;

	private TimeColorBehaviorAtom m_timeColorBehaviorAtom;
	private TimeBehaviorContainer m_timeBehaviorContainer;

	/**
	 * The new children are appended so that writeOut emits them, and the fields point at the same
	 * objects.
	 */
	public TimeColorBehaviorContainer() {
		super();
		setOptions((short) 0x000F);
		setType((short) 0xF12C);

		m_timeColorBehaviorAtom = new TimeColorBehaviorAtom();
		appendChildRecord(m_timeColorBehaviorAtom);

		m_timeBehaviorContainer = new TimeBehaviorContainer();
		appendChildRecord(m_timeBehaviorContainer);
	}

	public TimeColorBehaviorContainer(byte[] b, int start, int len) {
		readHeader(b, start);
		m_children = Record.findChildRecords(b, start + 8,
				len - 8);
		findInterestingChildren();
	}

	/**
	 * Children of any other type are ignored. If a type appears more than once the last one wins,
	 * and a type that is absent leaves its field null.
	 */
	public void findInterestingChildren() {
		if (this.m_children.length <= 0) {
			return;
		}
		for (int i = 0; i != this.m_children.length; i++) {
			if (this.m_children[i] instanceof TimeColorBehaviorAtom) {
				m_timeColorBehaviorAtom = (TimeColorBehaviorAtom) this.m_children[i];
			} else if (this.m_children[i] instanceof TimeBehaviorContainer) {
				m_timeBehaviorContainer = (TimeBehaviorContainer) this.m_children[i];
			}
		}
	}

	/**
	 * @return Returns the timeColorBehaviorAtom.
	 */
	public TimeColorBehaviorAtom getTimeColorBehaviorAtom() {
		return m_timeColorBehaviorAtom;
	}

	/**
	 * @param timeColorBehaviorAtom
	 *            The timeColorBehaviorAtom to set.
	 */
	public void setTimeColorBehaviorAtom(
			TimeColorBehaviorAtom timeColorBehaviorAtom) {
		// Only the cached field changes; m_children, and so the written output, keep the earlier
		// child.
		m_timeColorBehaviorAtom = timeColorBehaviorAtom;
	}

	/**
	 * @return Returns the timeBehaviorContainer.
	 */
	public TimeBehaviorContainer getTimeBehaviorContainer() {
		return m_timeBehaviorContainer;
	}

	/**
	 * @param timeBehaviorContainer
	 *            The timeBehaviorContainer to set.
	 */
	public void setTimeBehaviorContainer(
			TimeBehaviorContainer timeBehaviorContainer) {
		m_timeBehaviorContainer = timeBehaviorContainer;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	/**
	 * 0xF12C in decimal, the same as TYPE.
	 */
	public long getRecordType() {
		return 61740;
	}
}
