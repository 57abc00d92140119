package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A PLC of a Word document: n+1 ascending character positions (CPs) that cut the text into n
 * ranges, each with a data item of getDataSize() bytes. While the text is read, currentIndex is
 * the index of the next CP boundary ahead, so the range being read is currentIndex - 1.
 */
public class PLCTableBase {
	protected IntArrayList characterCoordinates = new IntArrayList();
	protected int currentIndex;

	public PLCTableBase() {
	}

	/**
	 * Reads the CPs of a PLC of lcb bytes; the caller reads the data items that follow.
	 */
	public PLCTableBase(OLEStream stream, int lcb) throws IOException {
		// With n ranges, lcb = 4(n + 1) + n * getDataSize(), so this gives n and the loop reads n
		// + 1 CPs. For two 26-byte SPAs, lcb = 12 + 52 = 64 and (64 - 4) / 30 = 2. With lcb under
		// 4 no CP is read. A subclass's getDataSize is called from this constructor, so it must
		// not depend on subclass fields.
		int count = lcb >= 4 ? (lcb - 4) / (4 + getDataSize()) : -1;
		for (int i = 0; i <= count; i++) {
			characterCoordinates.add(stream.getInt());
		}
	}

	/**
	 * Size of one data item; a PLC of CPs alone has none.
	 */
	public int getDataSize() {
		return 0;
	}

	/**
	 * Number of ranges.
	 */
	public int getLength() {
		// No CPs or a single CP both mean zero ranges.
		return Math.max(0, characterCoordinates.size() - 1);
	}

	public void add(int cp) {
		characterCoordinates.add(cp);
	}

	public int getCP(int index) {
		return characterCoordinates.get(index);
	}

	public int getLastCP() {
		// Needs at least one CP.
		return characterCoordinates.get(characterCoordinates.size() - 1);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Starts reading at cp: the next boundary is the first CP at or after it.
	 */
	public void setInitialPosition(int cp) {
		currentIndex = 0;
		// If every CP is before cp, currentIndex ends at size() and isAtPosition is false.
		while (currentIndex < characterCoordinates.size() && characterCoordinates.get(currentIndex) < cp) {
			currentIndex++;
		}
	}

	public boolean isAtPosition(int cp) {
		return currentIndex < characterCoordinates.size() && characterCoordinates.get(currentIndex) == cp;
	}

	/**
	 * Passes every boundary at or before cp.
	 */
	public void moveTo(int cp) {
		// With CPs 0, 5, 5, 9 and index 0, moveTo(5) leaves index 3, while moveToFirst(5) leaves
		// index 2.
		while (currentIndex < characterCoordinates.size() && characterCoordinates.get(currentIndex) <= cp) {
			currentIndex++;
		}
	}

	/**
	 * Passes the boundaries before cp and the first one at cp, leaving later ones at the same cp
	 * (ranges that are empty) ahead.
	 */
	public void moveToFirst(int cp) {
		while (currentIndex < characterCoordinates.size() && characterCoordinates.get(currentIndex) < cp) {
			currentIndex++;
		}
		if (isAtPosition(cp)) {
			currentIndex++;
		}
	}

	/**
	 * Writes the CPs and returns their size in bytes.
	 */
	public int write(OLEOutputStream2 stream) throws IOException {
		for (int i = 0; i < characterCoordinates.size(); i++) {
			stream.putInt(characterCoordinates.get(i));
		}
		return characterCoordinates.size() * 4;
	}
}
