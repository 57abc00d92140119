/*
 * Builds an in-memory record of an InkML mapping element during SAX parsing. setAttributes copies
 * xml:id, type and mappingRef. getHandlerWithSetMember then creates a record for each child
 * element, links it into this object and returns it so the caller can fill it. Mappings can nest,
 * because a mapping child becomes another MappingType with the same rules.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MappingType extends ElementRecord
{
	public List<BindType> bind = new ArrayList<BindType>();
	public UnknowElementRecord math;
	public List<MappingType> mapping = new ArrayList<MappingType>();
	public AffineType affine;
	public TableType table;
	/**
	 * Stays "unknown" when the element carries no type attribute.
	 */
	public String type = "unknown";
	public String mappingRef;
	
	public String id;

	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {
        String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if(tmp != null){
            this.id = new String(tmp);
        }
        tmp = attrs.getValue("", "type");
        if(tmp != null){
            this.type = new String(tmp);
        }
        tmp = attrs.getValue("", "mappingRef");
        if(tmp != null){
            this.mappingRef = new String(tmp);
        }
    }
	
	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) 
    {
		// Repeatable children (bind and mapping) are appended in document order. Table, affine and
		// math are single slots, so a second such child replaces the first. Only math is matched
		// against the MathML namespace; the other children need the InkML namespace.
		if("bind".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)){
            BindType newObject = new BindType();
            this.bind.add(newObject);
            return newObject;
        }
		else if("table".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)){
            TableType newObject = new TableType();
            this.table = newObject;
            return newObject;
		}
		else if("affine".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)){
			AffineType newObject = new AffineType();
            this.affine = newObject;
            return newObject;
		}
		else if("math".equals(localName) && uriEqual("http://www.w3.org/1998/Math/MathML", uri)){
			UnknowElementRecord newObject = new UnknowElementRecord();
            this.math = newObject;
            return newObject;
		}
		else if("mapping".equals(localName) && uriEqual("http://www.w3.org/2003/InkML", uri)){
            MappingType newObject = new MappingType();
            this.mapping.add(newObject);
            return newObject;
        }
		// Any other child throws an unchecked RuntimeException rather than a SAXException. A known
		// name in the wrong namespace also ends up here.
		throw new RuntimeException("Element 'MappingType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
