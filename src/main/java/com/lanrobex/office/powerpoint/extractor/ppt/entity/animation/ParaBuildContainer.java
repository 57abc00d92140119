/*
 * Builds and parses one container record for a paragraph build. The byte constructor splits the
 * payload into child records, then keeps a build atom, a paragraph build atom and a list of
 * levels, each level being a LevelInfoAtom paired with the ExtTimeNodeContainer right after it.
 * The default constructor starts with the two atoms as children and no levels. writeOut serializes
 * m_children only, so the setters change what the getters return but not the bytes written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ParaBuildContainer extends RecordContainer {
	public static final int TYPE = 0x2B08;

	public static final int PARABUILDCONTAINER = 0;

	/** Required: build-atom */
	private BuildAtom m_buildAtom;
	
	/** Required: ParaBuildAtom */
	private ParaBuildAtom m_paraBuildAtom;

	/** Optional: ParaBuildLevel-set */
	private ParaBuildLevel[] m_paraBuildLevels;

	public ParaBuildContainer() {
		super();
		this.setOptions((short)15);
		this.setType((short) TYPE);
		m_buildAtom = new BuildAtom();
		this.appendChildRecord(m_buildAtom);
		m_paraBuildAtom = new ParaBuildAtom();
		this.appendChildRecord(m_paraBuildAtom);
		// An empty array rather than null, so callers of getParaBuildLevels on a new instance can
		// loop without a null check.
		m_paraBuildLevels = new ParaBuildLevel[0];
	}

	public ParaBuildContainer(byte[] recordData, int offset, int recordLength) {
		super();
		readHeader(recordData, offset);
		// Generic container level, so delegate
		m_children = Record.findChildRecords(recordData, offset + 8, recordLength - 8);
		
		List<ParaBuildLevel> templevels = new ArrayList<ParaBuildLevel>();
		// Each atom field takes the last matching child, so if a BuildAtom appears twice the later
		// one wins; other child types stay in m_children but are not kept in a field.
		for (int i = 0; i != m_children.length; ++i) {
			if (m_children[i] instanceof BuildAtom) {
				m_buildAtom = (BuildAtom) m_children[i];
			} else if (m_children[i] instanceof ParaBuildAtom) {
				m_paraBuildAtom = (ParaBuildAtom) m_children[i];
			} else if (m_children[i] instanceof LevelInfoAtom) {
				// A level is a LevelInfoAtom directly followed by its ExtTimeNodeContainer
				if (i + 1 < m_children.length && m_children[i + 1] instanceof ExtTimeNodeContainer) {
					templevels.add(new ParaBuildLevel(
							(LevelInfoAtom) m_children[i],
							(ExtTimeNodeContainer) m_children[i + 1]));
					// Skips the container just consumed so it is not seen again as a separate
					// child.
					++i;
				}
			}
		}
		m_paraBuildLevels = new ParaBuildLevel[templevels.size()];
		m_paraBuildLevels = templevels.toArray(m_paraBuildLevels);
	}
	
	public BuildAtom getBuildAtom() {
		return m_buildAtom;
	}

	public void setBuildAtom(BuildAtom buildAtom) {
		this.m_buildAtom = buildAtom;
	}

	public ParaBuildAtom getParaBuildAtom() {
		return m_paraBuildAtom;
	}

	public void setParaBuildAtom(ParaBuildAtom paraBuildAtom) {
		this.m_paraBuildAtom = paraBuildAtom;
	}

	public ParaBuildLevel[] getParaBuildLevels() {
		return m_paraBuildLevels;
	}

	public void setParaBuildLevels(ParaBuildLevel[] paraBuildLevels) {
		this.m_paraBuildLevels = paraBuildLevels;
	}

	/**
	 * Write out the current record to the given OutputStream
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Writes the header values and the parsed or appended child list as-is; levels set through
		// setParaBuildLevels are not written out.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
