/*
 * Reads the attributes of a VML path element into a new CT_Path and gives it straight to the
 * enclosing shape handler. The superclass handles the fixed, attribute-only tag, so all the work
 * happens in StartParsingTag, which both fills the model and delivers it through
 * IPathConsumer.addPath.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Path;

import org.xml.sax.Attributes;

public class PathHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	public static interface IPathConsumer
    {
        void addPath(CT_Path path);
    }
	
	/**
	 * Must be non-null when parsing starts, since StartParsingTag calls it unconditionally.
	 */
	protected IPathConsumer  parentConsumer;
	public CT_Path path;
	
	public PathHandler(IPathConsumer parentConsumer) {
		super(-5, "path");
		if(parentConsumer!=null){
			this.parentConsumer=parentConsumer;
		}
		this.path=new CT_Path();
		path.setTagName("path");
	}
	
	public void StartParsingTag(String tagName,
    		Attributes attributes,
    		OOXMLParser parser)
	    	throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);  //always calls the superclass's method at first. 
		
		// Only connectangles, connectlocs, connecttype and extrusionok are read with the prefix of
		// the namespace registered under ID -6. All other attributes use bare names, and absent
		// ones keep CT_Path's defaults.
		String prefix=parser.GetNameSpaceByID(-6).getPrefix();
		
		String arrowokstr = attributes.getValue("arrowok");
		if (arrowokstr != null)
			path.arrowok = arrowokstr;
		
		String connectanglesstr = attributes.getValue(prefix+"connectangles");
		if (connectanglesstr != null)
			path.connectangles = connectanglesstr;

		String connectlocsstr = attributes.getValue(prefix+"connectlocs");
		if (connectlocsstr != null)
			path.connectlocs = connectlocsstr;

		String connecttypestr = attributes.getValue(prefix+"connecttype");
		if (connecttypestr != null)
			path.connecttype = connecttypestr;

		String extrusionokstr = attributes.getValue(prefix+"extrusionok");
		if (extrusionokstr != null)
			path.extrusionok = extrusionokstr;

		String fillokstr = attributes.getValue("fillok");
		if (fillokstr != null)
			path.fillok = fillokstr;

		String gradientshapeokstr = attributes.getValue("gradientshapeok");
		if (gradientshapeokstr != null)
			path.gradientshapeok = gradientshapeokstr;

		String idstr = attributes.getValue("id");
		if (idstr != null)
			path.id = idstr;

		String insetpenokstr = attributes.getValue("insetpenok");
		if (insetpenokstr != null)
			path.insetpenok = insetpenokstr;

		String limostr = attributes.getValue("limo");
		if (limostr != null)
			path.limo = limostr;

		String shadowokstr = attributes.getValue("shadowok");
		if (shadowokstr != null)
			path.shadowok = shadowokstr;

		String textboxrectstr = attributes.getValue("textboxrect");
		if (textboxrectstr != null)
			path.textboxrect = textboxrectstr;

		String textpathokstr = attributes.getValue("textpathok");
		if (textpathokstr != null)
			path.textpathok = textpathokstr;

		String vstr = attributes.getValue("v");
		if (vstr != null)
			path.v = vstr;
		
	    // Delivered at tag start rather than tag end, since the model is complete once its
	    // attributes are read; OvalHandler.addPath then appends it to its oval.
	    parentConsumer.addPath(path);
	}
	
}
