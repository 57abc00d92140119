/*
 * Holds a PLC of character positions paired with page entries. n runs need n+1 positions and n
 * page entries, and positions i and i+1 bound run i.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class BinTable {

	public IntArrayList characterCoordinates;

	public IntArrayList pages;

	public BinTable(int bodyTextSize) {
		characterCoordinates = new IntArrayList();
		characterCoordinates.add(bodyTextSize);
		pages = new IntArrayList();
	}

	/**
	 * count is the byte size: n+1 positions plus n page entries, 4 bytes each. So count 20 gives n
	 * = 2, three positions and two page entries.
	 */
	public BinTable(OLEStream is, int count) throws IOException {
		int size = (count - 4) / 4 / 2;
		characterCoordinates = new IntArrayList(size + 1);
		pages = new IntArrayList(size);

		for (int i = 0; i < size + 1; ++i) {
			characterCoordinates.add(is.getInt());
		}
		for (int i = 0; i < size; ++i) {
			pages.add(is.getInt());
		}
	}

	public int write(OLEOutputStream2 out) throws IOException {
		for (int i = 0; i < characterCoordinates.size(); ++i) {
			out.putInt(characterCoordinates.get(i));
		}
		for (int i = 0; i < pages.size(); ++i) {
			out.putInt(pages.get(i));
		}
		return (characterCoordinates.size() + pages.size()) * 4;
	}

	/**
	 * bodyTextSize becomes the new end limit, and pageOffset the entry for the run that ends
	 * there.
	 */
	public void append(int bodyTextSize, int pageOffset) {
		characterCoordinates.add(bodyTextSize);
		pages.add(pageOffset);
	}

	/**
	 * find the index of the 'characterPosition' character in the list
	 */
	public int getIndex(int characterPosition) {
		// Linear scan for the half-open run from position i up to position i+1. With positions 0,
		// 100 and 250, position 100 gives 1, and 250 gives -1.
		for (int i = 0; i < this.characterCoordinates.size() - 1; i++) {
			if (characterCoordinates.get(i) <= characterPosition
					&& characterPosition < characterCoordinates.get(i + 1)) {
				return i;
			}
		}
		return -1;
	}

}
