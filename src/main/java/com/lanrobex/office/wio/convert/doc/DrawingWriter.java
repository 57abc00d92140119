/*
 * Records where shapes sit in the main text and, in generateDrawingInfo, turns them into drawing
 * output. For each recorded character position it builds an SPA anchor if the shape has an around
 * type and converts the shape through DocShapeWriter, which is handed this writer. Afterwards it
 * copies shape counts and shape IDs into the drawing and drawing-group records. The add methods
 * fill the maps that generateDrawingInfo reads, so they have to be called before it.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtContent;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtWordDrawing;
import com.lanrobex.office.wio.convert.doc.model.SPA;
import com.lanrobex.office.wio.convert.doc.model.SPATable;
import com.lanrobex.office.wio.convert.doc.model.TBKDTable;
import com.lanrobex.office.wio.convert.doc.model.TXBXSTable;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DrawingWriter {

	/**
	 * Keys are character positions in the main text and values are indexes passed to
	 * wordDocument.getShape; a second shape at the same position replaces the first.
	 */
	Map<Integer, Integer> shapeCPAndIndexMap = new HashMap<Integer, Integer>();
	/**
	 * Read back through getShapeTxbxCPIndex, which returns null for a shape ID that was never
	 * added.
	 */
	Map<Integer, Integer> shapeIDAndTxbxCPIndexMap = new HashMap<Integer, Integer>();

	TBKDTable tbkdTable = new TBKDTable();
	TXBXSTable txbxsTable = new TXBXSTable();
	SPATable spaTable = new SPATable();

	OliveArtContent oliveArtContent = new OliveArtContent();

	OLEOutputStream2 wordDocumentStream;

	IWordDocument wordDocument;
	DocExporter docExporter;

	public DrawingWriter(IWordDocument wordDocument,
			OLEOutputStream2 wordDocumentStream, DocExporter exporter) {
		super();
		this.wordDocument = wordDocument;
		this.wordDocumentStream = wordDocumentStream;
		docExporter = exporter;
	}

	public boolean hasShape() {
		return shapeCPAndIndexMap != null && !shapeCPAndIndexMap.isEmpty();
	}

	public void addShapeCPAndIndex(Integer cp, Integer index) {
		shapeCPAndIndexMap.put(cp, index);
	}

	public void addShapeIDAndTxbxCPIndex(Integer shapeID, Integer cpIndex) {
		shapeIDAndTxbxCPIndexMap.put(shapeID, cpIndex);
	}
	
	public Integer getShapeTxbxCPIndex(Integer shapeID) {
		return shapeIDAndTxbxCPIndexMap.get(shapeID);
	}

	/**
	 * Does nothing when no shapes were recorded; otherwise cpTotal is written as the closing
	 * position of the SPA table after all shapes.
	 */
	public void generateDrawingInfo(int cpTotal) throws IOException {
		if (shapeCPAndIndexMap == null || shapeCPAndIndexMap.isEmpty()) {
			return;
		}
		Set<Integer> keys = shapeCPAndIndexMap.keySet();
		Integer[] keysArray = keys.toArray(new Integer[] {});
		// HashMap order is unspecified, so the keys are sorted to add SPA entries in ascending
		// character-position order.
		Arrays.sort(keysArray);
		for (int i = 0; i != keysArray.length; ++i) {
			Integer key = keysArray[i];
			Integer index = shapeCPAndIndexMap.get(key);
			Shape shape = wordDocument.getShape(index);
			// Stays -1 for shapes without an around type, which get no SPA entry but are still
			// converted.
			int shapeID = -1;
			if (shape.HasAroundType()) {
				SPA spa = new SPA();
				spa.setSpid(shape.ShapeID());

				TransformProperty transform = shape.getShapeTransform();
				int initialX = (int) transform.getOffsetX().getValue();
				int initialY = (int) transform.getOffsetY().getValue();
				int initialW = (int) transform.getWidth().getValue();
				int initialH = (int) transform.getHeight().getValue();

				int targetX = initialX;
				int targetY = initialY;
				int targetW = initialW;
				int targetH = initialH;
				// The three add and subtract steps swap width and height while keeping the centre;
				// e.g. x=100, y=200, w=40, h=10 gives centre (120,205), w=10, h=40, x=115, y=185.
				if (shape.IsSwapWH()) {
					int centralX = initialX + initialW / 2;
					int centralY = initialY + initialH / 2;
					targetW = initialW + initialH;
					targetH = targetW - initialH;
					targetW = targetW - targetH;
					targetX = (centralX - targetW / 2);
					targetY = (centralY - targetH / 2);
				}
				// The anchor is stored as left, top, right and bottom edges, so right and bottom
				// add the size to the offset.
				spa.setXaLeft(targetX);
				spa.setYaTop(targetY);
				spa.setXaRight(targetX + targetW);
				spa.setYaBottom(targetY + targetH);

				// A wrap property, when present, takes precedence over the around type for the
				// anchor options.
				WrapProperty wrapProperty = shape.getShapeWrap();
				if (wrapProperty != null) {
					spa.setOptionsByWrap(wrapProperty);
				} else {
					spa.setOptionsByAroundType(shape.AroundType());
				}

				// The ID returned by the table is the one DocShapeWriter receives.
				shapeID = spaTable.addCP_SPA(key, spa);
			}
			DocShapeWriter docShapeWriter = new DocShapeWriter(shape, shapeID,
					this);
			OliveArtContainer shapeArt = docShapeWriter.convert();
			if (shapeArt != null) {
				oliveArtContent.addShapeContainer(shapeArt);
			}
		}
		spaTable.addLastCP(cpTotal);

		// Only the first drawing is read; the drawing group below is given one drawing and a
		// maximum group ID of 1.
		int shapeCount = 0;
		// update shape counts and ids of the drawing and the drawing group
		int lastShapeID = 0;
		if (oliveArtContent.getDrawings() != null
				&& oliveArtContent.getDrawings().length > 0) {
			OliveArtWordDrawing drawing = oliveArtContent.getDrawings()[0];
			if (drawing.getDgContainer() != null) {
				OliveArtContainer dgContainer = drawing.getDgContainer();
				OliveArtDg object = dgContainer.getDgFromDgContainer();
				if (object != null) {
					shapeCount = dgContainer.getNumOfSpFromDgContainer();
					lastShapeID = dgContainer.getMaxShapeIdFromDgContainer();
					object.setNumShapes(shapeCount);
					object.setLastMSOSPID(lastShapeID);
					// The count grows by one after the drawing record was set, so only the drawing
					// group's saved-shape count includes the first shape container.
					if (dgContainer.getFirstSpContainerFromDgContainer() != null) {
						shapeCount = shapeCount + 1;
					}
				}
			}
		}
		if (oliveArtContent.getDggContainer() != null) {
			OliveArtContainer dggContainer = oliveArtContent.getDggContainer();
			OliveArtDgg dgg = dggContainer.getDggFromDggContainer();
			if (dgg != null) {
				dgg.setNumShapesSaved(shapeCount);
				dgg.setDrawingsSaved(1);
				dgg.setMaxDrawingGroupId(1);
				// With lastShapeID 1026, for example, the maximum becomes 2050 and the cluster for
				// drawing 1 gets 1026 - 1024 + 1 = 3.
				dgg.setShapeIdMax(lastShapeID + 1024);
				dgg.addCluster(1, lastShapeID - 1024 + 1);
			}
			OliveArtContainer bStoreContainer = dggContainer
					.getBStoreContainerFromDggContainer();
			if (bStoreContainer != null) {
				bStoreContainer.updateInstance();
			}
		}
	}

}
