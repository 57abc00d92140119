/*
 * Pairs character positions with FTXBXS records in the inherited PLCTable lists, delegating each
 * record's load and write to FTXBXS. Entries are built like TBKDTable: addCP_FTXBXS adds a
 * position and a record together, and addLastCP adds the final closing position. Each record has a
 * fixed size of 22 bytes.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class TXBXSTable extends PLCTable<FTXBXS> {

	public TXBXSTable() {
		super();
	}
	
	/**
	 * @param pos
	 * @param ftxbxs
	 * @return index of the added entry
	 */
	public int addCP_FTXBXS(int pos, FTXBXS ftxbxs) {
		// Appending both lists together keeps the position at index i paired with the record at
		// index i.
		characterCoordinates.add(pos);
		_data.add(ftxbxs);
		return _data.size() - 1;
	}

	public void addLastCP(int newCP) {
		characterCoordinates.add(newCP);
	}

	public boolean isEmpty() {
		return _data.isEmpty();
	}

	public TXBXSTable(OLEStream stream, int tableSize) throws IOException {
		super(stream, tableSize);
	}
	
	@Override
	protected FTXBXS loadSingleData(OLEStream stream) throws IOException {
		return new FTXBXS(stream);
	}

	@Override
	protected int writeSingleData(OLEOutputStream2 stream, FTXBXS data) throws IOException{
		return data.write(stream);
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i != characterCoordinates.size() - 1; i++) {
			int cp = characterCoordinates.get(i);
			sb.append("CP: ");
			sb.append(cp);
			FTXBXS data = getDataForCP(cp);
			if (data != null) {
				// Index size - 2 is the record before the closing position, so only that entry is
				// printed with lastToString.
				if(i == characterCoordinates.size() - 2){
					sb.append(" TXBX: ");
					sb.append(data.lastToString());
					sb.append("\n");
				} else{
					sb.append(" TXBX: ");
					sb.append(data.toString());
					sb.append("\n");
				}	
			} else {
				sb.append(" TXBX: ");
				sb.append(" ");
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	public int getDataSize() {
		return 22;
	}

}
