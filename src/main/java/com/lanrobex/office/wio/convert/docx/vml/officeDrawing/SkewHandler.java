/*
 * Reads an attribute-only skew element in namespace -6 into a CT_Skew. It copies ext, id, matrix,
 * offset, on and origin as raw strings when present, and delivers the model to the parent consumer
 * at tag start.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Skew;

import org.xml.sax.Attributes;

// CT_Skew

public class SkewHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface ISkewConsumer {
		void addSkew(CT_Skew skew);
	}

	protected ISkewConsumer parentConsumer;
	public CT_Skew skew;

	public SkewHandler(ISkewConsumer parent) {
		super(-6, "skew");
		if (parent != null) {
			parentConsumer = parent;
		}
		skew = new CT_Skew();
		skew.setTagName("skew");
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// Only ext uses the namespace -5 prefix; the other five keys are bare names.
		String ns = parser.GetNameSpaceByID(-5).getPrefix();
		String localname = null;

		// ext
		localname = ns + "ext";
		String ext = atts.getValue(localname);
		if (ext != null) {
			skew.ext = ext;
		}
		// id
		localname = "id";
		String id = atts.getValue(localname);
		if (id != null) {
			skew.id = id;
		}
		// matrix
		localname = "matrix";
		String matrix = atts.getValue(localname);
		if (matrix != null) {
			skew.matrix = matrix;
		}
		// offset
		localname = "offset";
		String offset = atts.getValue(localname);
		if (offset != null) {
			skew.offset = offset;
		}
		// on
		localname = "on";
		String on = atts.getValue(localname);
		if (on != null) {
			skew.on = on;
		}
		// origin
		localname = "origin";
		String origin = atts.getValue(localname);
		if (origin != null) {
			skew.origin = origin;
		}

		// Delivery happens here because an attribute-only element has no tag end work to wait for.
		parentConsumer.addSkew(skew);
	}

}
