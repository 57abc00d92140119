package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Rel;

import org.xml.sax.Attributes;

/**
 * Handles an attribute-only element whose tag name is given by the caller, and passes the filled
 * CT_Rel to the parent as soon as the start tag is read.
 */
public class RelHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	/**
	 * Created once in the constructor, so each handler instance yields exactly one CT_Rel.
	 */
	private CT_Rel rel;
	
	public interface IRelConsumer{
		public void addRel(CT_Rel rel);
	}
	private IRelConsumer parentConsumer;

	public RelHandler(IRelConsumer parentConsumer,String tag) {
		super(tag);
		this.parentConsumer = parentConsumer;
		rel = new CT_Rel();
		rel.setTagName(tag);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, pParser);
		
		//Attribute
		String rISPrefix = pParser.GetNameSpaceByID(-200).getPrefix();
		String tmpStr = null;
		
		
		/*
		 Attribute:
		 id
			Relationship ID. A DML drawing can reference an external resource by it's relationship ID. Such as an external
		 geometric shape or an image. When rendering the contents of a DrawingML object, the relationship id is used in
		 conjunction with the relationships part of the containing package part of the object to locate the media being
		 rendered.
		 */
		tmpStr = attrs.getValue(rISPrefix+"id");
		// A missing id leaves rel.id untouched; the rel is still handed to the parent.
		if(tmpStr!=null){
			rel.id = tmpStr;
		}

		// Delivered from the start tag rather than on tag end, because this handler reads only
		// attributes and has no children to wait for.
		parentConsumer.addRel(rel);
	}

	
}
