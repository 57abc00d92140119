/*
 * Parses a container record into a behaviour atom, an optional value list, up to three TimeVariant
 * children picked out by header instance, and a TimeBehaviorContainer. The default constructor
 * creates the atom and the behaviour container as its only children. writeOut serializes
 * m_children, so values set through setters do not reach the output unless the child list also
 * holds them.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/*
 * 每个此容器表征一个关键帧式的动画效果
 */
public class TimeAnimateBehaviorContainer extends RecordContainer {
	public static final int TYPE = 0xF12B;
	
	public static final int TIMEANIMATEBEHAVIORCONTAINER = 0;
	
	/**
	 * VARBY, VARFROM and VARTO are compared against each TimeVariant child's instance to choose
	 * which field it fills.
	 */
	public static final int VARBY = 1;
	
	public static final int VARFROM = 2;
	
	public static final int VARTO = 3;
	
	/** Required: TimeAnimateBehaviorAtom */
	private TimeAnimateBehaviorAtom m_timeAnimateBehaviorAtom;

	/** Optional: TimeAnimationValueListContainer */
	private TimeAnimationValueListContainer m_animateValueList;

	/** instance being VARBY */
	private TimeVariant m_varBy;
	
	/** instance being VARFROM */
	private TimeVariant m_varFrom;
	
	/** instance being VARTO */
	private TimeVariant m_varTo;
	
	private TimeBehaviorContainer m_timeBehaviorContainer;
	
	public TimeAnimateBehaviorContainer() {
		super();
		this.setOptions((short)15);
		this.setType((short)TYPE);
		m_timeAnimateBehaviorAtom = new TimeAnimateBehaviorAtom();
		this.appendChildRecord(m_timeAnimateBehaviorAtom);
		m_timeBehaviorContainer = new TimeBehaviorContainer();
		// The value list and the three variants stay null on a newly built container.
		this.appendChildRecord(m_timeBehaviorContainer);
	}

	public TimeAnimateBehaviorContainer(byte[] recordData, int offset, int recordLength) {
		super();
		readHeader(recordData, offset);
		// Generic container level, so delegate
		m_children = Record.findChildRecords(recordData, offset + 8,
				recordLength - 8);
		
		// The checks form one else-if chain, so each child fills at most one field, and a repeated
		// type keeps the last occurrence.
		for (int i = 0; i != m_children.length; ++i) {
			if (m_children[i] instanceof TimeAnimateBehaviorAtom) {
				m_timeAnimateBehaviorAtom = (TimeAnimateBehaviorAtom) m_children[i];
			} else if (m_children[i] instanceof TimeAnimationValueListContainer) {
				m_animateValueList = (TimeAnimationValueListContainer) m_children[i];
			} else if (m_children[i] instanceof TimeVariant) {
				TimeVariant btr = (TimeVariant) m_children[i];
				// Instance 1 goes to by, 2 to from and 3 to to. Any other instance, such as 0,
				// leaves the variant only in m_children, and a second variant with the same
				// instance replaces the first.
				switch (btr.getInstance()) {
					case TimeAnimateBehaviorContainer.VARBY:
						m_varBy = btr;
						break;
					case TimeAnimateBehaviorContainer.VARFROM:
						m_varFrom = btr;
						break;
					case TimeAnimateBehaviorContainer.VARTO:
						m_varTo = btr;
						break;
					default:
						break;
				}
			} else if (m_children[i] instanceof TimeBehaviorContainer) {
				m_timeBehaviorContainer = (TimeBehaviorContainer) m_children[i];
			}
		}
	}

	public TimeAnimateBehaviorAtom getTimeAnimateBehaviorAtom() {
		return m_timeAnimateBehaviorAtom;
	}

	public void setTimeAnimateBehaviorAtom(
			TimeAnimateBehaviorAtom timeAnimateBehaviorAtom) {
		this.m_timeAnimateBehaviorAtom = timeAnimateBehaviorAtom;
	}

	public TimeAnimationValueListContainer getAnimateValueList() {
		return m_animateValueList;
	}

	public void setAnimateValueList(
			TimeAnimationValueListContainer animateValueList) {
		this.m_animateValueList = animateValueList;
	}
	
	public TimeVariant getVarBy() {
		return m_varBy;
	}

	public void setVarBy(TimeVariant by) {
		this.m_varBy = by;
	}

	public TimeVariant getVarFrom() {
		return m_varFrom;
	}

	public void setVarFrom(TimeVariant from) {
		this.m_varFrom = from;
	}

	public TimeVariant getVarTo() {
		return m_varTo;
	}

	public void setVarTo(TimeVariant to) {
		this.m_varTo = to;
	}

	public TimeBehaviorContainer getTimeBehaviorContainer() {
		return m_timeBehaviorContainer;
	}

	public void setTimeBehaviorContainer(
			TimeBehaviorContainer timeBehaviorContainer) {
		this.m_timeBehaviorContainer = timeBehaviorContainer;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Serializes the header values and m_children only; the typed fields are not consulted.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
