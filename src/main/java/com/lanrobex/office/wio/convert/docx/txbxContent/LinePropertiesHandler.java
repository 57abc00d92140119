/*
 * Builds a CT_LineProperties from an ln element and its children. The start-tag attributes w, cap,
 * cmpd and algn are copied first. Each recognised child then gets a fresh handler pushed onto the
 * parser, and that handler calls back into one of the add methods here, which append its object to
 * ln. The finished ln is reported to the parent only when the element ends, so the consumer
 * receives it with its children already appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_DashStopList;
import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_LineEndProperties;
import com.lanrobex.office.opc.dml.CT_LineJoinBevel;
import com.lanrobex.office.opc.dml.CT_LineJoinMiterProperties;
import com.lanrobex.office.opc.dml.CT_LineJoinRound;
import com.lanrobex.office.opc.dml.CT_LineProperties;
import com.lanrobex.office.opc.dml.CT_NoFillProperties;
import com.lanrobex.office.opc.dml.CT_PatternFillProperties;
import com.lanrobex.office.opc.dml.CT_PresetLineDashProperties;
import com.lanrobex.office.opc.dml.CT_SolidColorFillProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LinePropertiesHandler extends OOXMLFixedTagWithChildrenHandler
		implements NoFillPropertiesHandler.INoFillPropertiesConsumer,
		SolidColorFillPropertiesHandler.ISolidColorFillPropertiesConsumer,
		GradientFillPropertiesHandler.IGradientFillPropertiesConsumer,
		PatternFillPropertiesHandler.IPatternFillPropertiesConsumer,
		PresetLineDashPropertiesHandler.IPresetLineDashPropertiesConsumer,
		DashStopListHandler.IDashStopListConsumer,
		LineJoinRoundHandler.ILineJoinRoundConsumer,
		LineJoinBevelHandler.ILineJoinBevelConsumer,
		LineJoinMiterPropertiesHandler.ILineJoinMiterPropertiesConsumer,
		LineEndPropertiesHandler.ILineEndPropertiesConsumer {

	public interface ILinePropertiesConsumer {

		void addLineProperties(CT_LineProperties ln);

	}

	private ILinePropertiesConsumer parentConsumer;

	/**
	 * The single result object, created in the constructor and mutated both by the start-tag
	 * attributes and by every child callback.
	 */
	private CT_LineProperties ln;

	public LinePropertiesHandler(ILinePropertiesConsumer parent) {
		// Namespace id -1000 is also the id used below to strip child tag names.
		super(-1000, "ln");
		this.parentConsumer = parent;

		ln = new CT_LineProperties();
		ln.setTagName("ln");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Reporting here rather than in StartParsingTag lets the children report first; at tag
		// start, ln would still lack its fill, dash, join and end members.
		super.OnTagEnd(parser);

		parentConsumer.addLineProperties(ln);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);


		// w is parsed with Long.valueOf, so "12700" becomes 12700, and a non-numeric value throws
		// NumberFormatException. cap, cmpd and algn stay strings, and all four are read by bare
		// name.
		String w = attributes.getValue("w");
		if (w != null) {
			ln.w = Long.valueOf(w);
		}

		String cap = attributes.getValue("cap");
		if (cap != null) {
			ln.cap = cap;
		}

		String cmpd = attributes.getValue("cmpd");
		if (cmpd != null) {
			ln.cmpd = cmpd;
		}

		String algn = attributes.getValue("algn");
		if (algn != null) {
			ln.algn = algn;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String localName,
			Attributes childAttributes) throws SAXException {

		// The child's name is stripped against namespace id -1000 before matching, so the
		// comparisons below use unprefixed names.
		String tagName = this.StripTagName(localName,
				parser.GetNameSpaceByID(-1000));


		// Each match creates a new handler with this handler as its consumer, so every child
		// element gets its own result object.
		if ("noFill".equals(tagName)) {
			StartAndPushHandler(new NoFillPropertiesHandler(this), parser,
					localName, childAttributes);
		} else if ("solidFill".equals(tagName)) {
			StartAndPushHandler(new SolidColorFillPropertiesHandler(this),
					parser, localName, childAttributes);
		} else if ("gradFill".equals(tagName)) {
			StartAndPushHandler(new GradientFillPropertiesHandler(this), parser,
					localName, childAttributes);
		} else if ("pattFill".equals(tagName)) {
			StartAndPushHandler(new PatternFillPropertiesHandler(this), parser,
					localName, childAttributes);
		}

		else if ("prstDash".equals(tagName)) {
			StartAndPushHandler(new PresetLineDashPropertiesHandler(this),
					parser, localName, childAttributes);
		} else if ("custDash".equals(tagName)) {
			StartAndPushHandler(new DashStopListHandler(this), parser,
					localName, childAttributes);

		} else if ("round".equals(tagName)) {
			StartAndPushHandler(new LineJoinRoundHandler(this), parser,
					localName, childAttributes);
		} else if ("bevel".equals(tagName)) {
			StartAndPushHandler(new LineJoinBevelHandler(this), parser,
					localName, childAttributes);
		} else if ("miter".equals(tagName)) {
			StartAndPushHandler(new LineJoinMiterPropertiesHandler(this),
					parser, localName, childAttributes);
		}

		else if ("headEnd".equals(tagName)) {
			// headEnd and tailEnd share one handler class; the node name passed in sets both the
			// tag it matches and the tag name stored on the result.
			StartAndPushHandler(new LineEndPropertiesHandler(this, "headEnd"),
					parser, localName, childAttributes);
		} else if ("tailEnd".equals(tagName)) {
			StartAndPushHandler(new LineEndPropertiesHandler(this, "tailEnd"),
					parser, localName, childAttributes);
		}

		else {
			// Any other child goes to the parser's unknown-tag path, and no add method here is
			// called for it.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addNoFill(CT_NoFillProperties noFill) {
		// Every add callback follows the same rule: append to ln in the order the child handlers
		// report, which for children that report at tag start is document order.
		ln.appendMember(noFill);
	}

	@Override
	public void addSolidFill(CT_SolidColorFillProperties solidFill) {
		ln.appendMember(solidFill);
	}

	@Override
	public void addGradientFill(CT_GradientFillProperties gradFill) {
		ln.appendMember(gradFill);
	}

	@Override
	public void addPatternFill(CT_PatternFillProperties pattFill) {
		ln.appendMember(pattFill);
	}

	@Override
	public void addPresetLineDashProperties(
			CT_PresetLineDashProperties prstDash) {
		ln.appendMember(prstDash);

	}

	@Override
	public void addDashStopList(CT_DashStopList custDash) {
		ln.appendMember(custDash);
	}

	@Override
	public void addLineJoinRound(CT_LineJoinRound round) {
		ln.appendMember(round);
	}

	@Override
	public void addLineJoinBevel(CT_LineJoinBevel bevel) {
		ln.appendMember(bevel);
	}

	@Override
	public void addLineJoinMiter(CT_LineJoinMiterProperties miter) {
		ln.appendMember(miter);
	}


	@Override
	public void addLineEndProperties(CT_LineEndProperties lineEndProperties) {
		ln.appendMember(lineEndProperties);
	}
}
