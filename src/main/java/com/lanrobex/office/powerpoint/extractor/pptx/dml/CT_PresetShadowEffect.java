/*
 * Holds a preset shadow effect. setAttributes reads the required prst plus the optional dist and
 * dir. getHandlerWithSetMember creates, stores and returns a record for whichever of the six color
 * child kinds appears. Each kind has its own field, so a later child of the same kind replaces the
 * earlier one, and several kinds can be set at once. Other child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PresetShadowEffect extends ElementRecord {
	
	// elements
	public CT_ScRgbColor scrgbClr; //minOccurs="0" maxOccurs="1"
	public CT_SRgbColor 	srgbClr; //minOccurs="0" maxOccurs="1"
	public CT_HslColor hslClr; //minOccurs="0" maxOccurs="1"
	public CT_SystemColor sysClr ; //minOccurs="0" maxOccurs="1"
	public CT_SchemeColor schemeClr; //minOccurs="0" maxOccurs="1"
	public CT_PresetColor prstClr; //minOccurs="0" maxOccurs="1"
	
	// attributes
	public String prst; //ST_PresetShadowVal (required)
	/**
	 * Zero stays in place when dist is missing; when present, dist is parsed as a long.
	 */
	public long dist = 0; //ST_PositiveCoordinate (optional)
	public int dir = 0; //ST_PositiveFixedAngle (optional)

	public CT_PresetShadowEffect(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
            String value = attr.getValue("prst");
            // prst is copied without a null check, so the element must carry this attribute.
            this.prst = new String(value);

            // Attributes are read in the order prst, dist, dir. Non-numeric text throws
            // NumberFormatException; e.g. dir="45.5" aborts after prst and dist are already set.
            value = attr.getValue("dist");
            if (value != null)
            {
                this.dist = Long.parseLong(value);
            }  
            value = attr.getValue("dir");
            if (value != null)
            {
                this.dir = Integer.parseInt(value);
            }
        }
    }  
    
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            // Every branch assigns ret or throws, so a non-null record is always returned.
            ElementRecord ret = null;
            if ("scrgbClr".equals(qName)){
                scrgbClr = new CT_ScRgbColor();
                ret = scrgbClr;
            }
            else if ("srgbClr".equals(qName)){
                    srgbClr = new CT_SRgbColor();
                    ret = srgbClr;
            }
            else if ("hslClr".equals(qName)){
                hslClr = new CT_HslColor();
                ret = hslClr;
            }
            else if ("sysClr".equals(qName)){
                sysClr = new CT_SystemColor();
                ret = sysClr;
            }
            else if ("schemeClr".equals(qName)){
                schemeClr = new CT_SchemeColor();
                ret = schemeClr;
            }
            else if ("prstClr".equals(qName)){
                prstClr = new CT_PresetColor();
                ret = prstClr;
            }
            else {
                    throw new RuntimeException("Element 'CT_PresetShadowEffect' sholdn't have child element '" + qName + "'!");
            }

            return ret;
        }
    }
    
    

	

}
