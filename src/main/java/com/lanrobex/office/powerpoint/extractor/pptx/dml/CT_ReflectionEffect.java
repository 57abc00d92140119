/*
 * Holds the settings of a reflection effect, all taken from optional attributes of an element that
 * accepts no children. Each field starts at a default, and setAttributes overwrites only the
 * attributes that are present. Numbers are parsed with Integer.parseInt or Long.parseLong, and
 * rotWithShape is read as a boolean. getHandlerWithSetMember always throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ReflectionEffect extends ElementRecord {
	


	
	// attributes
	public long blurRad = 0; //ST_PositiveCoordinate (optional)
	/**
	 * Percentages use the DrawingML unit where 100000 is 100%. The defaults describe a fade from
	 * 100000 alpha at position 0 to 0 alpha at position 100000.
	 */
	public int stA = 100000; //ST_PositiveFixedPercentage (optional)
	public int stPos = 0; //ST_PositiveFixedPercentage (optional)
	public int endA = 0; //ST_PositiveFixedPercentage (optional)
	public int endPos = 100000; //ST_PositiveFixedPercentage (optional)
	public long dist = 0; //ST_PositiveCoordinate (optional)
	public int dir = 0; //ST_PositiveFixedAngle (optional)
	/**
	 * Angles use 60000 units per degree, so the default 5400000 is 90 degrees.
	 */
	public int fadeDir = 5400000; //ST_PositiveFixedAngle (optional)
	/**
	 * sx and sy default to 100000, that is 100%, leaving the reflection unscaled unless the
	 * attributes say otherwise.
	 */
	public int sx = 100000; //ST_Percentage (optional)
	public int sy = 100000; //ST_Percentage (optional)
	public int kx = 0; //ST_FixedAngle (optional)
	public int ky = 0; //ST_FixedAngle (optional)
	/**
	 * Copied as plain text when present and not checked against the allowed alignment names.
	 */
	public String algn = "b"; //ST_RectAlignment (optional)
	public boolean rotWithShape = true; //xsd:boolean (optional)

	public CT_ReflectionEffect(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
            // Each attribute is handled independently. A malformed number throws
            // NumberFormatException partway through, leaving earlier fields updated and later ones
            // at their defaults.
            String value = attr.getValue("blurRad");
            if (value != null)
            {
                this.blurRad = Long.parseLong(value);
            }  
            value = attr.getValue("stA");
            if (value != null)
            {
                this.stA = Integer.parseInt(value);
            }  
            value = attr.getValue("stPos");
            if (value != null)
            {
                this.stPos = Integer.parseInt(value);
            }  
            value = attr.getValue("endA");
            if (value != null)
            {
                this.endA = Integer.parseInt(value);
            }  
            value = attr.getValue("endPos");
            if (value != null)
            {
                this.endPos = Integer.parseInt(value);
            }  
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
            value = attr.getValue("fadeDir");
            if (value != null)
            {
                this.fadeDir = Integer.parseInt(value);
            }  
            value = attr.getValue("sx");
            if (value != null)
            {
                this.sx = Integer.parseInt(value);
            }  
            value = attr.getValue("sy");
            if (value != null)
            {
                this.sy = Integer.parseInt(value);
            }  
            value = attr.getValue("kx");
            if (value != null)
            {
                this.kx = Integer.parseInt(value);
            }  
            value = attr.getValue("ky");
            if (value != null)
            {
                this.ky = Integer.parseInt(value);
            }  
            value = attr.getValue("algn");
            if (value != null)
            {
                this.algn = new String(value);
            }  
            value = attr.getValue("rotWithShape");
            if (value != null)
            {
                    // "true" in any letter case and "1" give true; "0", "false" and any other text
                    // give false. E.g. rotWithShape="TRUE" gives true, and "yes" gives false.
                    this.rotWithShape = Boolean.parseBoolean(value) || "1".equals(value);
            }  
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            throw new RuntimeException("Element 'CT_ReflectionEffect' sholdn't have child element '" + qName + "'!");
        }
    }
    
    

	

}
