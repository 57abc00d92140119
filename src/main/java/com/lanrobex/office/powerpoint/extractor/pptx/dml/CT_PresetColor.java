/*
 * Holds one preset color element for a SAX-driven record tree. setAttributes copies the val
 * attribute. getHandlerWithSetMember is called once per child element: it creates a record for
 * each color transform, appends it to colorTransformList and returns it so the child's own content
 * can be parsed into it. Transforms keep the order in which their elements appear, and a repeated
 * element name yields a separate entry each time. Any child name outside the handled set raises a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PresetColor extends ElementRecord {
	
	// elements
	public List<ElementRecord> colorTransformList = new ArrayList<ElementRecord>(); // unexistent in xsd but existent in xml
	
	// attributes
	public String val;	// ST_PresetColorVal

	public CT_PresetColor(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
            String value = attr.getValue("val");
            if (value != null) {
            	this.val = new String(value);
            }
    }  
 
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    { 
            // Every branch below either assigns ret or throws, so the method never returns null.
            ElementRecord ret = null;
            
            if ("tint".equals(qName)) {
            	// tint, shade and alpha share CT_PositiveFixedPercentage, so the enum value passed
            	// in is what keeps them distinguishable after parsing.
            	CT_PositiveFixedPercentage handler = new CT_PositiveFixedPercentage(ColorTransformEnum.Tint);
            	// The handler is appended before its content is read, so list order follows the
            	// order in which the start tags arrive.
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("shade".equals(qName)) {
            	CT_PositiveFixedPercentage handler = new CT_PositiveFixedPercentage(ColorTransformEnum.Shade);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }   
            else if ("comp".equals(qName)) {
            	// comp, inv, gray, gamma and invGamma each get a record type of their own rather
            	// than a shared percentage or angle type.
            	CT_ComplementTransform handler = new CT_ComplementTransform(ColorTransformEnum.Complement);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }  
            else if ("inv".equals(qName)){
            	CT_InverseTransform handler = new CT_InverseTransform(ColorTransformEnum.Inverse);
                	colorTransformList .add(handler);
                	
                	ret = handler;
            }  
            else if ("gray".equals(qName)) {
            	CT_GrayscaleTransform handler = new CT_GrayscaleTransform(ColorTransformEnum.Gray);
               	colorTransformList .add(handler);
        
            ret = handler;
            }
            else if ("alpha".equals(qName)) {
            	CT_PositiveFixedPercentage handler = new CT_PositiveFixedPercentage(ColorTransformEnum.Alpha);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("alphaOff".equals(qName)) {
            	// alphaOff uses CT_FixedPercentage, not the positive variant used for alpha, so
            	// the two records are parsed as different types.
            	CT_FixedPercentage handler = new CT_FixedPercentage(ColorTransformEnum.AlphaOffset);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("alphaMod".equals(qName)) {
             	// alphaMod and hueMod share CT_PositivePercentage.
             	CT_PositivePercentage handler = new CT_PositivePercentage(ColorTransformEnum.AlphaModulation);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("hue".equals(qName)) {
            	// hue is read as CT_PositiveFixedAngle, while hueOff below uses CT_Angle.
            	CT_PositiveFixedAngle handler = new CT_PositiveFixedAngle(ColorTransformEnum.Hue);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("hueOff".equals(qName)) {
	            	CT_Angle handler = new CT_Angle(ColorTransformEnum.HueOffset);
	            	colorTransformList .add(handler);
	            	
	            	ret = handler;
            }
            else if ("hueMod".equals(qName)) {
            	CT_PositivePercentage handler = new CT_PositivePercentage(ColorTransformEnum.HueModulation);
            	colorTransformList .add(handler);

        	ret = handler;
            }            
            else if ("sat".equals(qName)) {
            	// All saturation, luminance, red, green and blue variants, plain, Off and Mod, map
            	// to CT_Percentage. The enum is therefore the only thing that separates, for
            	// instance, satMod from lumMod in colorTransformList.
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.Saturation);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("satOff".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.SaturationOffset);
            	colorTransformList .add(handler);
            	
            	ret = handler;
            }
            else if ("satMod".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.SaturationModulation);
            	colorTransformList .add(handler);

        	ret = handler;
            }       
            else if ("lum".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.Luminance);
            	colorTransformList .add(handler);

        	ret = handler;
            }  
            else if ("lumOff".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.LuminanceOffset);
            	colorTransformList .add(handler);

        	ret = handler;
            }  
            else if ("lumMod".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.LuminanceModulation);
            	colorTransformList .add(handler);

        	ret = handler;
            }  
            else if ("red".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.Red);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("redOff".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.RedOffset);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("redMod".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.RedModulation);
            	colorTransformList .add(handler);

            	ret = handler;
            }             
            else if ("green".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.Green);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("greenOff".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.GreenOffset);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("greenMod".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.GreenModulation);
            	colorTransformList .add(handler);

            	ret = handler;
            }             
            else if ("blue".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.Blue);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("blueOff".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.BlueOffset);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("blueMod".equals(qName)) {
            	CT_Percentage handler = new CT_Percentage(ColorTransformEnum.BlueModulation);
            	colorTransformList .add(handler);

            	ret = handler;
            }             
            else if ("gamma".equals(qName)) {
            	CT_GammaTransform handler = new CT_GammaTransform(ColorTransformEnum.Gamma);
            	colorTransformList .add(handler);

            	ret = handler;
            }  
            else if ("invGamma".equals(qName)) {
            	CT_InverseGammaTransform handler = new CT_InverseGammaTransform(ColorTransformEnum.InverseGamma);
            	colorTransformList .add(handler);

            	ret = handler;
            }              
            else {
            	// An unknown child ends parsing with an unchecked exception instead of being
            	// skipped; the message carries the offending qName.
            	throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + qName + "'!");
            }

            return ret;
    }     

}
