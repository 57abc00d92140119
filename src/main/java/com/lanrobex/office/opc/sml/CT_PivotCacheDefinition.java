/*
 * Holds the attributes and ordered child elements of a pivot cache definition element and writes
 * them as XML through an XmlPull serializer. Attributes are public fields that callers set
 * directly. Children go into an internal list and are read back through an iterator.
 * isValidateMember names the child types that belong here, but appendMember does not consult it.
 * serialize writes the start tag, the attributes, each child's own output and then the end tag.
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

@NotThreadSafe
public class CT_PivotCacheDefinition extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Written in the relationships namespace, unlike every other attribute here, which uses no
	 * namespace.
	 */
	public @Nullable String	id;
	/**
	 * Each field given an initial value here is written on every serialize call and must stay
	 * non-null, because serialize calls toString on it without a check. A null throws at that
	 * attribute, and the rest of the element is not written.
	 */
	public @Nullable Boolean invalid = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean saveData = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean refreshOnLoad = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean optimizeMemory = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean enableRefresh = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable String	refreshedBy;
	/**
	 * Serialized with Double.toString, so 1234.5 becomes "1234.5", while values of ten million or
	 * more switch to exponent form, such as 1.0E7.
	 */
	public @Nullable Double refreshedDate;
	public @Nullable Date refreshedDateIso;
	public @Nullable Boolean backgroundQuery = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Long missingItemsLimit;
	public @Nullable Short createdVersion = ITypeFormatter.ShortFormatter.valueOf("0");
	public @Nullable Short refreshedVersion = ITypeFormatter.ShortFormatter.valueOf("0");
	public @Nullable Short minRefreshableVersion = ITypeFormatter.ShortFormatter.valueOf("0");
	public @Nullable Long recordCount;
	public @Nullable Boolean upgradeOnRefresh = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean tupleCache = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean supportSubquery = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean supportAdvancedDrill = ITypeFormatter.BooleanFormatter.valueOf("false");
	private @Nonnull List<OfficeElement> members;

	public CT_PivotCacheDefinition()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		// Returns a live iterator, so appending while it is in use makes its next call to next
		// throw ConcurrentModificationException.
		return this.members.iterator();
	}

	public void appendMember(OfficeElement m)
	{
		this.members.add(m);
	}

	/**
	 * Accepts an instance of any of the eleven listed types, subclasses included since isInstance
	 * is used. A null child matches none of them and gives false.
	 */
	public boolean isValidateMember(OfficeElement child)
	{
		if (CT_CacheSource.class.isInstance(child))
		{
			return true;
		}
		else if (CT_CacheFields.class.isInstance(child))
		{
			return true;
		}
		else if (CT_CacheHierarchies.class.isInstance(child))
		{
			return true;
		}
		else if (CT_PCDKPIs.class.isInstance(child))
		{
			return true;
		}
		else if (CT_TupleCache.class.isInstance(child))
		{
			return true;
		}
		else if (CT_CalculatedItems.class.isInstance(child))
		{
			return true;
		}
		else if (CT_CalculatedMembers.class.isInstance(child))
		{
			return true;
		}
		else if (CT_Dimensions.class.isInstance(child))
		{
			return true;
		}
		else if (CT_MeasureGroups.class.isInstance(child))
		{
			return true;
		}
		else if (CT_MeasureDimensionMaps.class.isInstance(child))
		{
			return true;
		}
		else if (CT_ExtensionList.class.isInstance(child))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Writes one start tag, every attribute that is set, the children in insertion order, then the
	 * end tag. Any exception is printed to standard error and not rethrown, so the caller returns normally
	 * either way.
	 */
	@Override
	public void serialize(OfficeElement beanObj, XmlSerializer ser, String name)
	{
		try
		{
			// Writes the fields of beanObj, not of this instance. A beanObj of another class
			// throws ClassCastException before anything is written.
			CT_PivotCacheDefinition bean = (CT_PivotCacheDefinition) beanObj;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// XmlPull serializers accept attributes only between startTag and the first child or
			// text, so every attribute must come before the member loop below.
			if (bean.id != null)
				ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", bean.id.toString());
			ser.attribute("", "invalid", bean.invalid.toString());
			ser.attribute("", "saveData", bean.saveData.toString());
			ser.attribute("", "refreshOnLoad", bean.refreshOnLoad.toString());
			ser.attribute("", "optimizeMemory", bean.optimizeMemory.toString());
			ser.attribute("", "enableRefresh", bean.enableRefresh.toString());
			if (bean.refreshedBy != null)
				ser.attribute("", "refreshedBy", bean.refreshedBy.toString());
			if (bean.refreshedDate != null)
				ser.attribute("", "refreshedDate", bean.refreshedDate.toString());
			// Formats to whole seconds with no fraction or zone suffix, in the JVM default time
			// zone because the formatter is given none; a new formatter is built on each call.
			if (bean.refreshedDateIso != null)
				ser.attribute("", "refreshedDateIso", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(bean.refreshedDateIso));
			ser.attribute("", "backgroundQuery", bean.backgroundQuery.toString());
			if (bean.missingItemsLimit != null)
				ser.attribute("", "missingItemsLimit", bean.missingItemsLimit.toString());
			ser.attribute("", "createdVersion", bean.createdVersion.toString());
			ser.attribute("", "refreshedVersion", bean.refreshedVersion.toString());
			ser.attribute("", "minRefreshableVersion", bean.minRefreshableVersion.toString());
			if (bean.recordCount != null)
				ser.attribute("", "recordCount", bean.recordCount.toString());
			ser.attribute("", "upgradeOnRefresh", bean.upgradeOnRefresh.toString());
			ser.attribute("", "tupleCache", bean.tupleCache.toString());
			ser.attribute("", "supportSubquery", bean.supportSubquery.toString());
			ser.attribute("", "supportAdvancedDrill", bean.supportAdvancedDrill.toString());

			Iterator<OfficeElement> iter;
			iter = bean.getMembers();
			while (iter.hasNext())
			{
				OfficeElement obj = iter.next();
				// Each child is written under the tag name it reports, so the parent never picks
				// child names; a null entry in the list throws here.
				obj.serialize(obj, ser, obj.getTagName());
			}

			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_PivotCacheDefinition");
			System.err.println(e);
		}
	}

}
