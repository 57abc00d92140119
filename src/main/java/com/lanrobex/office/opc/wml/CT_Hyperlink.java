/*
 * Holds one WordprocessingML hyperlink element, with its six optional attributes and an ordered
 * list of child elements, and writes it back out through an XmlPull serializer. appendMember
 * stores every child in the private members list in arrival order. It also files the child into
 * one public typed list, chosen by Java class and, for classes shared by several child kinds, by
 * tag name. isValidateMember reports whether a child's class is one those typed lists accept, but
 * appendMember never calls it. serialize writes the start tag, the non-null attributes, each child
 * from members in insertion order, then the end tag; the typed lists play no part in the output.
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
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

// hyperlink (Hyperlinked Text)
@NotThreadSafe
public class CT_Hyperlink extends OfficeElement {
	
	/**
	 * An attribute below that is left null is omitted by serialize.
	 */
	@Nullable
	public String tgtFrame;
	@Nullable
	public String tooltip;
	@Nullable
	public String docLocation;
	@Nullable
	public String history;
	@Nullable
	public String anchor;
	/**
	 * Written in the relationships namespace, unlike the other five attributes, which use the main
	 * WordprocessingML namespace.
	 */
	@Nullable
	public String id;
	
	/**
	 * The only source of child order for serialize. The public lists below are per-kind indexes
	 * filled alongside it by appendMember, so adding to or removing from them directly changes
	 * nothing that serialize writes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
	public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
	public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
	public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();
	public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();
	public List<CT_R> r = new ArrayList<CT_R>();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * hold CT_MarkupRange, and appendMember tells them apart only by the element's tag name.
	 */
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * The Start lists share CT_TrackChange and the End lists share CT_Markup; appendMember
	 * separates each group by tag name alone.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	/**
	 * All four lists hold CT_RunTrackChange and are told apart by tag name: ins, del, moveFrom or
	 * moveTo.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();
	public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();
	public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();

	/**
	 * Returns the LinkedList's own iterator, in insertion order. Appending a member while it is in
	 * use makes its next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds to members first, with no check, then tries the class tests top to bottom and stops at
	 * the first match. For example, a CT_R ends up in members and r, and a CT_MarkupRange tagged
	 * commentRangeEnd ends up in members and commentRangeEnd. An element that matches no test, or
	 * a shared class whose tag name matches no branch, is kept in members only and is still
	 * serialized.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);

		Class cls = null;

		// The tests use isInstance, so subclasses match too. If one of these types extended a type
		// tested earlier, it would be filed in the earlier list.
		cls = CT_CustomXmlRun.class;
		if (cls.isInstance(element)) {
			customXml.add((CT_CustomXmlRun) element);
			return;
		}

		cls = CT_SmartTagRun.class;
		if (cls.isInstance(element)) {
			smartTag.add((CT_SmartTagRun) element);
			return;
		}

		cls = CT_SdtRun.class;
		if (cls.isInstance(element)) {
			sdt.add((CT_SdtRun) element);
			return;
		}

		cls = CT_DirContentRun.class;
		if (cls.isInstance(element)) {
			dir.add((CT_DirContentRun) element);
			return;
		}

		cls = CT_BdoContentRun.class;
		if (cls.isInstance(element)) {
			bdo.add((CT_BdoContentRun) element);
			return;
		}

		cls = CT_R.class;
		if (cls.isInstance(element)) {
			r.add((CT_R) element);
			return;
		}

		cls = CT_ProofErr.class;
		if (cls.isInstance(element)) {
			proofErr.add((CT_ProofErr) element);
			return;
		}

		cls = CT_PermStart.class;
		if (cls.isInstance(element)) {
			permStart.add((CT_PermStart) element);
			return;
		}

		cls = CT_Perm.class;
		if (cls.isInstance(element)) {
			permEnd.add((CT_Perm) element);
			return;
		}
		
		cls = CT_Bookmark.class;
		if (cls.isInstance(element)) {
			bookmarkStart.add((CT_Bookmark) element);
			return;
		}

		// commentRangeStart is also routed here because it shares CT_MarkupRange with the end
		// markers. The equals calls need getTagName to return a non-null value.
		cls = CT_MarkupRange.class;
		if (cls.isInstance(element)) {
			CT_MarkupRange item = (CT_MarkupRange) element;
			if (item.getTagName().equals("bookmarkEnd")) {
				bookmarkEnd.add(item);
			} else if (item.getTagName().equals("moveFromRangeEnd")) {
				moveFromRangeEnd.add(item);
			} else if (item.getTagName().equals("moveToRangeEnd")) {
				moveToRangeEnd.add(item);
			} else if (item.getTagName().equals("commentRangeStart")) {
				commentRangeStart.add(item);
			} else if (item.getTagName().equals("commentRangeEnd")) {
				commentRangeEnd.add(item);
			}
			return;
		}

		// Tested after CT_MarkupRange, so a CT_MoveBookmark that was also a CT_MarkupRange would
		// never reach this branch.
		cls = CT_MoveBookmark.class;
		if (cls.isInstance(element)) {
			CT_MoveBookmark item = (CT_MoveBookmark) element;
			if (item.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(item);
			} else if (item.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(item);
			}
			return;
		}

		cls = CT_TrackChange.class;
		if (cls.isInstance(element)) {
			CT_TrackChange item = (CT_TrackChange) element;
			if (item.getTagName().equals("customXmlInsRangeStart")) {
				customXmlInsRangeStart.add(item);
			} else if (item.getTagName().equals("customXmlDelRangeStart")) {
				customXmlDelRangeStart.add(item);
			} else if (item.getTagName().equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStart.add(item);
			} else if (item.getTagName().equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStart.add(item);
			}
			return;
		}
		
		cls = CT_Markup.class;
		if (cls.isInstance(element)) {
			CT_Markup item = (CT_Markup) element;
			if (item.getTagName().equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnd.add(item);
			} else if (item.getTagName().equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnd.add(item);
			} else if (item.getTagName().equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnd.add(item);
			} else if (item.getTagName().equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnd.add(item);
			}
			return;
		}
		
		cls = CT_RunTrackChange.class;
		if (cls.isInstance(element)) {
			CT_RunTrackChange item = (CT_RunTrackChange) element;
			if (item.getTagName().equals("ins")) {
				ins.add(item);
			} else if (item.getTagName().equals("del")) {
				del.add(item);
			} else if (item.getTagName().equals("moveFrom")) {
				moveFrom.add(item);
			} else if (item.getTagName().equals("moveTo")) {
				moveTo.add(item);
			}
			return;
		}
		
		cls = CT_OMathPara.class;
		if (cls.isInstance(element)) {
			oMathPara.add((CT_OMathPara) element);
			return;
		}
		
		cls = CT_OMath.class;
		if (cls.isInstance(element)) {
			oMath.add((CT_OMath) element);
			return;
		}
		
		cls = CT_SimpleField.class;
		if (cls.isInstance(element)) {
			fldSimple.add((CT_SimpleField) element);
			return;
		}
		
		cls = CT_Hyperlink.class;
		if (cls.isInstance(element)) {
			hyperlink.add((CT_Hyperlink) element);
			return;
		}
		
		cls = CT_Rel.class;
		if (cls.isInstance(element)) {
			subDoc.add((CT_Rel) element);
			return;
		}
		
	}

	/**
	 * Returns true when the element is an instance of any class that appendMember files into a
	 * typed list, and false otherwise. Class.isInstance returns false for null, so a null element
	 * yields false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class cls = null;
		
		cls = CT_CustomXmlRun.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_SmartTagRun.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_SdtRun.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_DirContentRun.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_BdoContentRun.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_R.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_ProofErr.class;
		if (cls.isInstance(element)) {
			return true;
		}

		cls = CT_PermStart.class;
		if (cls.isInstance(element)) {
			return true;
		}

		cls = CT_Perm.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Bookmark.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		// Tag names are not examined here, so a CT_MarkupRange with any tag name is accepted,
		// although appendMember files it only under the five names it knows.
		cls = CT_MarkupRange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_MoveBookmark.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_MarkupRange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_MoveBookmark.class;
		if (cls.isInstance(element)) {
			return true;
		}

		cls = CT_MarkupRange.class;
		if (cls.isInstance(element)) {
			return true;
		}

		cls = CT_MarkupRange.class;
		if (cls.isInstance(element)) {
			return true;
		}

		cls = CT_MarkupRange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_TrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Markup.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_TrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Markup.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_TrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Markup.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_TrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Markup.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_RunTrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_RunTrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_RunTrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_RunTrackChange.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_OMathPara.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_OMath.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_SimpleField.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Hyperlink.class;
		if (cls.isInstance(element)) {
			return true;
		}
		
		cls = CT_Rel.class;
		if (cls.isInstance(element)) {
			return true;
		}

		// Reached when no test matched. For example, a CT_Ind child, whose class extends
		// OfficeElement directly, ends up here and is rejected.
		return false;
	}

	@Override
	public void serialize(OfficeElement elementParent, XmlSerializer serializer, String tagName) {
		try {
			CT_Hyperlink element = (CT_Hyperlink) elementParent;
			// XmlSerializer accepts attributes only right after startTag and before any child
			// content, so the attribute block must stay ahead of the member loop.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
				// A null attribute is skipped entirely rather than written as an empty value.
				if (element.tgtFrame != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame", element.tgtFrame.toString());
				if (element.tooltip != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip", element.tooltip.toString());
				if (element.docLocation != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation", element.docLocation.toString());
				if (element.history != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history", element.history.toString());
				if (element.anchor != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor", element.anchor.toString());
				if (element.id != null) serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", element.id.toString());

				Iterator<OfficeElement> iterator = null;
				iterator = element.getMembers();
				while (iterator.hasNext()) {
					OfficeElement item = iterator.next();
					// Each child writes itself under its own tag name, so nested hyperlinks and
					// runs recurse through their own serialize methods.
					item.serialize(item, serializer, item.getTagName());
				}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e){
			// Any exception, including a failed cast or an IOException from the serializer, is
			// printed to standard error with the class name and is not rethrown. The caller
			// returns normally, and whatever was already written stays in the serializer's output.
			System.err.println("CT_Hyperlink");
			System.err.println(e);
		}
	}

	/**
	 * Fixed serial version, the same value used by the other element classes here.
	 */
	private static final long serialVersionUID = -1L;
}
