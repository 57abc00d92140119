/*
 * Keeps character positions paired with TBKD records in the inherited PLCTable lists, loads and
 * saves each record through TBKD, and prints the pairs for debugging. When a table is built in
 * code, each addCP_TBKD call appends one position and one record. A final addLastCP call appends
 * the closing position, leaving one more position than records.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class TBKDTable extends PLCTable<TBKD> {
	
	public TBKDTable(){
		super();
	}	
	
	/**
	 * @param pos
	 * @param tbkd
	 * @return index of the added entry
	 */
	public int addCP_TBKD(int pos, TBKD tbkd){		
		// The position and the record are appended together, so they stay aligned by index.
		characterCoordinates.add(pos);
		_data.add(tbkd);
		return _data.size() - 1;
	}
	
	public void addLastCP(int newCP){
		characterCoordinates.add(newCP);
	}

	public boolean isEmpty() {
		return _data.isEmpty();
	}

	public TBKDTable(OLEStream stream, int tableSize) throws IOException {
		super(stream, tableSize);
	}

	@Override
	protected TBKD loadSingleData(OLEStream stream) throws IOException {
		return new TBKD(stream);
	}

	@Override
	protected int writeSingleData(OLEOutputStream2 stream, TBKD data) throws IOException{
		return data.write(stream);
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		// The loop stops before the closing position, which has no record of its own.
		for (int i = 0; i != characterCoordinates.size() - 1; i++) {
			int cp = characterCoordinates.get(i);
			sb.append("CP: ");
			sb.append(cp);
			TBKD data = getDataForCP(cp);
			if (data != null) {
				sb.append("TBKD: ");
				sb.append(data.toString());
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	public int getDataSize() {
		// This equals the bytes TBKD.write returns for each record.
		return TBKD.RECORD_SIZE;
	}
}
