/*
 * Holds a table cell's property set. Appended children are kept in arrival order, and each is also
 * stored in one named field chosen by its class, or, for CT_OnOff and CT_TrackChange, by its tag
 * name. Unlike the cell's typed lists, every slot here holds a single value, so a repeated child
 * replaces the earlier one in its field while the ordered list keeps both. serialize writes the
 * start tag, every appended child in order through its own serialize, and then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TcPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Classes with no tag test map to one field whatever their tag; for example, any
	 * CT_DecimalNumber becomes gridSpan and any CT_TblWidth becomes tcW. The first matching branch
	 * wins, so a class that extends an earlier-tested one is filed under the earlier field.
	 */
	public void appendMember(final OfficeElement o) {
		members.add(o);
		if (CT_Cnf.class.isInstance(o)) {
			cnfStyle = (CT_Cnf) o;
		} else if (CT_TblWidth.class.isInstance(o)) {
			tcW = (CT_TblWidth) o;
		} else if (CT_DecimalNumber.class.isInstance(o)) {
			gridSpan = (CT_DecimalNumber) o;
		} else if (CT_HMerge.class.isInstance(o)) {
			hMerge = (CT_HMerge) o;
		} else if (CT_VMerge.class.isInstance(o)) {
			vMerge = (CT_VMerge) o;
		} else if (CT_TcBorders.class.isInstance(o)) {
			tcBorders = (CT_TcBorders) o;
		} else if (CT_Shd.class.isInstance(o)) {
			shd = (CT_Shd) o;
		} else if (CT_OnOff.class.isInstance(o)) {
			// Three flags share CT_OnOff, so the tag name decides which one is set; any other tag
			// name leaves all three unchanged.
			CT_OnOff m = (CT_OnOff) o;
			if (m.getTagName().equals("noWrap")) {
				noWrap = m;
			} else if (m.getTagName().equals("tcFitText")) {
				tcFitText = m;
			} else if (m.getTagName().equals("hideMark")) {
				hideMark = m;
			}
		} else if (CT_TcMar.class.isInstance(o)) {
			tcMar = (CT_TcMar) o;
		} else if (CT_TextDirection.class.isInstance(o)) {
			textDirection = (CT_TextDirection) o;
		} else if (CT_VerticalJc.class.isInstance(o)) {
			vAlign = (CT_VerticalJc) o;
		} else if (CT_Headers.class.isInstance(o)) {
			headers = (CT_Headers) o;
		} else if (CT_TrackChange.class.isInstance(o)) {
			// cellIns and cellDel share CT_TrackChange and are told apart only by tag name.
			CT_TrackChange m = (CT_TrackChange) o;
			if (m.getTagName().equals("cellIns")) {
				cellIns = m;
			} else if (m.getTagName().equals("cellDel")) {
				cellDel = m;
			}
		} else if (CT_CellMergeTrackChange.class.isInstance(o)) {
			cellMerge = (CT_CellMergeTrackChange) o;
		} else if (CT_TcPrChange.class.isInstance(o)) {
			tcPrChange = (CT_TcPrChange) o;
		}
	}

	/**
	 * True when the child is an instance of any accepted class, ignoring tag names; null gives
	 * false, because Class.isInstance(null) is false.
	 */
	public boolean isValidateMember(final OfficeElement o) {
		Object memberAttribute = o;
		if (CT_Cnf.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TblWidth.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_DecimalNumber.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_HMerge.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_VMerge.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TcBorders.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Shd.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TcMar.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TextDirection.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_VerticalJc.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Headers.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_CellMergeTrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TcPrChange.class.isInstance(memberAttribute)) {
			return true;
		}
		return false;
	}

	public CT_Cnf cnfStyle;
	public CT_TblWidth tcW;
	public CT_DecimalNumber gridSpan;
	public CT_HMerge hMerge;
	public CT_VMerge vMerge;
	public CT_TcBorders tcBorders;
	public CT_Shd shd;
	public CT_OnOff noWrap;
	public CT_TcMar tcMar;
	public CT_TextDirection textDirection;
	public CT_OnOff tcFitText;
	public CT_VerticalJc vAlign;
	public CT_OnOff hideMark;
	public CT_Headers headers;
	public CT_TrackChange cellIns;
	public CT_TrackChange cellDel;
	public CT_CellMergeTrackChange cellMerge;
	public CT_TcPrChange tcPrChange;

	/**
	 * Children are written in append order, not field order; any exception is printed to standard
	 * error after the class name and is not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer target, String tag) {
		try {
			CT_TcPr element = (CT_TcPr) obj;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			target.startTag(namespace, tag);

			// children
			Iterator<OfficeElement> it = element.getMembers();
			while (it.hasNext()) {
				OfficeElement node = it.next();
				node.serialize(node, target, node.getTagName());
			}

			target.endTag(namespace, tag);
		} catch (Exception e) {

			System.err.println("CT_TcPr");

			System.err.println(e);
		}
	}

}
