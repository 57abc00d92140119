/*
 * Parses a shapelayout element in namespace -6 into one CT_ShapeLayout and hands it to the parent
 * consumer when the element closes. At tag start it reads the ext attribute. Each idmap,
 * regrouptable or rules child gets its own handler, pushed with this object as its consumer. That
 * handler reports its finished model back through the matching add method, which appends it to
 * shapeLayout. Because delivery waits for OnTagEnd, the parent receives the layout with all
 * recognised children already attached.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_IdMap;
import com.lanrobex.office.opc.vml.office.CT_RegroupTable;
import com.lanrobex.office.opc.vml.office.CT_Rules;
import com.lanrobex.office.opc.vml.office.CT_ShapeLayout;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// CT_ShapeLayout

public class ShapeLayoutHandler extends OOXMLFixedTagWithChildrenHandler
		implements IdMapHandler.IIdMapConsumer, RegroupTableHandler.IRegroupTableConsumer, RulesHandler.IRulesConsumer {
	public interface IShapeLayoutConsumer {
		void addShapeLayout(CT_ShapeLayout shapeLayout);
	}

	protected IShapeLayoutConsumer parentConsumer;
	public CT_ShapeLayout shapeLayout;

	/**
	 * Registers for the fixed tag "shapelayout" in namespace -6; the same spelling is stored as
	 * the model's tag name, so both must change together.
	 */
	public ShapeLayoutHandler(IShapeLayoutConsumer parent) {
		super(-6, "shapelayout");
		if (parent != null) {
			parentConsumer = parent;
		}
		shapeLayout = new CT_ShapeLayout();
		shapeLayout.setTagName("shapelayout");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);

		// This runs after super.OnTagEnd, once every child handler has reported, so the delivered
		// model is complete.
		parentConsumer.addShapeLayout(shapeLayout);

	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// The key is the namespace -5 prefix followed directly by "ext", with no separator added
		// here.
		String ns = parser.GetNameSpaceByID(-5).getPrefix();
		String localname = null;

		// ext
		localname = ns + "ext";
		String ext = atts.getValue(localname);
		if (ext != null) {
			// When the attribute is absent, ext keeps whatever default CT_ShapeLayout gives it.
			shapeLayout.ext = ext;
		}

	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag, Attributes atts)
			throws SAXException {
		// Children are matched on the name left after StripTagName removes namespace -6.
		String stripped = StripTagName(tag, parser.GetNameSpaceByID(-6));

		if (stripped.compareTo("idmap") == 0) {
			// IdMap
			this.StartAndPushHandler(new IdMapHandler(this), parser, tag, atts);
		} else if (stripped.compareTo("regrouptable") == 0) {
			// RegroupTable
			this.StartAndPushHandler(new RegroupTableHandler(this), parser,
					tag, atts);
		} else if (stripped.compareTo("rules") == 0) {
			// Rules
			this.StartAndPushHandler(new RulesHandler(this), parser, tag, atts);
		} else {
			// Any other child goes to StartUnknownTag and adds nothing to the model.
			parser.StartUnknownTag();
		}
	}

	/*************************************************************************************
	 * IIdMapConsumer overrides
	 **********************************************************************************/
	@Override
	public void addIdMap(CT_IdMap idMap) {
		// Each report appends, so a repeated idmap child adds a second member rather than
		// replacing the first.
		shapeLayout.appendMember(idMap);
	}

	/*************************************************************************************
	 * IRegroupTableConsumer overrides
	 **********************************************************************************/
	@Override
	public void addRegroupTable(CT_RegroupTable regroupTable) {
		shapeLayout.appendMember(regroupTable);
	}

	/*************************************************************************************
	 * IRulesConsumer overrides
	 **********************************************************************************/
	@Override
	public void addRules(CT_Rules rules) {
		shapeLayout.appendMember(rules);
	}

}
