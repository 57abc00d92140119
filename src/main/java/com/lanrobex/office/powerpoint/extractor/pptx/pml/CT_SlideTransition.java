/*
 * Parses a slide transition element into fields. setAttributes copies the speed, click-advance and
 * advance-time attributes over their defaults. getHandlerWithSetMember creates one record per
 * recognised child and stores it in the field named after that child. Transition kinds share a few
 * record types: blinds, checker, comb and randomBar all use CT_OrientationTransition and differ
 * only in which field holds them. Nothing stops several transition fields from being set at once,
 * since each child fills only its own field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideTransition extends ElementRecord {
    /**
     * When an attribute is absent its default applies: spd stays "fast", advClick stays true and
     * advTm stays 0.
     */
    public String spd = "fast";
    public boolean advClick = true;
    public long advTm;
    
    public CT_Empty newsflash;
    public CT_Empty plus;
    public CT_Empty diamond;
    public CT_OptionalBlackTransition fade;
    public CT_OptionalBlackTransition cut;
    public CT_Empty circle;
    public CT_Empty dissolve;
    public CT_OrientationTransition comb;
    public CT_OrientationTransition blinds;
    public CT_OrientationTransition checker;
    public CT_SplitTransition split;
    public CT_Empty random;
    public CT_EightDirectionTransition cover;
    public CT_EightDirectionTransition pull;
    public CT_WheelTransition wheel;
    public CT_SideDirectionTransition wipe;
    public CT_SideDirectionTransition push;
    public CT_InOutTransition zoom;
    public CT_Empty wedge;
    public CT_OrientationTransition randomBar;
    public CT_CornerDirectionTransition strips;
    public CT_TransitionSoundAction sndAc;
    public CT_ExtensionListModify extLst;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("spd");
		if(attrStr != null)
		{
			spd = new String(attrStr);
		}
		
		attrStr = attrs.getValue("advClick");
		if(attrStr != null)
		{
			// "true" in any letter case, or "1", means true. Any other value that is present, such
			// as "0" or "false", turns advClick off.
			advClick = Boolean.parseBoolean(attrStr) || "1".equals(attrStr);
		}
		
		attrStr = attrs.getValue("advTm");
		if(attrStr != null)
		{
			// Must be a whole number. A value such as "1.5" or non-digit text makes Long.parseLong
			// throw NumberFormatException, which escapes this method.
			advTm = Long.parseLong(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
		
		// Child names are compared exactly and case-sensitively. A repeated child replaces the
		// previous record in its field.
		if("blinds".equals(qname))
		{
			blinds = new CT_OrientationTransition();
        	return blinds;
		}
		else if("checker".equals(qname))
		{
			checker = new CT_OrientationTransition();
        	return checker;
		}
		else if("circle".equals(qname))
		{
			circle = new CT_Empty();
        	return circle;
		}
		else if("dissolve".equals(qname))
		{
			dissolve = new CT_Empty();
        	return dissolve;
		}
		else if("comb".equals(qname))
		{
			comb = new CT_OrientationTransition();
        	return comb;
		}
		else if("cover".equals(qname))
		{
			cover = new CT_EightDirectionTransition();
        	return cover;
		}
		else if("cut".equals(qname))
		{
			cut = new CT_OptionalBlackTransition();
        	return cut;
		}
		else if("diamond".equals(qname))
		{
			diamond = new CT_Empty();
        	return diamond;
		}
		else if("fade".equals(qname))
		{
			fade = new CT_OptionalBlackTransition();
        	return fade;
		}
		else if("newsflash".equals(qname))
		{
			newsflash = new CT_Empty();
        	return newsflash;
		}
		else if("plus".equals(qname))
		{
			plus = new CT_Empty();
        	return plus;
		}
		else if("pull".equals(qname))
		{
			pull = new CT_EightDirectionTransition();
        	return pull;
		}
		else if("push".equals(qname))
		{
			push = new CT_SideDirectionTransition();
        	return push;
		}
		else if("random".equals(qname))
		{
			random = new CT_Empty();
        	return random;
		}
		else if("randomBar".equals(qname))
		{
			randomBar = new CT_OrientationTransition();
        	return randomBar;
		}
		else if("split".equals(qname))
		{
			split = new CT_SplitTransition();
        	return split;
		}
		else if("strips".equals(qname))
		{
			strips = new CT_CornerDirectionTransition();
        	return strips;
		}
		else if("wedge".equals(qname))
		{
			wedge = new CT_Empty();
        	return wedge;
		}
		else if("wheel".equals(qname))
		{
			wheel = new CT_WheelTransition();
        	return wheel;
		}
		else if("wipe".equals(qname))
		{
			wipe = new CT_SideDirectionTransition();
        	return wipe;
		}
		else if("zoom".equals(qname))
		{
			zoom = new CT_InOutTransition();
        	return zoom;
		}
		else if("sndAc".equals(qname))
		{
			sndAc = new CT_TransitionSoundAction();
        	return sndAc;
		}
        else if("extLst".equals(qname))
        {
            extLst = new CT_ExtensionListModify();
            return extLst;
        }
        
        // Any other child name stops parsing with an unchecked RuntimeException rather than a
        // SAXException.
        throw new RuntimeException("Element 'CT_SlideTransition' sholdn't have child element '" + qname + "'!");
	}
}
