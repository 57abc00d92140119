/*
 * Copies character formatting and hyperlinks from an Android Spanned text into an editable
 * document, starting at a given offset. importTextStyle cuts the text into runs at CharacterStyle
 * transitions. For each run, getConsumerForObject picks a consumer for every span, and each
 * consumer writes into one property map. A map that is not empty is applied to the run's range. A
 * second pass over URLSpan transitions then inserts hyperlinks. A single importer is cached behind
 * a weak reference.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

import java.lang.ref.WeakReference;

public final class TextImporter
{
	private StyleConsumer _styleConsumer = new StyleConsumer();
	private ColorFgConsumer _colorFgConsumer = new ColorFgConsumer();
	private ColorBgConsumer _colorBgConsumer = new ColorBgConsumer();
	private UnderlineConsumer _underlineConsumer = new UnderlineConsumer();
	private StrikethroughConsumer _strikethroughConsumer = new StrikethroughConsumer();
	private SuperscriptConsumer _superscriptConsumer = new SuperscriptConsumer();
	private SubscriptConsumer _subscriptConsumer = new SubscriptConsumer();
	private SizeConsumer _sizeConsumer = new SizeConsumer();
	private TypefaceConsumer _typefaceConsumer = new TypefaceConsumer();

	/**
	 * Map being filled for the current run; it becomes null once it has been handed to the
	 * document.
	 */
	private SpanProperties _tempProps;

	private ElementProperties createCharProperties(CharacterStyle spans[], IWordDocument doc)
	{
		if(_tempProps==null)
			_tempProps = new SpanProperties();
		for(CharacterStyle span : spans)
		{
			IAndroidSpanConsumer consumer = getConsumerForObject(span);
			if(consumer!=null)
				consumer.setInto(span, _tempProps, doc);
		}
		ElementProperties result = null;
		// An empty map is kept for the next run, while a filled one is given away and replaced on
		// the next call, so a map already applied to the document is never written to again.
		if(!_tempProps.isEmpty())
		{
			result = _tempProps;
			_tempProps = null;
		}
		return result;
	}

	/**
	 * Span types not listed here, such as URLSpan, get null and are skipped; links are handled by
	 * the second pass of importTextStyle instead.
	 */
	private IAndroidSpanConsumer getConsumerForObject(Object span)
	{
		IAndroidSpanConsumer consumer = null;
		if(span instanceof StyleSpan)
			consumer = _styleConsumer;
		else if(span instanceof UnderlineSpan)
			consumer = _underlineConsumer;
		else if(span instanceof AbsoluteSizeSpan)
			consumer = _sizeConsumer;
		else if(span instanceof ForegroundColorSpan)
			consumer = _colorFgConsumer;
		else if(span instanceof BackgroundColorSpan)
			consumer = _colorBgConsumer;
		else if(span instanceof StrikethroughSpan)
			consumer = _strikethroughConsumer;
		else if(span instanceof SuperscriptSpan)
			consumer = _superscriptConsumer;
		else if(span instanceof SubscriptSpan)
			consumer = _subscriptConsumer;
		else if(span instanceof TypefaceSpan)
			consumer = _typefaceConsumer;
		return consumer;
	}
	
	/**
	 * Weak so the importer and its consumers can be collected between imports; getInstance builds
	 * a new one once the referent is gone.
	 */
	private static WeakReference _instance;
	
	private static TextImporter getInstance()
	{
		TextImporter result = _instance!=null?(TextImporter)_instance.get():null;
		if(result==null)
		{
			result = new TextImporter();
			_instance = new WeakReference(result);
		}
		return result;
	}
	
	public static void importTextStyle(Spanned from, IEditableTextDocument to, int offs)
	{
		int next;
		CharacterStyle spans[];
		int ptr, len;
		
		len = from.length();
		ptr = 0;

		TextImporter importer = getInstance();
		while(ptr<len)
		{
			// A run is a range with no span boundary inside it; bold over 0-5 and italic over 3-8
			// in a 10-character text give runs 0-3, 3-5, 5-8 and 8-10.
			next = from.nextSpanTransition(ptr, len, CharacterStyle.class);
			// Spans found at the run's first character stand for the whole run, since none starts
			// or ends inside it.
			spans = from.getSpans(ptr, ptr+1, CharacterStyle.class);
			ElementProperties props = importer.createCharProperties(spans, to.getWordDocument());
			// Runs with no recognised formatting leave the document untouched.
			if(props!=null)
				to.setCharacterProperties(offs+ptr, next-ptr, props);
			ptr = next;
		}
		// Links get their own pass over URLSpan transitions only, after all formatting is applied;
		// when several URLs cover a run, only the first returned is inserted.
		ptr = 0;
		while(ptr<len)
		{
			next = from.nextSpanTransition(ptr, len, URLSpan.class);
			URLSpan urls[] = from.getSpans(ptr, ptr+1, URLSpan.class);
			if(urls!=null && urls.length>0)
				to.insertHyperLink(offs+ptr, next-ptr, urls[0].getURL());
			ptr = next;
		}
	}
}
