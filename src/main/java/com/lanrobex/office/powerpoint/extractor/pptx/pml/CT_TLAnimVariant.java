/*
 * Holds one animation value, which may be a boolean, integer, float, string or colour. Each kind
 * arrives as its own child element and is stored in its own field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimVariant extends ElementRecord {
	public CT_TLAnimVariantBooleanVal boolVal;
	public CT_TLAnimVariantIntegerVal intVal;
	public CT_TLAnimVariantFloatVal fltVal;
	public CT_TLAnimVariantStringVal strVal;
	public CT_Color clrVal;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // Only the field named by the child is set, so a reader must check which of the five is
        // non-null. With no child all five stay null. A second child of a different kind leaves
        // both fields filled.
        if("boolVal".equals(qname))
        {
        	boolVal = new CT_TLAnimVariantBooleanVal();
        	return boolVal;
        }
        else if("intVal".equals(qname))
        {
        	intVal = new CT_TLAnimVariantIntegerVal();
        	return intVal;
        }
        else if("fltVal".equals(qname))
        {
        	fltVal = new CT_TLAnimVariantFloatVal();
        	return fltVal;
        }
        else if("strVal".equals(qname))
        {
        	strVal = new CT_TLAnimVariantStringVal();
        	return strVal;
        }
        else if("clrVal".equals(qname))
        {
        	clrVal = new CT_Color();
        	return clrVal;
        }
        
        throw new RuntimeException("Element 'CT_TLAnimVariant' sholdn't have child element '" + qname + "'!");
	}
}
