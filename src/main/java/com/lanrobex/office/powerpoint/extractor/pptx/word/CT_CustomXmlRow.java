/*
 * Stores the parsed content of a custom XML wrapper around table rows: two string attributes, plus
 * one list for each kind of child element. setAttributes fills uri and element from the element's
 * attributes. getHandlerWithSetMember is called with one child name at a time; it creates the
 * matching record, links it into this object and returns it, so that record's own attributes and
 * children can be filled in next. A nested customXml child builds another CT_CustomXmlRow, so
 * wrappers can nest to any depth. An unknown child name stops with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomXmlRow extends ElementRecord
{
	/**
	 * Each list starts empty and gains one entry for each matching child, in document order. A
	 * list that stays empty means no child of that kind was seen.
	 */
	public List<CT_Row> tr = new ArrayList<CT_Row>();
	/**
	 * Recursive: a customXml child inside this wrapper becomes another CT_CustomXmlRow.
	 */
	public List<CT_CustomXmlRow> customXml = new ArrayList<CT_CustomXmlRow>();
	public List<CT_SdtRow> sdt = new ArrayList<CT_SdtRow>();
	public List<CT_ProofErr> proofErr = new ArrayList<>();
	public List<CT_PermStart> permStart = new ArrayList<>();
	/**
	 * permEnd children are stored as CT_Perm records, while permStart children use CT_PermStart.
	 */
	public List<CT_Perm> permEnd = new ArrayList<>();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<>();
	/**
	 * The end markers of bookmark, move and comment ranges all use CT_MarkupRange, so only the
	 * list they sit in tells them apart.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<>();
	/**
	 * Start markers of the four custom XML range kinds use CT_TrackChange, and their end markers
	 * use CT_Markup.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<>();
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<>();
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<>();
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<>();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<>();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<>();
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<>();
	public List<CT_RunTrackChange> ins = new ArrayList<>();
	public List<CT_RunTrackChange> del = new ArrayList<>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<>();
	public List<CT_OMathPara> oMathPara = new ArrayList<>();
	public List<CT_OMath> oMath = new ArrayList<>();
	/**
	 * Single-valued: this stays null until a customXmlPr child arrives, and a later one replaces
	 * the earlier one.
	 */
	public CT_CustomXmlPr	customXmlPr;
	/**
	 * Stays null when the uri attribute is absent.
	 */
	public String uri;
	public String element;

	@Override
	public void setAttributes(Attributes aAttr) throws SAXException {

		// Attributes are looked up by namespace URI plus local name. Only attributes in the
		// WordprocessingML main namespace match; an attribute with no namespace gives null here.
		String tmpString1 = aAttr.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"uri");
		if (tmpString1 != null) {
			uri = new String(tmpString1);
		}

		// element is read without a null check. If the element attribute is missing, the String
		// constructor throws NullPointerException and this record gets no element value.
		final String tmpStr = aAttr.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"element");
		element = new String(tmpStr);

	}

	/**
	 * The uri parameter carries the child's name, such as tr, and it hides the uri field, so
	 * nothing in this method changes that field. The tests run in sequence and each match returns
	 * at once, so exactly one branch handles a given name.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri) {
		if ("customXmlPr".equals(uri)) {
			CT_CustomXmlPr record = new CT_CustomXmlPr();
			customXmlPr = record;
			return record;
		}
		if ("tr".equals(uri)) {
			CT_Row record = new CT_Row();
			tr.add(record);
			return record;
		}
		if ("customXml".equals(uri)) {
			CT_CustomXmlRow record = new CT_CustomXmlRow();
			customXml.add(record);
			return record;
		}
		if ("sdt".equals(uri)) {
			CT_SdtRow record = new CT_SdtRow();
			sdt.add(record);
			return record;
		}
		if ("proofErr".equals(uri)) {
			CT_ProofErr record = new CT_ProofErr();
			proofErr.add(record);
			return record;
		}
		if ("permStart".equals(uri)) {
			CT_PermStart record = new CT_PermStart();
			permStart.add(record);
			return record;
		}	
		if ("permEnd".equals(uri)) {
			CT_Perm record = new CT_Perm();
			permEnd.add(record);
			return record;
		}	
		if ("bookmarkStart".equals(uri)) {
			CT_Bookmark record = new CT_Bookmark();
			bookmarkStart.add(record);
			return record;
		}
		if ("bookmarkEnd".equals(uri)) {
			CT_MarkupRange record = new CT_MarkupRange();
			bookmarkEnd.add(record);
			return record;
		}
		if ("moveFromRangeStart".equals(uri)) {
			CT_MoveBookmark record = new CT_MoveBookmark();
			moveFromRangeStart.add(record);
			return record;
		}
		if ("moveFromRangeEnd".equals(uri)) {
			CT_MarkupRange record = new CT_MarkupRange();
			moveFromRangeEnd.add(record);
			return record;
		}
		if ("moveToRangeStart".equals(uri)) {
			CT_MoveBookmark record = new CT_MoveBookmark();
			moveToRangeStart.add(record);
			return record;
		}
		if ("moveToRangeEnd".equals(uri)) {
			CT_MarkupRange record = new CT_MarkupRange();
			moveToRangeEnd.add(record);
			return record;
		}
		if ("commentRangeStart".equals(uri)) {
			CT_MarkupRange record = new CT_MarkupRange();
			commentRangeStart.add(record);
			return record;
		}
		if ("commentRangeEnd".equals(uri)) {
			CT_MarkupRange record = new CT_MarkupRange();
			commentRangeEnd.add(record);
			return record;
		}
		if ("customXmlInsRangeStart".equals(uri)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlInsRangeStart.add(record);
			return record;
		}
		if ("customXmlInsRangeEnd".equals(uri)) {
			CT_Markup record = new CT_Markup();
			customXmlInsRangeEnd.add(record);
			return record;
		}
		if ("customXmlDelRangeStart".equals(uri)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlDelRangeStart.add(record);
			return record;
		}
		if ("customXmlDelRangeEnd".equals(uri)) {
			CT_Markup record = new CT_Markup();
			customXmlDelRangeEnd.add(record);
			return record;
		}
		if ("customXmlMoveFromRangeStart".equals(uri)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(record);
			return record;
		}
		if ("customXmlMoveFromRangeEnd".equals(uri)) {
			CT_Markup record = new CT_Markup();
			customXmlMoveFromRangeEnd.add(record);
			return record;
		}
		if ("customXmlMoveToRangeStart".equals(uri)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlMoveToRangeStart.add(record);
			return record;
		}
		if ("customXmlMoveToRangeEnd".equals(uri)) {
			CT_Markup record = new CT_Markup();
			customXmlMoveToRangeEnd.add(record);
			return record;
		}
		if ("ins".equals(uri)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			ins.add(record);
			return record;
		}
		if ("del".equals(uri)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			del.add(record);
			return record;
		}	
		if ("moveFrom".equals(uri)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			moveFrom.add(record);
			return record;
		}
		if ("moveTo".equals(uri)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			moveTo.add(record);
			return record;
		}
		if ("oMathPara".equals(uri)) {
			CT_OMathPara record = new CT_OMathPara();
			oMathPara.add(record);
			return record;
		}
		if ("oMath".equals(uri)) {
			CT_OMath record = new CT_OMath();
			oMath.add(record);
			return record;
		}		
		// Any name not matched above ends here, and so does null, because equals(null) is false.
		// The exception is unchecked, so it passes through callers without being declared.
		throw new RuntimeException("Element 'CT_CustomXmlRow' sholdn't have child element '" + uri
						+ "'!");
	}

}
