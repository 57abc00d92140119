/*
 * Collects the children of a "handles" element in namespace id -5 into one CT_Handles, then gives
 * it to the parent consumer when the element ends. For each "h" child it pushes an HHandler with
 * this object as that handler's IHConsumer, so every parsed CT_H comes back through addHandle. Any
 * other child goes to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_H;
import com.lanrobex.office.opc.vml.CT_Handles;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HandlesHandler extends OOXMLFixedTagWithChildrenHandler  implements HHandler.IHConsumer  {
	protected IHandlesConsumer parentConsumer;
	public CT_Handles handles;
	public interface IHandlesConsumer{
		public void addHandles(CT_Handles h);
		
	};
	public HandlesHandler(IHandlesConsumer parentConsumer) {
		super(-5, "handles");
        if(parentConsumer!=null)this.parentConsumer=parentConsumer;
        handles=new CT_Handles();
        handles.setTagName("handles");		
	}
    @Override 
    protected void OnTagEnd( OOXMLParser parser ) throws OOXMLException {
        super.OnTagEnd(parser);
        // The parent receives the handles only after all "h" children have been appended.
        parentConsumer.addHandles(handles);
    }  

    public void handleStartElement( OOXMLParser parser, String fullName, Attributes attr ) throws SAXException {
        // The child name is compared after stripping with namespace id -5, the same id the
        // constructor passes.
        String strTagName = StripTagName( fullName, parser.GetNameSpaceByID( -5 ) );

        if ( strTagName.compareTo("h") == 0 ) {
            // Passing this makes HHandler report its CT_H back through addHandle.
            StartAndPushHandler( new HHandler(this), parser, fullName, attr );
        } else 
        	parser.StartUnknownTag(  );		
	}
	@Override
	public void addHandle(CT_H h) {
		// Entries are appended in the order the "h" tags appear.
		handles.appendMember(h);		
	}	
}
