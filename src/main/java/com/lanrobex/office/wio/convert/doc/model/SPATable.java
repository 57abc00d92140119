package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The PlcfSpa of the main text: the CP of each shape anchor and its SPA, then the closing CP.
 */
public class SPATable extends PLCTable<SPA> {
	/**
	 * The first id handed out to a shape without one.
	 */
	private static final int FIRST_SPID = 1025;

	public SPATable() {
	}

	public SPATable(OLEStream stream, int lcb) throws IOException {
		super(stream, lcb);
	}

	@Override
	public int getDataSize() {
		return SPA.SIZE;
	}

	@Override
	protected SPA loadSingleData(OLEStream stream) throws IOException {
		return new SPA(stream);
	}

	@Override
	protected int writeSingleData(OLEOutputStream2 stream, SPA data) throws IOException {
		return data.write(stream);
	}

	/**
	 * Adds the shape anchored at cp; a shape without an id gets the next free one. Returns the
	 * shape id the drawing must be written with.
	 */
	public int addCP_SPA(Integer cp, SPA spa) {
		// A shape without an id gets one more than the largest id in the table, at least 1025.
		// With 1025 and 1030 present it gets 1031. Ids passed in are not compared with the others.
		if (spa.getSpid() <= 0) {
			int next = FIRST_SPID;
			for (SPA s : _data)
				next = Math.max(next, s.getSpid() + 1);
			spa.setSpid(next);
		}
		// The CP and the SPA are added together, one SPA per anchor. addLastCP adds the closing CP
		// once, after all shapes.
		add(cp);
		addData(spa);
		return spa.getSpid();
	}

	public void addLastCP(int cp) {
		add(cp);
	}
}
