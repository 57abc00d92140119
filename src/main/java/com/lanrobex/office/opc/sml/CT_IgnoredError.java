/*
 * Records which error checks to ignore for a cell range: a required sqref string and nine boolean
 * flags, all defaulting to false. serialize writes sqref and every flag as attributes without
 * checks, in declaration order, then each appended child in insertion order. Unlike its sibling
 * classes, it prints a failure and then rethrows it as IllegalStateException, so callers see the
 * failure. isValidateMember rejects every member.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <pre>
 * 	attribute : sqref
 * 	attribute : evalError
 * 	attribute : twoDigitTextYear
 * 	attribute : numberStoredAsText
 * 	attribute : formula
 * 	attribute : formulaRange
 * 	attribute : unlockedFormula
 * 	attribute : emptyCellReference
 * 	attribute : listDataValidation
 * 	attribute : calculatedColumn
 * </pre>
 */
@NotThreadSafe
public class CT_IgnoredError extends OfficeElement{
	private static final long serialVersionUID = -1;

   /**
    * This field has no default and must be set before serialize, because it is the first attribute
    * written.
    */
   @Nonnull
	public String  sqref ;
	/**
	 * All nine flags default to false through ITypeFormatter and are written even at their
	 * default, so a successful serialize emits ten attributes.
	 */
	@Nullable
	public Boolean  evalError=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  twoDigitTextYear=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  numberStoredAsText=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  formula=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  formulaRange=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  unlockedFormula=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  emptyCellReference=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  listDataValidation=ITypeFormatter.BooleanFormatter.valueOf("false") ;
	@Nullable
	public Boolean  calculatedColumn=ITypeFormatter.BooleanFormatter.valueOf("false") ;
   @Nonnull
	private List<OfficeElement>  members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member){
		members.add(member);
	}

	/**
	 * Returns false for every member. A null member throws NullPointerException from getClass().
	 */
	public boolean isValidateMember(OfficeElement member){
		Class clazz = member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		try{
			// The argument must be a CT_IgnoredError. Any other type throws ClassCastException,
			// which is caught and rethrown like every other failure.
			CT_IgnoredError element=( CT_IgnoredError)e;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			// The start tag is written before any attribute, so an attribute failure propagates
			// while the serializer still has this tag open.
			serializer.startTag(ns, tagName);
		    String attrName;
		    String attrNs;
			attrNs="";
			attrName="sqref";
			// A null here, or in any flag below, throws and skips the rest; the catch prints
			// it and rethrows it to the caller.
			String str = element.sqref.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="evalError";
			str = element.evalError.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="twoDigitTextYear";
			str = element.twoDigitTextYear.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="numberStoredAsText";
			str = element.numberStoredAsText.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="formula";
			str = element.formula.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="formulaRange";
			str = element.formulaRange.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="unlockedFormula";
			str = element.unlockedFormula.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="emptyCellReference";
			str = element.emptyCellReference.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="listDataValidation";
			str = element.listDataValidation.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="calculatedColumn";
			str = element.calculatedColumn.toString();
			serializer.attribute(attrNs, attrName, str);

			// appendMember accepts any element, so everything appended is written here after the
			// attributes, whatever isValidateMember says.
			Iterator<OfficeElement> members = element.getMembers();
			while (members.hasNext()) {
				OfficeElement e2 = members.next();
				String localName = e2.getTagName();
				e2.serialize(e2,serializer, localName);
			} 			
		    serializer.endTag(ns, tagName);
			return ;
		}catch(Exception e2){
		    System.err.println("CT_IgnoredError");
		    System.err.println(e2); 
		    // serialize declares no checked exceptions, so wrapping the failure in the unchecked
		    // IllegalStateException lets it leave the method, with the original kept as the cause.
		    throw new IllegalStateException("CT_IgnoredError", e2);
		}
	}
	
}
