/*
 * Builds the record of one comment element while a SAX parse walks it. setAttributes copies the
 * id, author, optional date and optional initials into the scalar fields, reading each from
 * attributes in the wordprocessingml namespace. getHandlerWithSetMember is then called once per
 * child element. Each call creates a fresh record of the matching type, appends it to the public
 * list named after that child, and returns it, so the child's content is read into the very object
 * the list holds. After parsing, callers read the fields and lists directly.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * <pre>
 * # CT_Comment
 * #
 *  	<xsd:complexType name="CT_Comment">
 *  		<xsd:group ref="EG_BlockLevelElts"></xsd:group>
 *  		<xsd:attribute name="author" type="s:ST_String" use="required"></xsd:attribute>
 *  		<xsd:attribute name="initials" type="s:ST_String"></xsd:attribute>
 *  		<xsd:attribute name="date" type="s:ST_DateTime"></xsd:attribute>
 *  		<xsd:attributeGroup ref="AG_Id"></xsd:attributeGroup>
 *  	</xsd:complexType>
 *  	
 *  	<xsd:group name="EG_BlockLevelElts">
 *  		<xsd:choice minOccurs="0" maxOccurs="unbounded">
 *  			<xsd:group ref="EG_BlockLevelChunkElts"></xsd:group>
 *  			<xsd:element name="altChunk" type="CT_AltChunk"></xsd:element>
 *  		</xsd:choice>
 *  	</xsd:group>
 *  	
 *  	<xsd:group name="EG_BlockLevelChunkElts">
 *  		<xsd:sequence>
 *  			<xsd:group ref="EG_ContentBlockContent"></xsd:group>
 *  		</xsd:sequence>
 *  	</xsd:group>
 *  	
 * 	 <xsd:complexType name="CT_Comments">
 *  		<xsd:sequence>
 *  			<xsd:element name="comment" type="CT_Comment" maxOccurs="unbounded"></xsd:element>
 *  		</xsd:sequence>
 *  	</xsd:complexType>
 *  
 * </pre>
 * 
 */
public class CT_Comment extends ElementRecord {

	/**
	 * Parsed from the required id attribute through a long, so it never exceeds the long range;
	 * e.g. id="7" gives BigInteger 7.
	 */
	public BigInteger id;
	public String author;
	/**
	 * Stays null when the date attribute is absent; otherwise holds what
	 * DateTimeType.parseDateTime returns.
	 */
	public Date date;
	public String initials; 
	
	/**
	 * Each child list starts empty, never null, and grows in document order within that list. The
	 * relative order of children across lists is not kept: a p, then a tbl, then another p leaves
	 * p with two entries and tbl with one, and nothing records that the table came between them.
	 */
	public List<CT_CustomXmlBlock> customXml=new ArrayList<CT_CustomXmlBlock>();
	public List<CT_SdtBlock> sdt=new ArrayList<CT_SdtBlock>();
	public List<CT_P> p=new ArrayList<CT_P>();
	public List<CT_Tbl> tbl=new ArrayList<CT_Tbl>();
	
	public List<CT_ProofErr> proofErr=new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart=new ArrayList<CT_PermStart>();
	public List<CT_Perm> permEnd=new ArrayList<CT_Perm>();
	/**
	 * The end-marker lists for bookmarks, move ranges and comment ranges all hold CT_MarkupRange,
	 * so the list an entry sits in, not its type, tells which kind of end it was.
	 */
	public List<CT_Bookmark> bookmarkStart=new ArrayList<CT_Bookmark>();
	public List<CT_MarkupRange> bookmarkEnd=new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart=new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd=new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart=new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd=new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart=new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd=new ArrayList<CT_MarkupRange>();
	
	public List<CT_TrackChange> customXmlInsRangeStart=new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlInsRangeEnd=new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlDelRangeStart=new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlDelRangeEnd=new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart=new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveFromRangeEnd=new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveToRangeStart=new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveToRangeEnd=new ArrayList<CT_Markup>();
	public List<CT_RunTrackChange> ins=new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del=new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom=new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo=new ArrayList<CT_RunTrackChange>();
	
	public List<CT_OMathPara> oMathPara=new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath=new ArrayList<CT_OMath>();
	public List<CT_AltChunk> altChunk=new ArrayList<CT_AltChunk>();
	
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Attributes are looked up by namespace and local name, so they must be
		// namespace-qualified in the input. A w:author with w bound to this URI is found, but a
		// plain author with no namespace makes getValue return null.
		String uriWP="http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String valId = attrs.getValue(uriWP, "id");
		// Long.parseLong throws NumberFormatException when id is missing, is not a plain integer,
		// or lies outside the long range, so the parse stops here before any field is set.
		id=BigInteger.valueOf(Long.parseLong(valId));
		
		String valAuthor= attrs.getValue(uriWP, "author");
		// author is required by the schema; when it is absent, valAuthor is null and new
		// String(valAuthor) throws NullPointerException, leaving id set but author, date and
		// initials unset.
		author=new String(valAuthor);
		
		String valDate=attrs.getValue(uriWP, "date");
		// date is optional, so parsing is skipped when it is absent and the field stays null.
		if(valDate!=null){
			date=DateTimeType.parseDateTime(valDate);
		}
		
		String valInitials=attrs.getValue(uriWP, "initials");
		if(valInitials!=null){
			initials=new String(valInitials);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Matching is exact and case-sensitive on the name, so the caller must pass it without a
		// prefix: "p" selects the paragraph branch, while "w:p" falls through to the exception.
		// Each branch adds the record before returning it, so the list holds the child even before
		// its content is read.
		if("customXml".equals(name)){
			CT_CustomXmlBlock o=new CT_CustomXmlBlock();
			customXml.add(o);
			return o;
		}else if("sdt".equals(name)){
			CT_SdtBlock o=new CT_SdtBlock();
			sdt.add(o);
			return o;
		}else if("p".equals(name)){
			CT_P o=new CT_P();
			p.add(o);
			return o;
		}else if("tbl".equals(name)){
			CT_Tbl o=new CT_Tbl();
			tbl.add(o);
			return o;
		}else if("proofErr".equals(name)){
			CT_ProofErr o=new CT_ProofErr();
			proofErr.add(o);
			return o;
		}else if("permStart".equals(name)){
			CT_PermStart o=new CT_PermStart();
			permStart.add(o);
			return o;
		}else if("permEnd".equals(name)){
			CT_Perm o=new CT_Perm();
			permEnd.add(o);
			return o;
		}else if("bookmarkStart".equals(name)){
			CT_Bookmark o=new CT_Bookmark();
			bookmarkStart.add(o);
			return o;
		}else if("bookmarkEnd".equals(name)){
			CT_MarkupRange o=new CT_MarkupRange();
			bookmarkEnd.add(o);
			return o;
		}else if("moveFromRangeStart".equals(name)){
			CT_MoveBookmark o=new CT_MoveBookmark();
			moveFromRangeStart.add(o);
			return o;
		}else if("moveFromRangeEnd".equals(name)){
			CT_MarkupRange o=new CT_MarkupRange();
			moveFromRangeEnd.add(o);
			return o;
		}else if("moveToRangeStart".equals(name)){
			CT_MoveBookmark o=new CT_MoveBookmark();
			moveToRangeStart.add(o);
			return o;
		}else if("moveToRangeEnd".equals(name)){
			CT_MarkupRange o=new CT_MarkupRange();
			moveToRangeEnd.add(o);
			return o;
		}else if("commentRangeStart".equals(name)){
			CT_MarkupRange o=new CT_MarkupRange();
			commentRangeStart.add(o);
			return o;
		}else if("commentRangeEnd".equals(name)){
			CT_MarkupRange o=new CT_MarkupRange();
			commentRangeEnd.add(o);
			return o;
		}else if("customXmlInsRangeStart".equals(name)){
			CT_TrackChange o=new CT_TrackChange();
			customXmlInsRangeStart.add(o);
			return o;
		}else if("customXmlInsRangeEnd".equals(name)){
			CT_Markup o=new CT_Markup();
			customXmlInsRangeEnd.add(o);
			return o;
		}else if("customXmlDelRangeStart".equals(name)){
			CT_TrackChange o=new CT_TrackChange();
			customXmlDelRangeStart.add(o);
			return o;
		}else if("customXmlDelRangeEnd".equals(name)){
			CT_Markup o=new CT_Markup();
			customXmlDelRangeEnd.add(o);
			return o;
		}else if("customXmlMoveFromRangeStart".equals(name)){
			CT_TrackChange o=new CT_TrackChange();
			customXmlMoveFromRangeStart.add(o);
			return o;
		}else if("customXmlMoveFromRangeEnd".equals(name)){
			CT_Markup o=new CT_Markup();
			customXmlMoveFromRangeEnd.add(o);
			return o;
		}else if("customXmlMoveToRangeStart".equals(name)){
			CT_TrackChange o=new CT_TrackChange();
			customXmlMoveToRangeStart.add(o);
			return o;
		}else if("customXmlMoveToRangeEnd".equals(name)){
			CT_Markup o=new CT_Markup();
			customXmlMoveToRangeEnd.add(o);
			return o;
		}else if("ins".equals(name)){
			CT_RunTrackChange o=new CT_RunTrackChange();
			ins.add(o);
			return o;
		}else if("del".equals(name)){
			CT_RunTrackChange o=new CT_RunTrackChange();
			del.add(o);
			return o;
		}else if("moveFrom".equals(name)){
			CT_RunTrackChange o=new CT_RunTrackChange();
			moveFrom.add(o);
			return o;
		}else if("moveTo".equals(name)){
			CT_RunTrackChange o=new CT_RunTrackChange();
			moveTo.add(o);
			return o;
		}else if("oMathPara".equals(name)){
			CT_OMathPara o=new CT_OMathPara();
			oMathPara.add(o);
			return o;
		}else if("oMath".equals(name)){
			CT_OMath o=new CT_OMath();
			oMath.add(o);
			return o;
		}else if("altChunk".equals(name)){
			CT_AltChunk o=new CT_AltChunk();
			altChunk.add(o);
			return o;
		}else{
			// An unknown child name throws an unchecked RuntimeException naming it, and no list
			// has been changed by then.
			throw new RuntimeException("Element 'CT_Comment' sholdn't have child element '"+name+"'!");
		}
			
	}

}
