package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FtnEdn.<br>
 * 
 * 
 * <ul>
 * <li><b>customXml</b><br>
 * 
 * This element specifies the starting of a range within the current part of the
 * document of an custom XML element. It is used to annotate range of content
 * which is represented by custom XML elements, when the range of content which
 * is marked up by the custom XML element does not line up exactly with the
 * block level content.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_CustomXmlBlock"&gt;
 *   &lt;group ref="EG_ContentBlockContent" minOccurs="0" maxOccurs="unbounded"/&gt;
 *   &lt;attribute ref="w:uri"/&gt;
 *   &lt;attribute ref="w:element" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>sdt</b><br>
 * 
 * This element specifies a block level structured document tag.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_SdtBlock"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="sdtPr" type="CT_SdtPr" minOccurs="0" /&gt;
 *     &lt;element name="sdtEndPr" type="CT_SdtEndPr" minOccurs="0" /&gt;
 *     &lt;element name="sdtContent" type="CT_SdtContentBlock" minOccurs="0" /&gt;
 *   &lt;/sequence&gt;
 *   &lt;attribute ref="w:rsidDel"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>p</b><br>
 * 
 * This element specifies a paragraph of content in the document.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_P"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="CT_PPrGen"&gt;
 *       &lt;choice minOccurs="0" maxOccurs="unbounded"&gt;
 *         &lt;group ref="EG_PContent"/&gt;
 *         &lt;group ref="EG_RunLevelElts"/&gt;
 *       &lt;/choice&gt;
 *       &lt;attribute ref="w:rsidRDefault"/&gt;
 *       &lt;attribute name="rsidP" type="ST_LongHexNumber"/&gt;
 *       &lt;attribute ref="w:rsidR"/&gt;
 *       &lt;attribute ref="w:rsidDel"/&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>tbl</b><br>
 * 
 * This element specifies a table of content in the document.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_Tbl"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="tblPr" type="CT_TblPr" minOccurs="1" /&gt;
 *     &lt;element name="tblGrid" type="CT_TblGrid" minOccurs="0" /&gt;
 *     &lt;group ref="EG_ContentRowContent" minOccurs="0" maxOccurs="unbounded"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>proofErr</b><br>
 * 
 * This element specifies the location of a spelling or grammatical error.
 * <p>
 * The purpose of the proofErr element is to allow an application to remember
 * the location of an error as determined by a proofing tool. This element
 * itself has an attribute which identifies the type of error found.
 * 
 * <pre>
 * &lt;complexType name="CT_ProofErr"&gt;
 *   &lt;attribute ref="w:type" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>permStart</b><br>
 * 
 * This element specifies the start of a range of content which a given user (or
 * group of users) is allowed to edit. This allows a particular range of
 * contents in the document to be (potentially) edited by only a specific
 * user/group of users. The contents of this range are the contents contained
 * between this element and the corresponding &lt;permEnd&gt; element within the
 * document.<br>
 * 
 * <br>
 * </li>
 * <li><b>perm</b><br>
 * 
 * This element specifies the end of a range of content which is allowed to be
 * edited by a given user/group of users.<br>
 * 
 * <br>
 * </li>
 * <li><b>bookmarkStart</b><br>
 * 
 * This element specifies the start of a bookmarked range in the current part of
 * the document. All bookmarked ranges have three characteristics: a bookmark ID
 * used to uniquely identify this bookmark, a unique name which is associated
 * with this bookmark, and a point in the text string which the bookmark starts
 * at. A bookmark also has an end point, which is specified with the
 * bookmarkEnd element.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_Bookmark"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 *   &lt;attribute ref="w:name" use="required"/&gt;
 *   &lt;attribute ref="w:colFirst"/&gt;
 *   &lt;attribute ref="w:colLast"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>bookmarkEnd</b><br>
 * 
 * This element specifies the end of a bookmarked range in the current part of
 * the document. It is matched to the corresponding bookmarkStart element by the
 * bookmark ID.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MarkupRange"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>moveFromRangeStart</b><br>
 * 
 * This element specifies the beginning of a range of runs which have been moved
 * to another location in the document.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MoveBookmark"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="CT_Bookmark"&gt;
 *       &lt;attribute ref="w:author" use="required"/&gt;
 *       &lt;attribute ref="w:date"/&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>moveFromRangeEnd</b><br>
 * 
 * This element specifies the end of the range of runs which have been moved to
 * another location in the document using track changes.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MarkupRange"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>moveToRangeStart</b><br>
 * 
 * This element specifies the beginning of the range of content which has been
 * moved to another location in the document using track changes.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MoveBookmark"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="CT_Bookmark"&gt;
 *       &lt;attribute ref="w:author" use="required"/&gt;
 *       &lt;attribute ref="w:date"/&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>moveToRangeEnd</b><br>
 * 
 * This element specifies the end of the range of runs which have been moved to
 * another location in the document using track changes.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MarkupRange"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>commentRangeStart</b><br>
 * 
 * This element specifies the beginning of a comment's range of contents within
 * the parent WordprocessingML container element. Each comment anchor has both a
 * start and end; this element specifies the start of the comment anchor.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MarkupRange"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>commentRangeEnd</b><br>
 * 
 * This element specifies the end of a comment's range of content within the
 * parent WordprocessingML container element. Each comment also has both a start
 * and end; this element specifies the end of the comment anchor. Comments are
 * matched with range start and end markers by comment marker numerical ID.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_MarkupRange"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>ins</b><br>
 * 
 * This element specifies the contents of a run which was inserted, but which
 * are not represented in the same form as EG_ContentRunContent elements.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_RunTrackChange"&gt;
 *   &lt;choice minOccurs="0" maxOccurs="unbounded"&gt;
 *     &lt;group ref="EG_ContentRunContent"/&gt;
 *   &lt;/choice&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 *   &lt;attribute ref="w:author" use="required"/&gt;
 *   &lt;attribute ref="w:date"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>del</b><br>
 * 
 * This element specifies the contents of a run were deleted, but which are not
 * represented in the same form as EG_ContentRunContent elements. The del
 * property is used to specify that a given run's text contents are to be
 * considered as deleted, and if the document is accepted the run will be
 * removed, if the document is rejected, the run should be left as is. When
 * specifying the contents of the run, the runs delText element is used
 * instead of the t element.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_RunTrackChange"&gt;
 *   &lt;choice minOccurs="0" maxOccurs="unbounded"&gt;
 *     &lt;group ref="EG_ContentRunContent"/&gt;
 *   &lt;/choice&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 *   &lt;attribute ref="w:author" use="required"/&gt;
 *   &lt;attribute ref="w:date"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>moveFrom</b><br>
 * 
 * This specifies the contents which have been moved from one location to
 * another within the document. This element denotes the source location of
 * that move operation.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_RunTrackChange"&gt;
 *   &lt;choice minOccurs="0" maxOccurs="unbounded"&gt;
 *     &lt;group ref="EG_ContentRunContent"/&gt;
 *   &lt;/choice&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 *   &lt;attribute ref="w:author" use="required"/&gt;
 *   &lt;attribute ref="w:date"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>moveTo</b><br>
 * 
 * This element specifies the contents of a run which have been moved to
 * elsewhere using track change information. This element denotes the
 * destination location of that move operation.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_RunTrackChange"&gt;
 *   &lt;choice minOccurs="0" maxOccurs="unbounded"&gt;
 *     &lt;group ref="EG_ContentRunContent"/&gt;
 *   &lt;/choice&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 *   &lt;attribute ref="w:author" use="required"/&gt;
 *   &lt;attribute ref="w:date"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>oMathPara</b><br>
 * 
 * This element specifies a paragraph of mathematics.
 * 
 * <pre>
 * &lt;complexType name="CT_OMathPara"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="oMathParaPr" type="CT_OMathParaPr" minOccurs="0" /&gt;
 *     &lt;element ref="m:oMath" minOccurs="0" maxOccurs="unbounded"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>oMath</b><br>
 * 
 * This element specifies a string of math. This is effectively the starting of
 * a math run which contains the math contents.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_OMath"&gt;
 *   &lt;choice minOccurs="0" maxOccurs="unbounded"&gt;
 *     &lt;group ref="EG_OMathMathElements"/&gt;
 *   &lt;/choice&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>altChunk</b><br>
 * 
 * This element specifies a reference to an alternate format chunk within the
 * current WordprocessingML package. An alternate format chunk may be used when
 * the desired content is of a different format to WordprocessingML (for example
 * RTF) and is included as a part of this package.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_AltChunk"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="altChunkPr" type="CT_AltChunkPr" minOccurs="0" /&gt;
 *   &lt;/sequence&gt;
 *   &lt;attribute ref="r:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>id</b><br>
 * 
 * <br>
 * 
 * <pre>
 * 
 * &lt;attribute name="id" type="ST_DecimalNumber" use="required"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>type</b><br>
 * 
 * <br>
 * 
 * <pre>
 * &lt;attribute name="type" type="ST_FtnEdn" use="optional"/&gt;
 * 
 * </pre>
 * 
 * <br>
 * </li>
 * </ul>
 * 
 */
@NotThreadSafe
public class CT_FtnEdn extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Optional. When null, the type attribute is left out of the output.
	 */
	@Nullable
	public String type;

	/**
	 * Required. It must be set before serialize, because toString() is called on it without a null
	 * check.
	 */
	@Nonnull
	public BigInteger id;

	/**
	 * Holds block content in append order, and that order is the document order on output. No
	 * schema ordering is applied here.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No validation happens on append. Any element, including null, is accepted.
	 */
	public void appendMember(OfficeElement data) {
		members.add(data);
	}

	/**
	 * The data argument must not be null, because getClass() is called on it.
	 */
	public boolean isValidateMember(OfficeElement data) {

		Class<?> expected = CT_CustomXmlBlock.class;
		Class<? extends OfficeElement> actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_SdtBlock.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_P.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Tbl.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_ProofErr.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_PermStart.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Perm.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Bookmark.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MarkupRange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MoveBookmark.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MarkupRange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MoveBookmark.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MarkupRange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MarkupRange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_MarkupRange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_TrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Markup.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_TrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Markup.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_TrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Markup.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_TrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Markup.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_RunTrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_RunTrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_RunTrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_RunTrackChange.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_OMathPara.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_OMath.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_AltChunk.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the CT_FtnEdn passed as data. A wrong type, a null id or a failing child throws
	 * inside the try, and the exception is only printed to stderr.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FtnEdn casted = (CT_FtnEdn) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			// Both attributes must be written after this line and before the first child, while
			// the start tag is still open.
			serializer.startTag(namespace, name);
			// type is optional and written only when set
			if (null != casted.type) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "type";
				serializer.attribute(namespace1, name1, casted.type.toString());
			}
			{
				// The id is written unconditionally in decimal. For example, a BigInteger of 2 is
				// written as "2".
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "id";
				// A null id throws NullPointerException here, before any child is written.
				serializer.attribute(namespace1, name1, casted.id.toString());
			}
			{
				// Children follow both attributes. Moving this block above them would make the
				// serializer reject the attribute calls.
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Nested paragraphs, tables and other members serialize themselves recursively
					// under their own tag names.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			// This line is skipped if any earlier step throws, so the element is left open in the
			// output.
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FtnEdn.class.getSimpleName());
			System.err.println(e);
		}
	}

}
