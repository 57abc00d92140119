/*
 * Holds the inner set of table cell properties both as an ordered child list and as one typed
 * field per known property. appendMember records every child in the list, then routes it by class
 * into its field. CT_OnOff and CT_TrackChange children, which serve several properties, are routed
 * further by tag name. serialize ignores the typed fields and writes the list in insertion order,
 * so children must be appended rather than assigned to keep fields and output in step.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Java class for CT_TcPrInner complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CT_TcPrInner">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cnfStyle" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_Cnf" minOccurs="0"/>
 *         &lt;element name="tcW" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TblWidth" minOccurs="0"/>
 *         &lt;element name="gridSpan" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_DecimalNumber" minOccurs="0"/>
 *         &lt;element name="hMerge" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_HMerge" minOccurs="0"/>
 *         &lt;element name="vMerge" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_VMerge" minOccurs="0"/>
 *         &lt;element name="tcBorders" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TcBorders" minOccurs="0"/>
 *         &lt;element name="shd" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_Shd" minOccurs="0"/>
 *         &lt;element name="noWrap" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_OnOff" minOccurs="0"/>
 *         &lt;element name="tcMar" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TcMar" minOccurs="0"/>
 *         &lt;element name="textDirection" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TextDirection" minOccurs="0"/>
 *         &lt;element name="tcFitText" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_OnOff" minOccurs="0"/>
 *         &lt;element name="vAlign" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_VerticalJc" minOccurs="0"/>
 *         &lt;element name="hideMark" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_OnOff" minOccurs="0"/>
 *         &lt;element name="headers" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_Headers" minOccurs="0"/>
 *         &lt;element name="cellIns" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TrackChange" minOccurs="0"/>
 *         &lt;element name="cellDel" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TrackChange" minOccurs="0"/>
 *         &lt;element name="cellMerge" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_CellMergeTrackChange" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_TcPrInner extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Each typed field stays null until a child of its class is appended; a later child of the
	 * same kind overwrites it while the earlier one stays in the list.
	 */
	public CT_Cnf cnfStyle;

	public CT_TblWidth tcW;

	public CT_DecimalNumber gridSpan;

	public CT_HMerge hMerge;

	public CT_VMerge vMerge;

	public CT_TcBorders tcBorders;

	public CT_Shd shd;

	/**
	 * Shares the CT_OnOff class with tcFitText and hideMark; only a child whose tag name is
	 * exactly noWrap lands here.
	 */
	public CT_OnOff noWrap;

	public CT_TcMar tcMar;

	public CT_TextDirection textDirection;

	public CT_OnOff tcFitText;

	public CT_VerticalJc vAlign;

	public CT_OnOff hideMark;

	public CT_Headers headers;

	/**
	 * cellIns and cellDel share CT_TrackChange and are told apart by tag name in appendMember.
	 */
	public CT_TrackChange cellIns;

	public CT_TrackChange cellDel;

	public CT_CellMergeTrackChange cellMerge;

	/**
	 * Insertion-ordered children and the only input to serialize; the order here, not the field
	 * layout, decides output order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Adds before routing, so every child reaches the output even when no field matches it.
	 * Example: appending tcW then cnfStyle sets both fields and writes tcW before cnfStyle.
	 */
	public void appendMember(OfficeElement m) {
		this.members.add(m);
		// The else-if chain tests classes in this order and stops at the first match, so each
		// child fills at most one field.
		if (CT_Cnf.class.isInstance(m)) {
			this.cnfStyle = (CT_Cnf) m;
		} else if (CT_TblWidth.class.isInstance(m)) {
			this.tcW = (CT_TblWidth) m;
		} else if (CT_DecimalNumber.class.isInstance(m)) {
			this.gridSpan = (CT_DecimalNumber) m;
		} else if (CT_HMerge.class.isInstance(m)) {
			this.hMerge = (CT_HMerge) m;
		} else if (CT_VMerge.class.isInstance(m)) {
			this.vMerge = (CT_VMerge) m;
		} else if (CT_TcBorders.class.isInstance(m)) {
			this.tcBorders = (CT_TcBorders) m;
		} else if (CT_Shd.class.isInstance(m)) {
			this.shd = (CT_Shd) m;
		} else if (CT_OnOff.class.isInstance(m)) {
			// Example: a CT_OnOff tagged hideMark sets hideMark; one tagged with any other name
			// sets no field but stays in the list.
			CT_OnOff _m = (CT_OnOff) m;
			// getTagName() must not return null here, or the NullPointerException propagates out
			// of appendMember after the child is already in the list.
			if (_m.getTagName().equals("noWrap")) {
				this.noWrap = (CT_OnOff) m;
			} else if (_m.getTagName().equals("tcFitText")) {
				this.tcFitText = (CT_OnOff) m;
			} else if (_m.getTagName().equals("hideMark")) {
				this.hideMark = (CT_OnOff) m;
			}
		} else if (CT_TcMar.class.isInstance(m)) {
			this.tcMar = (CT_TcMar) m;
		} else if (CT_TextDirection.class.isInstance(m)) {
			this.textDirection = (CT_TextDirection) m;
		} else if (CT_VerticalJc.class.isInstance(m)) {
			this.vAlign = (CT_VerticalJc) m;
		} else if (CT_Headers.class.isInstance(m)) {
			this.headers = (CT_Headers) m;
		} else if (CT_TrackChange.class.isInstance(m)) {
			// Tag names other than cellIns and cellDel leave both fields untouched.
			CT_TrackChange _m = (CT_TrackChange) m;
			if (_m.getTagName().equals("cellIns")) {
				this.cellIns = (CT_TrackChange) m;
			} else if (_m.getTagName().equals("cellDel")) {
				this.cellDel = (CT_TrackChange) m;
			}
		} else if (CT_CellMergeTrackChange.class.isInstance(m)) {
			this.cellMerge = (CT_CellMergeTrackChange) m;
		}
	}

	/**
	 * Matches by class only, so any CT_OnOff or CT_TrackChange passes regardless of tag name;
	 * appendMember does not call this check, and null gives false.
	 */
	public boolean isValidateMember(OfficeElement m) {
		if (CT_Cnf.class.isInstance(m)) {
			return true;
		}

		if (CT_TblWidth.class.isInstance(m)) {
			return true;
		}

		if (CT_DecimalNumber.class.isInstance(m)) {
			return true;
		}

		if (CT_HMerge.class.isInstance(m)) {
			return true;
		}

		if (CT_VMerge.class.isInstance(m)) {
			return true;
		}

		if (CT_TcBorders.class.isInstance(m)) {
			return true;
		}

		if (CT_Shd.class.isInstance(m)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(m)) {
			return true;
		}

		if (CT_TcMar.class.isInstance(m)) {
			return true;
		}

		if (CT_TextDirection.class.isInstance(m)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(m)) {
			return true;
		}

		if (CT_VerticalJc.class.isInstance(m)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(m)) {
			return true;
		}

		if (CT_Headers.class.isInstance(m)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(m)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(m)) {
			return true;
		}

		if (CT_CellMergeTrackChange.class.isInstance(m)) {
			return true;
		}

		return false;
	}

	/**
	 * Serializes the element passed as o, which must be a CT_TcPrInner; the typed fields are not
	 * read.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String rootName) {
		try {
			CT_TcPrInner e = (CT_TcPrInner) o;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

			Iterator<OfficeElement> it = e.getMembers();
			while (it.hasNext()) {
				OfficeElement m = it.next();
				// Each child is written under its own tag name, so a child carrying a different
				// name is written under that name.
				m.serialize(m, xmlSerializer, m.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

		} catch (Exception exc) {
			// Errors are printed to standard error and not rethrown; the end tag is then never
			// written.
			System.err.println("CT_TcPrInner");
			System.err.println(exc);
		}
	}
}
