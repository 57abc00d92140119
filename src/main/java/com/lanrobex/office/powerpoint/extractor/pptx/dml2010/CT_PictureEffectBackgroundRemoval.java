/*
 * Stores a background removal effect made of four integer attributes, t, b, l and r, and two lists
 * of mark records, one for foregroundMark children and one for backgroundMark children. Each mark
 * child appends a new record to its list in document order and is returned to be filled. Any other
 * child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Background removal effect.
* 
* 
* Part of complex type.
*/
public class CT_PictureEffectBackgroundRemoval extends ElementRecord
{
	public int t; 
	public int b; 
	public int l; 
	public int r; 
	/**
	 * Both lists start empty and are not replaced here, so they can be iterated even when no marks
	 * appear; repeated mark children accumulate instead of overwriting each other.
	 */
	public List<CT_PictureEffectBackgroundRemovalForegroundMark> foregroundMark = new ArrayList<CT_PictureEffectBackgroundRemovalForegroundMark>(); 
	public List<CT_PictureEffectBackgroundRemovalBackgroundMark> backgroundMark = new ArrayList<CT_PictureEffectBackgroundRemovalBackgroundMark>(); 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
				// Each of the four attributes must be present and hold a decimal int.
				// Integer.parseInt throws NumberFormatException for a missing value (null) or for
				// text such as "12.5", while "-300" parses to -300.
				t = Integer.parseInt(attrs.getValue("", "t"));
		b = Integer.parseInt(attrs.getValue("", "b"));
		l = Integer.parseInt(attrs.getValue("", "l"));
		r = Integer.parseInt(attrs.getValue("", "r"));
			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				if ("foregroundMark".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			CT_PictureEffectBackgroundRemovalForegroundMark rc = new CT_PictureEffectBackgroundRemovalForegroundMark();
			foregroundMark.add(rc);
			return rc;
		}
		else if ("backgroundMark".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			CT_PictureEffectBackgroundRemovalBackgroundMark rc = new CT_PictureEffectBackgroundRemovalBackgroundMark();
			backgroundMark.add(rc);
			return rc;
		}
		else
			throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemoval' sholdn't have child element '" + lName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
