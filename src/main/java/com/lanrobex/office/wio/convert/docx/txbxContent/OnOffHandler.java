/*
 * Reads the single val attribute of an on/off element into a CT_OnOff and passes it to the
 * consumer as soon as the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_OnOff;

import org.xml.sax.Attributes;

public class OnOffHandler extends OOXMLFixedTagAttrOnlyHandler {
    public interface IOnOffConsumer{		
    	void addOnOff(CT_OnOff onOff);
    }
    private IOnOffConsumer parentConsumer;
    private CT_OnOff onOff;
    
    /**
     * The caller supplies the tag name, so one class can serve any element of this form; it
     * becomes both the matched tag and the CT_OnOff's tag name.
     */
    public OnOffHandler(IOnOffConsumer parentConsumer, String tagName) {
        super(tagName);
        this.parentConsumer = parentConsumer;
        onOff = new CT_OnOff();
        onOff.setTagName(tagName);
    }
    
    @Override
    public void StartParsingTag(String name, Attributes attr, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attr, parser);

        String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String val = attr.getValue(prefix+"val");
		if(val != null)
		{
			// val is copied as given and not reduced to a boolean; if it is absent, the field
			// keeps the CT_OnOff default.
			onOff.val = val;
		}			
		parentConsumer.addOnOff(onOff);	
    }
}
