/*
 * Turns hyperlink fields of a text document into Android URLSpan objects during export.
 * getProperty searches the fields reported by IFieldsInfo from the last index down and returns a
 * field property, or null. getAndroidSpan takes its URL from the shared FormulaParser rather than
 * from the property it is given, so it relies on getProperty having parsed a field first.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.URLSpan;

import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;
import com.lanrobex.office.wio.util.FormulaParser;

final class UrlGenerator extends AndroidSpanGenerator
{
	private FormulaParser _parser = new FormulaParser();

	// Uses the URL of the field last parsed in getProperty
	protected Object getAndroidSpan(ElementProperties props, ITextDocument doc) {
		String url = _parser.getURL();
		if(url!=null)
			return new URLSpan(url);
		else
			return new URLSpan("http://");
	}

	protected Object getAndroidSpan(Object props, ITextDocument doc) {
		return getAndroidSpan((ElementProperties)props, doc);
	}

	protected ElementProperties getProperty(ParagraphPropertiesGetter pgetter, SpanPropertiesGetterBase sgetter, IFieldsInfo info) {
		if(info==null)
			return null;
		int i = info.getFieldsCount();
		ElementProperties prev = (ElementProperties)getPrevProperty();
		if(prev!=null)
		{
			// Scans backwards, skipping field-end entries; an identity match means the field from
			// the previous run still applies, so it is returned without parsing again.
			while(i>0)
			{
				i--;
				if(!info.isFieldEnd(i))
				{
					ElementProperties cur = info.getField(i);
					if(cur==prev)
						return prev;
				}
			}
		}
		// Otherwise every non-end field is parsed from the end down until one is external; for
		// example, with fields 0..2 where only 0 is external, 2 and 1 are parsed and rejected and
		// 0 is returned, leaving the parser holding 0's URL.
		i = info.getFieldsCount();
		while(i>0)
		{
			i--;
			if(!info.isFieldEnd(i))
			{
				ElementProperties cur = info.getField(i);
				_parser.parse(cur);
				if(_parser.isExternal())
					return cur;
			}
		}
		return null;
	}
	
}
