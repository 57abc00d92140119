/*
 * Persist directory record that maps persist ids to offsets, grouped into entries that each cover
 * a run of consecutive ids from a start id. It is built empty, from one run of offsets, or parsed
 * from a stream or byte array, reading entries until the header's length is used up. Lookups scan
 * the entries in list order. writeOut recomputes the length from the entries, so changes to
 * entries stay consistent with the header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordAtom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

public class PersistDirectoryAtom extends PositionDependentRecordAtom {
    private static final long serialVersionUID = 2941492409215345006L;
    public static final int INVALID_PERSIST_ID = 0xFFFFF;
    public static final int INVALID_OFFSET = -1;
    public static final int TYPE = 6002;

	private LinkedList<PersistDirectoryEntry> entries;

	public PersistDirectoryAtom() {
		setOptions((short)0);
		setType((short)TYPE);
		entries = new LinkedList<PersistDirectoryEntry>();
	}

    public PersistDirectoryAtom(int startPersistId, int[] offsets) {
        this();
        // A single entry whose ids run from startPersistId to startPersistId plus offsets.length
        // minus one; for example, start 5 with three offsets covers ids 5, 6 and 7.
        entries.add(new PersistDirectoryEntry(startPersistId, offsets, offsets.length));
    }

	public PersistDirectoryAtom(InputStream in) throws IOException {
        readHeader(in);
        entries = new LinkedList<PersistDirectoryEntry>();
        int length = getLength();
        while (length > 0) {
            PersistDirectoryEntry entry = new PersistDirectoryEntry(in);
            entries.add(entry);
            length -= entry.getDataSpace();
        }
	}

    public PersistDirectoryAtom(byte[] buffer, int start, int len) {

        readHeader(buffer, start);
        entries = new LinkedList<PersistDirectoryEntry>();
        int length = getLength();
        // Entry data begins after the 8-byte header (two-byte options, two-byte type, four-byte
        // length), the same order writeOut emits.
        int dataStart = start + 8;
        while (length > 0) {
            PersistDirectoryEntry entry = new PersistDirectoryEntry(buffer, dataStart);
            entries.add(entry);
            length -= entry.getDataSpace();
            dataStart += entry.getDataSpace();
        }
    }

	@Override
    public void updateOtherRecordReferences(Hashtable<Integer, Integer> oldToNewPositions) {
        for (PersistDirectoryEntry e : entries) {
            for (int id = e.getStartPersistId(); id < e.getStartPersistId() + e.getNumOffsets(); id++) {
                // Offsets that are absent from the map are left unchanged.
                Integer newOffset = oldToNewPositions.get(e.getOffset(id));
                if (newOffset != null) {
                    e.resetOffset(id, newOffset);
                }
            }
        }
    }

	public boolean contain(int slideId) {
		for (PersistDirectoryEntry e : entries) {
			if (e.contain(slideId)) {
				return true;
			}
		}
		return false;
	}

	public void getAllPersistIds(Set<Integer> ids) {
		for (PersistDirectoryEntry e : entries) {
			int startId = e.getStartPersistId();
			for (int i = 0; i < e.getNumOffsets(); ++i) {
				ids.add(startId + i);
			}
		}
	}

	/**
	 * The first entry holding a valid offset for the id wins; INVALID_OFFSET means no entry has
	 * it.
	 */
	public int getOffset(int slideId) {
		for (PersistDirectoryEntry e : entries) {
			int offset = e.getOffset(slideId);
			if (offset != INVALID_OFFSET) {
				return offset;
			}
		}
		return INVALID_OFFSET;
	}

	@Override
    public void writeOut(OutputStream out) throws IOException {
		writeLittleEndian(getOptions(), out);
		writeLittleEndian(getType(), out);
		int dataSpace = 0;
		for (Object o : entries) {
			PersistDirectoryEntry e = (PersistDirectoryEntry)o;
			dataSpace += e.getDataSpace();
		}

		// The length field counts only the entry data, not the 8 header bytes.
		writeLittleEndian(dataSpace, out);

		for (Object o : entries) {
			PersistDirectoryEntry e = (PersistDirectoryEntry)o;
			e.write(out);
		}
    }

	@Override
    public long getRecordType() {
		return TYPE;
	}

}
