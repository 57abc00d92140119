package com.lanrobex.office.powerpoint.convert.pptx;

import android.util.Log;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextListStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_GroupShape;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.util.KeyFactory;
import java.util.HashMap;

import olivecom.olivegoogle.olivecommon.base.Preconditions;
import olivejavax.oliveannotation.Nonnull;

/**
 * Base for converters that turn one parsed sheet part into model shapes; subclasses choose which
 * constructor fields they fill, so any field may be null.
 */
abstract public class SheetConvertor {

	protected PPTContext pptContext;
	protected Class<?> majorClass;
	protected String identify;
	public ResourcePath path;
	public XMLResourceEntity relsEntity;
	protected HashMap<ResourcePath, Key> imageMap;
	protected ResourceEntityContainer entities;

	public Background background;
	public RootShape rootShape;

	@Deprecated
	public SheetConvertor(){
	}

	public SheetConvertor(PPTContext context){
		pptContext = context;
	}

	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, ResourcePath resourcePath, XMLResourceEntity xmlResourceEntity, HashMap<ResourcePath, Key> map){
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		path = resourcePath;
		relsEntity = xmlResourceEntity;
		imageMap = map;
	}

	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, ResourcePath resourcePath, XMLResourceEntity xmlResourceEntity, HashMap<ResourcePath, Key> map,ResourceEntityContainer resourceEntityContainer){
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		path = resourcePath;
		relsEntity = xmlResourceEntity;
		imageMap = map;
		entities = resourceEntityContainer;
	}

	public SheetConvertor(PPTContext context,ResourcePath resourcePath, XMLResourceEntity xmlResourceEntity,
						  HashMap<ResourcePath, Key> map){
		pptContext = context;
		path = resourcePath;
		relsEntity = xmlResourceEntity;
		imageMap = map;
	}

	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, ResourcePath resourcePath) {
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		path = resourcePath;
	}

	public SheetConvertor(PPTContext context,Class<?> theClass, String thisIdentify, XMLResourceEntity xmlResourceEntity) {
		pptContext = context;
		majorClass = theClass;
		identify = thisIdentify;
		relsEntity = xmlResourceEntity;
	}

	/**
	 * Returns the generator for the scope, creating one seeded with 0 on first use so the result
	 * is never null.
	 */
	@Nonnull
	protected KeyFactory.KeyGenerator getKeyGenerator(KeyFactory.Scope scope) {
		KeyFactory factory = pptContext.getIDFactory();
		KeyFactory.KeyGenerator generator = factory.getKeyGenerator(scope);
		if (generator == null) {
			// Registers before reading back so the generator handed out is the one stored in the
			// factory and later calls share its key sequence.
			factory.setKeyGenerator(scope, new KeyFactory.KeyGenerator(0));
			generator = Preconditions.checkNotNull(factory.getKeyGenerator(scope));
		}
		return generator;
	}

	public RootShape getRootShape(CT_GroupShape shapeTree){
		// Scope is per converter class plus identify, so root shapes of different sheets keep
		// separate key sequences; null majorClass or identify still yields a scope.
		KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass, identify + "RootShape");
		Key key = getKeyGenerator(scope).createNewKey(String.valueOf(shapeTree.nvGrpSpPr.cNvPr.id));
		// The key is appended to the generator fetched again from the factory, which is the same
		// one getKeyGenerator made or found.
		pptContext.getIDFactory().getKeyGenerator(scope).appendKey(key);
		RootShape.Builder builder = new RootShape.Builder(key, shapeTree.nvGrpSpPr.cNvPr.name);
		setBuilder(builder,shapeTree);
		// The cast relies on RootShape.Builder building a RootShape.
		RootShape rootShape = (RootShape) builder.build(pptContext);
		return rootShape;
	}

	public GroupShape shapeTree2GroupShape(CT_GroupShape shapeTree){
		KeyFactory.Scope scope = KeyFactory.Scope.get(majorClass, identify + "GroupShape");
		// Unlike getRootShape, a new group-shape generator starts at 1 rather than 0.
		if ( pptContext.getIDFactory().getKeyGenerator(scope) == null )
			pptContext.getIDFactory().setKeyGenerator(scope,new KeyFactory.KeyGenerator(1));
		// The key is derived from the shape's cNvPr id as text, e.g. id 4 gives "4"; a shape tree
		// without nvGrpSpPr or cNvPr throws here.
		Key key = pptContext.getIDFactory().getKeyGenerator(scope).createNewKey(String.valueOf(shapeTree.nvGrpSpPr.cNvPr.id));
		pptContext.getIDFactory().getKeyGenerator(scope).appendKey(key);
		GroupShape.Builder builder = new GroupShape.Builder(key, shapeTree.nvGrpSpPr.cNvPr.name);
		setBuilder(builder, shapeTree);
		GroupShape groupShape = builder.build(pptContext);
		return groupShape;
	}

	// set list properties: default paragraph style and levels 1 to 9
	public void setListProperties(ListProperties listProperties, CT_TextListStyle tListStyle) {

		// Each style level is stored only when present, so levels absent from the XML leave any
		// existing entry in listProperties untouched.
		if (tListStyle.defPPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.defPPr, paraProperties);
			// Property ids run in order: defPPr uses 804, and lvl1pPr through lvl9pPr use 805
			// through 813, so level n maps to 804 + n.
			listProperties.setProperty(804, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl1pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl1pPr, paraProperties);
			listProperties.setProperty(805, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl2pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl2pPr, paraProperties);
			listProperties.setProperty(806, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl3pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl3pPr, paraProperties);
			listProperties.setProperty(807, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl4pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl4pPr, paraProperties);
			listProperties.setProperty(808, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl5pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl5pPr, paraProperties);
			listProperties.setProperty(809, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl6pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl6pPr, paraProperties);
			listProperties.setProperty(810, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl7pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl7pPr, paraProperties);
			listProperties.setProperty(811, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl8pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl8pPr, paraProperties);
			listProperties.setProperty(812, ContainerProperty.create(paraProperties));
		}

		if (tListStyle.lvl9pPr != null) {
			ParagraphProperties paraProperties = new ParagraphProperties();
			setParaProperties(tListStyle.lvl9pPr, paraProperties);
			listProperties.setProperty(813, ContainerProperty.create(paraProperties));
		}
	}

	/**
	 * Writes to the Android debug log under the tag "DevTrace".
	 */
	public void printMathElem(String s){
		Log.d("DevTrace", s);
	}
}
