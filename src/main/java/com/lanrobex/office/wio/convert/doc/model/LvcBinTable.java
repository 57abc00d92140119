package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The bin table of the layout validity cache (PlcfBteLvc): the FC range of the text and the
 * number of the one page that holds its FKP.
 */
public class LvcBinTable {
	private final int _startFc;
	private int _endFc;
	private int _lvcPage;

	public LvcBinTable(int startFc) {
		_startFc = startFc;
		// Until setEndFc is called the range is empty, with its end equal to its start.
		_endFc = startFc;
	}

	public void setEndFc(int endFc) {
		_endFc = endFc;
	}

	public void setLvcPage(int page) {
		_lvcPage = page;
	}

	public int write(OLEOutputStream2 stream) throws IOException {
		stream.putInt(_startFc);
		stream.putInt(_endFc);
		stream.putInt(_lvcPage);
		// Three 4-byte ints: start FC, end FC and page number.
		return 12;
	}
}
