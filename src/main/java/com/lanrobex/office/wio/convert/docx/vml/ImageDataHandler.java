/*
 * Reads the attributes of an "imagedata" element in namespace id -5 into a CT_ImageData when the
 * tag starts. Most values are copied as strings. Two of them are parsed as floats. Names in the
 * namespaces with ids -6 and -200 are looked up with that namespace's prefix. The filled object is
 * given to the parent consumer at once, in StartParsingTag, not at the end of the tag.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_ImageData;

import org.xml.sax.Attributes;

public class ImageDataHandler extends OOXMLFixedTagAttrOnlyHandler{
	protected IImageDataConsumer parentConsumer;
	public CT_ImageData imageData;
	public interface IImageDataConsumer{
		public void addImageData(CT_ImageData ShapetypeObj);
		
	};
	/**
	 * One CT_ImageData is created per handler, so each handler instance serves a single imagedata
	 * element.
	 */
	public ImageDataHandler(IImageDataConsumer parentConsumer) {
		super(-5, "imagedata");
        if(parentConsumer!=null)this.parentConsumer=parentConsumer;
        imageData=new CT_ImageData();
        imageData.setTagName("imagedata");		
	}
	
    public void  StartParsingTag( String fullName, Attributes attr, OOXMLParser parser ) throws OOXMLException {
        super.StartParsingTag( fullName, attr, parser );

        // This prefix is glued onto the names of attributes in namespace id -6; names without it
        // are matched exactly as written.
        String office_prefix=parser.GetNameSpaceByID( -6 ).getPrefix();

		// Each attribute is copied only when present, so a missing one leaves that field as
		// CT_ImageData initialised it.
		String attributeValue=attr.getValue(office_prefix+"althref");
		if(attributeValue!=null)
			imageData.althref=attributeValue;
		attributeValue=attr.getValue("bilevel");
		if(attributeValue!=null)
			imageData.bilevel=attributeValue;
		attributeValue=attr.getValue("blacklevel");
		if(attributeValue!=null)
			imageData.blacklevel=attributeValue;
		attributeValue=attr.getValue("chromakey");
		if(attributeValue!=null)
			imageData.chromakey=attributeValue;
		attributeValue=attr.getValue("cropbottom");
		if(attributeValue!=null)
			imageData.cropbottom=attributeValue;
		attributeValue=attr.getValue("cropleft");
		if(attributeValue!=null)
			imageData.cropleft=attributeValue;
		attributeValue=attr.getValue("cropright");
		if(attributeValue!=null)
			imageData.cropright=attributeValue;
		attributeValue=attr.getValue("croptop");
		if(attributeValue!=null)
			imageData.croptop=attributeValue;
		attributeValue=attr.getValue(office_prefix+"detectmouseclick");
		if(attributeValue!=null)
			imageData.detectmouseclick=attributeValue;
		attributeValue=attr.getValue("embosscolor");
		if(attributeValue!=null)
			imageData.embosscolor=attributeValue;
		attributeValue=attr.getValue("gain");
		if(attributeValue!=null)
			imageData.gain=attributeValue;
		attributeValue=attr.getValue("gamma");
		if(attributeValue!=null)
			imageData.gamma=attributeValue;
		attributeValue=attr.getValue("grayscale");
		if(attributeValue!=null)
			imageData.grayscale=attributeValue;
		attributeValue=attr.getValue(office_prefix+"href");
		if(attributeValue!=null)
			imageData.href=attributeValue;
		attributeValue=attr.getValue("id");
		if(attributeValue!=null)
			imageData.id=attributeValue;
		attributeValue=attr.getValue(office_prefix+"movie");
		// Float.valueOf turns a value such as "2" into 2.0f; a non-numeric value throws
		// NumberFormatException, which is unchecked and leaves StartParsingTag before addImageData
		// runs.
		if(attributeValue!=null)
			imageData.movie=Float.valueOf(attributeValue);
		attributeValue=attr.getValue(office_prefix+"oleid");
		if(attributeValue!=null)
			imageData.oleid=java.lang.Float.valueOf(attributeValue);
		attributeValue=attr.getValue("recolortarget");
		if(attributeValue!=null)
			imageData.recolortarget=attributeValue;
		attributeValue=attr.getValue(office_prefix+"relid");
		if(attributeValue!=null)
			imageData.relid=attributeValue;
		attributeValue=attr.getValue("src");
		if(attributeValue!=null)
			imageData.src=attributeValue;
		attributeValue=attr.getValue(office_prefix+"title");
		if(attributeValue!=null)
			imageData.title=attributeValue;
		// The prefix variable is reused for namespace id -200. Its href and id go to href2 and
		// id2, so they never overwrite the href and id values read above.
		office_prefix=parser.GetNameSpaceByID( -200 ).getPrefix();
		attributeValue=attr.getValue(office_prefix+"href");
		if(attributeValue!=null)
			imageData.href2=attributeValue;
		attributeValue=attr.getValue(office_prefix+"id");
		if(attributeValue!=null)
			imageData.id2=attributeValue;
		attributeValue=attr.getValue(office_prefix+"pict");
		if(attributeValue!=null)
			imageData.pict=attributeValue;
		// The consumer gets the object as soon as the attributes are read, unlike HandlesHandler,
		// which waits for the tag end.
		parentConsumer.addImageData(imageData);
	};
}
