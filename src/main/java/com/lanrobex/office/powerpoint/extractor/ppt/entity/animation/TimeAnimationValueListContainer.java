package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A TimeAnimationValueListContainer record specifies the values that will be used during the course of the animation represented by
 * the parent TimeAnimateBehaviorContainer record. It contains a set of time animation value list entries, each made of a
 * TimeAnimationValueAtom followed by the records that belong to it.
 * 
 */

public class TimeAnimationValueListContainer extends RecordContainer {

	/**
	 * The constant type.
	 */
	public final static int TYPE = 0xF13F;
	/**
	 * The constant TIMEANIMATIONVALUELISTCONTAINER.
	 */
	public final static int TIMEANIMATIONVALUELISTCONTAINER = 0;

	/**
	 * Holds one entry per TimeAnimationValueAtom found among the children, in file order; it is
	 * never null after either constructor runs.
	 */
	private TimeAnimationValueListEntry[] m_timeAnimationValueListEntrySet;

	public TimeAnimationValueListContainer() {
		super();
		setOptions((short) 0x000F);
		setType((short) 0xF13F);
		// A new container starts with no entries and, since no children are appended, writes out
		// with an empty body.
		m_timeAnimationValueListEntrySet = new TimeAnimationValueListEntry[0];
	}

	public TimeAnimationValueListContainer(byte[] b, int start, int len) {
		// Grab the header
		readHeader(b, start);

		// Parse the child records after the 8-byte header
		m_children = Record.findChildRecords(b, start + 8,
				len - 8);

		// Find our interesting children
		Vector<TimeAnimationValueListEntry> timeAnimationValueListEntrys = new Vector<TimeAnimationValueListEntry>();
		// Each TimeAnimationValueAtom starts an entry that owns every following child up to the
		// next such atom or the end. For example, children [atom, variant, variant, atom, variant]
		// give two entries with 2 and 1 extra children. Children before the first atom belong to
		// no entry.
		for (int i = 0; i != this.m_children.length; i++) {
			if (this.m_children[i] instanceof TimeAnimationValueAtom) {
				int m;
				int k = i + 1;
				for (m = k; m < this.m_children.length
						&& !(this.m_children[m] instanceof TimeAnimationValueAtom); m++)
					;
				// The number of non-atom records between this atom and the next; it is 0 when two
				// atoms are adjacent or the atom is last.
				int size = m - i - 1;
				Record[] additionalChildren = new Record[size];
				System.arraycopy(this.m_children, k, additionalChildren, 0,
						size);
				TimeAnimationValueListEntry timeAnimationValueListEntry = new TimeAnimationValueListEntry(
						(TimeAnimationValueAtom) this.m_children[i],
						additionalChildren);
				timeAnimationValueListEntrys.add(timeAnimationValueListEntry);
				// Skips the records just grouped so the loop's own increment lands on the next
				// atom.
				i += size;
			}
		}
		this.m_timeAnimationValueListEntrySet = (TimeAnimationValueListEntry[]) timeAnimationValueListEntrys
				.toArray(new TimeAnimationValueListEntry[timeAnimationValueListEntrys
						.size()]);
	}

	/**
	 * @return Returns the m_timeAnimationValueListEntrySet.
	 */
	public TimeAnimationValueListEntry[] getTimeAnimationValueListEntrySet() {
		return m_timeAnimationValueListEntrySet;
	}

	/**
	 * @param m_timeAnimationValueListEntrySet
	 *            The m_timeAnimationValueListEntrySet to set.
	 */
	public void setTimeAnimationValueListEntrySet(
			TimeAnimationValueListEntry[] m_timeAnimationValueListEntrySet) {
		// Only replaces the parsed view; writeOut serializes m_children, so entries set here are
		// not written.
		this.m_timeAnimationValueListEntrySet = m_timeAnimationValueListEntrySet;
	}

	public void writeOut(OutputStream out) throws IOException {
		// Writes the original child records, not the entry array, so edits must be made on the
		// children themselves.
		writeOut(getOptions(), getType(), m_children, out);
	}

	public long getRecordType() {
		return 61759;
	}
}
