/*
 * Maps style, font, list and image ids from a source document into a destination as properties are
 * copied across. Each id kind has a SparseIntArray cache, so a given source id is added to the
 * destination once and later lookups reuse the result. A style is reused by name when the
 * destination has one, otherwise added and then remapped through its initCopy. A list keeps its id
 * when both documents share a docUid and the id exists in the destination. The two initProperties
 * overloads rewrite ids in a versioned PropertiesHolder or in place in a HashMapElementProperties.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.NullProperty;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.style.Style;

public class DocumentMapper {

	WordDocument _source;
	WordDocument _destination;
	
	/**
	 * Each map goes from a source id to the destination id, with -1 returned by get for ids not
	 * yet copied.
	 */
	SparseIntArray _stylesMap = new SparseIntArray();
	SparseIntArray _fontsMap = new SparseIntArray();
	SparseIntArray _listsMap = new SparseIntArray();
	
	/**
	 * True when both documents carry the same docUid, which is the case for a clipboard filled by
	 * CopyHelper.copy from this source.
	 */
	boolean _sameDocument;
	
	
	public DocumentMapper(WordDocument source, WordDocument destination)
	{
		_source = source;
		_destination = destination;
		_sameDocument = source.docUid == destination.docUid;
	}
	
	/**
	 * Rewrites a list definition in place: 800 goes through copyList, 802 and 803 through
	 * copyStyle, and each level definition through initLvlProperties.
	 */
	private void initListProperties(ElementProperties listProperties) {

		if (listProperties == null)
			return;

		HashMapElementProperties mapProperties = (HashMapElementProperties)listProperties;
		int listID;

		listID = mapProperties
				.getIntProperty(
						800, -1);
		if (listID != -1) {
			mapProperties.setProperty(
					800,
					IntProperty.create(copyList(listID)));

		}

		listID = mapProperties
				.getIntProperty(
						802, -1);
		if (listID != -1) {
			mapProperties.setProperty(
					802,
					IntProperty.create(copyStyle(listID)));

		}

		listID = mapProperties
				.getIntProperty(
						803, -1);
		if (listID != -1) {
			mapProperties.setProperty(
					803,
					IntProperty.create(copyStyle(listID)));

		}

		for (int i = 0; i < ListProperties.Lvl.length; i++) {

			LvlDefinitionProperty lvl = (LvlDefinitionProperty) mapProperties.getProperty(ListProperties.Lvl[i]);
			if (lvl != null) {
				initLvlProperties(lvl.getProperties());
			}

		}

	}

	/**
	 * Remaps the level's style in 904 and the ids inside the property containers 909 and 910.
	 */
	private void initLvlProperties(ElementProperties lvlProperties) {

		if(lvlProperties == null)
			return;
		
		HashMapElementProperties mapProperties = (HashMapElementProperties)lvlProperties;
		int styleID = mapProperties.getIntProperty(904, -1);
		if (styleID != -1) {
			mapProperties.setProperty(
					904,
					IntProperty.create(copyStyle(styleID)));

		}

		ContainerProperty cont = (ContainerProperty) mapProperties.getProperty(909);
		if (cont != null)
			initProperties(cont.getProperties());

		cont = (ContainerProperty) mapProperties.getProperty(910);
		if (cont != null)
			initProperties(((ContainerProperty) cont).getProperties());

	}

	/**
	 * Rather than editing the holder, a single-property layer with the mapped font id is added
	 * under the given version.
	 */
	private void updateFont(int propertyID, PropertiesHolder spanHolder, int version) {
		int fontID = spanHolder.getIntProperty(propertyID, -1);
		if (fontID != -1) {
			SingleElementProperties p = new SingleElementProperties(propertyID,
					IntProperty.create(copyFont(fontID)));
			spanHolder.addProperties(p, version);
		}
	}

	/**
	 * Same mapping as the holder overload, but the property is overwritten in the map itself.
	 */
	private void updateFont(int propertyID, HashMapElementProperties mapProperties) {
		int fontID = mapProperties.getIntProperty(
				propertyID, -1);
		if (fontID != -1) {
			mapProperties.setProperty(
					propertyID,
					IntProperty.create(copyFont(fontID)));
		}
	}
	
	/**
	 * A font not seen yet is always added to the destination; fonts are not matched by content, so
	 * only the cache prevents duplicates.
	 */
	public int copyFont(int fontID) {
		int ret = _fontsMap.get(fontID, -1);
		if (ret == -1) {
			ElementProperties p = _source.getFont(fontID);
			ret = _destination.addFont(p);
			_fontsMap.append(fontID, ret);
		}
		return ret;
	}

	/**
	 * In the same document any id below the destination's list count is kept unchanged, so nothing
	 * is added.
	 */
	public int copyList(int listID)
	{
		int ret = _listsMap.get(listID, -1);
		if (ret == -1) {
			if (_sameDocument && listID < _destination.getListCount())
				ret = listID;
			else
			{
				ElementProperties pr = _source.getListProperties(listID);
				// The list is added and its mapping stored before the ids inside it are remapped,
				// so a list that refers back to itself finds it and is not added again.
				ret = _destination.addList(pr);
				_listsMap.append(listID, ret);
				initListProperties(pr);
			}
			_listsMap.append(listID, ret);
		}
		return ret;
	}
	
	/**
	 * The destination style found under the source style's name is reused; when getStyle returns
	 * null for that id, the source style is added.
	 */
	public int copyStyle(int styleID)
	{
		int ret = _stylesMap.get(styleID, -1);
		if (ret == -1) {
			Style style = _source.getStyles().getStyle(styleID);
			String styleName = style.getName();
			ret = _destination.getStyles().getStyleID(styleName);
			Style destStyle = _destination.getStyles().getStyle(ret);
			if (destStyle == null)
			{
				ret = _destination.getStyles().addStyle(style);
				// The mapping is stored before initCopy runs, so a style whose base, link or next
				// chain leads back to itself resolves to the new id instead of being added again.
				_stylesMap.append(styleID, ret);
				style.initCopy(this);
			}
			else
				_stylesMap.append(styleID, ret);
		}
		return ret;
	}
	
	/**
	 * Each remapped id is added as a new single-property layer at the given version, and
	 * properties 1 and 2 are overridden with NullProperty.NULL when the documents differ.
	 */
	public void initProperties(PropertiesHolder properties, int version) {
		int id;
		int styleID = properties.getIntProperty(
				0, -1);
		if (styleID != -1) {
			SingleElementProperties p = new SingleElementProperties(
					0,
					IntProperty.create(copyStyle(styleID)));
			properties.addProperties(p, version);
		}

		// properties 1 and 2 are not carried over to another document
		if (!_sameDocument) {
			if (properties.getProperty(1) != null) {
				SingleElementProperties p = new SingleElementProperties(
						1,
						NullProperty.NULL);
				properties.addProperties(p, version);
			}
			if (properties.getProperty(2) != null) {
				SingleElementProperties p = new SingleElementProperties(
						2,
						NullProperty.NULL);
				properties.addProperties(p, version);
			}
		}

		this.updateFont(100, properties, version);
		this.updateFont(101, properties, version);
		this.updateFont(102, properties, version);
		this.updateFont(103, properties, version);

		id = properties.getIntProperty(
				209, -1);
		if (id != -1) {
			SingleElementProperties p = new SingleElementProperties(
					209,
					IntProperty.create(copyList(id)));
			properties.addProperties(p, version);
		}

		id = properties.getIntProperty(
				121, -1);
		// The image is copied into the destination as a new file, the source image is released,
		// and the new id replaces the old one.
		if (id != -1) {
			int imageID = CopyHelper.copyImage(_source.getImage(id),
					_destination);
			_source.releaseImage(id);
			SingleElementProperties p = new SingleElementProperties(
					121,
					IntProperty.create(imageID));
			properties.addProperties(p, version);
		}
	}

	/**
	 * Rewrites style, font and list ids directly in the map; across different documents properties
	 * 1 and 2 are removed instead of being nulled.
	 */
	public void initProperties(ElementProperties properties) {

		if (properties == null)
			return;
		HashMapElementProperties mapProperties = (HashMapElementProperties)properties;
		int id;
		int styleID = mapProperties.getIntProperty(
				0, -1);
		if (styleID != -1) {
			mapProperties.setProperty(
					0,
					IntProperty.create(copyStyle(styleID)));
		}

		// properties 1 and 2 are not carried over to another document
		if (!_sameDocument) {
			if (mapProperties.getProperty(1) != null)
				mapProperties.removeProperty(1);
			if (mapProperties.getProperty(2) != null)
				mapProperties.removeProperty(2);
		}

		this.updateFont(100,
				mapProperties);

		this.updateFont(101,
				mapProperties);

		this.updateFont(102,
				mapProperties);

		this.updateFont(103,
				mapProperties);

		id = mapProperties.getIntProperty(
				209, -1);
		if (id != -1) {
			mapProperties.setProperty(
					209,
					IntProperty.create(copyList(id)));
		}

	}

}
