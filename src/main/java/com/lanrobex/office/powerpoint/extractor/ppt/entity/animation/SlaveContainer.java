/*
 * Parses a container record with instance 1 and sorts its child records into typed fields.
 * Single-valued children are a time node atom, a property list and colour, set, command and visual
 * element behaviours. Time condition containers are split into begin and end lists by their
 * instance, and time modifier atoms are gathered into an array. The default constructor holds only
 * a new TimeNodeAtom as a child. writeOut serializes m_children, so field setters change the
 * getters but not the output.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SlaveContainer extends RecordContainer {
	public static final int TYPE = 0xF145;
	
	/**
	 * Used as the instance value in the default constructor.
	 */
	public static final int SLAVECONTAINER = 0x0001;
	
	/** time-node-atom */
	private TimeNodeAtom m_timeNodeAtom;
	
	/** Optional: time-condition-containers with instance 1 */
	private TimeConditionContainer[] m_beginTimeConditions;
	
	/** Optional: time-condition-containers with instance 2 */
	private TimeConditionContainer[] m_endTimeConditions;
	
	/** Optional: time-modifier-atom */
	private TimeModifierAtom[] m_timeModifierAtomSet;
	
	/** Optional: time-property-list */
	private TimePropertyList m_timePropertyList4TimeNodeContainer;
	
	private TimeColorBehaviorContainer m_timeColorBehaviorContainer;
	
	private TimeSetBehaviorContainer m_timeSetBehaviorContainer;
	
	private TimeCommandBehaviorContainer m_timeCommandBehaviorContaine;
	
	private ClientVisualElementContainer m_clientVisualElementContainer;
	
	public SlaveContainer() {
		super();
		this.setOptions((short)15);
		// Sets the instance to SLAVECONTAINER (1) before the type, so a newly built record carries
		// instance 1 in its header.
		this.setInstance(SLAVECONTAINER);
		this.setType((short)TYPE);
		m_timeNodeAtom = new TimeNodeAtom();
		// Only the time node atom is created. The condition arrays, the modifier array and the
		// optional behaviour fields stay null until they are set, unlike after parsing, where the
		// three arrays are always non-null.
		this.appendChildRecord(m_timeNodeAtom);
	}

	public SlaveContainer(byte[] recordData, int offset, int recordLength) {
		super();
		// The header is read first so getInstance and the other header fields are valid. Child
		// parsing then starts 8 bytes in, after the header.
		readHeader(recordData, offset);
		// Generic container level, so delegate
		m_children = Record.findChildRecords(recordData, offset + 8,
				recordLength - 8);
		List<TimeConditionContainer> beginTimeConditionList = new ArrayList<TimeConditionContainer>();
		List<TimeConditionContainer> endTimeConditionList = new ArrayList<TimeConditionContainer>();
		List<TimeModifierAtom> timeModifierAtomSetList = new ArrayList<TimeModifierAtom>();
		// Each of the first five checks ends with continue, and the rest form one else-if chain,
		// so each child goes into at most one field or list. A repeated single-valued type keeps
		// the last one seen.
		for (int i = 0; i != m_children.length; ++i) {
			if (m_children[i] instanceof TimeNodeAtom) {
				m_timeNodeAtom = (TimeNodeAtom)m_children[i];
				continue;
			}
			if (m_children[i] instanceof TimePropertyList) {
				m_timePropertyList4TimeNodeContainer = (TimePropertyList)m_children[i];
				continue;
			}
			if (m_children[i] instanceof TimeColorBehaviorContainer) {
				m_timeColorBehaviorContainer = (TimeColorBehaviorContainer)m_children[i];
				continue;
			}
			if (m_children[i] instanceof TimeSetBehaviorContainer) {
				m_timeSetBehaviorContainer = (TimeSetBehaviorContainer)m_children[i];
				continue;
			}
			if (m_children[i] instanceof TimeCommandBehaviorContainer) {
				m_timeCommandBehaviorContaine = (TimeCommandBehaviorContainer)m_children[i];
				continue;
			}
			if (m_children[i] instanceof ClientVisualElementContainer) {
				m_clientVisualElementContainer = (ClientVisualElementContainer)m_children[i];
			} else if (m_children[i] instanceof TimeConditionContainer) {
				// Only instances 1 and 2 are kept. For conditions with instances 1, 2 and 3 in
				// that order, the begin list gets the first, the end list gets the second, and the
				// third stays only in m_children.
				TimeConditionContainer r = (TimeConditionContainer)m_children[i];
				// instance 1 holds begin conditions, instance 2 end conditions
				switch (r.getInstance()) {
				case 1:
					beginTimeConditionList.add(r);
					break;
				case 2:
					endTimeConditionList.add(r);
					break;
				default:
					break;
				}
			} else if (m_children[i] instanceof TimeModifierAtom) {
				timeModifierAtomSetList.add((TimeModifierAtom)m_children[i]);
			}
		}
		// Converts the three lists to arrays. Each array is sized exactly to its list, so an
		// absent kind gives a zero-length array, not null.
		m_beginTimeConditions = new TimeConditionContainer[beginTimeConditionList.size()];
		m_beginTimeConditions = beginTimeConditionList.toArray(m_beginTimeConditions);
		m_endTimeConditions = new TimeConditionContainer[endTimeConditionList.size()];
		m_endTimeConditions = endTimeConditionList.toArray(m_endTimeConditions);
		m_timeModifierAtomSet = new TimeModifierAtom[timeModifierAtomSetList.size()];
		m_timeModifierAtomSet = timeModifierAtomSetList.toArray(m_timeModifierAtomSet);
	}
	
	public TimeNodeAtom getTimeNodeAtom() {
		return m_timeNodeAtom;
	}

	public void setTimeNodeAtom(TimeNodeAtom timeNodeAtom) {
		this.m_timeNodeAtom = timeNodeAtom;
	}

	public TimePropertyList getTimePropertyList4TimeNodeContainer() {
		return m_timePropertyList4TimeNodeContainer;
	}

	public void setTimePropertyList4TimeNodeContainer(
			TimePropertyList timePropertyList4TimeNodeContainer) {
		this.m_timePropertyList4TimeNodeContainer = timePropertyList4TimeNodeContainer;
	}

	public TimeColorBehaviorContainer getTimeColorBehaviorContainer() {
		return m_timeColorBehaviorContainer;
	}

	public void setTimeColorBehaviorContainer(
			TimeColorBehaviorContainer timeColorBehaviorContainer) {
		this.m_timeColorBehaviorContainer = timeColorBehaviorContainer;
	}

	public TimeSetBehaviorContainer getTimeSetBehaviorContainer() {
		return m_timeSetBehaviorContainer;
	}

	public void setTimeSetBehaviorContainer(
			TimeSetBehaviorContainer timeSetBehaviorContainer) {
		this.m_timeSetBehaviorContainer = timeSetBehaviorContainer;
	}

	public TimeCommandBehaviorContainer getTimeCommandBehaviorContaine() {
		return m_timeCommandBehaviorContaine;
	}

	public void setTimeCommandBehaviorContaine(
			TimeCommandBehaviorContainer timeCommandBehaviorContaine) {
		this.m_timeCommandBehaviorContaine = timeCommandBehaviorContaine;
	}

	public ClientVisualElementContainer getClientVisualElementContainer() {
		return m_clientVisualElementContainer;
	}

	public void setClientVisualElementContainer(
			ClientVisualElementContainer clientVisualElementContainer) {
		this.m_clientVisualElementContainer = clientVisualElementContainer;
	}

	public TimeConditionContainer[] getBeginTimeConditions() {
		return m_beginTimeConditions;
	}

	public void setBeginTimeConditions(TimeConditionContainer[] beginTimeConditions) {
		this.m_beginTimeConditions = beginTimeConditions;
	}

	public TimeConditionContainer[] getEndTimeCondition() {
		return m_endTimeConditions;
	}

	public void setEndTimeCondition(TimeConditionContainer[] endTimeCondition) {
		this.m_endTimeConditions = endTimeCondition;
	}

	public TimeModifierAtom[] getTimeModifierAtomSet() {
		return m_timeModifierAtomSet;
	}

	public void setTimeModifierAtomSet(TimeModifierAtom[] timeModifierAtomSet) {
		this.m_timeModifierAtomSet = timeModifierAtomSet;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Writes only the header values and m_children; the begin and end arrays and the behaviour
		// fields are not read here.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
