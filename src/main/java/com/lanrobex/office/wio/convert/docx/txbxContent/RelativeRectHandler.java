package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_RelativeRect;

import org.xml.sax.Attributes;

/**
 * Reads the l, t, r and b offsets of a relative rectangle and passes the result to the parent when
 * the start tag is read.
 */
public class RelativeRectHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	private CT_RelativeRect relativeRect;
	
	public interface IRelativeRectConsumer{
		public void addRelativeRect(CT_RelativeRect relativeRect);
	}
	private IRelativeRectConsumer parentConsumer;

	public RelativeRectHandler(IRelativeRectConsumer parentConsumer,String tag) {
		// Unlike the other handlers here, it passes -1000 to the superclass with the tag, and the
		// attributes below are read without any namespace prefix.
		super(-1000,tag);
		this.parentConsumer = parentConsumer;
		relativeRect = new CT_RelativeRect();
		relativeRect.setTagName(tag);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, pParser);
		
		//Attribute
		String tmpStr = null;
		
		
		/*
		 Attribute:
		 - l
			Left Offset. A requested offset from the left edge of the fill rect specified relative to the width of the object
			to which this shape fill on the left edge is applied.
			[Note: The relative offset uses a percentage where 100% is specified with the value 100,000. Values greater
			than 100000 or negative are limited to this range. end note]
		 */
		tmpStr = attrs.getValue("l");
		// Offsets are kept as the raw strings, so a value such as "150000" or "-5000" is stored as
		// written and not limited to the 0..100000 range.
		if(tmpStr!=null){
			relativeRect.l = tmpStr;
		}		
		
		/*
		 - t
			Top Offset. A requested offset from the top edge of the fill rect specified relative to the width of the object
			to which this shape fill on the top edge is applied.
			[Note: The relative offset uses a percentage where 100% is specified with the value 100,000. Values greater
			than 100000 or negative are limited to this range. end note]
		 */
		tmpStr = attrs.getValue("t");
		if(tmpStr!=null){
			relativeRect.t = tmpStr;
		}		
		
		/*
		 - r
			Right Offset. A requested offset from the right edge of the fill rect specified relative to the width of the
			object to which this shape fill on the right edge is applied.
			[Note: The relative offset uses a percentage where 100% is specified with the value 100,000. Values greater
			than 100000 or negative are limited to this range. end note]
		 */
		tmpStr = attrs.getValue("r");
		if(tmpStr!=null){
			relativeRect.r = tmpStr;
		}		
		
		/*
		 - b
			Bottom Offset. A requested offset from the bottom edge of the fill rect specified relative to the height of
			the object to which this shape fill on the bottom edge is applied.
			[Note: The relative offset uses a percentage where 100% is specified with the value 100,000. Values greater
			than 100000 or negative are limited to this range. end note]
		 */
		tmpStr = attrs.getValue("b");
		if(tmpStr!=null){
			relativeRect.b = tmpStr;
		}		
		
		// Any offset that is absent stays at whatever CT_RelativeRect holds by default.
		parentConsumer.addRelativeRect(relativeRect);
	}

	
}
