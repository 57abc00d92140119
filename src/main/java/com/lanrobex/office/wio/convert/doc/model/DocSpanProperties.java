/*
 * Holds span formatting: a SpanProperties, six effect fields that start at the UNKNOWN marker, and
 * a data-stream offset that starts at -1.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

public class DocSpanProperties implements Cloneable
{
	static final int UNKNOWN = 128;
	public int _dataStreamOffset;
	public byte _isDFata;
	public SpanProperties _sp;
	int _singleStrike;
	int _doubleStrike;
	int _outline;
	int _shadow;
	int _engrave;
	int _emboss;
	
	public boolean _isSymbol;	//symbol or picture
	public char _symbolChar;	//PIC
	public boolean _isOLE2;
	
	
	public DocSpanProperties()
	{
		 _dataStreamOffset = -1;
		 _isDFata = 0;
		_sp = new SpanProperties();
		
		_singleStrike = UNKNOWN;
		_doubleStrike = UNKNOWN;
		_outline = UNKNOWN;
		_shadow = UNKNOWN;
		_engrave = UNKNOWN;
		_emboss = UNKNOWN;
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// The copy gets a cloned _sp and the offset and _isDFata values. The effect fields and the
		// symbol and OLE2 fields keep the values of a freshly constructed object.
		DocSpanProperties sp = new DocSpanProperties();
		sp._sp = (SpanProperties) this._sp.clone();
		sp._dataStreamOffset = this._dataStreamOffset;
		sp._isDFata = this._isDFata;
		return sp;
	}
	
}
