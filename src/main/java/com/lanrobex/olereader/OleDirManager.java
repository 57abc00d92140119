/*
 * Loads every 128-byte directory entry of a compound file by following the directory sector chain
 * through the FAT, and requires entry 0 to be the root. Each storage's children form a binary tree
 * linked by left, right and child indexes, and children() flattens that tree in order. A stack of
 * opened storages keeps the root at the bottom and scopes findStream, openStorage and listFiles to
 * the top storage; goBackStorage pops the top.
 */
package com.lanrobex.olereader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The directory of a compound file: its storages and streams. Keeps the storage currently
 * opened; names are looked up among that storage's children.
 */
public class OleDirManager {
	private static final int ENTRY_SIZE = 128;
	private static final int TYPE_STORAGE = 1, TYPE_STREAM = 2, TYPE_ROOT = 5;
	private static final int NO_STREAM = -1;

	public static class DirEntry {
		public String name;
		public int type;
		int left, right, child;
		public int startSector;
		public long streamSize;
	}

	private final List<DirEntry> entries = new ArrayList<DirEntry>();
	private final ArrayList<DirEntry> opened = new ArrayList<DirEntry>();

	public OleDirManager(OleReader reader, int mainDirStart) throws IOException {
		ByteBuffer sector = ByteBuffer.allocate(reader.sectorSize);
		sector.order(ByteOrder.LITTLE_ENDIAN);
		int location = mainDirStart;
		// Allows one pass per possible sector, so a chain that visits more sectors than exist must
		// loop.
		int guard = reader.maxSectorLocation + 1;
		while (location != OleReader.SECTOR_END_OF_CHAIN) {
			OleReader.validateSectorLocation(location);
			if (guard-- < 0) {
				throw new OleCorruptedException("Directory chain loops");
			}
			sector.clear();
			reader.readSector(location, sector);
			// A 512-byte sector holds 4 entries and a 4096-byte one holds 32.
			for (int off = 0; off < reader.sectorSize; off += ENTRY_SIZE) {
				entries.add(readEntry(sector, off));
			}
			location = reader.fat.getNextLocation(location);
		}
		if (entries.isEmpty() || entries.get(0).type != TYPE_ROOT) {
			throw new OleCorruptedException("No root entry");
		}
		opened.add(entries.get(0));
	}

	private static DirEntry readEntry(ByteBuffer b, int off) {
		DirEntry e = new DirEntry();
		// The length field counts bytes including the terminating zero char, so the loop stops one
		// char short: length 12 gives i = 0..8, which is 5 chars. The i < 64 test caps a name at
		// 32 chars.
		int nameLength = b.getShort(off + 64) & 0xFFFF;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 2 < nameLength && i < 64; i += 2) {
			sb.append(b.getChar(off + i));
		}
		e.name = sb.toString();
		e.type = b.get(off + 66);
		e.left = b.getInt(off + 68);
		e.right = b.getInt(off + 72);
		e.child = b.getInt(off + 76);
		e.startSector = b.getInt(off + 116);
		// Masked so the size reads as unsigned: 0xFFFFFFFF becomes 4294967295 rather than -1.
		e.streamSize = b.getInt(off + 120) & 0xFFFFFFFFL;
		return e;
	}

	private List<DirEntry> children(DirEntry storage) {
		List<DirEntry> list = new ArrayList<DirEntry>();
		// The entry count bounds the recursion depth, so cyclic left/right links cannot recurse
		// without end.
		collect(storage.child, list, entries.size());
		return list;
	}

	private void collect(int index, List<DirEntry> list, int depth) {
		if (index == NO_STREAM || index < 0 || index >= entries.size() || depth <= 0) {
			return;
		}
		DirEntry e = entries.get(index);
		collect(e.left, list, depth - 1);
		list.add(e);
		collect(e.right, list, depth - 1);
	}

	private DirEntry current() {
		return opened.get(opened.size() - 1);
	}

	/**
	 * Case-insensitive; when two children match, the first in tree order wins.
	 */
	private DirEntry find(String name, int type) {
		for (DirEntry e : children(current())) {
			if (e.type == type && e.name.equalsIgnoreCase(name)) {
				return e;
			}
		}
		return null;
	}

	public DirEntry findStream(String name) {
		return find(name, TYPE_STREAM);
	}

	public boolean openStorage(String name) {
		DirEntry e = find(name, TYPE_STORAGE);
		if (e == null) {
			return false;
		}
		opened.add(e);
		return true;
	}

	public boolean goBackStorage() {
		// The root stays open, so this returns false rather than empty the stack.
		if (opened.size() <= 1) {
			return false;
		}
		opened.remove(opened.size() - 1);
		return true;
	}

	/**
	 * Names of the opened storage's children, mapped to true for storages and false for streams.
	 */
	public Map<String, Boolean> listFiles() {
		Map<String, Boolean> map = new LinkedHashMap<String, Boolean>();
		for (DirEntry e : children(current())) {
			if (e.type == TYPE_STORAGE || e.type == TYPE_STREAM) {
				map.put(e.name, e.type == TYPE_STORAGE);
			}
		}
		return map;
	}

	public int getMiniStreamStartSector() {
		// The root entry's start sector and size describe the mini stream that holds small
		// streams.
		return entries.get(0).startSector;
	}

	public long getMiniStreamSize() {
		return entries.get(0).streamSize;
	}
}
