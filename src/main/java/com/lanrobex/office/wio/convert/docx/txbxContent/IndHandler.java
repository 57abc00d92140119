/*
 * Reads the attributes of an ind element into a CT_Ind and hands it to the consumer right away, at
 * the start tag, because the element has no children to wait for. The length attributes are stored
 * as strings exactly as written. The attributes whose names end in Chars are parsed into
 * BigInteger.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Ind;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class IndHandler extends OOXMLFixedTagAttrOnlyHandler {

	private IIndConsumer parentConsumer;
	private CT_Ind ind;
    public IndHandler(IIndConsumer consumer) {
    	super("ind");
    	this.parentConsumer = consumer;
    	ind = new CT_Ind();
    	ind.setTagName("ind");
    }
    
    @Override
    public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
    	super.StartParsingTag(tagName, attributes, parser);
    	// Every attribute name is built from the prefix of namespace ID -1, and fields whose
    	// attributes are absent stay unset.
    	String prefix = parser.GetNameSpaceByID(-1).getPrefix();
    	String start = attributes.getValue(prefix + "start");
    	if (start != null) {
    		ind.start = start;
    	}
    	String startChars = attributes.getValue(prefix + "startChars");
    	if (startChars != null) {
    		// The value is parsed through Long.parseLong, so a non-numeric value or one outside
    		// the long range throws NumberFormatException and aborts the element, even though the
    		// field is a BigInteger; the same holds for every Chars attribute below.
    		ind.startChars = BigInteger.valueOf(Long.parseLong(startChars));
    	}
    	String end = attributes.getValue(prefix + "end");
    	if (end != null) {
    		ind.end = end;
    	}
    	String endChars = attributes.getValue(prefix + "endChars");
    	if (endChars != null) {
    		ind.endChars = BigInteger.valueOf(Long.parseLong(endChars));
    	}
    	String left = attributes.getValue(prefix + "left");
    	if (left != null) {
    		ind.left = left;
    	}
    	String leftChars = attributes.getValue(prefix + "leftChars");
    	if (leftChars != null) {
    		ind.leftChars = BigInteger.valueOf(Long.parseLong(leftChars));
    	}
    	String right = attributes.getValue(prefix + "right");
    	if (right != null) {
    		ind.right = right;
    	}
    	String rightChars = attributes.getValue(prefix + "rightChars");
    	if (rightChars != null) {
    		ind.rightChars = BigInteger.valueOf(Long.parseLong(rightChars));
    	}
    	String hanging = attributes.getValue(prefix + "hanging");
    	if (hanging != null) {
    		ind.hanging = hanging;
    	}
    	String hangingChars = attributes.getValue(prefix + "hangingChars");
    	if (hangingChars != null) {
    		ind.hangingChars = BigInteger.valueOf(Long.parseLong(hangingChars));
    	}
    	String firstLine = attributes.getValue(prefix + "firstLine");
    	if (firstLine != null) {
    		ind.firstLine = firstLine;
    	}
    	String firstLineChars = attributes.getValue(prefix + "firstLineChars");
    	if (firstLineChars != null) {
    		ind.firstLineChars = BigInteger.valueOf(Long.parseLong(firstLineChars));
    	}
    	// The consumer receives the model during StartParsingTag, after all attributes have been
    	// copied.
    	parentConsumer.addInd(ind);
    }
    
    public static interface IIndConsumer {
    	void addInd(CT_Ind ind);
    }
}
