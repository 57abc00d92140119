/*
 * Turns the attributes of a framePr element into a CT_FramePr and delivers it to the parent
 * consumer as soon as the start tag is read. All fifteen attributes are looked up under the
 * namespace prefix from GetNameSpaceByID(-1). Each is copied as a string except lines, which is
 * converted to a BigInteger.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FramePr;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class FramePrHandler extends OOXMLFixedTagAttrOnlyHandler{

	private IFramePrConsumer parentConsumer;
	private CT_FramePr framePr;
	
	public FramePrHandler(IFramePrConsumer parentConsumer_){
		super("framePr");
		parentConsumer = parentConsumer_;
		framePr = new CT_FramePr();
		framePr.setTagName("framePr");
	}
	
	public interface IFramePrConsumer
	{
		void addFramePr(CT_FramePr value);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Every attribute is optional; a missing one leaves its field untouched, and the object is
		// delivered whatever subset is present.
		String namespacePrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String dropCap = attributes.getValue(namespacePrefix + "dropCap");
		if(dropCap != null){
			framePr.dropCap = dropCap;
		}
		String lines = attributes.getValue(namespacePrefix + "lines");
		if(lines != null){
			// For example, lines="3" becomes BigInteger 3 via Long.parseLong. A value that is not
			// a decimal long, such as "3.5" or one beyond the long range, throws
			// NumberFormatException, which is not caught here, so addFramePr is never reached.
			framePr.lines = BigInteger.valueOf(Long.parseLong(lines));
		}
		String w = attributes.getValue(namespacePrefix + "w");
		if(w != null){
			// w, h, x, y and the spacing values stay strings, so no range or format check happens
			// in this handler.
			framePr.w = w;
		}
		String h = attributes.getValue(namespacePrefix + "h");
		if(h != null){
			framePr.h = h;
		}
		String vSpace = attributes.getValue(namespacePrefix + "vSpace");
		if(vSpace != null){
			framePr.vSpace = vSpace;
		}
		String hSpace = attributes.getValue(namespacePrefix + "hSpace");
		if(hSpace != null){
			framePr.hSpace = hSpace;
		}
		String wrap = attributes.getValue(namespacePrefix + "wrap");
		if(wrap != null){
			framePr.wrap = wrap;
		}
		String hAnchor = attributes.getValue(namespacePrefix + "hAnchor");
		if(hAnchor != null){
			framePr.hAnchor = hAnchor;
		}
		String vAnchor = attributes.getValue(namespacePrefix + "vAnchor");
		if(vAnchor != null){
			framePr.vAnchor = vAnchor;
		}
		String x = attributes.getValue(namespacePrefix + "x");
		if(x != null){
			framePr.x = x;
		}
		String xAlign = attributes.getValue(namespacePrefix + "xAlign");
		if(xAlign != null){
			framePr.xAlign = xAlign;
		}
		String y = attributes.getValue(namespacePrefix + "y");
		if(y != null){
			framePr.y = y;
		}
		String yAlign = attributes.getValue(namespacePrefix + "yAlign");
		if(yAlign != null){
			framePr.yAlign = yAlign;
		}
		String hRule = attributes.getValue(namespacePrefix + "hRule");
		if(hRule != null){
			framePr.hRule = hRule;
		}
		String anchorLock = attributes.getValue(namespacePrefix + "anchorLock");
		if(anchorLock != null){
			framePr.anchorLock = anchorLock;
		}
		
		parentConsumer.addFramePr(framePr);
	}
	
}
