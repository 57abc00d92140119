/*
 * Turns one objectEmbed element into a CT_ObjectEmbed. The constructor creates the object and sets
 * its tag name. StartParsingTag copies the element's attributes onto it and passes it straight to
 * the consumer. Delivery happens at the start tag, with no wait for an end tag, because this
 * handler reads attributes only.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_ObjectEmbed;

import org.xml.sax.Attributes;

public class ObjectEmbedHandler extends OOXMLFixedTagAttrOnlyHandler {
    /**
     * Receives the filled-in embed once per element; ObjectHandler implements it by appending the
     * embed to its CT_Object.
     */
    public interface IObjectEmbedConsumer{		
    	void addObjectEmbed(CT_ObjectEmbed objectEmbed);
    }
    private IObjectEmbedConsumer parentConsumer;
    private CT_ObjectEmbed objectEmbed;
    
    public ObjectEmbedHandler(IObjectEmbedConsumer parentConsumer) {
        super("objectEmbed");
        this.parentConsumer = parentConsumer;
        objectEmbed = new CT_ObjectEmbed();
        objectEmbed.setTagName("objectEmbed");
    }
    
    @Override
    public void StartParsingTag(String name, Attributes attr, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attr, parser);

        // Attributes are found by qualified name, so the prefix of namespace -1 is put before each
        // local name; an attribute the element lacks leaves that field as the constructor set it.
        String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String drawAspect = attr.getValue(prefix+"drawAspect");
		if(drawAspect != null)
		{
			objectEmbed.drawAspect = drawAspect;
		}
		// The id attribute alone is looked up under the prefix of namespace -200, not the one used
		// for the other attributes.
		String id = attr.getValue(parser.GetNameSpaceByID(-200).getPrefix()+"id");
		if(id != null)
		{
			objectEmbed.id = id;
		}
		String progId = attr.getValue(prefix+"progId");
		if(progId != null)
		{
			objectEmbed.progId = progId;
		}
		String shapeId = attr.getValue(prefix+"shapeId");
		if(shapeId != null)
		{
			objectEmbed.shapeId = shapeId;
		}
		String fieldCodes = attr.getValue(prefix+"fieldCodes");
		if(fieldCodes != null)
		{
			objectEmbed.fieldCodes = fieldCodes;
		}
		
		parentConsumer.addObjectEmbed(objectEmbed);	
    }
}
