/*
 * Reads the left, right, hanging and firstLine attributes of an "ind" element. Each name is built
 * from the parser's default namespace prefix, parsed through OOXMLIntegerValue and passed to the
 * observer as an IntProperty. The hanging value is negated before it is sent. Absent attributes
 * are skipped, and nothing happens once the observer has been collected.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxIdentationHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	/**
	 * Null when the constructor gets a null observer. StartParsingTag calls get on it with no
	 * check, so an observer is required.
	 */
	protected WeakReference<IDocxIdentationObserver> _observer;
	
	public interface IDocxIdentationObserver
	{
	    void setLeftIndent(IntProperty lProp);

	    void setRightIndent(IntProperty rProp);

		/** -lProp is hanging indentation */
		void setHangingIndent(IntProperty lProp);
		
		void setFirstLineIndent(IntProperty lProp);
	}
	
	public DocxIdentationHandler(IDocxIdentationObserver observer) {
		super("ind");
	
		if(observer != null)
			_observer = new WeakReference<IDocxIdentationObserver>(observer);
	}
	
	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
	
		IDocxIdentationObserver observer = _observer.get();
		// The weak reference may have been cleared, and then the element is ignored.
		if(observer == null)
			return;
		
		// Used as given, so the prefix must already include its separator: with "w:" the lookup
		// below is "w:left".
		String pref = parser.GetNameSpaceByID(-1).getPrefix();
		// One parser object is reused, and each branch reinitializes it before reading its value.
		OOXMLIntegerValue iValue = new OOXMLIntegerValue();
		
		
		String s;
		s = attrs.getValue(new StringBuilder().append(pref).append("left").toString());
		// A missing attribute leaves the matching observer setter uncalled.
		if (s != null)
		{
			iValue.InitFormString(s);
			IntProperty lProp = IntProperty.create(iValue.GetValue());
			
			observer.setLeftIndent(lProp);
		}
		
		
		s = attrs.getValue(new StringBuilder().append(pref).append("right").toString());
		if(s != null)
		{
			iValue.InitFormString(s);
			IntProperty rProp = IntProperty.create(iValue.GetValue());
			observer.setRightIndent(rProp);
		}
		
		
		s = attrs.getValue(new StringBuilder().append(pref).append("hanging").toString());
		if(s != null)
		{
			iValue.InitFormString(s);
			// hanging="360" reaches setHangingIndent as -360.
			IntProperty lProp = IntProperty.create(-iValue.GetValue());
			observer.setHangingIndent(lProp);
		}
		
		
		s = attrs.getValue(new StringBuilder().append(pref).append("firstLine").toString());
		if(s != null)
		{
			iValue.InitFormString(s);
			IntProperty fProp = IntProperty.create(iValue.GetValue());
			observer.setFirstLineIndent(fProp);
		}
		
		
	}
}
