/*
 * Rotates a shape by a relative angle inside one recorded undo step. execute reads the shape's
 * current rotation, adds the delta and writes the result in units of 1/60000 degree. It then
 * re-applies the shape id to the anchor character at mWhere, so the one-character range is
 * reflowed. undo writes the old angle back itself, then replays the recorded undo. Only the
 * version and position go through saveState.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

public class RotateGeometryCommand extends EditCommand {

	private Span span;
	private float deltaRotate;
	private float oldRotate;
	private float newRotate;
	private CombinedUndoCommand mLegacyUndoCommand;
	private int mWhere;
	private static final int VERSION = 1;

	public RotateGeometryCommand(Span span, float deltaRotate) {
		this.span = span;
		this.mWhere = span.start();
		this.deltaRotate = deltaRotate;
	}

	@Override
	public boolean validate(WordDoc doc, WordLayout layout) {
		if (!doc.contains(mWhere)) {
			return false;
		}
		if (span == null) {
			return false;
		}
		if (span.isShape()) {
			return true;
		}
		return false;
	}

	@Override
	public void execute(WordDoc doc) {
		WordDocument wordDoc = doc.wordDocument();
		wordDoc.beginUndoCommand();
		int shapeId = span.getShapeId();
		Shape shape = doc.wordDocument().getShape(shapeId);
		// The old angle is read on each execute, so a repeated execute starts from whatever
		// rotation the shape has at that moment.
		oldRotate = shape.Rotaion();
		newRotate = oldRotate + deltaRotate;
		internalRotateShape(doc, shape);
		TextDocument textDoc = doc.mainTextDocument();
		SpanProperties props = new SpanProperties();
		// 139: shape id property
		props.setProperty(139, IntProperty.create(shapeId));
		textDoc.setCharacterProperties(mWhere, 1, props);
		mLegacyUndoCommand = wordDoc.endUndoCommand();
		setReflowParams(new EditCommand.ReflowParams(mWhere, 1, 1));
	}

	private void internalRotateShape(WordDoc doc, Shape shape) {
		final float ONE_DEGREE = 60000f;
		// Degrees become integer units: for example, 90.5 degrees gives 90.5 * 60000 = 5430000.
		// Math.round returns a long, which is narrowed to int.
		int degreeProperty = (int) Math.round((double) (newRotate * ONE_DEGREE));
		shape.updateRotation(DegreeProperty.create(degreeProperty));
	}

	@Override
	public boolean needsReselect() {
		return false;
	}

	@Override
	public void undo(WordDoc doc) {
		int shapeId = span.getShapeId();
		Shape shape = doc.wordDocument().getShape(shapeId);
		// Reuses internalRotateShape by pointing newRotate at the saved angle, so after undo
		// newRotate no longer holds the rotated value.
		newRotate = oldRotate;
		internalRotateShape(doc, shape);
		mLegacyUndoCommand.undo();
		doc.wordDocument().decreaseDocVersion();
		setReflowParams(new EditCommand.ReflowParams(mWhere, 1, 1));
	}

	@Override
	protected String saveState() {
		return String.format("%d %d", VERSION, mWhere);
	}

	@Override
	protected void restoreState(String state) {
		Scanner s = new Scanner(state);
		int v = s.nextInt();
		if (v == VERSION) {
			mWhere = s.nextInt();
		} else {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
	}

}
