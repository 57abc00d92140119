package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A PLC whose data items are records read and written by the subclass.
 */
public abstract class PLCTable<T> extends PLCTableBase {
	protected ArrayList<T> _data = new ArrayList<T>();

	protected PLCTable() {
	}

	protected PLCTable(OLEStream stream, int lcb) throws IOException {
		super(stream, lcb);
		// In the stream the data items follow all the CPs, so they are read here, after the base
		// constructor read the CPs, one item per range.
		for (int i = 0; i < getLength(); i++) {
			_data.add(loadSingleData(stream));
		}
	}

	protected abstract T loadSingleData(OLEStream stream) throws IOException;

	protected abstract int writeSingleData(OLEOutputStream2 stream, T data) throws IOException;

	public void addData(T data) {
		_data.add(data);
	}

	public T getDataAtIndex(int index) {
		return _data.get(index);
	}

	public void setDataAt(Integer index, T data) {
		_data.set(index, data);
	}

	/**
	 * The data of the range that starts at cp, or null when no range does.
	 */
	public T getDataForCP(int cp) {
		// Also bounded by the data size, so a table with fewer items than ranges does not throw.
		// Only the first range starting at cp is found.
		for (int i = 0; i < getLength() && i < _data.size(); i++) {
			if (characterCoordinates.get(i) == cp) {
				return _data.get(i);
			}
		}
		return null;
	}

	@Override
	public int write(OLEOutputStream2 stream) throws IOException {
		// CPs first, then the data items; the sizes add up.
		int size = super.write(stream);
		for (T d : _data) {
			size += writeSingleData(stream, d);
		}
		return size;
	}
}
