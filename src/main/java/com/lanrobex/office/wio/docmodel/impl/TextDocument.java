/*
 * Holds one editable text body together with parallel trees that give it structure: span,
 * paragraph and section marks keyed by the last character each element covers, table begin and end
 * markers with nesting levels keyed one past their character, and range trees for comments,
 * bookmarks and fields. Each editing method builds an undo command, applies it, hands it to the
 * owning WordDocument, notifies the registered listeners and appends a compact binary record to
 * the document's command log. executeLogCommand decodes those records and calls the same editing
 * methods again, and the private variants take a log flag so that replay can skip writing a new
 * record. The owning WordDocument is held only weakly and also supplies the version stamped on
 * every new properties holder. After deserialization, setWordDocument must be called to restore
 * that link before the document is edited.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.ITextDocumentListener;
import com.lanrobex.office.wio.docmodel.ITextTree;
import com.lanrobex.office.wio.docmodel.IView;
import com.lanrobex.office.wio.docmodel.IWordDocumentListener;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.cmd.AddParagraphUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.AddSectionUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.AddSpanPropertiesUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.ChangeListPropsUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteParagraphsCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteSectionsUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteSpansCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteTablesUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.EndTableElementUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.InsertTableUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.InsertTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.PasteDocumentUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.RedoViewStateCommand;
import com.lanrobex.office.wio.docmodel.cmd.SetParagraphPropertiesCommand;
import com.lanrobex.office.wio.docmodel.cmd.StartTableUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.UndoViewStateCommand;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.EmptyProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NullProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.tree.ElementsTree;
import com.lanrobex.office.wio.docmodel.tree.ElementsTreeWPrepare;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTreeIterator;
import com.lanrobex.office.wio.docmodel.tree.TextTree;
import com.lanrobex.office.wio.util.FormulaParser;
import com.lanrobex.office.wio.view.bean.TextRange;
import com.lanrobex.office.word.content.Shape;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import junit.framework.Assert;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Class that implements IEditableTextDocument using ITextTree and elements trees
 */
public class TextDocument implements IEditableTextDocument, ElementsTreeWPrepare.ElementPreparator<PropertiesHolder>, IWordDocumentListener, Serializable {

	private static final long serialVersionUID = -1293733032180857855L;

	/**
	 * Size of the reusable scratch array for fixed-size log records. The largest fixed record is
	 * 16 bytes, and text records bigger than this get a fresh array.
	 */
	private final static int TMP_BUFFER_SIZE = 128;
	/**
	 * Inclusive range of list levels. increaseListLevel clamps to it and canIncreaseListLevel
	 * tests against it, which gives nine levels, 0 through 8.
	 */
	private final static int MIN_LIST_LEVEL = 0;
	private final static int MAX_LIST_LEVEL = 8;

	/**
	 * Opcodes written as the first little-endian int of each log record and switched on in
	 * executeLogCommand. Renumbering one would make executeLogCommand misread records written with
	 * the old value.
	 */
	private final static int CMD_DELETE = 0;
	private final static int CMD_INSERT = 1;
	private final static int CMD_START_TABLE = 2;
	private final static int CMD_END_TABLE = 3;
	private final static int CMD_END_TABLE_ROW = 4;
	private final static int CMD_END_TABLE_CELL = 5;
	private final static int CMD_ADD_PARAGRAPH = 6;
	private final static int CMD_ADD_SPAN = 7;
	private final static int CMD_SET_PARAGRAPH_PROPS = 8;
	private final static int CMD_ADD_COMMENT = 9;
	private final static int CMD_ADD_BOOKMARK = 10;
	private final static int CMD_ADD_FIELD = 11;
	private final static int CMD_INC_INSERT = 12;
	private final static int CMD_INC_DELETE = 13;
	private final static int CMD_INSERT_TABLE = 14;
	private final static int CMD_REMOVE_BOOKMARK = 15;
	private final static int CMD_UNDO_VIEW_STATE = 16;
	private final static int CMD_REDO_VIEW_STATE = 17;
	private final static int CMD_ADD_SECTION = 18;
	private final static int CMD_INC_LIST_LEVEL = 19;
	private static final int CMD_REMOVE_LIST = 20;
	private static final int CMD_CHANGE_LIST_AT = 21;
	private final static int CMD_INSERT_PICTURE = 22;
	private static final int CMD_REMOVE_FIELD = 23;
	private static final int CMD_INSERT_SHAPE = 24;

	/**
	 * Only stored by setView and cleared by close; nothing else in this class reads it.
	 */
	@Nullable
	public transient IView view;

	/**
	 * Transient, so it is null after deserialization; getLoader rebuilds it on demand.
	 */
	protected transient TextDocumentLoader loader;

	/**
	 * Span marks keyed by the position of the last character each span covers, which is how
	 * howLongIsElementAt measures them. A new document starts with one mark at 0 for its single
	 * newline.
	 */
	public IElementsTree<PropertiesHolder> spans;

	/**
	 * Paragraph holders keyed by the position of each paragraph mark, the last character of the
	 * paragraph.
	 */
	public IElementsTree<PropertiesHolder> paragraphs;

	/**
	 * Section holders, keyed like paragraphs by the last character of each section.
	 */
	public IElementsTree<PropertiesHolder> sections;

	/**
	 * Markers for the begin and end of tables, rows and cells, with nesting levels. They are keyed
	 * one past their text position: every query uses textPos + 1, and deleteTablesFromTree deletes
	 * keys starting at textPos + 1.
	 */
	public IElementsTree<TablePropertiesHolder> tables;

	/**
	 * Range trees for comments, bookmarks and fields. insert and delete shift them together with
	 * the element trees.
	 */
	public RangesTree<ElementProperties> comments;

	public RangesTree<BookmarkProperties> bookmarks;

	public RangesTree<FieldProperties> fields;

	/**
	 * Character content; every position used by the other trees indexes into this text.
	 */
	public ITextTree text;

	/**
	 * get() returns null once the owning document is collected. addUndoCommand and addCommandToLog
	 * tolerate that, but getCurrentDocumentVersion, paste, insertPicture and the list methods
	 * require the document to still be reachable.
	 */
	@Nonnull
	transient WeakReference<WordDocument> wordDocument;

	/**
	 * Transient; readObject recreates it empty, so listeners must be added again after
	 * deserialization.
	 */
	private transient List<ITextDocumentListener> textDocumentListeners;

	/**
	 * Used in the text tree's temporary file name and passed with every log record, so the log can
	 * be routed back to this document.
	 */
	private int _id;

	/**
	 * Scratch array reused by every fixed-size log write; each record is handed on together with
	 * its own length.
	 */
	private transient byte[] temporaryBuffer;

	/**
	 * Reset before each record that carries a serialized object, and closed by close().
	 */
	private transient ByteArrayOutputStream temporaryByteArrayStream;
	
	/**
	 * Returned by getPropertiesAt when no holder covers the position. It is a ParagraphProperties
	 * instance even for span and section lookups.
	 */
	private ElementProperties defaultProperties;

	private static final boolean DEBUG = false;

	/**
	 * Binds the new document to wordDocument. When isLoading is false, it seeds the text with a
	 * single "\n" and puts one empty holder at position 0 in the span, paragraph and section
	 * trees, so each tree has a closing element. When loading, those trees are left empty for the
	 * caller to fill.
	 */
	public TextDocument(final WordDocument wordDocument, final int id, final boolean isLoading) throws IOException {
		this.wordDocument = new WeakReference<WordDocument>(wordDocument);
		this._id = id;
		temporaryBuffer = new byte[TMP_BUFFER_SIZE];
		temporaryByteArrayStream = new ByteArrayOutputStream();
		textDocumentListeners = new ArrayList<ITextDocumentListener>();
		defaultProperties = new ParagraphProperties();
		loader = null;

		wordDocument.registerListener(this);

		// The temporary file name is built from the id, the same name setWordDocument passes when
		// it reattaches the tree.
		this.text = new TextTree(wordDocument.getWorkDir(), "txt" + id, true);
		// These trees get this object as their ElementPreparator, so prepareElement stamps their
		// holders with the current document version. The plainer tables tree below gets no such
		// stamping.
		this.spans = new ElementsTreeWPrepare<PropertiesHolder>(this);
		this.paragraphs = new ElementsTreeWPrepare<PropertiesHolder>(this);
		this.sections = new ElementsTreeWPrepare<PropertiesHolder>(this);
		if (!isLoading) {
			this.text.appendText("\n");
			final EmptyProperties emptyProperties = EmptyProperties.INSTANCE;
			PropertiesHolder holder = new PropertiesHolder(emptyProperties, getCurrentDocumentVersion());
			spans.setElementAtPosition(holder, 0);
			holder = new PropertiesHolder(emptyProperties, getCurrentDocumentVersion());
			paragraphs.setElementAtPosition(holder, 0);
			holder = new PropertiesHolder(emptyProperties, getCurrentDocumentVersion());
			sections.setElementAtPosition(holder, 0);
		}

		this.tables = new ElementsTree<TablePropertiesHolder>();
		this.comments = new RangesTree<ElementProperties>(true);
		this.bookmarks = new RangesTree<BookmarkProperties>(true);
		fields = new RangesTree<FieldProperties>(true, false);
	}

	public int getId() {
		return _id;
	}

	/**
	 * Reattaches the document after deserialization. It rebuilds the weak reference, registers
	 * this object as a listener again and points the text tree at the new work directory under the
	 * same file name.
	 */
	void setWordDocument(final WordDocument wordDocument) throws IOException {
		this.wordDocument = new WeakReference<WordDocument>(wordDocument);
		wordDocument.registerListener(this);
		((TextTree) text).setTempFilePackage(wordDocument.getWorkDir(), "txt" + _id, true);
	}

	@Override
	public WordDocument getWordDocument() {
		// Null if the owning WordDocument has already been collected.
		return wordDocument.get();
	}

	@Override
	public void setView(final IView view) {
		this.view = view;
	}

	@Override
	public void addTextDocumentListener(final ITextDocumentListener listener) {
		textDocumentListeners.add(listener);
	}

	/**
	 * This method and the next notify methods forward the event to each listener in the order they
	 * were registered. notifyStyleChanged maps to the listeners' notifyTextStyleChanged.
	 */
	public void notifyTextAppended() {
		for (final ITextDocumentListener l : textDocumentListeners) {
			l.notifyTextAppended();
		}
	}

	public void notifyTextInserted(final int textPos, final int textLen) {
		for (final ITextDocumentListener l : textDocumentListeners) {
			l.notifyTextInserted(textPos, textLen);
		}
	}

	public void notifyTextDeleted(final int textPos, final int textLen) {
		for (final ITextDocumentListener l : textDocumentListeners) {
			l.notifyTextDeleted(textPos, textLen);
		}
	}

	public void notifyStyleChanged(final int textPos, final int textLen) {
		for (final ITextDocumentListener l : textDocumentListeners) {
			l.notifyTextStyleChanged(textPos, textLen);
		}
	}

	@Override
	public void beginUndoCommandTransaction() {
		for (final ITextDocumentListener l : textDocumentListeners) {
			l.startGroupNotify();
		}
	}

	@Override
	public void undoCommandCommitted() {
		for (final ITextDocumentListener l : textDocumentListeners) {
			l.endGroupNotify();
		}
	}

	/**
	 * The command is dropped without error when the owning document is gone.
	 */
	protected void addUndoCommand(final UndoCommand undoCommand) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			doc.addToUndoCommand(undoCommand);
		}
	}

	@Override
	public void addParagraphBreak(final int position, final ElementProperties props) {
		addParagraphBreakPrv(position, props, true);
	}

	@Override
	public void addSectionBreak(int position, ElementProperties props) {
		addSectionBreakPrv(position, props, true);
	}

	@Override
	public boolean canIncreaseListLevel(final int textPos, final int endTextPos, final int change) {
		Assert.assertTrue(textPos < endTextPos);
		Assert.assertTrue(endTextPos <= getTextLength());

		// Mark position of the paragraph that holds the last selected character; the loop stops
		// once it has visited that mark.
		final int lastParagraphBreak = paragraphs.getExactPositionOfElement(endTextPos - 1);

		// Marks sit at paragraph ends, so the first element at or after textPos is the mark of the
		// paragraph containing textPos.
		final IElementsTreeIterator<PropertiesHolder> iterator = paragraphs.getIterator(textPos);

		final ParagraphPropertiesGetter ppg = new ParagraphPropertiesGetter();
		int paragraphBreak;
		do {
			Assert.assertTrue(iterator.hasNext());
			paragraphBreak = iterator.getNextElementPosition();
			iterator.next();
			ppg.init(getWordDocument(), this, paragraphBreak);
			if (ppg.listId() >= 0) {
				final int targetListLvl = ppg.listLevel() + change;
				if (targetListLvl >= MIN_LIST_LEVEL && targetListLvl <= MAX_LIST_LEVEL) {
					return true;
				}
			}
		} while (paragraphBreak < lastParagraphBreak);
		return false;
	}

	/**
	 * Closes the scratch stream and drops listeners, view and the span, paragraph and section
	 * trees. Editing must not continue after this. The text, table and range trees are left in
	 * place.
	 */
	public void close() {
		try {
			temporaryByteArrayStream.close();
		} catch (final Exception e) {
			DebugConfig.e(null, e);
		}
		this.textDocumentListeners.clear();
		view = null;

		this.spans = null;
		this.paragraphs = null;
		this.sections = null;
	}

	@Override
	public void copy(final int textPos, final int textLen, final WordDocument copyTo, final boolean keepFormatting) {
		final CopyHelper copyHelper = new CopyHelper();
		copyHelper.copy(textPos, textLen, this, copyTo, keepFormatting);
	}

	/**
	 * Removes the table markers of the deleted text positions textPos..textPos+textLen-1, which
	 * are tree keys textPos+1 up to textPos+textLen, and records them in a
	 * DeleteTablesUndoCommand. It returns null if nothing needed recording. A begin marker keyed
	 * exactly at textPos belongs to the character before the deletion and is kept. If the deletion
	 * closes levels that this marker opened, its level is lowered instead.
	 */
	private DeleteTablesUndoCommand deleteTablesFromTree(final IElementsTree<TablePropertiesHolder> tree, final int textPos, final int textLen) {
		int currentTableLevel = getTableLevel(textPos);
		TablePropertiesHolder firstBeginSkipped = null;
		final IElementsTreeIterator<TablePropertiesHolder> iterator = tree.getIterator(textPos);
		int firstSkippedLevel;
		if (iterator.hasNext() && iterator.getNextElementPosition() == textPos) {
			final TablePropertiesHolder nextElement = iterator.next();
			if (nextElement.isElementBegin(ElementPropertiesType.tableProperties)) {
				// The level before the kept begin marker; at the document start nothing precedes
				// it, so the level is 0.
				if (textPos > 0) {
					firstSkippedLevel = getTableLevel(textPos - 1);
				} else {
					firstSkippedLevel = 0;
				}
				Assert.assertTrue(firstSkippedLevel <= currentTableLevel);
				firstBeginSkipped = nextElement;
			} else {
				firstSkippedLevel = currentTableLevel;
			}
		} else {
			firstSkippedLevel = currentTableLevel;
		}

		// Converts the range to tree coordinates, which run one past text positions.
		final int textStart = textPos + 1;
		final int textEnd = textStart + textLen;

		DeleteTablesUndoCommand tablesCommand = null;
		TablePropertiesHolder holder = null;
		while (iterator.hasNext()) {
			final int position = iterator.getNextElementPosition();
			if (position >= textEnd) {
				break;
			}
			holder = iterator.next();
			// Levels are tracked only so the assertions can check that the deleted markers never
			// close below the level at the start of the range. A begin marker may open several
			// levels at once, so it sets the level directly.
			if (holder.isElementEnd(ElementPropertiesType.tableProperties)) {
				currentTableLevel--;
				Assert.assertTrue(currentTableLevel >= firstSkippedLevel + (firstBeginSkipped == null ? 0 : 1));
			} else if (holder.isElementBegin(ElementPropertiesType.tableProperties)) {
				final int level = holder.getBeginElementLevel();
				Assert.assertTrue(level > currentTableLevel);
				currentTableLevel = level;
			} else {
				Assert.assertTrue(currentTableLevel > firstSkippedLevel);
			}
			if (tablesCommand == null) {
				tablesCommand = new DeleteTablesUndoCommand(textStart, textLen);
			}
			tablesCommand.addElementInfo(holder, position);
		}

		// If any markers were deleted, the last one must be an end marker, so the deletion never
		// leaves an element half-open.
		Assert.assertTrue(holder == null || holder.isElementEnd(ElementPropertiesType.tableProperties));
		// Runs only after the loop, because the iterator must read the markers before they are
		// removed.
		tree.deletePositions(textStart, textEnd);

		// With no kept begin marker, the deleted markers must balance out.
		if (firstBeginSkipped == null) {
			Assert.assertEquals(currentTableLevel, firstSkippedLevel);
		} else {
			Assert.assertTrue(currentTableLevel > firstSkippedLevel);
			final int skippedLevel = firstBeginSkipped.getBeginElementLevel();
			// The kept begin marker opened more levels than remain after the deletion, so it is
			// lowered and the difference is stored for undo. Example: with a kept level of 3 and a
			// walk that ends at level 1, the marker becomes level 1 and repeats = 3 - 1 = 2.
			if (currentTableLevel >= skippedLevel) {
				Assert.assertEquals(currentTableLevel, skippedLevel);
			} else {
				if (tablesCommand == null) {
					tablesCommand = new DeleteTablesUndoCommand(textStart, textLen);
				}
				final int repeats = skippedLevel - currentTableLevel;
				tablesCommand.setBeginsAtStart(repeats);
				firstBeginSkipped.setBeginLevel(currentTableLevel);
			}
		}
		return tablesCommand;
	}

	@Override
	public int getBeginingOfElementAt(final int textPos, final ElementPropertiesType elementType) {
		final IElementsTree<PropertiesHolder> tree = getTreeForElementType(elementType);
		final int previousPosition = tree.getPreviousElementPosition(textPos);
		return previousPosition + 1;
	}

	@Override
	public int getBeginingOfLevelElementAt(int textPos, int level, ElementPropertiesType elementType) {
		final IElementsTreeIterator<TablePropertiesHolder> iterator = tables.getIterator(textPos + 1);

		int lastBegin = -1;
		while (iterator.hasPrevious()) {
			final TablePropertiesHolder value = iterator.previous();

			if (value.isElementBegin(elementType)) {
				int currentLevel = value.getBeginElementLevel();
				if (currentLevel == level) {
					return iterator.getNextElementPosition();
				} else if (currentLevel > level) {
					lastBegin = iterator.getNextElementPosition();
				}
			}

			if (value.isElementEnd(ElementPropertiesType.cellProperties)) {
				if (value._tableLevel < level) {
					if (lastBegin > 0) {
						break;
					}
				}
			}
		}

		return lastBegin;
	}

	public int getCurrentDocumentVersion() {
		// Version stamped onto every newly created or prepared holder.
		return getWordDocument().documentVersion;
	}

	@Override
	public ElementProperties getLevelPropertiesAt(final int textPos, final int level, final ElementPropertiesType type) {
		final IElementsTreeIterator<TablePropertiesHolder> iterator = tables.getIterator(textPos + 1);
		ElementProperties props;

		while (iterator.hasNext()) {
			final TablePropertiesHolder value = iterator.next();

			if (!value.isElementEnd(type)) {
				continue;
			}

			if (value._tableLevel == level) {
				return value.getProperties(type);
			} else if (value._tableLevel < level) {
				break;
			}
		}

		if (type == ElementPropertiesType.cellProperties) {
			props = CellProperties.DEFAULTS;
		} else if (type == ElementPropertiesType.tableRowProperties) {
			props = TableRowProperties.DEFAULTS;
		} else if (type == ElementPropertiesType.tableProperties) {
			props = TableProperties.DEFAULTS;
		} else {
			throw new IllegalArgumentException("Position is not in table.");
		}

		return props;
	}

	/**
	 * Creates the loader lazily, so it also comes back after deserialization, which leaves this
	 * field null.
	 */
	public TextDocumentLoader getLoader() {
		if (loader == null) {
			loader = new TextDocumentLoader(this);
		}

		return loader;
	}

	@Override
	public int getNumElements(final int textPos, final int textLen, final ElementPropertiesType elementType) {
		final IElementsTree<PropertiesHolder> tree = getTreeForElementType(elementType);
		return tree.getNumElements(textPos, textLen);
	}

	@Override
	public ElementProperties getPropertiesAt(final int textPos, final ElementPropertiesType elementType) {
		final IElementsTree<PropertiesHolder> tree = getTreeForElementType(elementType);
		final ElementProperties p = (ElementProperties) tree.getElementAtPosition(textPos);
		return (p == null ? defaultProperties : p);
	}

	public IElementsTree<PropertiesHolder> getSpansTree() {
		return spans;
	}

	@Override
	public int getTableLevel(final int textPos) {
		final IElementsTreeIterator<TablePropertiesHolder> iterator = tables.getIterator(textPos + 1);
		TablePropertiesHolder value;
		if (iterator.hasPrevious()) {
			value = iterator.previous();
		} else {
			return 0;
		}
		if (value.isElementBegin(ElementPropertiesType.cellProperties)) {
			return value.getBeginElementLevel();
		}
		Assert.assertTrue(value.isElementEnd(ElementPropertiesType.tableProperties));
		return value._tableLevel - 1;
	}

	public IElementsTree<TablePropertiesHolder> getTablesTree() {
		return tables;
	}

	/**
	 * Only span, paragraph and section types have a tree here; table types go through the tables
	 * tree and the level methods.
	 */
	private IElementsTree<PropertiesHolder> getTreeForElementType(final ElementPropertiesType elementType) {
		if (elementType == ElementPropertiesType.spanProperties) {
			return spans;
		}
		if (elementType == ElementPropertiesType.paragraphProperties) {
			return paragraphs;
		}
		if (elementType == ElementPropertiesType.sectionProperties) {
			return sections;
		}
		throw new IllegalArgumentException("No tree for this element type.");
	}

	@Override
	public int howLongIsElementAt(final int textPos, final ElementPropertiesType elementType) {
		final IElementsTree<PropertiesHolder> tree = getTreeForElementType(elementType);
		final int endOfElement = tree.getExactPositionOfElement(textPos);
		if (endOfElement < 0) {
			final int documentLength = text.getTextLength();
			return documentLength - textPos;
		}
		return endOfElement - textPos + 1;
	}

	@Override
	public int howLongIsLevelElementAt(final int position, final int level, final ElementPropertiesType type) {
		final IElementsTreeIterator<TablePropertiesHolder> it = tables.getIterator(position + 1);

		while (it.hasNext()) {
			final int key = it.getNextElementPosition();
			final TablePropertiesHolder value = it.next();
			Assert.assertNotNull(value);

			if (value.isElementEnd(type)) {
				if (value._tableLevel <= level) {
					return key - position;
				}
			}
		}

		return text.getTextLength() - position;
	}

	@Override
	public int paste(final WordDocument in, final int position) {
		PasteDocumentUndoCommand pdc = new PasteDocumentUndoCommand();
		int insertedLen = pdc.apply(in, this, position);
		addUndoCommand(pdc);
		getWordDocument().forceSaveCheckpointAtEndUndoCommand();
		return insertedLen;
	}

	@Override
	public void prepareElement(final PropertiesHolder holder) {
		holder.setCurrentDocVersion(getCurrentDocumentVersion());
	}

	@Override
	public void pushRedoViewState(final Serializable viewState) {
		RedoViewStateCommand cmd = new RedoViewStateCommand();
		cmd._textDocument = this;
		cmd._viewState = viewState;
		addUndoCommand(cmd);
		addCommandToLog(CMD_REDO_VIEW_STATE, viewState);
	}

	@Override
	public void pushUndoViewState(final Serializable viewState) {
		UndoViewStateCommand cmd = new UndoViewStateCommand();
		cmd._textDocument = this;
		cmd._viewState = viewState;
		addUndoCommand(cmd);
		addCommandToLog(CMD_UNDO_VIEW_STATE, viewState);
	}

	/**
	 * Rebuilds only the transient scratch buffers and an empty listener list. The wordDocument
	 * reference is not restored, so setWordDocument has to run before the document is used.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		temporaryBuffer = new byte[TMP_BUFFER_SIZE];
		temporaryByteArrayStream = new ByteArrayOutputStream();
		textDocumentListeners = new ArrayList<ITextDocumentListener>();
	}

	/**
	 * Puts a new holder, stamped with the current version, at textPos in the paragraph tree and
	 * returns it so the caller can record it for undo.
	 */
	PropertiesHolder setParagraphBreak(final int textPos, final ElementProperties props) {
		final PropertiesHolder holder = new PropertiesHolder(props, getCurrentDocumentVersion());
		paragraphs.setElementAtPosition(holder, textPos);
		return holder;
	}

	@Override
	public boolean shouldInsertInLeftSpan(final int insPos) {
		if (insPos <= 0) {
			return false;
		}
		final SpanPropertiesGetter spg = new SpanPropertiesGetter();
		final WordDocument wd = getWordDocument();
		spg.init(wd, this, insPos - 1);
		if (spg.isSpecialSpan()) {
			return false;
		}
		if (isEndOfField(insPos)) {
			return false;
		}
		// break output leaves the labeled block without reaching return false, so the method falls
		// through to return true.
		output: if (howLongIsElementAt(insPos - 1, ElementPropertiesType.paragraphProperties) == 1) {
			// takze sme pred paragraph breakom ...
			spg.init(getWordDocument(), this, insPos);
			if (spg.isSpecialSpan()) {
				break output;
			}
			return false;
		}
		return true;
	}

	/**
	 * Deserializes one object from a slice of a log record. Checked exceptions are wrapped in
	 * RuntimeException, and runtime exceptions are rethrown unchanged.
	 */
	protected static Object readObject(final byte[] serialized, final int offset, final int length) {
		try {
			final ByteArrayInputStream bais = new ByteArrayInputStream(serialized, offset, length);
			final ObjectInputStream ois = new ObjectInputStream(bais);
			final Object o = ois.readObject();
			ois.close();
			bais.close();
			ois.close();
			bais.close();
			return o;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * An 8-byte record: opcode, then one int. executeLogCommand checks this length for the table
	 * start and end opcodes.
	 */
	protected void addCommandToLog(final int c, final int a) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final byte[] tmp = temporaryBuffer;
			LittleEndian.putInt(tmp, 0, c);
			LittleEndian.putInt(tmp, 4, a);

			try {
				doc.addCommandFromTextDocumentToLog(_id, tmp, 8);
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * A 12-byte record: opcode and two ints, used for deletions, list removal and field removal.
	 */
	protected void addCommandToLog(final int c, final int a, final int b) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final byte[] tmp = temporaryBuffer;
			LittleEndian.putInt(tmp, 0, c);
			LittleEndian.putInt(tmp, 4, a);
			LittleEndian.putInt(tmp, 8, b);
			try {
				doc.addCommandFromTextDocumentToLog(_id, tmp, 12);
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * A 16-byte record: opcode and three ints, used by insertTable and increaseListLevel.
	 */
	protected void addCommandToLog(final int c, final int a, final int b, final int d) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final byte[] tmp = temporaryBuffer;
			LittleEndian.putInt(tmp, 0, c);
			LittleEndian.putInt(tmp, 4, a);
			LittleEndian.putInt(tmp, 8, b);
			LittleEndian.putInt(tmp, 12, d);
			try {
				doc.addCommandFromTextDocumentToLog(_id, tmp, 16);
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * Layout is opcode, position, character count, then each char as a little-endian 16-bit value,
	 * so the total is 12 + 2 * len bytes. Example: "ab" takes 16 bytes. The 128-byte scratch array
	 * fits up to 58 characters (12 + 116), and longer text gets a fresh array.
	 */
	protected void addCommandToLog(final int c, final int a, final CharSequence text) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final int len = text.length();
			final int sizeMin = 12 + 2 * len;
			byte[] tmp = temporaryBuffer;
			if (tmp.length < sizeMin) {
				tmp = new byte[sizeMin];
			}
			LittleEndian.putInt(tmp, 0, c);
			LittleEndian.putInt(tmp, 4, a);
			LittleEndian.putInt(tmp, 8, len);
			int pos = 12;
			for (int i = 0; i < len; i++) {
				LittleEndian.putShort(tmp, pos, (short) text.charAt(i));
				pos += 2;
			}
			try {
				doc.addCommandFromTextDocumentToLog(_id, tmp, pos);
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * Layout is the opcode int followed by a complete Java serialization stream of obj, so the
	 * replay side reads the object from offset 4. Closing the ObjectOutputStream also closes the
	 * ByteArrayOutputStream, which has no effect, so the stream can still be reset and reused.
	 */
	protected void addCommandToLog(final int c, final Object obj) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final ByteArrayOutputStream baos = temporaryByteArrayStream;
			baos.reset();
			try {
				LittleEndian.putInt(c, baos);
				final ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
				doc.addCommandFromTextDocumentToLog(_id, baos.toByteArray(), baos.size());
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * Same as the previous method with one int before the object, which therefore starts at offset
	 * 8.
	 */
	protected void addCommandToLog(final int c, final int a, final Object obj) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final ByteArrayOutputStream baos = temporaryByteArrayStream;
			baos.reset();
			try {
				LittleEndian.putInt(c, baos);
				LittleEndian.putInt(a, baos);
				final ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
				doc.addCommandFromTextDocumentToLog(_id, baos.toByteArray(), baos.size());
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * Two ints precede the object here, so the payload starts at offset 12.
	 */
	protected void addCommandToLog(final int c, final int a, final int b, final Object obj) {
		final WordDocument doc = getWordDocument();
		if (doc != null) {
			final ByteArrayOutputStream baos = temporaryByteArrayStream;
			baos.reset();
			try {
				LittleEndian.putInt(c, baos);
				LittleEndian.putInt(a, baos);
				LittleEndian.putInt(b, baos);
				final ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
				doc.addCommandFromTextDocumentToLog(_id, baos.toByteArray(), baos.size());
			} catch (final IOException exc) {
				throw new RuntimeException(exc);
			}
		}
	}

	/**
	 * Replays one log record by reading the opcode from its first int. For fixed-size layouts it
	 * checks the exact length and throws "Bad command" on a mismatch. Object payloads take all the
	 * bytes after the header, and unknown opcodes are ignored.
	 */
	void executeLogCommand(final byte[] serialized, final int length) {
		final int command = LittleEndian.getInt(serialized);
		switch (command) {
		case CMD_DELETE:
		case CMD_INC_DELETE:
		case CMD_REMOVE_LIST: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int textLen = LittleEndian.getInt(serialized, 8);
			if (12 != length) {
				throw new RuntimeException("Bad command");
			}
			if (command == CMD_REMOVE_LIST) {
				removeList(textPos, textLen);
			} else if (command == CMD_INC_DELETE) {
				incrementalDelete(textPos, textLen);
			} else {
				delete(textPos, textLen);
			}
			break;
		}
		case CMD_INSERT:
		case CMD_INC_INSERT: {
			int pos = 4;
			final int textPos = LittleEndian.getInt(serialized, pos);
			pos += 4;
			final int textLen = LittleEndian.getInt(serialized, pos);
			pos += 4;
			// Mirrors the layout written by addCommandToLog(int, int, CharSequence): each
			// character is two little-endian bytes after a 12-byte header.
			final StringBuilder text = new StringBuilder(textLen);
			for (int i = 0; i < textLen; i++) {
				text.append((char) LittleEndian.getShort(serialized, pos));
				pos += 2;
			}
			if (pos != length) {
				throw new RuntimeException("Bad command");
			}
			if (command == CMD_INC_INSERT) {
				incrementalInsert(textPos, text);
			} else {
				// log is false, so replaying the insert writes no new record.
				insertPrv(textPos, text, false);
			}
			break;
		}
		case CMD_START_TABLE: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			if (8 != length) {
				throw new RuntimeException("Bad command");
			}
			startTable(textPos, false);
			break;
		}
		case CMD_END_TABLE: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			if (8 != length) {
				throw new RuntimeException("Bad command");
			}
			endTable(textPos, false);
			break;
		}
		case CMD_END_TABLE_ROW: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			if (8 != length) {
				throw new RuntimeException("Bad command");
			}
			endTableRow(textPos, false);
			break;
		}
		case CMD_END_TABLE_CELL: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			if (8 != length) {
				throw new RuntimeException("Bad command");
			}
			endTableCell(textPos, false);
			break;
		}
		case CMD_ADD_PARAGRAPH: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int payloadPos = 8;
			final ElementProperties props = (ElementProperties) readObject(serialized, payloadPos, length - payloadPos);
			addParagraphBreakPrv(textPos, props, false);
			break;
		}
		case CMD_ADD_SPAN: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int endTextPos = LittleEndian.getInt(serialized, 8);
			final int payloadPos = 12;
			final ElementProperties props = (ElementProperties) readObject(serialized, payloadPos, length - payloadPos);
			// The span record stores an end position rather than a length, and it is converted
			// back here.
			setCharacterProperties(textPos, endTextPos - textPos, props);
			break;
		}
		case CMD_SET_PARAGRAPH_PROPS: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int textLen = LittleEndian.getInt(serialized, 8);
			final int payloadPos = 12;
			final ElementProperties props = (ElementProperties) readObject(serialized, payloadPos, length - payloadPos);
			setParagraphProperties(textPos, textLen, props);
			break;
		}
		case CMD_ADD_COMMENT:
		case CMD_ADD_BOOKMARK:
		case CMD_ADD_FIELD: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int textLen = LittleEndian.getInt(serialized, 8);
			final int payloadPos = 12;
			final ElementProperties props = (ElementProperties) readObject(serialized, payloadPos, length - payloadPos);
			if (command == CMD_ADD_COMMENT) {
				addComment(textPos, textLen, props);
			} else if (command == CMD_ADD_BOOKMARK) {
				addBookmark(textPos, textLen, (BookmarkProperties) props);
			} else if (command == CMD_ADD_FIELD) {
				addField(textPos, textLen, (FieldProperties) props);
			} else {
				throw new RuntimeException("Bad command");
			}
			break;
		}
		case CMD_ADD_SECTION: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			int payloadPos = 8;
			final ElementProperties props = (ElementProperties) readObject(serialized, payloadPos, length - payloadPos);
			addSectionBreakPrv(textPos, props, false);
			break;
		}
		case CMD_INSERT_TABLE: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int rows = LittleEndian.getInt(serialized, 8);
			final int cols = LittleEndian.getInt(serialized, 12);
			if (16 != length) {
				throw new RuntimeException("Bad command");
			}
			insertTable(textPos, rows, cols);
			break;
		}
		case CMD_REMOVE_BOOKMARK: {
			// Bookmarks are logged by name (property 400), so the range is looked up again by that
			// name.
			final String name = (String) readObject(serialized, 4, length - 4);
			final RangesTree.Range<BookmarkProperties> range = getBookmark(name);
			removeBookmark(range);
			break;
		}
		case CMD_UNDO_VIEW_STATE: {
			final Serializable viewState = (Serializable) readObject(serialized, 4, length - 4);
			pushUndoViewState(viewState);
			break;
		}
		case CMD_REDO_VIEW_STATE: {
			final Serializable viewState = (Serializable) readObject(serialized, 4, length - 4);
			pushRedoViewState(viewState);
			break;
		}
		case CMD_INC_LIST_LEVEL: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final int textLen = LittleEndian.getInt(serialized, 8);
			final int change = LittleEndian.getInt(serialized, 12);
			if (16 != length) {
				throw new RuntimeException("Bad command");
			}
			increaseListLevel(textPos, textLen, change);
			break;
		}
		case CMD_CHANGE_LIST_AT: {
			final int textPos = LittleEndian.getInt(serialized, 4);
			final ElementProperties props = (ElementProperties) readObject(serialized, 8, length - 8);
			changeListAt(textPos, props);
			break;
		}
		case CMD_INSERT_PICTURE: {
			final ImageSource imageSource = (ImageSource) readObject(serialized, 4, length - 4);
			insertPicture(imageSource);
			break;
		}
		case CMD_INSERT_SHAPE: {
			final Shape shape = (Shape) readObject(serialized, 4, length - 4);
			insertShape(shape);
			break;
		}
		case CMD_REMOVE_FIELD: {
			int pos = 4;
			final int textPos = LittleEndian.getInt(serialized, pos);
			pos += 4;
			final int fieldNumber = LittleEndian.getInt(serialized, pos);
			// The record stores the field's index among the ranges at its start position. Skipping
			// that many entries picks the same field that removeField counted. Example: index 2
			// skips two and takes the third.
			IRangesIterator<FieldProperties> fieldIterator = fields.getRangesAtPosition(textPos);
			for (int i = 0; i < fieldNumber; i++) {
				fieldIterator.next();
			}
			final FieldProperties fieldProperties = fieldIterator.next();
			final RangesTree.Range<FieldProperties> fieldRange = fields.getRange(fieldProperties, textPos);
			removeFieldPrv(fieldRange);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void removeList(final int textPos, final int textLen) {
		Assert.assertTrue(textLen > 0);

		final int endTextPos = textPos + textLen;
		Assert.assertTrue(endTextPos <= getTextLength());
		final int lastParagraphBreak = paragraphs.getExactPositionOfElement(endTextPos - 1);
		Assert.assertTrue(lastParagraphBreak != -1);

		final int currDocVersion = getCurrentDocumentVersion();

		final IElementsTreeIterator<PropertiesHolder> iterator = paragraphs.getIterator(textPos);

		// The first character of the paragraph containing textPos; the command's range runs from
		// there through the last mark.
		int firstParagraphBreak = paragraphs.getPreviousElementPosition(textPos) + 1;
		final SetParagraphPropertiesCommand command = new SetParagraphPropertiesCommand(this, firstParagraphBreak, lastParagraphBreak - firstParagraphBreak + 1);

		final ParagraphPropertiesGetter ppg = new ParagraphPropertiesGetter();
		final ParagraphProperties props = new ParagraphProperties();
		// clear the list id and the list level
		props.setProperty(209, IntProperty.create(-1));
		props.setProperty(210, Property.NULL);
		int pPos;
		do {
			Assert.assertTrue(iterator.hasNext());
			pPos = iterator.getNextElementPosition();
			final PropertiesHolder holder = iterator.next();
			ppg.init(getWordDocument(), this, pPos);
			if (ppg.listId() >= 0) {
				holder.addProperties(props, currDocVersion);
				command.addHolder(holder);
			}
		} while (pPos < lastParagraphBreak);
		command.redo();
		addUndoCommand(command);

		addCommandToLog(CMD_REMOVE_LIST, textPos, textLen);
	}

	@Override
	public void incrementalDelete(final int textPos, final int textLen) {
		final WordDocument doc = getWordDocument();
		final DeleteTextUndoCommand command = doc._currentUndoCommand.getLastCommand(DeleteTextUndoCommand.class);
		if (command != null && textPos + textLen == command._start) {
			command.textUndoCommand = text.deleteText(textPos, textLen, command.textUndoCommand);
			command.spansUndoCommand = deleteSpansFromTree(spans, textPos, textLen, command);

			// Counts the paragraph holders that this step adds to the merged paragraph command; a
			// style notification is sent only when there is at least one.
			int defly = 0;
			if (command.paragraphsUndoCommand != null) {
				defly = command.paragraphsUndoCommand.restoreObjects.size();
			}
			command.paragraphsUndoCommand = deleteParagraphsFromTree(paragraphs, textPos, textLen, command);
			if (command.paragraphsUndoCommand != null) {
				defly = command.paragraphsUndoCommand.restoreObjects.size() - defly;
			}

			command.sectionsUndoCommand = deleteSectionsFromTree(sections, textPos, textLen, command);

			// The merged path allows no table markers: there must be no earlier tables command,
			// and this deletion must not produce one.
			Assert.assertNull(command.tablesUndoCommand);
			command.tablesUndoCommand = deleteTablesFromTree(tables, textPos, textLen);
			Assert.assertNull(command.tablesUndoCommand);

			// Must follow the tree helpers, because they assert textPos + textLen ==
			// command._start and add the old command._length to their totals.
			command._start = textPos;
			command._length += textLen;

			command.commentsUndoCommand = comments.deleteText(textPos, textLen, command.commentsUndoCommand);
			command.bookmarksUndoCommand = bookmarks.deleteText(textPos, textLen, command.bookmarksUndoCommand);
			command.fieldsUndoCommand = fields.deleteText(textPos, textLen, command.fieldsUndoCommand);

			notifyTextDeleted(textPos, textLen);
			// Restyles from textPos through the end of the paragraph that now contains it.
			if (defly > 0) {
				int paragraphEnd = paragraphs.getExactPositionOfElement(textPos);
				notifyStyleChanged(textPos, paragraphEnd - textPos + 1);
			}

			addCommandToLog(CMD_INC_DELETE, textPos, textLen);
		} else {
			delete(textPos, textLen);
		}
	}

	/**
	 * Records the span marks inside the deleted range in a DeleteSpansCommand, reusing and
	 * widening the command of an earlier merged deletion when there is one. The span that covers
	 * the character before the cut keeps its holder at textPos - 1, so the surviving characters
	 * stay closed by the same span.
	 */
	private DeleteSpansCommand deleteSpansFromTree(final IElementsTree<PropertiesHolder> tree, final int textPos, final int textLen, final DeleteTextUndoCommand command) {
		Assert.assertTrue(command == null || textPos + textLen == command._start);
		int totalTextLen = textLen;
		DeleteSpansCommand spansCommand = null;
		final int endTextPos = textPos + textLen;
		// Marks at or beyond this limit are not recorded.
		int firstSpanOfParagraphRemoved = endTextPos;
		if (command != null) {
			totalTextLen += command._length;
			if (command.spansUndoCommand != null) {
				spansCommand = command.spansUndoCommand;
				spansCommand._start = textPos;
				spansCommand._length = totalTextLen;

				if (spansCommand._firstSpanSet) {
					// We have to keep the span and text at the begining of
					// paragraph, so leave at least one char, also remove it from
					// spansCommand.
					firstSpanOfParagraphRemoved = endTextPos - 1;
					spansCommand._firstSpanSet = false;
				}
			}

		}
		IElementsTreeIterator<PropertiesHolder> iterator;
		PropertiesHolder spanToSet = null;
		// If the first mark at or after textPos - 1 lies inside the deletion, its span also covers
		// textPos - 1. That holder is saved, recorded as the first span info, and set again after
		// the cut. A mark exactly at textPos - 1 survives the cut and is stepped over.
		if (textPos > 0) {
			iterator = tree.getIterator(textPos - 1);
			final int firstPosition = iterator.getNextElementPosition();
			if (firstPosition >= textPos && firstPosition < endTextPos) {
				// ak mame prvy span, bude treba zohladnit ze pohltime aj ulozeny
				// holder !!!
				spanToSet = iterator.next();
				if (spansCommand == null) {
					spansCommand = new DeleteSpansCommand(textPos, totalTextLen);
				}
				spansCommand.setFirstSpanInfo(spanToSet, firstPosition);
			} else if (firstPosition == textPos - 1) {
				// ak je to span na dva znaky, ja chcem vo vedlajsej petli zacinat
				// za nim ... ak je teda naozaj navic este jeden span, inak sa
				// presuvame v petle iba v podmienke preto by sme zacinali pred
				// nim. dakedy takto zaciname preto by to tak malo byt a bude
				// tiez...
				iterator.next();
			}
		} else {
			iterator = tree.getIterator(textPos);
		}
		// Every other mark before the limit is recorded for undo.
		while (iterator.hasNext()) {
			final int spanEndPos = iterator.getNextElementPosition();
			if (spanEndPos >= firstSpanOfParagraphRemoved) {
				break;
			}
			final PropertiesHolder holder = iterator.next();
			if (spansCommand == null) {
				spansCommand = new DeleteSpansCommand(textPos, totalTextLen);
			}
			spansCommand.addElementInfo(holder, spanEndPos);
		}
		// The holder is put back only after deletePositions, because that call removes the deleted
		// keys from the tree.
		tree.deletePositions(textPos, endTextPos);
		if (spanToSet != null) {
			tree.setElementAtPosition(spanToSet, textPos - 1);
		}
		return spansCommand;
	}

	/**
	 * If any paragraph mark lies in the deleted range, it records every mark in the range plus the
	 * mark of the paragraph that follows it. The holder of the first deleted mark then moves onto
	 * that following mark, so the merged paragraph keeps its properties. Example: marks at 4 and
	 * 9, deleting 3..5 records (4, 4) and (9, 9). Holder 4 is set at 9, and after the cut the
	 * merged paragraph ends at 6 with holder 4.
	 */
	private DeleteParagraphsCommand deleteParagraphsFromTree(final IElementsTree<PropertiesHolder> tree, final int textPos, final int textLen, final DeleteTextUndoCommand command) {
		Assert.assertTrue(command == null || textPos + textLen == command._start);
		DeleteParagraphsCommand paragraphsCommand = null;
		int originalTextLen = textLen;
		int textEnd;
		IntArrayList oldPositions = null;
		ArrayList<PropertiesHolder> afterMerged = null;
		if (command != null) {
			textEnd = textPos + textLen;
			originalTextLen += command._length;
			if (command.paragraphsUndoCommand != null) {
				paragraphsCommand = command.paragraphsUndoCommand;
				paragraphsCommand._start = textPos;
				paragraphsCommand._length = originalTextLen;
			}
		} else {
			textEnd = textPos + textLen;
		}
		final IElementsTreeIterator<PropertiesHolder> iterator = tree.getIterator(textPos);
		Assert.assertTrue(iterator.hasNext());
		int paraPos = iterator.getNextElementPosition();
		if (paraPos < textEnd) {
			final PropertiesHolder paragraphProperties = iterator.next();
			if (paragraphsCommand != null) {
				afterMerged = paragraphsCommand.restoreObjects;
				oldPositions = paragraphsCommand.restorePositions;
				paragraphsCommand.restoreObjects = new ArrayList<PropertiesHolder>();
				paragraphsCommand.restorePositions = new IntArrayList();
			} else {
				paragraphsCommand = new DeleteParagraphsCommand(textPos, originalTextLen);
			}
			paragraphsCommand.addElementInfo(paragraphProperties, paraPos);
			Assert.assertTrue(iterator.hasNext());
			while ((paraPos = iterator.getNextElementPosition()) < textEnd) {
				paragraphsCommand.addElementInfo(iterator.next(), paraPos);
				Assert.assertTrue(iterator.hasNext());
			}
			// In the merged case, the entries saved by earlier deletions, including their entry
			// for the following paragraph, are added after the ones found now. That is why the
			// following mark is not recorded a second time.
			if (afterMerged != null) {
				Assert.assertTrue(afterMerged.size() > 0);
				for (int i = 0, n = afterMerged.size(); i < n; i++) {
					paragraphsCommand.addElementInfo(afterMerged.get(i), oldPositions.get(i));
				}
			} else {
				// originalTextLen - textLen equals the characters removed by earlier merged
				// deletions after this range. Adding it gives the mark's position in the text as
				// it was before all of them. Example: paraPos 9 after 2 earlier removed characters
				// is recorded as 11.
				final int newPositionForLastParagraph = paraPos;
				PropertiesHolder endHolder = iterator.next();
				paragraphsCommand.addElementInfo(endHolder, originalTextLen - textLen + newPositionForLastParagraph);
			}
			// the first deleted paragraph mark takes over the following paragraph
			tree.setElementAtPosition(paragraphProperties, paraPos);
		}
		tree.deletePositions(textPos, textEnd);
		return paragraphsCommand;
	}

	/**
	 * Records and removes every section mark inside the deleted range. Unlike paragraphs, no
	 * holder is moved onto the following section.
	 */
	private DeleteSectionsUndoCommand deleteSectionsFromTree(final IElementsTree<PropertiesHolder> tree, final int textPos, final int textLen, final DeleteTextUndoCommand command) {
		Assert.assertTrue(command == null || textPos + textLen == command._start);
		int totalTextLen = textLen;
		DeleteSectionsUndoCommand sectionsCommand = null;
		final int endTextPos = textPos + textLen;
		if (command != null) {
			totalTextLen += command._length;
			if (command.sectionsUndoCommand != null) {
				sectionsCommand = command.sectionsUndoCommand;
				sectionsCommand._start = textPos;
				sectionsCommand._length = totalTextLen;
			}
		}
		final IElementsTreeIterator<PropertiesHolder> iterator = tree.getIterator(textPos);
		while (iterator.hasNext()) {
			final int position = iterator.getNextElementPosition();
			if (position >= endTextPos) {
				break;
			}
			final PropertiesHolder holder = iterator.next();
			if (sectionsCommand == null) {
				sectionsCommand = new DeleteSectionsUndoCommand(textPos, totalTextLen);
			}
			sectionsCommand.addElementInfo(holder, position);
		}
		tree.deletePositions(textPos, endTextPos);
		return sectionsCommand;
	}

	@Override
	public void incrementalInsert(final int insPos, final CharSequence text) {
		final WordDocument doc = getWordDocument();
		InsertTextUndoCommand textUndoCommand = doc._currentUndoCommand.getLastCommand(InsertTextUndoCommand.class);

		Assert.assertNotNull(textUndoCommand);
		final int textLen = text.length();
		textUndoCommand._length += textLen;

		textUndoCommand._textTreeUndoCommand = this.text.insertText(insPos, text, textUndoCommand._textTreeUndoCommand);
		paragraphs.shiftRight(insPos, textLen);
		sections.shiftRight(insPos, textLen);
		spans.shiftRight(insPos - 1, textLen);
		tables.shiftRight(insPos + 1, textLen);

		comments.insertText(insPos, textLen);
		bookmarks.insertText(insPos, textLen);
		fields.insertText(insPos, textLen);

		notifyTextInserted(insPos, textLen);
		addCommandToLog(CMD_INC_INSERT, insPos, text);

		// Widens a span-property command in the same group so that it also covers the characters
		// just appended.
		AddSpanPropertiesUndoCommand spc = doc._currentUndoCommand.getLastCommand(AddSpanPropertiesUndoCommand.class);
		if (spc != null) {
			spc._endPos += textLen;
		}
	}

	/**
	 * This method and the end-table methods below follow one pattern: build the undo command, run
	 * it with redo, register it, and log only when not replaying.
	 */
	private void startTable(final int textPos, final boolean log) {
		final StartTableUndoCommand startTableUndoCommand = new StartTableUndoCommand(this, textPos);
		startTableUndoCommand.redo();
		addUndoCommand(startTableUndoCommand);

		if (log) {
			addCommandToLog(CMD_START_TABLE, textPos);
		}
	}

	private void endTable(final int textPos, final boolean log) {
		// Each end marker gets a newly constructed properties object of its type.
		final TableProperties dummyProps = new TableProperties();
		final EndTableElementUndoCommand command = new EndTableElementUndoCommand(this, textPos, dummyProps, ElementPropertiesType.tableProperties);
		command.redo();
		addUndoCommand(command);

		if (log) {
			addCommandToLog(CMD_END_TABLE, textPos);
		}
	}

	private void endTableRow(final int textPos, final boolean log) {
		final TableRowProperties dummyProps = new TableRowProperties();
		final EndTableElementUndoCommand command = new EndTableElementUndoCommand(this, textPos, dummyProps, ElementPropertiesType.tableRowProperties);
		command.redo();
		addUndoCommand(command);

		if (log) {
			addCommandToLog(CMD_END_TABLE_ROW, textPos);
		}
	}

	private void endTableCell(final int textPos, final boolean log) {
		final CellProperties dummyProps = new CellProperties();
		final EndTableElementUndoCommand command = new EndTableElementUndoCommand(this, textPos, dummyProps, ElementPropertiesType.cellProperties);
		command.redo();
		addUndoCommand(command);

		if (log) {
			addCommandToLog(CMD_END_TABLE_CELL, textPos);
		}
	}

	/**
	 * Puts a holder at textPos and registers an undo command. It then notifies a style change from
	 * the start of the paragraph containing textPos through the end of the paragraph that follows.
	 * Example: with marks at 4 and 12 and a new break at 8, start = 5, end = 12, so 8 characters
	 * are restyled. When textPos is the last character, the range ends at textPos.
	 */
	public void addParagraphBreakPrv(final int textPos, final ElementProperties paragraphProperties, final boolean log) {
		final AddParagraphUndoCommand undoCommand = new AddParagraphUndoCommand();
		final PropertiesHolder paragraphPropertyObject = setParagraphBreak(textPos, paragraphProperties);
		undoCommand._textDocument = this;
		undoCommand._properties = paragraphPropertyObject;
		undoCommand._position = textPos;

		// Computed after the holder is placed, so the new break at textPos counts as a mark and
		// the previous mark is the one before it.
		int start = paragraphs.getPreviousElementPosition(textPos) + 1;
		int end = textPos;
		if (textPos + 1 < text.getTextLength()) {
			end = paragraphs.getExactPositionOfElement(textPos + 1);
		}

		addUndoCommand(undoCommand);

		notifyStyleChanged(start, end - start + 1);

		if (log) {
			addCommandToLog(CMD_ADD_PARAGRAPH, textPos, paragraphProperties);
		}
	}

	@Override
	public void setCharacterProperties(final int textPos, final int textLen, final ElementProperties props) {
		setCharacterPropertiesPrv(textPos, textLen, props, true);
	}

	/**
	 * Covers textPos up to textPos + textLen, exclusive. The log record stores the end position,
	 * not the length.
	 */
	private void setCharacterPropertiesPrv(final int textPos, final int textLen, final ElementProperties props, final boolean log) {
		int endPos = textPos + textLen;

		AddSpanPropertiesUndoCommand addSpanPropertiesUndoCommand = new AddSpanPropertiesUndoCommand(this, textPos, endPos, props);
		addSpanPropertiesUndoCommand.apply();
		addUndoCommand(addSpanPropertiesUndoCommand);

		if (log) {
			addCommandToLog(CMD_ADD_SPAN, textPos, endPos, props);
		}
	}

	@Override
	public void setParagraphProperties(final int textPos, final int textLen, final ElementProperties props) {
		Assert.assertTrue(textLen > 0);

		final int endTextPos = textPos + textLen; // exclusive
		Assert.assertTrue(endTextPos <= getTextLength());

		final int lastParagraphMarkPosition = paragraphs.getExactPositionOfElement(endTextPos - 1);
		Assert.assertTrue(lastParagraphMarkPosition != -1);

		final int currentDocumentVersion = getCurrentDocumentVersion();

		int firstParagraphMarkPosition = paragraphs.getPreviousElementPosition(textPos) + 1;
		if (firstParagraphMarkPosition > 0) {
			firstParagraphMarkPosition--;
		}

		int paragraphsCount = lastParagraphMarkPosition - firstParagraphMarkPosition + 1;
		if (lastParagraphMarkPosition < text.getTextLength() - 1) {
			paragraphsCount++;
		}
		final SetParagraphPropertiesCommand command = new SetParagraphPropertiesCommand(this, firstParagraphMarkPosition, paragraphsCount);

		final IElementsTreeIterator<PropertiesHolder> iterator = paragraphs.getIterator(textPos);
		int pPos;
		do {
			Assert.assertTrue(iterator.hasNext());
			pPos = iterator.getNextElementPosition();
			final PropertiesHolder holder = iterator.next();
			holder.addProperties(props, currentDocumentVersion);
			command.addHolder(holder);
		} while (pPos < lastParagraphMarkPosition);
		command.redo();
		addUndoCommand(command);

		addCommandToLog(CMD_SET_PARAGRAPH_PROPS, textPos, textLen, props);
	}

	@Override
	public void insertTable(final int textPos, final int rows, final int columns) {
		Assert.assertTrue(rows > 0);
		Assert.assertTrue(columns > 0);

		final InsertTableUndoCommand insertTableUndoCommand = new InsertTableUndoCommand(this, textPos, rows, columns);
		insertTableUndoCommand.apply();
		addUndoCommand(insertTableUndoCommand);

		addCommandToLog(CMD_INSERT_TABLE, textPos, rows, columns);
	}

	/**
	 * Works like addParagraphBreakPrv on the sections tree. The restyled range runs from the start
	 * of the section containing textPos through the end of the section that follows it.
	 */
	public void addSectionBreakPrv(final int textPos, final ElementProperties sectionProperties, final boolean log) {
		final AddSectionUndoCommand undoCommand = new AddSectionUndoCommand();
		final PropertiesHolder sectionPropertyObject = setSectionBreak(textPos, sectionProperties);
		undoCommand._textDocument = this;
		undoCommand._properties = sectionPropertyObject;
		undoCommand._position = textPos;

		int start = sections.getPreviousElementPosition(textPos) + 1;
		int end = textPos + 1 >= text.getTextLength() ? textPos : sections.getExactPositionOfElement(textPos + 1);

		addUndoCommand(undoCommand);

		notifyStyleChanged(start, end + 1 - start);

		if (log) {
			addCommandToLog(CMD_ADD_SECTION, textPos, sectionProperties);
		}
	}

	/**
	 * Section counterpart of setParagraphBreak: a holder stamped with the current version is
	 * placed at textPos and returned.
	 */
	PropertiesHolder setSectionBreak(final int textPos, final ElementProperties props) {
		final PropertiesHolder holder = new PropertiesHolder(props, getCurrentDocumentVersion());
		sections.setElementAtPosition(holder, textPos);
		return holder;
	}

	@Override
	public void increaseListLevel(final int textPos, final int textLen, final int change) {
		Assert.assertTrue(textLen > 0);

		final int endTextPos = textPos + textLen; // exclusive
		Assert.assertTrue(endTextPos <= getTextLength());

		final int lastParagraphBreak = paragraphs.getExactPositionOfElement(endTextPos - 1);
		Assert.assertTrue(lastParagraphBreak != -1);

		final int currDocVersion = getCurrentDocumentVersion();

		final int firstParagraphBreak = paragraphs.getPreviousElementPosition(textPos) + 1;
		final SetParagraphPropertiesCommand command = new SetParagraphPropertiesCommand(this, firstParagraphBreak, lastParagraphBreak - firstParagraphBreak + 1);

		final IElementsTreeIterator<PropertiesHolder> iterator = paragraphs.getIterator(textPos);
		final ParagraphPropertiesGetter ppg = new ParagraphPropertiesGetter();
		int pPos;
		do {
			Assert.assertTrue(iterator.hasNext());
			pPos = iterator.getNextElementPosition();
			final PropertiesHolder holder = iterator.next();
			ppg.init(getWordDocument(), this, pPos);
			if (ppg.listId() >= 0) {
				int targetListLvl = ppg.listLevel() + change;
				if (targetListLvl < MIN_LIST_LEVEL) {
					targetListLvl = MIN_LIST_LEVEL;
				} else if (targetListLvl > MAX_LIST_LEVEL) {
					targetListLvl = MAX_LIST_LEVEL;
				}
				if (targetListLvl != ppg.listLevel()) {
					final ParagraphProperties props = new ParagraphProperties();
					// list level
					props.setProperty(210, IntProperty.create(targetListLvl));
					holder.addProperties(props, currDocVersion);
					command.addHolder(holder);
				}
			}
		} while (pPos < lastParagraphBreak);
		command.redo();
		addUndoCommand(command);

		addCommandToLog(CMD_INC_LIST_LEVEL, textPos, textLen, change);
	}

	@Override
	public void changeListAt(final int position, final ElementProperties props) {
		WordDocument doc = getWordDocument();
		ParagraphPropertiesGetter ppg = new ParagraphPropertiesGetter();
		ppg.init(doc, this, position);
		int listId = ppg.listId();
		int listLevel = ppg.listLevel();

		Assert.assertTrue(listId >= 0);
		ChangeListPropsUndoCommand command = new ChangeListPropsUndoCommand(this, listId, listLevel, props);
		command.redo();
		addUndoCommand(command);

		addCommandToLog(CMD_CHANGE_LIST_AT, position, props);
	}

	@Override
	public int insertPicture(ImageSource image) {
		addCommandToLog(CMD_INSERT_PICTURE, image);
		return getWordDocument().insertImage(image);
	}
	
	public int insertShape(Shape shape) {
		addCommandToLog(CMD_INSERT_SHAPE, shape);
		return getWordDocument().insertShape(shape);
	}

	@Override
	public int getTextLength() {
		return text.getTextLength();
	}

	@Override
	public CharSequence getText(final int textPos, final int textLen) {
		return text.getText(textPos, textLen);
	}

	@Override
	public void insert(final int insPos, final CharSequence text) {
		insertPrv(insPos, text, true);
	}

	/**
	 * Decides which span the text joins before inserting it, since shouldInsertInLeftSpan inspects
	 * the neighbouring characters. Afterwards it clears some inherited span properties from the
	 * new text: at most one of 121, 126 or 139, checked in that order. It also drops the hyperlink
	 * style when the text lands outside the hyperlink field.
	 */
	public void insertPrv(final int insPos, final CharSequence text, final boolean log) {
		final boolean insertLeft = shouldInsertInLeftSpan(insPos);
		final InsertTextUndoCommand insertTextUndoCommand = new InsertTextUndoCommand();
		insertTextUndoCommand.apply(insPos, text, insertLeft, this);
		addUndoCommand(insertTextUndoCommand);

		// Read after the insertion, so this is the span that now covers the inserted text.
		final ElementProperties sp = getPropertiesAt(insPos, ElementPropertiesType.spanProperties);

		// the inserted text does not inherit some special span properties
		if (sp.getIntProperty(121, -1) != -1) {
			final SingleElementProperties pr = new SingleElementProperties(121, NullProperty.NULL);
			setCharacterPropertiesPrv(insPos, text.length(), pr, false);
		} else if (sp.getBooleanProperty(126, false)) {
			final SingleElementProperties pr = new SingleElementProperties(126, NullProperty.NULL);
			setCharacterPropertiesPrv(insPos, text.length(), pr, false);
		} else if (sp.getIntProperty(139, -1) != -1) {
			final SingleElementProperties pr = new SingleElementProperties(139, NullProperty.NULL);
			setCharacterPropertiesPrv(insPos, text.length(), pr, false);
		}

		if (sp.getIntProperty(0, -1) == getWordDocument().getStyles().getHyperlinkStyle()) {
			// text inserted next to a hyperlink but outside of it drops the
			// hyperlink style
			final int fakeInsertPos = (insertLeft ? insPos - 1 : text.length() + insPos);
			if (isInHyperlink(fakeInsertPos)) {
				if (!isInHyperlink(insPos)) {
					final SingleElementProperties pr = new SingleElementProperties(0, NullProperty.NULL);
					setCharacterPropertiesPrv(insPos, text.length(), pr, false);
				}
			}
		}

		// The cleanup calls above pass log false because replaying CMD_INSERT through insertPrv
		// repeats them.
		if (log) {
			addCommandToLog(CMD_INSERT, insPos, text);
		}
	}

	@Override
	public void delete(final int textPos, final int textLen) {
		final DeleteTextUndoCommand deleteTextUndoCommand = new DeleteTextUndoCommand(this, textPos, textLen);
		deleteTextUndoCommand.textUndoCommand = text.deleteText(textPos, textLen, null);
		deleteTextUndoCommand.spansUndoCommand = deleteSpansFromTree(spans, textPos, textLen, null);
		deleteTextUndoCommand.paragraphsUndoCommand = deleteParagraphsFromTree(paragraphs, textPos, textLen, null);
		deleteTextUndoCommand.sectionsUndoCommand = deleteSectionsFromTree(sections, textPos, textLen, null);
		deleteTextUndoCommand.tablesUndoCommand = deleteTablesFromTree(tables, textPos, textLen);
		deleteTextUndoCommand.commentsUndoCommand = comments.deleteText(textPos, textLen, null);
		deleteTextUndoCommand.bookmarksUndoCommand = bookmarks.deleteText(textPos, textLen, null);
		deleteTextUndoCommand.fieldsUndoCommand = fields.deleteText(textPos, textLen, null);

		addUndoCommand(deleteTextUndoCommand);

		notifyTextDeleted(textPos, textLen);
		if (deleteTextUndoCommand.paragraphsUndoCommand != null) {
			final int paragraphEnd = paragraphs.getExactPositionOfElement(textPos);
			notifyStyleChanged(textPos, paragraphEnd - textPos + 1);
		}

		addCommandToLog(CMD_DELETE, textPos, textLen);
	}

	@Override
	public Object getCommentsLock() {
		return comments;
	}

	@Override
	public boolean isInComment(final int position) {
		return comments.isPositionInRange(position);
	}

	@Override
	public IRangesIterator<ElementProperties> getCommentsAtPosition(final int position) {
		return comments.getRangesAtPosition(position);
	}

	@Override
	public IRangeSpansIterator<ElementProperties> getCommentSpans() {
		return comments.getRangeSpans();
	}

	@Override
	public int getBeginOfCommentSpan(final int position) {
		return comments.getRangeSpanBegin(position);
	}

	@Override
	public int howLongIsCommentSpan(final int position) {
		return comments.howLongIsRangeSpan(position);
	}

	@Override
	public void addComment(final int textPos, final int textLen, final ElementProperties props) {
		// Adds the range from textPos to textPos + textLen, passing this document to addRange;
		// addBookmark passes null instead.
		final UndoCommand rangeUndoCommand = comments.addRange(textPos, textPos + textLen, props, this);
		addUndoCommand(rangeUndoCommand);

		addCommandToLog(CMD_ADD_COMMENT, textPos, textLen, props);
	}

	@Override
	public boolean hasBookmarks() {
		return !bookmarks.isEmpty();
	}

	@Override
	public RangesTree.Range<BookmarkProperties> getBookmark(final String name) {
		return bookmarks.getRange(new RangesTree.IPredicate<BookmarkProperties>() {

			@Override
			public boolean eval(final BookmarkProperties value) {
				return value.getStringProperty(400, "").equals(name);
			}
		});
	}

	@Override
	public Collection<RangesTree.Range<BookmarkProperties>> getBookmarks() {
		return bookmarks.getAllRanges();
	}

	@Override
	public IRangeSpansIterator<BookmarkProperties> getBookmarkSpans() {
		return bookmarks.getRangeSpans();
	}

	@Override
	public void addBookmark(final int textPos, final int textLen, final BookmarkProperties props) {
		final UndoCommand rangeUndoCommand = bookmarks.addRange(textPos, textPos + textLen, props, null);
		addUndoCommand(rangeUndoCommand);

		addCommandToLog(CMD_ADD_BOOKMARK, textPos, textLen, props);
	}

	@Override
	public void removeBookmark(final RangesTree.Range<BookmarkProperties> range) {
		// The range object cannot go into the log, so it is logged by its name.
		addUndoCommand(bookmarks.removeRange(range, null));

		addCommandToLog(CMD_REMOVE_BOOKMARK, range.getProperties().getStringProperty(400, ""));
	}

	@Override
	public Object getFieldsLock() {
		return fields;
	}

	@Override
	public RangesTree.Range<FieldProperties> getFieldRange(FieldProperties field, int index) {
		return fields.getRange(field, index);
	}

	@Override
	public void getFieldStartAndEnd(FieldProperties field, int index, TextRange textRange) {
		fields.getRangeStartAndEnd(field, index, textRange);
	}

	@Override
	public IRangesIterator<FieldProperties> getFieldsAtPosition(final int position) {
		return fields.getRangesAtPosition(position);
	}

	@Override
	public IRangeSpansIterator<FieldProperties> getFieldSpans() {
		return fields.getRangeSpans();
	}

	@Override
	public IRangeSpansIterator<FieldProperties> getFieldSpans(final int position, final int end) {
		return fields.getRangeSpans(position, end);
	}

	@Override
	public int howLongIsFieldSpan(final int position) {
		final int length = fields.howLongIsRangeSpan(position);
		return length == -1 ? getTextLength() - position : length;
	}

	@Override
	public void addField(final int textPos, final int textLen, final FieldProperties props) {
		final UndoCommand rangeUndoCommand = fields.addRange(textPos, textPos + textLen, props, this);
		addUndoCommand(rangeUndoCommand);

		addCommandToLog(CMD_ADD_FIELD, textPos, textLen, props);
	}

	@Override
	public void removeField(RangesTree.Range<FieldProperties> rangeToRemove) {
		int fieldIndex = 0;
		IRangesIterator<FieldProperties> fieldIterator = fields.getRangesAtPosition(rangeToRemove.getStart());
		while (fieldIterator.hasNext()) {
			FieldProperties field = fieldIterator.next();
			if (field == rangeToRemove.getProperties()) {
				break;
			}
			fieldIndex++;
		}
		addCommandToLog(CMD_REMOVE_FIELD, rangeToRemove.getStart(), fieldIndex);
		removeFieldPrv(rangeToRemove);
	}

	private void removeFieldPrv(final RangesTree.Range<FieldProperties> range) {
		addUndoCommand(fields.removeRange(range, this));
	}

	private boolean isEndOfField(final int textPos) {
		return fields.isEndOfRange(textPos);
	}

	/**
	 * True when any field covering textPos has property 700, trimmed, starting with the hyperlink
	 * field name.
	 */
	private boolean isInHyperlink(final int textPos) {
		final IRangesIterator<FieldProperties> rangesAtPosition = fields.getRangesAtPosition(textPos);
		while (rangesAtPosition.hasNext()) {
			ElementProperties next = rangesAtPosition.next();
			final String linkDescription = next.getStringProperty(700, "").trim();
			if (linkDescription.startsWith(FieldProperties.HyperlinkFieldName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void insertHyperLink(int position, int length, String url) {
		final FieldProperties props = new FieldProperties();
		final String formula = FormulaParser.urlToFormula(url);
		props.setProperty(700, new StringProperty(formula));

		final SpanProperties spanProps = new SpanProperties();
		spanProps.setProperty(0, IntProperty.create(getWordDocument().getStyles().getHyperlinkStyle()));
		setCharacterProperties(position, length, spanProps);

		addField(position, length, props);
	}

	@Override
	public void continueDelete(int undoPosition) {
	}
}
