/*
 * Turns an OliveArt drawing container from a Word binary document into the word content model: a
 * SingleShape, or a GroupShape whose nested children are converted recursively. convert dispatches
 * on the container's record type. Each shape's ShapeProperty is assembled by
 * getShapePropertyBuilder, which reads the sp record and the OPT and tertiary OPT tables and hands
 * lock, transform, line, fill and geometry work to their factories. The DocImporter is shared
 * state: each converted shape reports its id to it, and it supplies the blip list, the image
 * loader and the document whose shape text backs text boxes. Unrecognised or incomplete containers
 * yield null rather than a shape.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientTextBoxWord;
import com.lanrobex.office.wio.convert.doc.model.SPA;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.IGeometryPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.IShapeConvertor;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeTextProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.util.Iterator;

public class ShapeConvertor implements IShapeConvertor {
	/**
	 * Root record handed to convert(); the code treats it as either a single-shape container or a
	 * group container.
	 */
	private OliveArtContainer container;
	/**
	 * Anchor data for the top-level shape only; nested children are converted with a null SPA.
	 */
	private SPA spa;
	/**
	 * Shared importer state: it receives drawing ids and provides the image and text sources.
	 */
	private DocImporter docImporter;

	public ShapeConvertor(OliveArtContainer container, SPA spa,DocImporter importer) {
		this.container = container;
		this.spa = spa;
		this.docImporter = importer;
	}

	@Override
	public Shape convert() throws IOException {
		return convert(container, spa);
	}

	/**
	 * Any type other than 0xF004 or 0xF003 falls through to null, so callers must handle a missing
	 * shape.
	 */
	private Shape convert(OliveArtContainer container, SPA spa) throws IOException {
		if ((short) 0xF004 == container.getType()) {
			return convertSingleShape(container, spa);
		} else if ((short) 0xF003 == container.getType()) {
			return convertGroupShape(container, spa);
		}

		return null;
	}

	/**
	 * isGroup is false here, so the outline, fill, geometry and text path runs even for shape type
	 * 0.
	 */
	private SingleShape convertSingleShape(OliveArtContainer container, SPA spa) throws IOException {
		final ShapeProperty property = convertProperty(container, spa, false);

		if (property != null)
			return new SingleShape(property);

		else
			return null;
	}

	/**
	 * The group's own properties come from the first shape container inside it, read with isGroup
	 * true so that a type 0 shape gets a grouping type and default preset geometry. If that read
	 * yields null, the whole group and all its children are dropped.
	 */
	private GroupShape convertGroupShape(OliveArtContainer container, SPA spa) throws IOException {
		final ShapeProperty property = convertProperty(
				container.getFirstSpContainerFromSpgrContainer(), spa, true);

		if (property != null) {
			final GroupShape shape = new GroupShape(property);
			Iterator<OliveArtRecord> iterator = container.getChildIterator();

			// the first child is the group's own shape container
			iterator.next();

			// Children are visited in stored order, which becomes the order they are added.
			// Records of any other type are skipped, and children that convert to null are left
			// out without failing the group.
			while (iterator.hasNext()) {
				OliveArtRecord record = iterator.next();

				if ((short) 0xF004 == record.getType()) {
					final SingleShape singleShape = convertSingleShape(
							(OliveArtContainer) record, null);

					if (singleShape != null)
						shape.addShape(singleShape);

				} else if ((short) 0xF003 == record.getType()) {
					// Recursion handles groups nested to any depth; each level again skips its own
					// first child.
					final GroupShape groupShape = convertGroupShape(
							(OliveArtContainer) record, null);

					if (groupShape != null)
						shape.addShape(groupShape);
				}
			}

			return shape;

		} else {
			return null;
		}
	}

	/**
	 * Returns null unless the container exists, has type 0xF004 and holds an sp record.
	 */
	private ShapeProperty convertProperty(OliveArtContainer container, SPA spa, boolean isGroup)
			throws IOException {

		if (container != null && (short) 0xF004 == container.getType()) {
			final ShapeProperty.Builder shapeBuilder = getShapePropertyBuilder(
					container, spa, isGroup);

			if (shapeBuilder != null)
				return shapeBuilder.build();
		}

		return null;
	}

	private ShapeProperty.Builder getShapePropertyBuilder(OliveArtContainer container, SPA spa,
			boolean isGroup) throws IOException {

		final OliveArtSp sp = container.getSpFromSpContainer();

		if (sp != null) {
			final ShapeProperty.Builder shapeBuilder = new ShapeProperty.Builder();
			shapeBuilder.setShapePropertyType(EnumProperty
					.create(ShapePropertyType.DocShape));

			// shapeId
			final int shapeId = sp.getShapeId();
			// Called for every converted shape, nested ones included, so the importer sees each id
			// read here.
			docImporter.updateLastDrawingID(shapeId);
			// shapeType
			final short shapeType = sp.getShapeType();
			// shapeName

			final String shapeName = sp.getShapeName();
			// The numeric id is stored as its decimal string form.
			shapeBuilder.setShapeId(new StringProperty(String.valueOf(shapeId)));
			shapeBuilder.setShapeType(IntProperty.create(shapeType));
			shapeBuilder.setShapeName(new StringProperty(shapeName));

			final OliveArtOPT opt = container.getOPTfromSpContainer();
			final OliveArtTertiaryOPT tOpt = container.getTertiaryOPTfromSpContainer();

			// shapeProtection
			final LockProperty l = new LockPropertyFactory(opt)
					.getLockProperty();

			if (l != null)
				shapeBuilder.setShapeProtection(l);

			// shapeTransform
			final TransformProperty t = new TransformPropertyFactory(
					container, spa, isGroup).getTransformProperty();

			if (t != null)
				shapeBuilder.setShapeTransform(t);

			// Only a group's own shape of type 0 takes this branch, so it gets no outline, fill or
			// text.
			if (shapeType == 0 && isGroup) {

				// shapeGroupingType

				final EnumProperty<ShapeGroupingType> group = getShapeGroupingType(tOpt);

				if (group != null)
					shapeBuilder.setShapeGroupingType(group);
				shapeBuilder.setShapeGeometry(PresetGeometryProperty
						.createDefault());

			} else {

				// shapeOutline
				final LineProperty line = new LinePropertyFactory(opt,
						shapeType, docImporter).getLineProperty();

				if (line != null)
					shapeBuilder.setShapeOutline(line);

				// shapeFill

				final FillProperty f = new FillPropertyFactory(container, false,
						docImporter.bseList, docImporter._imgLoaderWordDocument,docImporter. getLoader())
						.getFillProperty();

				if (f != null)
					shapeBuilder.setShapeFill(f);

				// Without a transform, the geometry is sized from a width and height of zero.
				WidthProperty w = WidthProperty.create(2, 0L);
				WidthProperty h = WidthProperty.create(2, 0L);

				if(t!=null)
				{
					w = t.getWidth();
					h = t.getHeight();
				}

				final IGeometryPropertyFactory factory;

				// Types 0 and 100 use the factory form that also takes the outline width and the
				// importer; when no outline was built, a default width of 9525 is passed. All
				// other types are built from the shape name instead.
				if (shapeType == 0 || 100 == shapeType) {
					final WidthProperty defaultWidth = WidthProperty.create(
							3,
							9525L);

					final WidthProperty lineWidth = line != null? line.getWidth() : defaultWidth;
					
					 factory = new GeometryPropertyFactory(
							opt, shapeType, w, h, lineWidth, docImporter);

				} else {

					factory = new GeometryPropertyFactory(opt,
							shapeType, shapeName, w, h);
				}

				final GeometryProperty geometry = factory
						.getGeometryProperty();

				if (geometry != null)
					shapeBuilder.setShapeGeometry(geometry);

				final ShapeTextProperty text = getShapeText(container);

				if (text != null)
					shapeBuilder.setShapeText(text);
			}

			return shapeBuilder;
		} else {
			return null;
		}
	}

	/**
	 * Returns null when the shape has no client text box. That record must be an
	 * OliveArtClientTextBoxWord, or the cast fails. Its value divided by 65536, minus one, gives
	 * the index passed to getShapeText; for example, 131072 gives 2 - 1 = 1.
	 */
	private ShapeTextProperty getShapeText(OliveArtContainer container) {
		if (container.getClientTextboxFromSpContainer() != null) {

			final ShapeTextProperty.Builder textBuilder = new ShapeTextProperty.Builder();
			final int textOffset = ((OliveArtClientTextBoxWord) container
					.getClientTextboxFromSpContainer()).getClientTextbox() / 65536 - 1;
			final IndexedTextDocument txb = docImporter.
					getLoader().getWordDocument().getShapeText(textOffset);
			
			// A missing text document still yields a text property, which may then carry margins
			// only.
			if(txb!=null)
			{
				textBuilder.setTxbxContent(txb);
			}

			final OliveArtOPT opt = container.getOPTfromSpContainer();
			
			if(opt!=null)
			{
				final OliveArtSimpleProperty leftMargin = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(0x81);
				
				final OliveArtSimpleProperty dyTextTop = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(0x82);
				
				final OliveArtSimpleProperty dxTextRight = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(0x83);
				
				final OliveArtSimpleProperty dyTextBottom = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(0x84);
				
				// margins are stored in EMU and converted to twips
				if(leftMargin != null)
				{
					// For example, 91440 becomes 91440 / 12700 = 7.2, and 7.2 times 20 gives 144.
					long tmp = Math.round(leftMargin.getValue() / 12700.0 * 20);
					textBuilder.setLeftMargin(WidthProperty.create(2, tmp));
				}
				if(dyTextTop!=null)
				{
					long tmp = Math.round(dyTextTop.getValue() / 12700.0 * 20);
					textBuilder.setTopMargin(WidthProperty.create(2, tmp));
				}
				
				if(dxTextRight!=null)
				{
					long tmp = Math.round(dxTextRight.getValue() / 12700.0 * 20);
					textBuilder.setRightMargin(WidthProperty.create(2, tmp));
				}
				
				if(dyTextBottom!=null)
				{
					long tmp = Math.round(dyTextBottom.getValue() / 12700.0 * 20);
					textBuilder.setBottomMargin(WidthProperty.create(2, tmp));
				}
			}
			// Margins absent from the OPT table, or an absent OPT table, leave those margins unset
			// on the builder.
			return textBuilder.build();
		}

		return null;
	}

	/**
	 * Reads property 0x0500 from the tertiary OPT table and maps its value through ShapeUtils;
	 * returns null when the table or the property is absent.
	 */
	private EnumProperty<ShapeGroupingType> getShapeGroupingType(
			OliveArtTertiaryOPT tOpt) {

		if (tOpt != null) {

			final OliveArtSimpleProperty shapeGroupingType = (OliveArtSimpleProperty) tOpt
					.getOliveArtPropertyById(0x0500);

			if (shapeGroupingType != null) {

				return EnumProperty.create(ShapeUtils
						.getShapeGroupingType(shapeGroupingType
								.getValue()));
			}
		}

		return null;
	}
}
