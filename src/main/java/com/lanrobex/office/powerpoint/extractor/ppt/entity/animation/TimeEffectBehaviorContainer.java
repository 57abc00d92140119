/*
 * Groups an effect behavior atom, up to three TimeVariant children and a TimeBehaviorContainer.
 * Parsing scans the children after the 8-byte header and keeps the atom and the behavior container
 * by class. Each TimeVariant goes to transition, progress or runtime context by its instance value
 * 1, 2 or 3. writeOut serializes m_children, so the typed fields only give direct access to
 * records in that array, and setters do not change the output.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class TimeEffectBehaviorContainer extends RecordContainer {
	public static final int TYPE = 61741;

	// Field constants
	public static final int TIMEEFFECTBEHAVIORCONTAINER = 0;
	/**
	 * Instance values that select which field a parsed TimeVariant fills.
	 */
	public static final int TRANSITION = 1;
	public static final int PROGRESS = 2;
	public static final int RUNTIMECONTEXT = 3;

	// Children
	private TimeEffectBehaviorAtom m_timeEffectBehaviorAtom;
	private TimeVariant m_transition;
	private TimeVariant m_progress;
	private TimeVariant m_runtimeContext;
	private TimeBehaviorContainer m_timeBehaviorContainer;

	/**
	 * A new container holds the atom, a transition variant and the behavior container, in that
	 * order. Progress and runtime context stay null.
	 */
	public TimeEffectBehaviorContainer() {
		setOptions((short)15);
		setType((short)(TYPE ^ 65536));
		
		m_timeEffectBehaviorAtom = new TimeEffectBehaviorAtom();
		appendChildRecord(m_timeEffectBehaviorAtom);
		m_transition = new TimeVariant(3);
		appendChildRecord(m_transition);
		m_timeBehaviorContainer = new TimeBehaviorContainer();
		appendChildRecord(m_timeBehaviorContainer);
	}

	public TimeEffectBehaviorContainer(byte[] buffer, int start, int length) {
		int counter = 0;

		readHeader(buffer, start);
		counter += 8;

		// Child records start just past the 8-byte header, and the length passed on excludes it.
		m_children = Record.findChildRecords(buffer, start + counter, length - counter);

		for (int x = 0; x != m_children.length; x++) {
			// Pluck out interesting children
			if (m_children[x] instanceof TimeEffectBehaviorAtom) {
				m_timeEffectBehaviorAtom = (TimeEffectBehaviorAtom)m_children[x];
			} else if (m_children[x] instanceof TimeVariant) {
				TimeVariant timeVariant = (TimeVariant)m_children[x];
				// A variant with an instance other than 1, 2 or 3 stays in m_children but is bound
				// to no field. A repeated instance overwrites the earlier one.
				switch (timeVariant.getInstance()) {
				default:
					break;

				case TRANSITION:
					m_transition = (TimeVariant)timeVariant;
					break;

				case PROGRESS:
					m_progress = (TimeVariant)timeVariant;
					break;

				case RUNTIMECONTEXT:
					m_runtimeContext = (TimeVariant)timeVariant;
					break;
				}
			} else if (m_children[x] instanceof TimeBehaviorContainer) {
				m_timeBehaviorContainer = (TimeBehaviorContainer)m_children[x];
			}
		}
	}

	public TimeEffectBehaviorAtom getTimeEffectBehaviorAtom() {
		return m_timeEffectBehaviorAtom;
	}

	public void setTimeEffectBehaviorAtom(TimeEffectBehaviorAtom timeEffectBehaviorAtom) {
		this.m_timeEffectBehaviorAtom = timeEffectBehaviorAtom;
	}

	public TimeVariant getTransition() {
		return m_transition;
	}

	public void setTransition(TimeVariant transition) {
		this.m_transition = transition;
	}

	public TimeVariant getProgress() {
		return m_progress;
	}

	public void setProgress(TimeVariant progress) {
		this.m_progress = progress;
	}

	public TimeVariant getRuntimeContext() {
		return m_runtimeContext;
	}

	public void setRuntimeContext(TimeVariant runtimeContext) {
		this.m_runtimeContext = runtimeContext;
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
