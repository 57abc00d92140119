package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Cell properties: the borders, a fill choice and the text layout. Attribute defaults apply
 * whenever an attribute is missing.
 */
public class CT_TableCellProperties extends ElementRecord
{

	/**
	 * Left Cell Border
	 */
	public CT_LineProperties lnL;

	/**
	 * Right Cell Border
	 */
	public CT_LineProperties lnR;

	/**
	 * Top Cell Border
	 */
	public CT_LineProperties lnT;

	/**
	 * Bottom Cell Border
	 */
	public CT_LineProperties lnB;

	/**
	 * Top Left to Bottom Right Cell Border
	 */
	public CT_LineProperties lnTlToBr;

	/**
	 * Bottom Left to Top Right Cell Border
	 */
	public CT_LineProperties lnBlToTr;

	/**
	 * This optional element specifies a shape's 3D cell properties. In a table, the shape's 3D cell properties
	 * encompass the table cell.
	 */
	public CT_Cell3D cell3D;

	/**
	 * Specifies no fill shall be applied to the contents of this table cell. The table should be shown normally behind
	 * this cell.
	 */
	public CT_NoFillProperties noFill;

	/**
	 * This element specifies a solid color fill. The shape fill is entirely of the specified color and alpha values.
	 */
	public CT_SolidColorFillProperties solidFill;

	/**
	 * This element specifies a gradient fill that flows around the shape from point to point. The logical angle for
	 * this gradient fill is specified by the angle attribute.
	 */
	public CT_GradientFillProperties gradFill;

	/**
	 * This element specifies that a BLIP should be used as a fill.
	 */
	public CT_BlipFillProperties blipFill;

	/**
	 * This element specifies that a pattern fill is used for the background fill.
	 */
	public CT_PatternFillProperties pattFill;

	/**
	 * This element specifies that the parent group's fill properties should be used.
	 */
	public CT_GroupFillProperties grpFill;

	/**
	 * Several fill fields may end up set at once, because nothing here clears the others when a
	 * new fill element arrives; readers must pick which one wins.
	 */
	public CT_OfficeArtExtensionList extLst;

	/**
	 * Text direction. Values: e - "east Asian", horz - "horizontal" or vert - "vertical", vert270 - "vertical 270"
	 */
	public String vert = "horz";

	/**
	 * Anchor Point. Values: b - "bottom", ctr - "center", dist - "distributed", just - "justified", t - "top"
	 */
	public String anchor = "t";

	/**
	 * Horizontal Overflow is set to clip or overflow. If clip, any text exceeding the maximum grid size established by
	 * the graphic frame and gridCol width will be cut off horizontally. Otherwise, if overflow, the text may be
	 * displayed beyond the grid column.
	 */
	public String horzOverflow = "clip";
	/**
	 * Margin Left Offset
	 */
	public int marL = 91440;
	/**
	 * Margin Right Offset
	 */
	public int marR = 91440;
	/**
	 * Margin Top Offset
	 */
	public int marT = 45720;
	/**
	 * Margin Bottom Offset
	 */
	public int marB = 45720;

	/**
	 * Anchor Center Mode enables or disables whether the text is centered vertically.
	 */
	public boolean anchorCtr = false;

	/**
	 * A margin that is not an integer throws NumberFormatException. Values above Integer.MAX_VALUE
	 * also throw, because the margins are int, unlike the long widths and heights.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		String str;
		if ((str = attr.getValue("marL")) != null)
		{
			marL = Integer.parseInt(str);
		}

		if ((str = attr.getValue("marR")) != null)
		{
			marR = Integer.parseInt(str);
		}

		if ((str = attr.getValue("marT")) != null)
		{
			marT = Integer.parseInt(str);
		}

		if ((str = attr.getValue("marB")) != null)
		{
			marB = Integer.parseInt(str);
		}

		// The string values are stored without checking them against the listed values.
		if ((str = attr.getValue("vert")) != null)
		{
			vert = new String(str);
		}

		if ((str = attr.getValue("anchor")) != null)
		{
			anchor = new String(str);
		}

		if ((str = attr.getValue("anchorCtr")) != null)
		{
			// Only "true" in any case or "1" sets anchorCtr; any other present value clears it to
			// false.
			anchorCtr = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("horzOverflow")) != null)
		{
			horzOverflow = new String(str);
		}
	}

	/**
	 * Returns a new record for the child element, which the caller then fills; an unexpected child
	 * name aborts parsing with a RuntimeException.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("lnL".equals(localName))
		{
			lnL = new CT_LineProperties();
			return lnL;
		}
		if("lnR".equals(localName))
		{
			lnR = new CT_LineProperties();
			return lnR;
		}
		if("lnT".equals(localName))
		{
			lnT = new CT_LineProperties();
			return lnT;
		}
		if("lnB".equals(localName))
		{
			lnB = new CT_LineProperties();
			return lnB;
		}
		if("lnTlToBr".equals(localName))
		{
			lnTlToBr = new CT_LineProperties();
			return lnTlToBr;
		}
		if("lnBlToTr".equals(localName))
		{
			lnBlToTr = new CT_LineProperties();
			return lnBlToTr;
		}
		if("cell3D".equals(localName))
		{
			cell3D = new CT_Cell3D();
			return cell3D;
		}
		if("noFill".equals(localName))
		{
			noFill = new CT_NoFillProperties();
			return noFill;
		}
		if("solidFill".equals(localName))
		{
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		}
		if("gradFill".equals(localName))
		{
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		}
		if("blipFill".equals(localName))
		{
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		}
		if("pattFill".equals(localName))
		{
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		}
		if("grpFill".equals(localName))
		{
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		}
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableCellProperties' sholdn't have child element '" + localName + "'!");
	}
}
