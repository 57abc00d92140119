/*
 * Walks a text document from a start position and stops at each transition: the end of the current
 * paragraph or span, or the next field boundary. startFrom must be called first; it sets the
 * position, loads paragraph and span properties there, and opens a field iterator over the rest of
 * the text. Each nextTransition moves the position, sets flags telling whether the paragraph, the
 * span or the field set changed, and reloads only those. The fields at the current boundary are
 * kept in three parallel vectors.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.IRangeSpansIterator;
import com.lanrobex.office.wio.docmodel.impl.ISpannedRangesIterator;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetter;

import java.util.Vector;

public class TextVisitor implements IFieldsInfo
{

	private ITextDocument _textDoc;

	private IRangeSpansIterator _fieldsIter;

	private Vector _fields;

	private Vector _fieldStarts;

	private Vector _fieldEnds;

	private int _textPos;

	private ParagraphPropertiesGetter _parProps;

	private SpanPropertiesGetter _spanProps;

	private boolean _newParagraph;

	private boolean _newSpan;

	private boolean _newFields;

	public TextVisitor(ITextDocument pl)
	{
		_parProps = new ParagraphPropertiesGetter();
		_spanProps = new SpanPropertiesGetter();
		_textDoc = pl;
	}

	private void	initFields()
	{
		// With no iterator or no boundary ahead, any existing vectors are emptied so
		// getFieldsCount gives 0; otherwise the vectors are created once and filled from the first
		// boundary.
		if((_fieldsIter == null) || !_fieldsIter.hasNext()){
			if(_fields != null){
				_fields.removeAllElements();
				_fieldStarts.removeAllElements();
				_fieldEnds.removeAllElements();
			}
			return;
		}else{
			if(_fields == null){
				_fields = new Vector();
				_fieldStarts = new Vector();
				_fieldEnds = new Vector();
			}
		}
		readFields();
	}

	private void	initParagraph()
	{
		_parProps.init(_textDoc.getWordDocument(), _textDoc, _textPos);
	}

	private void	initSpan()
	{
		_spanProps.init(_textDoc.getWordDocument(), _textDoc, _textPos);
	}

	private void	readFields()
	{
		_fields.removeAllElements();
		_fieldStarts.removeAllElements();
		_fieldEnds.removeAllElements();
		// One step of the outer iterator yields the fields at one boundary; the three vectors stay
		// aligned, so index i in each describes the same field.
		ISpannedRangesIterator nxt = (ISpannedRangesIterator) _fieldsIter.next();
		while(nxt.hasNext()){
			_fieldStarts.add(nxt.isNextRangeStarting());
			_fieldEnds.add(nxt.isNextRangeEnding());
			_fields.add(nxt.next());
		}
	}

	public ElementProperties getField(int i)
	{
		return (ElementProperties) _fields.elementAt(i);
	}

	public int	getFieldsCount()
	{
		return _fields != null ? _fields.size() : 0;
	}

	public ParagraphPropertiesGetter getPPG()
	{
		return _parProps;
	}

	public SpanPropertiesGetter getSPG()
	{
		return _spanProps;
	}

	/**
	 * @return the textDoc
	 */
	public ITextDocument getTextDoc()
	{
		return _textDoc;
	}

	public int	getTextPosition()
	{
		return _textPos;
	}

	public boolean isFieldEnd(int i)
	{
		return ((Boolean) _fieldEnds.elementAt(i)).booleanValue();
	}

	public boolean isFieldStart(int i)
	{
		return ((Boolean) _fieldStarts.elementAt(i)).booleanValue();
	}

	public boolean newFields()
	{
		return _newFields;
	}

	public boolean newParagraph()
	{
		return _newParagraph;
	}

	public boolean newSpan()
	{
		return _newSpan;
	}

	public void nextTransition()
	{
		int pEn = _parProps.getParagraphEnd();
		int sEn = _spanProps.getSpanEnd();
		// With no boundary left, MAX_VALUE keeps the field test below false.
		int fEn = (_fieldsIter != null) && _fieldsIter.hasNext() ? _fieldsIter.getNextPos() : Integer.MAX_VALUE;
		// Example: a paragraph ending at 40 and a span ending at 25 give position 26, but a field
		// boundary at 20 takes over because 20 <= 26.
		_textPos = Math.min(pEn, sEn) + 1;
		_newFields = fEn <= _textPos;
		if(_newFields){
			_textPos = fEn;
			readFields();
		}
		// A flag is set only once the position has passed that element's end, so a field boundary
		// inside the span leaves both flags false.
		_newParagraph = _textPos > pEn;
		if(_newParagraph)
			initParagraph();
		if(_textPos > sEn){
			_newSpan = true;
		}else{
			_newSpan = false;
		}
		if(_newSpan)
			initSpan();
	}

	public void startFrom(int pos)
	{
		_textPos = pos;
		_newParagraph = true;
		initParagraph();
		_newSpan = true;
		initSpan();
		_newFields = true;
		_fieldsIter = _textDoc.getFieldSpans(pos, _textDoc.getTextLength());
		initFields();
	}
}
