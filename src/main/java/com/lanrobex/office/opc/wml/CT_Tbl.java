/*
 * Holds one WordprocessingML table element in memory and writes it back out as XML. Children
 * arrive through appendMember. It keeps every child in one ordered list and also files each child
 * into a typed field or list, chosen by its class and, where several element names share a class,
 * by its tag name. isValidateMember answers whether an element's class is one the table's content
 * model lists. serialize walks the ordered list and writes each child between the table's start
 * and end tags. The typed fields and lists are for lookup only, and output comes from the ordered
 * list alone.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Tbl extends OfficeElement  {
	/*
	<xsd:complexType name="CT_Tbl">
			<xsd:sequence>
				<xsd:element name="tblPr" type="CT_TblPr" minOccurs="1" maxOccurs="1"/>
				<xsd:element name="tblGrid" type="CT_TblGrid" minOccurs="1" maxOccurs="1"/>
				<xsd:choice minOccurs="0" maxOccurs="unbounded">
					<xsd:element name="bookmarkStart" type="CT_Bookmark"/>
					<xsd:element name="bookmarkEnd" type="CT_MarkupRange"/>
					<xsd:element name="moveFromRangeStart" type="CT_MoveBookmark"/>
					<xsd:element name="moveFromRangeEnd" type="CT_MarkupRange"/>
					<xsd:element name="moveToRangeStart" type="CT_MoveBookmark"/>
					<xsd:element name="moveToRangeEnd" type="CT_MarkupRange"/>
					<xsd:element name="commentRangeStart" type="CT_MarkupRange"/>
					<xsd:element name="commentRangeEnd" type="CT_MarkupRange"/>
					<xsd:element name="customXmlInsRangeStart" type="CT_TrackChange"/>
					<xsd:element name="customXmlInsRangeEnd" type="CT_Markup"/>
					<xsd:element name="customXmlDelRangeStart" type="CT_TrackChange"/>
					<xsd:element name="customXmlDelRangeEnd" type="CT_Markup"/>
					<xsd:element name="customXmlMoveFromRangeStart" type="CT_TrackChange"/>
					<xsd:element name="customXmlMoveFromRangeEnd" type="CT_Markup"/>
					<xsd:element name="customXmlMoveToRangeStart" type="CT_TrackChange"/>
					<xsd:element name="customXmlMoveToRangeEnd" type="CT_Markup"/>
					<xsd:element name="tr" type="CT_Row"/>
					<xsd:element name="customXml" type="CT_CustomXmlRow"/>
					<xsd:element name="sdt" type="CT_SdtRow"/>
					<xsd:element name="proofErr" type="CT_ProofErr"/>
					<xsd:element name="permStart" type="CT_PermStart"/>
					<xsd:element name="permEnd" type="CT_Perm"/>
					<xsd:element name="ins" type="CT_RunTrackChange"/>
					<xsd:element name="del" type="CT_RunTrackChange"/>
					<xsd:element name="moveFrom" type="CT_RunTrackChange"/>
					<xsd:element name="moveTo" type="CT_RunTrackChange"/>
					<xsd:element ref="oMathPara"/>
					<xsd:element ref="oMath"/>
				</xsd:choice>
			</xsd:sequence>
		</xsd:complexType>
	 */

	private static final long serialVersionUID = -1L;
	/**
	 * Every appended child in arrival order, including children that no typed field or list takes.
	 * serialize reads only this list, so it alone decides what is written and in which order.
	 */
	@Nonnull
	private List<OfficeElement> members= new LinkedList<OfficeElement>();
	/**
	 * Returns a live iterator over the ordered list. Removing a child through it drops the child
	 * from the output but leaves it in whichever typed field or list holds it.
	 */
	public Iterator<OfficeElement> getMembers() { return members.iterator(); }


	/**
	 * Set by appendMember to the last CT_TblPr appended. An earlier one is no longer reachable
	 * here but stays in members and is still serialized.
	 */
	public CT_TblPr tblPr; //Table Properties
	/**
	 * Like tblPr, this holds the last CT_TblGrid appended, and any earlier one remains in members.
	 */
	public CT_TblGrid tblGrid;

	/**
	 * This list and every typed list below are filled only by appendMember. Adding to one directly
	 * leaves members unchanged, so serialize never writes that element.
	 */
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>(); // Annotation Bookmark : Start
	public List<CT_MarkupRange> bookmarkEnd =new ArrayList<CT_MarkupRange>(); // Annotation Bookmark : End
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>(); // Move-From Time Location
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>(); // Move-From Time Location
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>(); // Move-To Time Location
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>(); // Move-To Time Location
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>(); // Start of Comment Location
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>(); // End of Comment Location
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>(); // Start of XML-level Inserted Contents
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>(); // End of XML-level Inserted Contents
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>(); // Start of XML-level Deleted Contents
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>(); // End of XML-level Deleted Contents
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>(); // Start of XML-Level Moved-From Contents
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>(); // End of XML-Level Moved-From Contents
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>(); // Start of XML-Level Moved-To Contents
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>(); // End of XML-Level Moved-To Contents

	/**
	 * Rows keep their relative append order, which is also their relative order in the output.
	 */
	public List<CT_Row> tr = new ArrayList<CT_Row>();
	public List<CT_CustomXmlRow> customXml = new ArrayList<CT_CustomXmlRow>();
	public List<CT_SdtRow> sdt = new ArrayList<CT_SdtRow>();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	/**
	 * The four lists ins, del, moveFrom and moveTo share one class, and appendMember tells them
	 * apart by tag name.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();

	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	/**
	 * Adds the child to members first, so it is written whatever happens next, and then files it
	 * by class. The first branch whose class matches wins, so if one listed class extends another,
	 * the earlier test takes it. Example: appending a CT_TblPr, a CT_TblGrid and two CT_Row leaves
	 * tblPr and tblGrid set, tr with 2 entries and members with 4.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);

		if ( CT_TblPr.class.isInstance(elem) ){
			tblPr = (CT_TblPr) elem;
		}else if( CT_TblGrid.class.isInstance(elem)) {
			tblGrid = (CT_TblGrid) elem;
		}else if(CT_Row.class.isInstance(elem)){
			tr.add((CT_Row)elem);
		}else if(CT_CustomXmlRow.class.isInstance(elem)){
			customXml.add((CT_CustomXmlRow)elem);
		}else if(CT_SdtRow.class.isInstance(elem)){
			sdt.add((CT_SdtRow)elem);
		}else if(CT_ProofErr.class.isInstance(elem)){
			proofErr.add((CT_ProofErr) elem);
		}else if(CT_PermStart.class.isInstance(elem)){
			permStart.add((CT_PermStart)elem);
		}else if(CT_Perm.class.isInstance(elem)){
			permEnd.add((CT_Perm)elem);
		}else if(CT_RunTrackChange.class.isInstance(elem)){
			// CT_RunTrackChange serves four element names, so the tag name picks the list. Any
			// other tag name leaves the element only in members.
			CT_RunTrackChange rtc = (CT_RunTrackChange)elem;
			if ( rtc.getTagName().equals("ins")){
				ins.add((CT_RunTrackChange) elem);
			}else if( rtc.getTagName().equals("del")){
				del.add((CT_RunTrackChange) elem);
			} else if(rtc.getTagName().equals("moveFrom")){
				moveFrom.add((CT_RunTrackChange) elem);
			}else if(rtc.getTagName().equals("moveTo")){
				moveTo.add((CT_RunTrackChange) elem);
			}
		}else if(CT_OMathPara.class.isInstance(elem)){
			oMathPara.add((CT_OMathPara)elem);
		}else if(CT_OMath.class.isInstance(elem)){
			oMath.add((CT_OMath)elem);
		}else if(CT_Bookmark.class.isInstance(elem)){
			bookmarkStart.add((CT_Bookmark)elem);
		}else if (CT_MarkupRange.class.isInstance(elem)){
			// CT_MarkupRange serves five element names, and the tag name picks the list. equals is
			// case-sensitive, so a name that differs only in case, or any other name, is kept only
			// in members.
			CT_MarkupRange tx = (CT_MarkupRange)elem;
			if (tx.getTagName().equals("bookmarkEnd")){
				bookmarkEnd.add((CT_MarkupRange) elem);
			}else if( tx.getTagName().equals("moveFromRangeEnd")){
				moveFromRangeEnd.add((CT_MarkupRange) elem);
			}else if( tx.getTagName().equals("moveToRangeEnd") ){
				moveToRangeEnd.add((CT_MarkupRange) elem);
			}else if( tx.getTagName().equals("commentRangeStart") ){
				commentRangeStart.add((CT_MarkupRange) elem);
			}else if( tx.getTagName().equals("commentRangeEnd") ){
				commentRangeEnd.add((CT_MarkupRange) elem);
			}
		}else if(CT_MoveBookmark.class.isInstance(elem)){
			// moveFromRangeStart and moveToRangeStart share CT_MoveBookmark and are split by tag
			// name. Other names stay only in members.
			CT_MoveBookmark tx = (CT_MoveBookmark) elem;
			if( tx.getTagName().equals("moveFromRangeStart")){
				moveFromRangeStart.add((CT_MoveBookmark)elem);
			}else if( tx.getTagName().equals("moveToRangeStart") ){
				moveToRangeStart.add((CT_MoveBookmark) elem);
			}
		}else if(CT_TrackChange.class.isInstance(elem)){
			// The four customXml range-start elements share CT_TrackChange, and the exact tag name
			// decides the list.
			CT_TrackChange tx = (CT_TrackChange) elem;
			if( tx.getTagName().equals("customXmlInsRangeStart") ){
				customXmlInsRangeStart.add((CT_TrackChange) elem);
			}else if( tx.getTagName().equals("customXmlDelRangeStart") ){
				customXmlDelRangeStart.add((CT_TrackChange) elem);
			}else if( tx.getTagName().equals("customXmlMoveFromRangeStart") ){
				customXmlMoveFromRangeStart.add((CT_TrackChange) elem);
			}else if( tx.getTagName().equals("customXmlMoveToRangeStart") ){
				customXmlMoveToRangeStart.add((CT_TrackChange) elem);
			}
		}else if(CT_Markup.class.isInstance(elem)){
			// The matching four range-end elements share CT_Markup and are split the same way.
			CT_Markup tx = (CT_Markup) elem;
			if( tx.getTagName().equals("customXmlInsRangeEnd") ){
				customXmlInsRangeEnd.add((CT_Markup) elem);
			}else if( tx.getTagName().equals("customXmlDelRangeEnd") ){
				customXmlDelRangeEnd.add((CT_Markup) elem);
			}else if( tx.getTagName().equals("customXmlMoveFromRangeEnd")){
				customXmlMoveFromRangeEnd.add((CT_Markup) elem);
			}else if( tx.getTagName().equals("customXmlMoveToRangeEnd") ){
				customXmlMoveToRangeEnd.add((CT_Markup) elem);
			}
		}
	}

	/**
	 * Returns true when elem is an instance of any class that appendMember files, whatever its tag
	 * name. Because only the class is checked, an element whose tag name matches no branch in
	 * appendMember still passes. A null elem yields false, because isInstance returns false for
	 * null.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		final OfficeElement elemClass = elem;

		if ( CT_Bookmark.class.isInstance(elemClass)==true ) return true;
		if ( CT_MarkupRange.class.isInstance(elemClass)==true ) return true;
		if ( CT_MoveBookmark.class.isInstance(elemClass)==true ) return true;
		if ( CT_MarkupRange.class.isInstance(elemClass)==true ) return true;
		if ( CT_MoveBookmark.class.isInstance(elemClass)==true ) return true;
		if ( CT_MarkupRange.class.isInstance(elemClass)==true ) return true;
		if ( CT_MarkupRange.class.isInstance(elemClass)==true ) return true;
		if ( CT_MarkupRange.class.isInstance(elemClass)==true ) return true;
		if ( CT_TrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_Markup.class.isInstance(elemClass)==true ) return true;
		if ( CT_TrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_Markup.class.isInstance(elemClass)==true ) return true;
		if ( CT_TrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_Markup.class.isInstance(elemClass)==true ) return true;
		if ( CT_TrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_Markup.class.isInstance(elemClass)==true ) return true;
		if ( CT_TblPr.class.isInstance(elemClass)==true ) return true;
		if ( CT_TblGrid.class.isInstance(elemClass)==true ) return true;
		if ( CT_Row.class.isInstance(elemClass)==true ) return true;
		if ( CT_CustomXmlRow.class.isInstance(elemClass)==true ) return true;
		if ( CT_SdtRow.class.isInstance(elemClass)==true ) return true;
		if ( CT_ProofErr.class.isInstance(elemClass)==true ) return true;
		if ( CT_PermStart.class.isInstance(elemClass)==true ) return true;
		if ( CT_Perm.class.isInstance(elemClass)==true ) return true;
		if ( CT_RunTrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_RunTrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_RunTrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_RunTrackChange.class.isInstance(elemClass)==true ) return true;
		if ( CT_OMathPara.class.isInstance(elemClass)==true ) return true;
		if ( CT_OMath.class.isInstance(elemClass)==true ) return true;
		return false;
	}

	/**
	 * Writes obj, not this, in the WordprocessingML main namespace under the caller's TagName. obj
	 * must be a CT_Tbl, otherwise the cast fails into the catch before anything is written.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_Tbl ele = (CT_Tbl) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

			// Children go out in append order, and each writes itself under its own tag name. The
			// typed fields and lists play no part here.
			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}
			

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			// Any exception from the cast, the serializer or a child is printed to standard error
			// and not rethrown. Whatever was written before the failure stays in the serializer's
			// output.
			System.err.println("CT_Tbl");
			System.err.println(e);		
		}
	}

}
