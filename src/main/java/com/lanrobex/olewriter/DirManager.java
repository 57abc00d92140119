/*
 * Builds the directory of an OLE compound file on disk while storages and streams are created.
 * DirEntry records sit in 512-byte directory sectors; when one fills, a new sector is taken from
 * FatManager and chained after the previous one. The path array is a stack of entry indexes from
 * the root to the current storage, moved by openStorage and goBack. Each new entry is linked into
 * the current storage's child tree as a binary search tree ordered by name comparison. init must
 * be called first, since later calls read path and entry 0.
 */
package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class DirManager {

	private static final String ROOT_ENTRY = "Root Entry";
	/**
	 * Caps nesting depth; openStorage refuses to descend once path is full.
	 */
	private static final int MAX_PATH = 50;

	/**
	 * FAT index of the directory sector now being filled.
	 */
	private int sectorLocation;
	/**
	 * Byte offset of the next free entry slot inside that sector.
	 */
	private int offset;
	private List<DirEntry> entries;
	private OleSector sector;
	/**
	 * Indexes into entries from the root (path[0]) to the current storage; pathsize is its depth.
	 */
	private int[] path;
	private int pathsize;

	private RandomAccessFile file;

	/**
	 * Create dir buffer and insert root-entry first.
	 * 
	 * @param pos
	 * @return advanced offset
	 * @throws IOException
	 */
	public int init(long pos, FatManager strm, OleHeader head, byte[] tmp) throws IOException {
		this.sector = new OleSector(this.file, pos, tmp);
		this.sectorLocation = strm.getLocationCount();
		pos += 512;
		// The root's sector is the first directory sector, so -1 is passed as the previous sector
		// to chain from.
		int off = strm.addSector(head, pos, -1, tmp);
		// The returned offset also covers the 512-byte directory sector just reserved at pos.
		off += 512;
		head.setFirstDirSector(this.sectorLocation);

		this.entries.add(this.entries.size(), new DirEntry(this.file,
				this.sector.pos, ROOT_ENTRY, DirEntry.TYPE_ROOT, tmp, null));
		this.offset += DirEntry.DIR_ENTRY_SIZE;
		// Index 0 is the root, so the current storage is the root until openStorage descends.
		this.path[0] = 0;
		this.pathsize = 1;
		return off;
	}

	public DirManager(RandomAccessFile file) {
		this.file = file;
		this.offset = 0;
		this.entries = new ArrayList<DirEntry>();
		this.path = new int[MAX_PATH];
		this.pathsize = 0;
	}

	/**
	 * Walks the current storage's child tree by name: a positive CompareStr goes left, otherwise
	 * right, and an exact match means the name is already taken.
	 */
	private boolean dublicateNane(String nme) {
		int pos = this.path[this.pathsize - 1];
		pos = this.entries.get(pos).childSID;
		if (pos != -1) {
			DirEntry dir = null;
			while (pos != -1) {
				dir = this.entries.get(pos);
				int r = dir.CompareStr(nme);
				if (r == 0) {
					return true;
				} else if (r > 0) {
					pos = dir.leftSID;
				} else {
					pos = dir.rightSID;
				}
			}
			return pos != -1;
		}
		return false;
	}

	private int createEntry(OleHeader header, FatManager fat, long pos,
			String nme, byte type, byte[] clsId, byte[] tmp) throws IOException {
		if (this.dublicateNane(nme)) {
			throw new IllegalArgumentException();
		}
		int off = 0;
		// The entry does not fit in what is left of the sector; for example at offset 512 no space
		// remains.
		if (DirEntry.DIR_ENTRY_SIZE > (512 - this.offset)) {
			this.sector = new OleSector(this.file, pos, tmp);
			// Read before addSector so it holds the index of the sector being added.
			int newSector = fat.getLocationCount();
			off = fat.addSector(header, pos + 512,
					this.sectorLocation, tmp);
			off += 512;
			this.sectorLocation = newSector;
			this.offset = 0;
		}
		DirEntry newEntry = new DirEntry(this.file, this.sector.pos
				+ this.offset, nme, type, tmp, clsId);
		this.entries.add(newEntry);
		this.offset += DirEntry.DIR_ENTRY_SIZE;
		// The new entry's list index is its SID used by the tree links.
		updateParent(newEntry, this.entries.size() - 1);
		return off;
	}

	/**
	 * update parent dir entry
	 * 
	 * @param child
	 *            new dir entry
	 * @param curEntry
	 *            index of the new entry
	 * @throws IOException
	 */
	private void updateParent(DirEntry child, int curEntry) throws IOException {
		int pos = this.path[this.pathsize - 1];
		DirEntry parent = this.entries.get(pos);
		if (parent.childSID == -1) {
			parent.writeChildSid(curEntry);
		} else {
			DirEntry pos1 = null;
			pos = parent.childSID;
			int r = 0;
			// Descends to a leaf; r keeps the last comparison, which decides whether the leaf's
			// left or right link is set.
			while (pos != -1) {
				pos1 = this.entries.get(pos);
				r = pos1.Compare(child);
				if (r > 0) {
					pos = pos1.leftSID;
				} else {
					pos = pos1.rightSID;
				}
			}
			if (r > 0) {
				pos1.writeLeftSid(curEntry);
			} else {
				pos1.writeRightSid(curEntry);
			}
		}
	}

	/**
	 * Returns false for a null name, a current entry that is a stream, a missing name, a match
	 * that is not a storage, or a full path.
	 */
	public boolean openStorage(String stgNme) {
		if (stgNme != null) {
			int pos = this.path[this.pathsize - 1];
			DirEntry dir = this.entries.get(pos);
			if (dir.type == DirEntry.TYPE_STORAGE
					|| dir.type == DirEntry.TYPE_ROOT) {
				pos = dir.childSID;
				if (pos != -1) {
					while (pos != -1) {
						dir = this.entries.get(pos);
						int r = dir.CompareStr(stgNme);
						if (r == 0) {
							break;
						} else if (r > 0) {
							pos = dir.leftSID;
						} else {
							pos = dir.rightSID;
						}
					}
					if (pos != -1 && dir.type == DirEntry.TYPE_STORAGE
							&& this.pathsize != MAX_PATH) {
						this.path[this.pathsize] = pos;
						this.pathsize++;
						return true;
					}
				}
			}
		}
		return false;
	}

	public void goBack() {
		// The root is never popped.
		if (this.pathsize > 1) {
			this.pathsize--;
		}
	}

	public int createStorage(OleHeader head, FatManager fat, long pos,
			String nme, byte[] clsID, byte[] tmp) throws IOException {
		return this.createEntry(head, fat, pos, nme, DirEntry.TYPE_STORAGE,
				clsID, tmp);
	}

	public int createStream(OleHeader head, FatManager fat, long pos,
			String nme, byte[] tmp) throws IOException {
		return this.createEntry(head, fat, pos, nme, DirEntry.TYPE_STREAM,
				null, tmp);
	}

	public int getLastEntryIndex() {
		return this.entries.size() - 1;
	}

	public int getEntryStartLocation(int index) throws IOException {
		if (index < 0 || index >= this.entries.size()) {
			throw new IOException();
		}
		// Index as returned by getLastEntryIndex right after createStream or createStorage.
		return this.entries.get(index).readSectorStart();
	}

	public void setEntryStartLocation(int index, int start) throws IOException {
		if (index < 0 || index >= this.entries.size()) {
			throw new IOException();
		}
		this.entries.get(index).writeSectorStart(start);
	}
	
	public void setEntryStreamSize(int index, long size) throws IOException {
		if (index < 0 || index >= this.entries.size()) {
			throw new IOException();
		}
		this.entries.get(index).writeStreamSize(size);
	}

	public void setMiniStreamStartLocation(int start) throws IOException {
		// Entry 0 is the root, whose start sector and size describe the mini stream.
		this.entries.get(0).writeSectorStart(start);
	}
	
	public void setMiniStreamSize(int size) throws IOException {
		this.entries.get(0).writeStreamSize(size);
	}
}
