package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of a table row. tblPrEx and trPr are single slots, so a later one replaces
 * an earlier one. Every other child kind is added to its own list in document order.
 */
public class CT_Row extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Because each kind has its own list, the interleaving of cells with bookmarks, range
		// markers and revision marks is not recorded.
		if ("tblPrEx".equals(localName)) {
			tblPrEx = new CT_TblPrEx();
			return tblPrEx;
		} else if ("trPr".equals(localName)) {
			trPr = new CT_TrPr();
			return trPr;
		} else if ("tc".equals(localName)) {
			CT_Tc re = new CT_Tc();
			tc.add(re);
			return re;
		} else if ("customXml".equals(localName)) {
			CT_CustomXmlCell re = new CT_CustomXmlCell();
			customXml.add(re);
			return re;
		} else if ("sdt".equals(localName)) {
			CT_SdtCell re = new CT_SdtCell();
			sdt.add(re);
			return re;
		} else if ("proofErr".equals(localName)) {
			CT_ProofErr re = new CT_ProofErr();
			proofErr.add(re);
			return re;
		} else if ("permStart".equals(localName)) {
			CT_PermStart re = new CT_PermStart();
			permStart.add(re);
			return re;
		} else if ("permEnd".equals(localName)) {
			// permEnd uses the plain permission type, while permStart uses CT_PermStart.
			CT_Perm re = new CT_Perm();
			permEnd.add(re);
			return re;
		} else if ("bookmarkStart".equals(localName)) {
			CT_Bookmark re = new CT_Bookmark();
			bookmarkStart.add(re);
			return re;
		} else if ("bookmarkEnd".equals(localName)) {
			// bookmarkEnd and every range-end element use the shared markup-range type, so the end
			// markers carry no type of their own.
			CT_MarkupRange re = new CT_MarkupRange();
			bookmarkEnd.add(re);
			return re;
		} else if ("moveFromRangeStart".equals(localName)) {
			CT_MoveBookmark re = new CT_MoveBookmark();
			moveFromRangeStart.add(re);
			return re;
		} else if ("moveFromRangeEnd".equals(localName)) {
			CT_MarkupRange re = new CT_MarkupRange();
			moveFromRangeEnd.add(re);
			return re;
		} else if ("moveToRangeStart".equals(localName)) {
			CT_MoveBookmark re = new CT_MoveBookmark();
			moveToRangeStart.add(re);
			return re;
		} else if ("moveToRangeEnd".equals(localName)) {
			CT_MarkupRange re = new CT_MarkupRange();
			moveToRangeEnd.add(re);
			return re;
		} else if ("commentRangeStart".equals(localName)) {
			CT_MarkupRange re = new CT_MarkupRange();
			commentRangeStart.add(re);
			return re;
		} else if ("commentRangeEnd".equals(localName)) {
			CT_MarkupRange re = new CT_MarkupRange();
			commentRangeEnd.add(re);
			return re;
		} else if ("customXmlInsRangeStart".equals(localName)) {
			// Custom XML range starts use the track-change type, and their matching ends use the
			// lighter markup type.
			CT_TrackChange re = new CT_TrackChange();
			customXmlInsRangeStart.add(re);
			return re;
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			CT_Markup re = new CT_Markup();
			customXmlInsRangeEnd.add(re);
			return re;
		} else if ("customXmlDelRangeStart".equals(localName)) {
			CT_TrackChange re = new CT_TrackChange();
			customXmlDelRangeStart.add(re);
			return re;
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			CT_Markup re = new CT_Markup();
			customXmlDelRangeEnd.add(re);
			return re;
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			CT_TrackChange re = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(re);
			return re;
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			CT_Markup re = new CT_Markup();
			customXmlMoveFromRangeEnd.add(re);
			return re;
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			CT_TrackChange re = new CT_TrackChange();
			customXmlMoveToRangeStart.add(re);
			return re;
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			CT_Markup re = new CT_Markup();
			customXmlMoveToRangeEnd.add(re);
			return re;
		} else if ("ins".equals(localName)) {
			CT_RunTrackChange re = new CT_RunTrackChange();
			ins.add(re);
			return re;
		} else if ("del".equals(localName)) {
			CT_RunTrackChange re = new CT_RunTrackChange();
			del.add(re);
			return re;
		} else if ("moveFrom".equals(localName)) {
			CT_RunTrackChange re = new CT_RunTrackChange();
			moveFrom.add(re);
			return re;
		} else if ("moveTo".equals(localName)) {
			CT_RunTrackChange re = new CT_RunTrackChange();
			moveTo.add(re);
			return re;
		} else if ("oMathPara".equals(localName)) {
			CT_OMathPara re = new CT_OMathPara();
			oMathPara.add(re);
			return re;
		} else if ("oMath".equals(localName)) {
			CT_OMath re = new CT_OMath();
			oMath.add(re);
			return re;
		}
		// Any child name that is not listed makes the whole parse fail.
		throw new RuntimeException("Element 'CT_Row' sholdn't have child element '" + localName + "'!");
	}

	/**
	 * The four revision id attributes are all optional. Each field stays null when its attribute
	 * is absent.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String rsidRPrValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if (rsidRPrValue != null) {
			// The attribute text is stored as bytes in the platform default charset, not decoded
			// as hex. For example, "00AB12CD" becomes the 8 character bytes of that text.
			rsidRPr = new String(rsidRPrValue).getBytes();
		}
		String rsidRValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if (rsidRValue != null) {
			rsidR = new String(rsidRValue).getBytes();
		}
		String rsidDelValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if (rsidDelValue != null) {
			rsidDel = new String(rsidDelValue).getBytes();
		}
		String rsidTrValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidTr");
		if (rsidTrValue != null) {
			rsidTr = new String(rsidTrValue).getBytes();
		}
	}

	/**
	 * Row Table Exception Properties
	 */
	public CT_TblPrEx tblPrEx;
	/**
	 * Row Properties
	 */
	public CT_TrPr trPr;
	/**
	 * Table Cell
	 */
	public List<CT_Tc> tc = new ArrayList<CT_Tc>();
	/**
	 * Cell Level Custom XML
	 */
	public List<CT_CustomXmlCell> customXml = new ArrayList<CT_CustomXmlCell>();
	/**
	 * Cell Level Structured Document Tag
	 */
	public List<CT_SdtCell> sdt = new ArrayList<CT_SdtCell>();
	/**
	 * Proofing Error Anchor
	 */
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	/**
	 * Start Range For Protected User Range
	 */
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	/**
	 * End Range Permission
	 */
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	/**
	 * Start of Bookmark in Content
	 */
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	/**
	 * End of Bookmark in Content
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * Start of Moved from Content Range
	 */
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	/**
	 * End of Moved from Content Range
	 */
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * Start of Moved to Content Range
	 */
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	/**
	 * End of Moved to Content Range
	 */
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * Start of Text with Associated Comment
	 */
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	/**
	 * Comment Content Range End
	 */
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * Start Range for Inserted Custom XML Data
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	/**
	 * End Range for Inserted Custom XML Data
	 */
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	/**
	 * Start Range for Deleted Custom XML Data
	 */
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	/**
	 * End Range for Deleted Custom XML Data
	 */
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	/**
	 * Start Range for Custom XML Data Move From
	 */
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	/**
	 * End Range for Custom XML Data Move From
	 */
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	/**
	 * Start Range for Custom XML Data Move To
	 */
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	/**
	 * End Range for Custom XML Data Move To
	 */
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	/**
	 * Inserted Run Content
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	/**
	 * Deleted Run Content
	 */
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	/**
	 * Moved Run Content Source
	 */
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	/**
	 * Moved Run Content Destination
	 */
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	/**
	 * Office Open XML Math Paragraph
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	/**
	 * Office Open XML Math
	 */
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	/**
	 * Bytes of the rsidR attribute
	 */
	public byte[] rsidR;
	/**
	 * Bytes of the rsidDel attribute
	 */
	public byte[] rsidDel;
	/**
	 * Bytes of the rsidTr attribute
	 */
	public byte[] rsidTr;
	/**
	 * Bytes of the rsidRPr attribute
	 */
	public byte[] rsidRPr;
}
