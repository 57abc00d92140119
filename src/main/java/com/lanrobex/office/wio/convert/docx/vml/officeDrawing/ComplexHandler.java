/*
 * Reads the ext attribute of a complex element into a CT_Complex and passes it to the parent
 * consumer at the opening tag.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Complex;

import org.xml.sax.Attributes;

public class ComplexHandler extends OOXMLFixedTagAttrOnlyHandler {
	public CT_Complex complex;
	public interface IComplexConsumer{
		public void addComplex(CT_Complex complex);
	}
	protected IComplexConsumer parentConsumer;
	public ComplexHandler(IComplexConsumer parentConsumer){
	    super(-6, "complex");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		complex = new CT_Complex();
		complex.setTagName("complex");
	}
	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);

	    // ext is matched by qualified name with the namespace ID -5 prefix, so an ext attribute
	    // under any other prefix is not picked up. The object is still passed on when ext is
	    // missing.
	    String prefix = parser.GetNameSpaceByID(-5).getPrefix();
	    String tempValue = attrs.getValue(prefix + "ext");
	    if (tempValue != null) {
	        complex.ext = tempValue;
	    }
	    parentConsumer.addComplex(complex);
	}
}
