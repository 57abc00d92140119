package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_RubyAlign;

import org.xml.sax.Attributes;

/**
 * Reads the val attribute of rubyAlign and passes the result to the parent as soon as the start
 * tag is read.
 */
public class RubyAlignHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	private CT_RubyAlign rubyAlign;
	
	public interface IRubyAlignConsumer{
		public void addRubyAlign(CT_RubyAlign rubyAlign);
	}
	private IRubyAlignConsumer parentConsumer;

	public RubyAlignHandler(IRubyAlignConsumer parentConsumer) {
		super("rubyAlign");
		this.parentConsumer = parentConsumer;
		rubyAlign = new CT_RubyAlign();
		rubyAlign.setTagName("rubyAlign");
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, pParser);
		
		//Attribute
		String tmpStr = null;
		// The val attribute is looked up under the prefix of namespace -1.
		String rISPrefix = pParser.GetNameSpaceByID(-1).getPrefix();
		
		/*
		 Attribute
		 - val
			Ruby Alignment. Specifies the alignment mode to be used when laying out the associated ruby base text.
			{ center, distributeLetter, distributeSpace, left, right, rightVertical }
		*/
		tmpStr = attrs.getValue(rISPrefix +"val");
		// The value is stored as given and not checked against the listed alignment names; if it
		// is missing, the default is kept.
		if(tmpStr!=null){
			rubyAlign.val = tmpStr;
		}
		
		parentConsumer.addRubyAlign(rubyAlign);
	}

	
}
