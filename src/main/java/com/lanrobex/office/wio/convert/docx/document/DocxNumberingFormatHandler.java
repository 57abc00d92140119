/*
 * Turns the val attribute of a numbering-format tag into an integer code and passes it to a weakly
 * held consumer as an IntProperty. The name-to-code table is static and shared. The first
 * constructor call builds it, later constructors reuse it, and cleanup drops it so that the next
 * constructor rebuilds it. StartParsingTag looks names up in that table, so parsing needs the
 * table to be present.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Handler for numbering format tags.
 * 
 *
 */
public class DocxNumberingFormatHandler extends OOXMLFixedTagAttrOnlyHandler
{
	// Numbering format mapping.
	private static HashMap<String,Integer> _numberingFormats = null;
	
	// Consumer
	protected WeakReference<INumberingConsumer> _consumer;
	
	/**
	 * Receives one numbering type for each parsed tag that has a val attribute.
	 */
	public static interface INumberingConsumer
	{
		public void consumeNumberingType(IntProperty type);
	}
	
	public DocxNumberingFormatHandler(String tagName, INumberingConsumer consumer)
	{
		super(tagName);
		if (consumer != null)
		{
			_consumer = new WeakReference<DocxNumberingFormatHandler.INumberingConsumer>(consumer);
		}
		
		// Fills the table only once; every later instance returns here and shares the same map.
		if (_numberingFormats != null)
		{
			return;
		}
		
		// The codes are explicit values, not insertion order; numberInDash (57) is added after
		// none (60), so lines can move without changing any code.
		_numberingFormats = new HashMap<String, Integer>();

		_numberingFormats.put("decimal", 0);
		_numberingFormats.put("upperRoman", 1);
		_numberingFormats.put("lowerRoman", 2);
		_numberingFormats.put("upperLetter", 3);
		_numberingFormats.put("lowerLetter", 4);
		_numberingFormats.put("ordinal", 5);
		_numberingFormats.put("cardinalText", 6);
		_numberingFormats.put("ordinalText", 7);

		_numberingFormats.put("hex", 8);
		_numberingFormats.put("chicago", 9);
		_numberingFormats.put("ideographDigital", 10);

		_numberingFormats.put("japaneseCounting", 11);
		_numberingFormats.put("aiueo", 12);
		_numberingFormats.put("iroha", 13);
		
		_numberingFormats.put("decimalFullWidth", 14);
		_numberingFormats.put("decimalHalfWidth", 15);

		_numberingFormats.put("japaneseLegal", 16);
		_numberingFormats.put("japaneseDigitalTenThousand", 17);

		_numberingFormats.put("decimalEnclosedCircle", 18);
		_numberingFormats.put("decimalFullWidth2", 19);
		_numberingFormats.put("aiueoFullWidth", 20);
		_numberingFormats.put("irohaFullWidth", 21);
		
		_numberingFormats.put("decimalZero", 22);

		_numberingFormats.put("bullet", 23);
		_numberingFormats.put("ganada", 24);
		_numberingFormats.put("chosung", 25);

		_numberingFormats.put("decimalEnclosedFullstop", 26);
		_numberingFormats.put("decimalEnclosedParen", 27);
		_numberingFormats.put("decimalEnclosedCircleChinese", 28);
		_numberingFormats.put("ideographEnclosedCircle", 29);
		
		_numberingFormats.put("ideographTraditional", 30);
		_numberingFormats.put("ideographZodiac", 31);
		_numberingFormats.put("ideographZodiacTraditional", 32);
		
		_numberingFormats.put("taiwaneseCounting", 33);
		_numberingFormats.put("ideographLegalTraditional", 34);
		_numberingFormats.put("taiwaneseCountingThousand", 35);
		_numberingFormats.put("taiwaneseDigital", 36);

		_numberingFormats.put("chineseCounting", 37);
		_numberingFormats.put("chineseLegalSimplified", 38);
		_numberingFormats.put("chineseCountingThousand", 39);

		_numberingFormats.put("koreanDigital", 41);
		_numberingFormats.put("koreanCounting", 42);
		_numberingFormats.put("koreanLegal", 43);
		_numberingFormats.put("koreanDigital2", 44);

		_numberingFormats.put("vietnameseCounting", 56);

		_numberingFormats.put("russianLower", 58);
		_numberingFormats.put("russianUpper", 59);
		
		_numberingFormats.put("none", 60);
		_numberingFormats.put("numberInDash", 57);

		_numberingFormats.put("hebrew1", 45);
		_numberingFormats.put("hebrew2", 47);

		_numberingFormats.put("arabicAlpha", 46);
		_numberingFormats.put("arabicAbjad", 48);

		_numberingFormats.put("hindiVowels", 49);
		_numberingFormats.put("hindiConsonants", 50);
		_numberingFormats.put("hindiNumbers", 51);
		_numberingFormats.put("hindiCounting", 52);

		_numberingFormats.put("thaiLetters", 53);
		_numberingFormats.put("thaiNumbers", 54);
		_numberingFormats.put("thaiCounting", 55);
	}
	
	/**
	 * Releases the shared table; a handler built before this call reads the same static field, so
	 * some constructor must run again before that handler parses.
	 */
	public static final void cleanup()
	{
		_numberingFormats = null;
	}
	
	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(uri, attr, parser);
		
		// With no consumer the tag is accepted, but its value is not even read.
		if (_consumer != null)
		{
			String numFmt = getAttribute(attr, "val", parser);
			// A tag without val reports nothing, unlike an unrecognized val.
			if (numFmt != null)
			{
				// Lookup is exact and case-sensitive because HashMap compares String keys with
				// equals, so "Decimal" falls into the unknown branch.
				Integer numFmtID = _numberingFormats.get(numFmt);
				// Any name not in the table, for example "cardinal", is reported as code 60, the
				// same code that "none" maps to.
				if (numFmtID == null)
				{
					// unknown formats are treated as "none"
					_consumer.get().consumeNumberingType(IntProperty.create(60));
				}
				else
				{
					// For "lowerRoman" this passes IntProperty.create(2).
					_consumer.get().consumeNumberingType(IntProperty.create(numFmtID));
				}
			}
		}
	}
}
