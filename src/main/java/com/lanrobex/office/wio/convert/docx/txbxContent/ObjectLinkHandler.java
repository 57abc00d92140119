/*
 * Turns one objectLink element into a CT_ObjectLink. The constructor creates and tags the object,
 * and StartParsingTag copies the attributes and passes the object to the consumer right away. It
 * reads the same five attributes as the embed handler, with updateMode and lockedField added for
 * linked objects.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_ObjectLink;

import org.xml.sax.Attributes;

public class ObjectLinkHandler extends OOXMLFixedTagAttrOnlyHandler {
    /**
     * Receives the filled-in link once per element; in ObjectHandler the link is appended as one
     * more member of the object.
     */
    public interface IObjectLinkConsumer{		
    	void addObjectLink(CT_ObjectLink link);
    }
    private IObjectLinkConsumer parentConsumer;
    private CT_ObjectLink objectLink;
    
    public ObjectLinkHandler(IObjectLinkConsumer parentConsumer) {
        super("objectLink");
        this.parentConsumer = parentConsumer;
        objectLink = new CT_ObjectLink();
        objectLink.setTagName("objectLink");
    }
    
    @Override
    public void StartParsingTag(String name, Attributes attr, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attr, parser);

        // Each attribute is read by prefix plus local name; a missing attribute leaves the
        // CT_ObjectLink field as the constructor set it.
        String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String drawAspect = attr.getValue(prefix+"drawAspect");
		if(drawAspect != null)
		{
			objectLink.drawAspect = drawAspect;
		}
		// Only id is taken from namespace -200's prefix; every other attribute here uses the
		// prefix of namespace -1.
		String id = attr.getValue(parser.GetNameSpaceByID(-200).getPrefix()+"id");
		if(id != null)
		{
			objectLink.id = id;
		}
		String progId = attr.getValue(prefix+"progId");
		if(progId != null)
		{
			objectLink.progId = progId;
		}
		String shapeId = attr.getValue(prefix+"shapeId");
		if(shapeId != null)
		{
			objectLink.shapeId = shapeId;
		}
		String fieldCodes = attr.getValue(prefix+"fieldCodes");
		if(fieldCodes != null)
		{
			objectLink.fieldCodes = fieldCodes;
		}
		// updateMode and lockedField are kept as raw strings with no check of their values.
		String updateMode = attr.getValue(prefix+"updateMode");
		if(updateMode != null)
		{
			objectLink.updateMode = updateMode;
		}
		String lockedField = attr.getValue(prefix+"lockedField");
		if(lockedField != null)
		{
			objectLink.lockedField = lockedField;
		}
		parentConsumer.addObjectLink(objectLink);	
    }
}
