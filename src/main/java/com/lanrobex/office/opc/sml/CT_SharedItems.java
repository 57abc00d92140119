/*
 * Models a shared-items element that describes which kinds of values its children hold, and writes
 * it as XML in the SpreadsheetML main namespace. The flags start from parsed text:
 * containsSemiMixedTypes, containsNonDate and containsString from "true", the others and longText
 * from "false". A fresh instance therefore already describes string values. isValidateMember
 * accepts six child types: missing, number, boolean, error, string and date-time. Children are
 * written after the attributes in insertion order, so mixed values keep the order in which they
 * were appended.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
	CT_SharedItems

	1.类的属性

			containsSemiMixedTypes				boolean					
			containsNonDate				boolean					
			containsDate				boolean					
			containsString				boolean					
			containsBlank				boolean					
			containsMixedTypes				boolean					
			containsNumber				boolean					
			containsInteger				boolean					
			minValue				double					
			maxValue				double					
			minDate				dateTime					
			maxDate				dateTime					
			count				unsignedInt					
			longText				boolean					
	2.类的子元素（只包括1.1和1.2中没出现的元素）
		m		CT_Missing		0..unbounded
		n		CT_Number		0..unbounded
		b		CT_Boolean		0..unbounded
		e		CT_Error		0..unbounded
		s		CT_String		0..unbounded
		d		CT_DateTime		0..unbounded
 */
@NotThreadSafe
public class CT_SharedItems extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	public Iterator< OfficeElement > getMembers() {
		return members.iterator();
	}

	public void appendMember( OfficeElement ele ) {
		members.add( ele );
	}

	public boolean isValidateMember( OfficeElement ele ) {
		if ( CT_Missing.class.isInstance( ele ) ) { return true; }
		if ( CT_Number.class.isInstance( ele ) ) { return true; }
		if ( CT_Boolean.class.isInstance( ele ) ) { return true; }
		if ( CT_Error.class.isInstance( ele ) ) { return true; }
		if ( CT_String.class.isInstance( ele ) ) { return true; }
		if ( CT_DateTime.class.isInstance( ele ) ) { return true; }

		return false;
	}

	@Override
	public void serialize( OfficeElement element , XmlSerializer xmlSerializer , String tagName ) {

		try {
			CT_SharedItems ele = ( CT_SharedItems ) element;
			xmlSerializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );

			// The boolean attributes are written unconditionally; minValue, maxValue, minDate,
			// maxDate and count, which start null, are written only when set.
			xmlSerializer.attribute( "" ,"containsSemiMixedTypes" , ele.containsSemiMixedTypes.toString() );
			xmlSerializer.attribute( "" ,"containsNonDate" , ele.containsNonDate.toString() );
			xmlSerializer.attribute( "" ,"containsDate" , ele.containsDate.toString() );
			xmlSerializer.attribute( "" ,"containsString" , ele.containsString.toString() );
			xmlSerializer.attribute( "" ,"containsBlank" , ele.containsBlank.toString() );
			xmlSerializer.attribute( "" ,"containsMixedTypes" , ele.containsMixedTypes.toString() );
			xmlSerializer.attribute( "" ,"containsNumber" , ele.containsNumber.toString() );
			xmlSerializer.attribute( "" ,"containsInteger" , ele.containsInteger.toString() );
			// minValue and maxValue go through Double.toString, so 2.5 is written as "2.5", but
			// ten million becomes "1.0E7" in exponent form. The two are checked independently, so
			// one may appear without the other.
			if ( ele.minValue != null ) xmlSerializer.attribute( "" ,"minValue" , ele.minValue.toString() );
			if ( ele.maxValue != null ) xmlSerializer.attribute( "" ,"maxValue" , ele.maxValue.toString() );
			// Dates are written as ISO 8601 date-time strings.
			if ( ele.minDate != null ) xmlSerializer.attribute( "" ,"minDate" , new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(ele.minDate) );
			if ( ele.maxDate != null ) xmlSerializer.attribute( "" ,"maxDate" , new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(ele.maxDate) );
			// count is not computed from the children; when assigned, the caller's value is
			// written as is.
			if ( ele.count != null ) xmlSerializer.attribute( "" ,"count" , ele.count.toString() );
			// longText has no null check. If it was set to null, toString throws after the earlier
			// attributes were already emitted, and the catch only prints the error.
			xmlSerializer.attribute( "" ,"longText" , ele.longText.toString() );

			for ( Iterator< OfficeElement > ite = ele.getMembers() ; ite.hasNext() ; ) {
				OfficeElement tmpEle = ite.next();
				tmpEle.serialize( tmpEle , xmlSerializer , tmpEle.getTagName() );
			}

			xmlSerializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main"  ,tagName );
		} catch ( Exception e ) {
			System.err.println( "CT_SharedItems" );
			System.err.println( e );
		}


	}

	/**
	 * Each flag is a nullable Boolean, but serialize writes it without checking, so setting one to
	 * null sends serialize into the catch block.
	 */
	@Nullable
	public Boolean containsSemiMixedTypes = ITypeFormatter.BooleanFormatter.valueOf( "true" );

	@Nullable
	public Boolean containsNonDate = ITypeFormatter.BooleanFormatter.valueOf( "true" );

	@Nullable
	public Boolean containsDate = ITypeFormatter.BooleanFormatter.valueOf( "false" );

	@Nullable
	public Boolean containsString = ITypeFormatter.BooleanFormatter.valueOf( "true" );

	@Nullable
	public Boolean containsBlank = ITypeFormatter.BooleanFormatter.valueOf( "false" );

	@Nullable
	public Boolean containsMixedTypes = ITypeFormatter.BooleanFormatter.valueOf( "false" );

	@Nullable
	public Boolean containsNumber = ITypeFormatter.BooleanFormatter.valueOf( "false" );

	@Nullable
	public Boolean containsInteger = ITypeFormatter.BooleanFormatter.valueOf( "false" );

	@Nullable
	public Double minValue;

	@Nullable
	public Double maxValue;

	@Nullable
	public Date minDate;

	@Nullable
	public Date maxDate;

	@Nullable
	public Long count;

	@Nullable
	public Boolean longText = ITypeFormatter.BooleanFormatter.valueOf( "false" );


	@Nonnull
    private List< OfficeElement > members = new LinkedList< OfficeElement >();
}
