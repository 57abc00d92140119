/*
 * Pastes the main text of another word document into a text document and records every property
 * holder it places, so redo can put the same holders back. apply inserts the characters through
 * the inherited text insertion. When the pasted text starts inside a table, apply first adds a
 * newline carrying a copy of the target paragraph properties. It then copies span, paragraph and
 * section holders shifted by the insertion offset, rebuilds table holders with nesting levels
 * relative to the target position, and copies fields. Each placed holder and its target position
 * go into matching parallel lists. The target document's style, font and list counts, taken in
 * apply, let clear trim those tables back if the command is discarded while undone.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.docmodel.impl.DocumentMapper;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.RangeElementHolder;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTreeIterator;
import com.lanrobex.util.CombinedCharSequence;

import java.util.ArrayList;

public class PasteDocumentUndoCommand extends InsertTextUndoCommand {
	private static final long serialVersionUID = 2964340068964777801L;

	/**
	 * Maps source-document resources into the target while apply runs; it is created at the start
	 * of apply and released at its end.
	 */
	transient DocumentMapper _docMapper;
	/**
	 * Target document sizes recorded in apply; clear cuts the style, font and list tables back to
	 * these values when the command ends in the undone state.
	 */
	int _numStyles;
	int _numFonts;
	int _numLists;
	int _numImages;

	/**
	 * Holders placed by apply, paired index by index with the position lists below; redo writes
	 * each holder back at its recorded position.
	 */
	ArrayList<PropertiesHolder> _spanTreeProperties = new ArrayList<PropertiesHolder>();
	ArrayList<PropertiesHolder> _paragraphTreeProperties = new ArrayList<PropertiesHolder>();
	ArrayList<PropertiesHolder> _sectionTreeProperties = new ArrayList<PropertiesHolder>();
	ArrayList<TablePropertiesHolder> _tableTreeProperties = new ArrayList<TablePropertiesHolder>();

	/**
	 * Filled by fields.addFrom in apply and handed back to the fields collection unchanged in
	 * redo.
	 */
	ArrayList<RangeElementHolder<FieldProperties>> _fieldEmptyProperties = new ArrayList<RangeElementHolder<FieldProperties>>();
	ArrayList<RangeElementHolder<FieldProperties>> _fieldProperties = new ArrayList<RangeElementHolder<FieldProperties>>();


	IntArrayList _spanTreePropsPositions = new IntArrayList();
	IntArrayList _paragraphTreePropsPositions = new IntArrayList();
	IntArrayList _sectionTreePropsPositions = new IntArrayList();
	IntArrayList _tableTreePropsPositions = new IntArrayList();


	IntArrayList _bookmarkEmptyPropsPositions = new IntArrayList();
	IntArrayList _bookmarkPropsPositions = new IntArrayList();
	IntArrayList _fieldEmptyPropsPositions = new IntArrayList();
	IntArrayList _fieldPropsPositions = new IntArrayList();

	/**
	 * Set by undo and reset by redo; clear reads it to decide whether to trim the resource tables.
	 */
	boolean _thisCommandIsUndone = false;
	/**
	 * Range of the style-change notice for pasted tables. It stays -1 when the source tables tree
	 * had no holder beyond position 0, and redo then skips the notice.
	 */
	int _notifyStart = -1;
	int _notifyLength = -1;

	private void notifyParagraphPaste() {
		_textDocument.notifyStyleChanged(_position, 1);
	}

	/**
	 * Copies every holder of srcTree into dstTree at its source position plus moveBy, wrapping the
	 * properties in a new holder stamped with version and letting the mapper adjust it; for
	 * example, a source holder at 4 with moveBy 20 lands at 24, and both the holder and 24 are
	 * recorded.
	 */
	private void pasteProperties(IElementsTree srcTree,
			IElementsTree dstTree,
			int moveBy,
			int version,
			ArrayList<PropertiesHolder> dstPropStorage,
			IntArrayList dstPositionsStorage) {

		IElementsTreeIterator iter = srcTree.getIterator(0);
		while (iter.hasNext()) {
			int srcPos = iter.getNextElementPosition();
			ElementProperties oldProps = (ElementProperties) iter.next();
			PropertiesHolder holder = new PropertiesHolder(oldProps, version);
			_docMapper.initProperties(holder, version);
			int destPos = srcPos + moveBy;
			dstTree.setElementAtPosition(holder, destPos);
			dstPropStorage.add(holder);
			dstPositionsStorage.add(destPos);
		}
	}

	/**
	 * Reuses the source table holders themselves and walks them in order with a running level that
	 * starts at the table level of the paste position. A holder that begins a table takes one
	 * level higher and raises the running level. Each holder records the running level, and a
	 * holder that ends a table lowers it afterwards. For example, at target level 0, a pasted
	 * table begin gets begin level 1 and table level 1, and its table end takes table level 1 and
	 * returns the running level to 0.
	 */
	private void pasteTableProperties(IElementsTree srcTree,
			IElementsTree dstTree,
			int position,
			ArrayList<TablePropertiesHolder> dstPropStorage,
			IntArrayList dstPositionsStorage) {
		int beginTableLevel = _textDocument.getTableLevel(position);
		IElementsTreeIterator iter = srcTree.getIterator(0);

		int lastHolderPositionI = -1;
		boolean firstProperty = true;
		while (iter.hasNext()) {
			lastHolderPositionI = iter.getNextElementPosition();
			TablePropertiesHolder holder = (TablePropertiesHolder) iter.next();
			if (firstProperty) {
				firstProperty = false;

				// clear all tables properties
				holder._beginElementLevel = beginTableLevel + 1;
				holder._cellProperties = null;
				holder._rowProperties = null;
				holder._tableProperties = null;
			}
			if (holder.isElementBegin(ElementPropertiesType.tableProperties)) {
				holder._beginElementLevel = ++beginTableLevel;
			}
			holder._tableLevel = beginTableLevel;
			if (holder.isElementEnd(ElementPropertiesType.tableProperties)) {
				beginTableLevel--;
			}
			int destPos = position + lastHolderPositionI;
			dstTree.setElementAtPosition(holder, destPos);
			dstPropStorage.add(holder);
			dstPositionsStorage.add(destPos);
		}

		// lastHolderPositionI is the source position of the last table holder; a holder at 9
		// pasted at 30 gives a notice covering 10 characters from 30.
		if (lastHolderPositionI > 0) {
			_notifyStart = position;
			_notifyLength = lastHolderPositionI + 1;
			_textDocument.notifyStyleChanged(_notifyStart, _notifyLength);
		}

	}

	/**
	 * Called from redo after super.redo has reshifted the trees, so the recorded destination
	 * positions line up with the reinserted text again.
	 */
	private void redoPasteProperties(IElementsTree dstTree,
			ArrayList<PropertiesHolder> dstPropStorage,
			IntArrayList dstPositionsStorage) {
		for (int i = 0; i < dstPropStorage.size(); i++) {
			PropertiesHolder holder = dstPropStorage.get(i);
			int position = dstPositionsStorage.get(i);
			dstTree.setElementAtPosition(holder, position);
		}
	}

	private void redoPasteTableProperties(IElementsTree dstTree,
			ArrayList<TablePropertiesHolder> dstPropStorage,
			IntArrayList dstPositionsStorage) {
		for (int i = 0; i < dstPropStorage.size(); i++) {
			TablePropertiesHolder holder = dstPropStorage.get(i);
			int position = dstPositionsStorage.get(i);
			dstTree.setElementAtPosition(holder, position);
		}
	}

	// returns total amount of chars
	public int apply(WordDocument wordDocument, TextDocument textDocument, int position) {
		// srcWordDocument holds the document that owns textDocument, the paste target, while
		// wordDocument supplies the pasted main text.
		WordDocument srcWordDocument = textDocument.getWordDocument();
		_docMapper = new DocumentMapper(wordDocument, srcWordDocument);

		_numStyles = srcWordDocument.getStyles().getStylesCount();
		_numFonts = srcWordDocument.getFontsCount();
		_numLists = srcWordDocument.getListDefinitions().size();
		_numImages = srcWordDocument.getImagesCount();

		TextDocument sourceText = (TextDocument) wordDocument.getMainText();

		int version = textDocument.getCurrentDocumentVersion();

		int srcTextLength = sourceText.getTextLength();
		CharSequence charSequence = sourceText.getText(0, srcTextLength);
		int charSequenceLength = charSequence.length();
		// A table level above 0 at position 0 means the pasted text begins inside a table.
		if (sourceText.getTableLevel(0) <= 0) {
			super.apply(position, charSequence, false, textDocument);
		} else {
			// If this text fragment contains tables, we need to insert paragraph marker for the body of the new document.
			ElementProperties clone = textDocument.getPropertiesAt(position, ElementPropertiesType.paragraphProperties).clone();
			// The newline is inserted ahead of the pasted text and gets the cloned target
			// paragraph properties; position and charSequenceLength then step past it, so the
			// pasted content and its trees start one later.
			super.apply(position, new CombinedCharSequence("\n",charSequence), false, textDocument);
			PropertiesHolder holder = new PropertiesHolder(clone,version);
			textDocument.paragraphs.setElementAtPosition(holder, position);
			_paragraphTreeProperties.add(holder);
			_paragraphTreePropsPositions.add(position);
			charSequenceLength++;
			position++;
		}
		if (position > 0) {
			// если splicePoint = 0, то новый текст вставляется до первого элемента в дереве спанов, следовательно вставлять в дерево новый стиль не надо
			int previous = position - 1;
			// When the span covering the previous character is longer than one, a holder with the
			// span properties at position is set at previous; it becomes the first span entry,
			// which undo checks in order to remove it.
			if(textDocument.howLongIsElementAt(previous, ElementPropertiesType.spanProperties) > 1) {
				ElementProperties spanProperties = textDocument.getPropertiesAt(position, ElementPropertiesType.spanProperties);
				PropertiesHolder holder = new PropertiesHolder(spanProperties, version);
				textDocument.spans.setElementAtPosition(holder, previous);
				
				_spanTreeProperties.add(holder);
				_spanTreePropsPositions.add(previous);
			}
		}

		// All copies use the possibly advanced position as their offset, so they match the pasted
		// characters rather than the added newline.
		pasteProperties(sourceText.spans, textDocument.spans, position, version, _spanTreeProperties, _spanTreePropsPositions);
		pasteProperties(sourceText.paragraphs, textDocument.paragraphs, position, version, _paragraphTreeProperties, _paragraphTreePropsPositions);
		pasteProperties(sourceText.sections, textDocument.sections, position, version, _sectionTreeProperties, _sectionTreePropsPositions);
		pasteTableProperties(sourceText.tables, textDocument.tables, position, _tableTreeProperties, _tableTreePropsPositions);

		textDocument.fields.addFrom(sourceText.fields, 0, srcTextLength, position, _fieldEmptyProperties,
				_fieldEmptyPropsPositions, _fieldProperties, _fieldPropsPositions);

		_docMapper = null;

		notifyParagraphPaste();

		// The count includes the added newline; for example, 50 pasted characters inside a table
		// return 51.
		return charSequenceLength;
	}

	@Override
	public void clear() {

		// Only when the paste ends undone are the style and font tables cut back and list
		// definitions removed from the end until _numLists remain, so resources the paste added
		// disappear with it.
		if (_thisCommandIsUndone) {
			WordDocument wordDocument = _textDocument.getWordDocument();
			wordDocument.getStyles().setSize(_numStyles);
			wordDocument.setFontsSize(_numFonts);
			int lstId = wordDocument.getListDefinitions().size();
			while (lstId > _numLists) {
				wordDocument.getListDefinitions().remove(lstId - 1);
				lstId--;
			}
		}

		super.clear();
		_spanTreeProperties = null;
		_paragraphTreeProperties = null;
		_sectionTreeProperties = null;
		_tableTreeProperties = null;
		_spanTreePropsPositions = null;
		_paragraphTreePropsPositions = null;
		_sectionTreePropsPositions = null;
		_tableTreePropsPositions = null;
	}

	@Override
	public void redo() {
		// Text and tree shifts come first through super.redo; then the recorded holders and fields
		// are written back at their recorded positions.
		super.redo();
		redoPasteProperties(_textDocument.spans, _spanTreeProperties, _spanTreePropsPositions);
		redoPasteProperties(_textDocument.paragraphs, _paragraphTreeProperties, _paragraphTreePropsPositions);
		redoPasteProperties(_textDocument.sections, _sectionTreeProperties, _sectionTreePropsPositions);
		redoPasteTableProperties(_textDocument.tables, _tableTreeProperties, _tableTreePropsPositions);

		_textDocument.fields.addFrom(_fieldEmptyProperties, _fieldEmptyPropsPositions,
				_fieldProperties, _fieldPropsPositions);
		if (_notifyLength > 0)
			_textDocument.notifyStyleChanged(_notifyStart, _notifyLength);
		_thisCommandIsUndone = false;

		notifyParagraphPaste();
	}

	@Override
	public void undo() {
		// super.undo removes the inserted text and its tree ranges from _position onward; the span
		// holder placed at _position - 1 lies outside that range, so it is removed here when it is
		// the first recorded span entry.
		super.undo();

		if (_spanTreePropsPositions.get(0) == _position - 1) {
			_textDocument.spans.removeElements(_position - 1, _position);
		}
		_thisCommandIsUndone = true;
	}
}
