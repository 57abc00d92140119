/*
 * Converts a document-model Shape tree into OliveArt container records. A single shape becomes one
 * container. A group becomes an outer container whose first child describes the group itself,
 * followed by one converted container per child; nested groups are handled by recursion with
 * isChildShape set. writeSpContainer runs a fixed sequence of property writers that fill shared
 * OPT, tertiary OPT, anchor and textbox records, then attaches those records in a set order.
 * drawingWriter supplies textbox indexes and is shared with the writers, and cpIndex is passed to
 * the transform writer.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientDataWord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientTextBoxWord;
import com.lanrobex.office.wio.docmodel.geometry.ShapeTextProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;

import java.io.IOException;

public class DocShapeWriter {

	private Shape shape;
	private DrawingWriter drawingWriter;
	private int cpIndex;

	public DocShapeWriter(Shape shape, int cpIndex, DrawingWriter drawingWriter) {
		this.shape = shape;
		this.cpIndex = cpIndex;
		this.drawingWriter = drawingWriter;
	}

	public OliveArtContainer convert() throws IOException {
		return convertShape(shape);
	}

	/**
	 * Returns null when the shape is neither single nor a group.
	 */
	public OliveArtContainer convertShape(Shape shape) throws IOException {
		OliveArtContainer shapeContainer = null;
		if (shape.isSingleShape()) {
			shapeContainer = convertSingleShape((SingleShape) shape, false);
		} else if (shape.isGroupShape()) {
			shapeContainer = convertGroupShape((GroupShape) shape, false);
		}
		return shapeContainer;
	}

	public OliveArtContainer convertSingleShape(SingleShape shape,
			boolean isChildShape) throws IOException {
		OliveArtContainer shapeContainer = new OliveArtContainer((short) 0xf004);
		writeSpContainer(shapeContainer, shape, isChildShape);
		return shapeContainer;
	}

	public OliveArtContainer convertGroupShape(GroupShape shape,
			boolean isChildShape) throws IOException {
		OliveArtContainer shapeContainer = new OliveArtContainer((short) 0xf003);

		OliveArtContainer shapeFirstContainer = new OliveArtContainer(
				(short) 0xf004);
		writeSpContainer(shapeFirstContainer, shape, isChildShape);
		shapeContainer.addChildRecord(shapeFirstContainer);

		// Children that are neither single shapes nor groups are skipped, so they add no record.
		for (Shape s : shape.getChildren()) {
			if (s.isSingleShape()) {
				shapeContainer.addChildRecord(convertSingleShape(
						(SingleShape) s, true));
			} else if (s.isGroupShape()) {
				shapeContainer.addChildRecord(convertGroupShape(
						(GroupShape) s, true));
			}
		}
		return shapeContainer;
	}

	/**
	 * Does nothing unless the container has type 0xf004. Both callers pass a container of that
	 * type.
	 */
	private void writeSpContainer(OliveArtContainer container, Shape shape,
			boolean isChildShape) throws IOException {
		if (container.getType() == (short) 0xf004) {
			short spType = shape.ShapeType();
			// Shape type 100, and type 19 when the shape is custom, are written as 0. Because of
			// this, createSp also leaves the has-shape-type flag unset for them.
			if (100 == spType || (19 == spType && shape.isCustom())) {
				spType = 0;
			}
			OliveArtSp sp = createSp(shape, spType, isChildShape);
			OliveArtOPT opt = new OliveArtOPT();
			OliveArtTertiaryOPT tert = new OliveArtTertiaryOPT();
			OliveArtChildAnchor childAnchor = new OliveArtChildAnchor();
			OliveArtClientAnchorWord clientAnchor = new OliveArtClientAnchorWord();
			OliveArtClientDataWord clientData = new OliveArtClientDataWord();
			OliveArtClientTextBoxWord childTextBox = new OliveArtClientTextBoxWord();

			// All writers add to the same opt and tert tables. Sorting is left until after the
			// last writer has run, so the order of these calls does not affect the order of the
			// final properties.
			LockPropertyWriter lockWriter = new LockPropertyWriter(shape, opt);
			lockWriter.writeContent();
			LinePropertyWriter lineWriter = new LinePropertyWriter(shape, opt,
					drawingWriter);
			lineWriter.writeContent();
			FillPropertyWriter fillWriter = new FillPropertyWriter(shape, opt,
					tert, drawingWriter);
			fillWriter.writeContent();
			OliveArtSpgr spgr = new OliveArtSpgr();
			TransformPropertyWriter transformWriter = new TransformPropertyWriter(
					spgr, sp, opt, tert, clientAnchor, childAnchor, shape,
					cpIndex);
			transformWriter.writeContent();
			WrapPropertyWriter wrapWriter = new WrapPropertyWriter(shape, opt,
					tert);
			wrapWriter.writeContent();
			GeometryPropertyWriter geoWriter = new GeometryPropertyWriter(shape,
					opt);
			geoWriter.writeContent();
			if (shape.hasShapeText()) {
				writeShapeText(shape, opt, childTextBox);
			}

			// TransformPropertyWriter fills spgr for every shape, but spgr is attached only for
			// groups, and then ahead of the shape record.
			if (shape.isGroupShape()) {
				container.addChildRecord(spgr);
			}

			container.addChildRecord(sp);

			// A property table with no entries is left out entirely instead of being written as an
			// empty record.
			if (!opt.getOliveArtProperties().isEmpty()) {
				opt.sortProperties();
				opt.updateInstance();
				container.addChildRecord(opt);
			}

			if (!tert.getOliveArtProperties().isEmpty()) {
				tert.sortProperties();
				tert.updateInstance();
				container.addChildRecord(tert);
			}

			// Exactly one anchor is attached: the client anchor when the shape has an around type,
			// otherwise the child anchor. The other anchor is discarded.
			if (shape.HasAroundType()) {
				container.addChildRecord(clientAnchor);
			} else {
				container.addChildRecord(childAnchor);
			}

			container.addChildRecord(clientData);

			if (shape.hasShapeText()) {
				container.addChildRecord(childTextBox);
			}
		}
	}

	/**
	 * Does nothing unless both the shape text and its textbox content are non-null. Each margin is
	 * written only when its raw value differs from its default: 72 for top and bottom, 144 for
	 * left and right. When written, the value is getValue(3) rounded to an int.
	 */
	private void writeShapeText(Shape shape, OliveArtOPT opt,
			OliveArtClientTextBoxWord clientTextBox) {
		if (shape.getShapeText() != null
				&& shape.getShapeText().getTxbxContent() != null) {
			ShapeTextProperty shapeText = shape.getShapeText();
			WidthProperty top = shapeText.getTopMargin();
			if (72L != top.getValue()) {
				int dwY = (int) Math.round(top.getValue(3));
				opt.addOliveArtProperty(new OliveArtSimpleProperty(
						(short) 0x0082, false, false, dwY));
			}

			WidthProperty bottom = shapeText.getBottomMargin();
			if (72L != bottom.getValue()) {
				int dwY = (int) Math.round(bottom.getValue(3));
				opt.addOliveArtProperty(new OliveArtSimpleProperty(
						(short) 0x0084, false, false, dwY));
			}

			WidthProperty left = shapeText.getLeftMargin();
			if (144L != left.getValue()) {
				int dwY = (int) Math.round(left.getValue(3));
				opt.addOliveArtProperty(new OliveArtSimpleProperty(
						(short) 0x0081, false, false, dwY));
			}

			WidthProperty right = shapeText.getRightMargin();
			if (144L != right.getValue()) {
				int dwY = (int) Math.round(right.getValue(3));
				opt.addOliveArtProperty(new OliveArtSimpleProperty(
						(short) 0x0083, false, false, dwY));
			}

			// The textbox index is stored as (index + 1) * 65536; for example, index 0 gives 65536
			// and index 2 gives 196608. The same value goes into the client textbox record and
			// into property 0x0080. With no index, neither is set, yet the textbox record is still
			// attached later.
			Integer shapeID = shape.ShapeID();
			Integer clientTextboxIndex = drawingWriter
					.getShapeTxbxCPIndex(shapeID);
			if (clientTextboxIndex != null) {
				int propVal = (clientTextboxIndex + 1) * 65536;
				clientTextBox.setClientTextbox(propVal);
				opt.addOliveArtProperty(new OliveArtSimpleProperty(
						(short) 0x0080, false, false, propVal));
			}
		}
	}

	/**
	 * The anchor flag is always set. The child flag marks nested shapes, the group flag marks
	 * groups, and the shape-type flag is set only for a nonzero type.
	 */
	private OliveArtSp createSp(Shape shape, short spType, boolean isChildShape) {
		OliveArtSp sp = new OliveArtSp(spType);
		sp.setShapeId(shape.ShapeID());
		sp.setHaveAnchorFlag(true);
		if (isChildShape) {
			sp.setChildFlag(true);
		}
		if (shape.isGroupShape()) {
			sp.setGroupFlag(true);
		}
		if (spType != 0) {
			sp.setHasShapeTypeFlag(true);
		}
		return sp;
	}
}
