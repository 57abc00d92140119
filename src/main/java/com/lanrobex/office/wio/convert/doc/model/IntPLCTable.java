/*
 * Holds one int per range of a PLC, read and written straight after the CPs.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A PLC with a 4-byte integer per range.
 */
public class IntPLCTable extends PLCTableBase {
	private final IntArrayList _data = new IntArrayList();

	public IntPLCTable() {
	}

	/**
	 * The base constructor counts ranges with the getDataSize() override, here 4. For example, lcb
	 * 20 gives (20-4)/8 = 2 ranges, so 3 CPs followed by 2 ints.
	 */
	public IntPLCTable(OLEStream stream, int lcb) throws IOException {
		super(stream, lcb);
		for (int i = 0; i < getLength(); i++) {
			_data.add(stream.getInt());
		}
	}

	@Override
	public int getDataSize() {
		return 4;
	}

	public void addData(int value) {
		_data.add(value);
	}

	public void setData(int index, int value) {
		_data.set(index, value);
	}

	@Override
	public int write(OLEOutputStream2 stream) throws IOException {
		int size = super.write(stream);
		for (int i = 0; i < _data.size(); i++) {
			stream.putInt(_data.get(i));
		}
		// Returns the CP bytes plus 4 bytes per int.
		return size + _data.size() * 4;
	}
}
