/*
 * Inserts a preset shape as a single placeholder character at a position and links that character
 * to a new shape made from the given name and geometry. The insert, the shape creation and the
 * character property form one undo group, which undo replays before lowering the document version.
 * Only the position is saved in the state string.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.ShapeFactory;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

public class InsertPresetGeometryCommand extends EditCommand
{

	private static final int VERSION = 1;
	private CombinedUndoCommand mLegacyUndoCommand;
	private int mWhere;
	/**
	 * Passed with mGeometry to ShapeFactory when the shape is created.
	 */
	private String name;
	private Geometry mGeometry;

	public InsertPresetGeometryCommand(int where,String name,Geometry geometry)
	{
		mWhere = where;
		this.name=name;
		this.mGeometry=geometry;
	}

	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		// Only the position is checked; the name and the geometry are not.
		if (!context.contains(mWhere)) {
			return false;
		}
		return true;
	}

	@Override
	public void execute(WordDoc context) {
		WordDocument wordDocument = context.wordDocument();
		final TextDocument textDocument = context.mainTextDocument();

		wordDocument.beginUndoCommand();

		// shape placeholder character
		textDocument.insert(mWhere, "\ue008");

		// The id returned for the new shape is stored on the placeholder character with property
		// 139, as in the image insert.
		final int shapeId = wordDocument.insertShape(ShapeFactory.createSingleShape(name,mGeometry));

		final SpanProperties span = new SpanProperties();
		span.setProperty(139, IntProperty.create(shapeId));

		textDocument.setCharacterProperties(mWhere, 1, span);

		mLegacyUndoCommand = wordDocument.endUndoCommand();

		// Reports one character added at mWhere.
		setReflowParams(new ReflowParams(mWhere, 0, 1));
	}
	

	@Override
	public void undo(WordDoc context) {
		mLegacyUndoCommand.undo();
		context.wordDocument().decreaseDocVersion();

		// Undo reports that one character as removed.
		setReflowParams(new ReflowParams(mWhere, 1, 0));
	}

	@Override
	protected String saveState() {
		return String.format("%d %d", VERSION, mWhere);
	}

	@Override
	protected void restoreState(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mWhere = scanner.nextInt();
	}

}
