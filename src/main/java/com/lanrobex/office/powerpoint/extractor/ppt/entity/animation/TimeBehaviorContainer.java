package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * A TimeBehaviorContainer record specifies animation behaviors. It is a container for a TimeBehaviorAtom, which specifies
 * animation behaviors, and for a ClientVisualElementContainer record, which specifies an animation target. It may also contain:
 * </p>
 * <ul>
 * <li>TimePropertyList4TimeBehavior</li>
 * <li>TimeStringListContainer</li>
 * </ul>
 * 
 */

public class TimeBehaviorContainer extends RecordContainer {

	/**
	 * The constant type.
	 */
	public final static int TYPE = 0xF12A;
	/**
	 * The constant TIMEBEHAVIORCONTAINER.
	 */
	public final static int TIMEBEHAVIORCONTAINER = 0;

	/**
	 * When parsing, each field holds the last child of its type, or null if none is present.
	 */
	private TimeBehaviorAtom m_timeBehaviorAtom;
	private ClientVisualElementContainer m_clientVisualElementContainer;
	private TimeStringListContainer m_timeStringListContainer;
	private TimePropertyList m_timePropertyList4TimeBehavior;

	/**
	 * A new container gets an atom and a visual element container as children so that it writes
	 * out with both records present.
	 */
	public TimeBehaviorContainer() {
		super();
		setOptions((short) 0x000F);
		setType((short) 0xF12A);

		m_timeBehaviorAtom = new TimeBehaviorAtom();
		appendChildRecord(m_timeBehaviorAtom);

		m_clientVisualElementContainer = new ClientVisualElementContainer();
		appendChildRecord(m_clientVisualElementContainer);
	}

	/**
	 * Children are located by type rather than by position, so their order in the file does not
	 * matter.
	 */
	public TimeBehaviorContainer(byte[] b, int start, int len) {
		readHeader(b, start);
		m_children = Record.findChildRecords(b, start + 8,
				len - 8);
		for (int i = 0; i != this.m_children.length; i++) {
			if (this.m_children[i] instanceof TimeBehaviorAtom) {
				m_timeBehaviorAtom = (TimeBehaviorAtom) this.m_children[i];
			} else if (this.m_children[i] instanceof TimeStringListContainer) {
				m_timeStringListContainer = (TimeStringListContainer) this.m_children[i];
			} else if (this.m_children[i] instanceof TimePropertyList) {
				m_timePropertyList4TimeBehavior = (TimePropertyList) this.m_children[i];
			} else if (this.m_children[i] instanceof ClientVisualElementContainer) {
				m_clientVisualElementContainer = (ClientVisualElementContainer) this.m_children[i];
			}
		}
	}

	/**
	 * @return Returns the timeBehaviorAtom.
	 */
	public TimeBehaviorAtom getTimeBehaviorAtom() {
		return m_timeBehaviorAtom;
	}

	/**
	 * @param timeBehaviorAtom
	 *            The timeBehaviorAtom to set.
	 */
	public void setTimeBehaviorAtom(TimeBehaviorAtom timeBehaviorAtom) {
		// These setters only change the cached references; writeOut serializes m_children, so a
		// replacement set here is not written unless it is also put into the children.
		m_timeBehaviorAtom = timeBehaviorAtom;
	}

	/**
	 * @return Returns the timeStringListContainer.
	 */
	public TimeStringListContainer getTimeStringListContainer() {
		return m_timeStringListContainer;
	}

	/**
	 * @param timeStringListContainer
	 *            The timeStringListContainer to set.
	 */
	public void setTimeStringListContainer(
			TimeStringListContainer timeStringListContainer) {
		m_timeStringListContainer = timeStringListContainer;
	}

	/**
	 * @return Returns the timePropertyList4TimeBehavior.
	 */
	public TimePropertyList getTimePropertyList4TimeBehavior() {
		return m_timePropertyList4TimeBehavior;
	}

	/**
	 * @param timePropertyList4TimeBehavior
	 *            The timePropertyList4TimeBehavior to set.
	 */
	public void setTimePropertyList4TimeBehavior(
			TimePropertyList timePropertyList4TimeBehavior) {
		m_timePropertyList4TimeBehavior = timePropertyList4TimeBehavior;
	}

	/**
	 * @return Returns the clientVisualElementContainer.
	 */
	public ClientVisualElementContainer getClientVisualElementContainer() {
		return m_clientVisualElementContainer;
	}

	/**
	 * @param clientVisualElementContainer
	 *            The clientVisualElementContainer to set.
	 */
	public void setClientVisualElementContainer(
			ClientVisualElementContainer clientVisualElementContainer) {
		m_clientVisualElementContainer = clientVisualElementContainer;
	}

	public void writeOut(OutputStream out) throws IOException {
		// Output comes from m_children, not from the typed fields.
		writeOut(getOptions(), getType(), m_children, out);
	}

	public long getRecordType() {
		return 61738;
	}
}
