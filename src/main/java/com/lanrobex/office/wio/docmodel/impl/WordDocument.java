/*
 * Holds a word-processing document model and keeps it recoverable through files in a temporary
 * work directory. The model covers the main text, lazily created footnote, endnote, footer, header
 * and comment texts, styles, fonts, list definitions, images, shapes and themes. Edits are
 * bracketed by beginUndoCommand and endUndoCommand, which keep the undo stack and version counters
 * and append records to a command log; text documents append their own records through
 * addCommandFromTextDocumentToLog. A checkpoint serializes the whole model at the head of the
 * other of two log files and switches to it, while a two-slot state file records which log is
 * current and how far it is valid. On restore the snapshot is read back in write order and the
 * logged commands after it are replayed up to that position.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseIntArray;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.undoredo.UndoStack;
import com.lanrobex.office.wio.convert.IImporter;
import com.lanrobex.office.wio.convert.docx.ThemeConvertor;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IIndexedEditableTextDocument;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.IWordDocumentListener;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.cmd.CreateListUndoCommand;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import com.google.common.base.Throwables;

import javax.annotation.Nonnull;

public class WordDocument implements IWordDocument {

	/**
	 * Record type for a serialized list definition; readCommandFromLogAndExecute replays it
	 * through createList.
	 */
	protected static final int CREATE_LIST_COMMAND = 6;

	/**
	 * Written as the first int of each state slot and asserted equal on load.
	 */
	private static final int STATE_FILE_VERSION = 0;

	private static final String DOCUMENT_STATE_FILE = "state.bin";
	/**
	 * Byte size of each of the two state slots; the state file is a 4-byte slot selector followed
	 * by two slots, 4 + 2 * 1024 = 2052 bytes.
	 */
	private static final int STATE_SIZE = 1024;

	public static final int DOCUMENT_LOADING = 0;
	public static final int DOCUMENT_NORMAL = 1;
	public static final int DOCUMENT_ERROR = 2;

	/**
	 * The live log alternates between these two names: each checkpoint writes the other one,
	 * switches to it and deletes the old one.
	 */
	private static final String COMMANDS_LOG_FILE_0 = "log0.bin";
	private static final String COMMANDS_LOG_FILE_1 = "log1.bin";
	/**
	 * Record type codes. A text record is cmd, length, id, payload, length, documentVersion, cmd,
	 * so every record ends with a 12-byte trailer that readers skip.
	 */
	private static final int TEXT_TREE_COMMAND = 0;
	private static final int BEGIN_UNDO_COMMAND = 1;
	private static final int END_UNDO_COMMAND = 2;
	private static final int UNDO_COMMAND = 3;
	private static final int REDO_COMMAND = 4;
	private static final int UNDO_LEVEL_COMMAND = 5;
	private static final int SET_DOCUMENT_PROPERTIES = 7;

    /**
     * Ids written into text records so replay can route each payload to the right text through
     * getTextById.
     */
    private static final int ENDNOTES_TEXT_ID = 1;
    private static final int FOOTERS_TEXT_ID = 2;
    private static final int FOOTNOTES_TEXT_ID = 3;
    private static final int HEADERS_TEXT_ID = 4;
	private static final int COMMENTS_TEXT_ID = 5;
	private static final int MAIN_TEXT_ID = 0;
    /**
     * Set by beginUndoCommand(IIncrementalEditor); a non-null value makes canUndo true, and
     * stopIncrementalEditing stops and clears it before the next undo or command bracket.
     */
    IIncrementalEditor _ieRequester;

	private static final int TEMP_BUFFER_SIZE = 128;
	
	private TextDocument mMainText;
	
	private IndexedTextDocument mFootnotesText;
	private IndexedTextDocument mEndnotesText;
	
	private IndexedTextDocument mFootersText;
	
	private IndexedTextDocument mHeadersText;

	private IndexedTextDocument mCommentsText;
	
	private ElementProperties mDocumentProperties;
	
	/**
	 * Creation time in milliseconds for a new document; written at the head of each snapshot and
	 * restored from it.
	 */
	long docUid;

	private final List<ElementProperties> mListDefinitions = new ArrayList<ElementProperties>();
	
	WordDocumentLoader _loader;

	private RandomAccessFile stateFile;

	private String _passwordToOpen;

	private final List<ImageSource> images;
	private final List<Shape> shapes;
	private final List<String> shapeIds;
	/**
	 * Text documents keyed by the int id passed to addShapeText.
	 */
	private Map<Integer, IndexedTextDocument> txbxContents;
	
	private final Map<String, Short> shapeTypes;
	
	
	private final List<Theme> themes;

	private FontList fontList;
	
	private Styles mStyles;

	
	/**
	 * 文档状态，表示文档的加载情况
	 */
	private int documentState;
	/**
	 * Incremented per command bracket and redo and decremented per undo; isModified compares it
	 * with documentLastSavedVersion.
	 */
	int documentVersion;
	int documentLastSavedVersion;

	/**
	 * Non-null only between beginUndoCommand and endUndoCommand; addToUndoCommand drops commands
	 * while it is null.
	 */
	CombinedUndoCommand _currentUndoCommand;
	private UndoStack undoStack;
	private RandomAccessFile _commandsLog;
	private TempFilesPackage workDir;
	ArrayList<IWordDocumentListener> _documentListeners;
	private volatile IImporter _importer;
	/**
	 * Index (0 or 1) of the live log file, as chosen by getLogName.
	 */
	private int _currentLogIdx;
	/**
	 * True while loadCommandsLog replays the log, so the methods replay calls append nothing and
	 * skip state saves.
	 */
	private boolean _loadingCommandsLog;

	/**
	 * Set by forceSaveCheckpointAtEndUndoCommand; the next endUndoCommand takes a checkpoint
	 * instead of a plain log sync and clears it.
	 */
	boolean _forceSaveCheckpoint;
	private final byte[] temporaryBuffer = new byte[TEMP_BUFFER_SIZE];
	/**
	 * Per-image lock counts keyed by image index, guarded by synchronizing on the array itself;
	 * lockedImages is the total across all images.
	 */
	private SparseIntArray imageLocks;
	private int lockedImages;
	
	public WordDocument(TempFilesPackage workDir, boolean loading) {
		this(workDir, loading, false);
	}

	/**
	 * With restore set, first tries to rebuild the model from the work directory; if that finds
	 * nothing usable, starts a fresh model, state file and log.
	 */
	public WordDocument(TempFilesPackage workDir, boolean loading, boolean restore) {
		this.workDir = workDir;
		this.documentState = DOCUMENT_LOADING;
		this.documentVersion = 0;
		this.documentLastSavedVersion = 0;
		this.images = new ArrayList<ImageSource>();
		this.shapes = new ArrayList<Shape>();
		this.txbxContents = new HashMap<Integer, IndexedTextDocument>();
		this.shapeTypes = new HashMap<String, Short>();
		this.shapeIds = new ArrayList<String>();
		this.themes = new ArrayList<Theme>();
		this.fontList = new FontList();
		this.mStyles = new Styles();
		this._currentUndoCommand = null;
		this._documentListeners = new ArrayList<IWordDocumentListener>();
		this._loadingCommandsLog = false;
		this.imageLocks = new SparseIntArray();
		this.lockedImages = 0;
		this._passwordToOpenModified = false;
		
		try {
			// Short-circuit: tryToLoadState runs only when restore is true, and the fresh setup
			// runs when it returns false.
			if (!restore || !tryToLoadState()) {
			        docUid = System.currentTimeMillis();
			        _currentUndoCommand = null;
	                undoStack = new UndoStack();
	                mMainText = new TextDocument(this, MAIN_TEXT_ID, loading);
	                stateFile = workDir.createTempFile(DOCUMENT_STATE_FILE);
	                stateFile.setLength(4 + 2 * STATE_SIZE);
                    // Written at offset 0, so it also serves as the slot selector; since
                    // STATE_FILE_VERSION is 0, slot 0 starts as the selected one.
                    stateFile.writeInt(STATE_FILE_VERSION);
                    stateFile.getFD().sync();
	                _currentLogIdx = 0;
                    this._commandsLog = workDir.createTempFile(getLogName(_currentLogIdx));
	                // A document that is not being imported gets default fonts and styles and an
	                // immediate checkpoint, so the log starts with a complete snapshot.
	                if (!loading) {
	                    addDefaults();
	                    saveCheckpointStateSync();
	                }
			}
		} catch (IOException e) {
            if (stateFile != null) {
                try {
                    stateFile.close();
                } catch (IOException e1) {
                    // TODO: log.
                } finally {
                    stateFile = null;
                }
            }
            // A failure during setup leaves the document in the sticky error state instead of
            // throwing from the constructor.
            this.setDocumentState(DOCUMENT_ERROR);
		}
	}

	/**
	 * DOCUMENT_ERROR is terminal: once set, later calls cannot move the document back to loading
	 * or normal.
	 */
	public void setDocumentState(int state) {
		if (this.documentState != DOCUMENT_ERROR) {
			this.documentState = state;
		}
	}
	
	@Override
	public void documentSaved() {
		// Recording the current version as saved makes isModified false until the next edit or
		// password change.
		this.documentLastSavedVersion = this.documentVersion;
		this._passwordToOpenModified = false;
	}
	
	public void increaseDocVersion(){
		documentVersion++;
	}
	public void decreaseDocVersion() {
		documentVersion--;
	}

	/**
	 * Adds the default fonts, then creates the default styles and their properties; the styles
	 * receive this document.
	 */
	public void addDefaults() {
	    this.fontList.addDefaultFonts();
	    this.mStyles.createDefaultStyles(this);
        this.mStyles.initDefaultProperties(this);
	}
	
	@Override
	public boolean canUndo() {
		// An active incremental editor counts as undoable even if the stack is empty, because undo
		// stops that editor first.
		return _ieRequester != null || undoStack.canUndo();
	}

	/**
	 * The UNDO record goes to the log before the stack changes; afterwards the log is synced and
	 * the state file updated to cover it.
	 */
	@Override
	public void undo() {
		Assert.assertTrue(canUndo());
		stopIncrementalEditing();
        try {
			addCommandToLog(UNDO_COMMAND, null, 0);
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw Throwables.propagate(e);
		}
        notifyBeginUndoCommand();
		undoStack.undo();
		// Keeps the version in step with the stack, so undoing back to the saved point makes
		// isModified false again.
		--documentVersion;
        notifyEndUndoCommand();
        try {
			saveCommandsLog();
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw Throwables.propagate(e);
		}
	}

	@Override
	public boolean canRedo() {
		return undoStack.canRedo();
	}
	
	/**
	 * Unlike undo, the REDO record is written after the stack has changed, and is followed by a
	 * log sync and state save.
	 */
	@Override
	public void redo() {
		Assert.assertTrue(canRedo());
        notifyBeginUndoCommand();
		undoStack.redo();
		++documentVersion;
		notifyEndUndoCommand();
		try {
			addCommandToLog(REDO_COMMAND, null, 0);
			saveCommandsLog();
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw Throwables.propagate(e);
		}
	}

	@Override
	public void addToUndoCommand(UndoCommand undoCommand) {
		if (_currentUndoCommand != null) {
			_currentUndoCommand.addCommand(undoCommand);
		}
	}
	
	/**
	 * Opens a command bracket: any redo history is discarded, the version advances and a BEGIN
	 * record is logged before listeners are told.
	 */
	@Override
	public void beginUndoCommand() {
		stopIncrementalEditing();
		Assert.assertNull(_currentUndoCommand);
		try {
			undoStack.clearRedos();
			++documentVersion;
			// The version can land on the saved one after undos: saved at 5, undo to 4, new edit
			// makes it 5 again with different content, so the saved marker becomes -1 to keep
			// isModified true.
			if(documentVersion == documentLastSavedVersion){
				documentLastSavedVersion = -1;
			}
			_currentUndoCommand = new CombinedUndoCommand();
			addCommandToLog(BEGIN_UNDO_COMMAND, null, 0);
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw new RuntimeException(e);
		}
        notifyBeginUndoCommand();
	}
	
    /**
     * Only notifies listeners; no version change, log record or undo bracket is created.
     */
    @Override
	public void beginUndoCommandIncrement() {
        notifyBeginUndoCommand();
	}

    /**
     * 开始一批撤销命令，直到endundocommand为止
     */
	@Override
	public void beginUndoCommand(IIncrementalEditor requester) {
		beginUndoCommand();
		this._ieRequester = requester;
	}

	/**
	 * Closes the bracket opened by beginUndoCommand: the combined command goes on the undo stack,
	 * an END record is logged, listeners are told, and the log is made durable.
	 */
	@Override
	public CombinedUndoCommand endUndoCommand() {
		Assert.assertNotNull(_currentUndoCommand);
		final CombinedUndoCommand undoCommand = _currentUndoCommand;

		undoStack.pushCommand(undoCommand);
		_currentUndoCommand = null;
		try {
			addCommandToLog(END_UNDO_COMMAND, null, 0);
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw Throwables.propagate(e);
		}
		notifyEndUndoCommand();
		// A requested checkpoint replaces the plain sync, since the checkpoint itself syncs the
		// new log and saves the state.
		if (!_forceSaveCheckpoint) {
			try {
				saveCommandsLog();
			} catch (IOException e) {
				setDocumentState(DOCUMENT_ERROR);
				throw Throwables.propagate(e);
			}
		} else {
			_forceSaveCheckpoint = false;
			saveCheckpointStateAsync();
		}

		return undoCommand;
	}

    /**
     * Only notifies listeners, pairing with beginUndoCommandIncrement.
     */
    @Override
	public void endUndoCommandIncrement() {
        notifyEndUndoCommand();
	}

	@Override
	public void stopIncrementalEditing() {
		if(_ieRequester != null){
			_ieRequester.stopIncrementalEditing();
		}
		_ieRequester = null;
	}

	/**
	 * Reads the snapshot at the head of the current log in the exact order saveCheckpointStateSync
	 * writes it, then replays records until the file pointer reaches savedPos.
	 */
	private boolean loadCommandsLog(int savedPos) throws IOException {
		try {
			_loadingCommandsLog = true;
			_commandsLog.seek(0);
			final FileInputStream fis = new FileInputStream(_commandsLog.getFD());
			final BufferedInputStream bis = new BufferedInputStream(fis);
			final ObjectInputStream ois = new ObjectInputStream(bis);
			long pos;
			try {
				long docUid = ois.readLong();
				this.docUid = docUid;
				documentVersion = ois.readInt();
				documentLastSavedVersion = ois.readInt();
				// Each readObject here must match the writeObject order in
				// saveCheckpointStateSync; reordering either side breaks loading of existing logs.
				mDocumentProperties = (ElementProperties) ois.readObject();
				fontList = (FontList) ois.readObject();
				mListDefinitions.clear();
				mListDefinitions.addAll((ArrayList<ElementProperties>) ois.readObject());
				mStyles = (Styles) ois.readObject();
				mMainText = (TextDocument) ois.readObject();
				// Deserialized texts are re-attached to this document; the optional texts may be
				// null when they had not been created before the checkpoint.
				mMainText.setWordDocument(this);
				mFootnotesText = (IndexedTextDocument) ois.readObject();
				if (mFootnotesText != null) {
					mFootnotesText.setWordDocument(this);
				}
				mEndnotesText = (IndexedTextDocument) ois.readObject();
				if (mEndnotesText != null) {
					mEndnotesText.setWordDocument(this);
				}
				mFootersText = (IndexedTextDocument) ois.readObject();
				if (mFootersText != null) {
					mFootersText.setWordDocument(this);
				}
				mHeadersText = (IndexedTextDocument) ois.readObject();
				if (mHeadersText != null) {
				    mHeadersText.setWordDocument(this);
				}
				mCommentsText = (IndexedTextDocument) ois.readObject();
				if (mCommentsText != null) {
				    mCommentsText.setWordDocument(this);
				}
				images.clear();
				images.addAll((ArrayList<ImageSource>) ois.readObject());

				shapes.clear();
	            shapes.addAll((ArrayList<Shape>) ois.readObject());
	            themes.clear();
                themes.addAll((ArrayList<Theme>) ois.readObject());
                
                // Each restored image starts unlocked.
                for (int i = 0; i < images.size(); i++) {
                	imageLocks.append(i, 0);
                }
                _importer = (IImporter) ois.readObject();
				undoStack = (UndoStack) ois.readObject();
						
				// The buffered stream has read ahead, so the offset where the snapshot ends is the
				// file length minus the bytes still available through the stream.
				pos = _commandsLog.length() - bis.available();
			} finally {
				try {
					ois.close();
				} finally {
					try {
						bis.close();
					} finally {
						fis.close();
					}
				}
			}
			_commandsLog.seek(pos);
			// Replay stops at the position recorded in the state file; records appended after that
			// save are not applied.
			while (_commandsLog.getFilePointer() < savedPos) {
				readCommandFromLogAndExecute();
			}
			Assert.assertEquals(savedPos, _commandsLog.getFilePointer());
			return true;
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw e;
		} catch (Exception e) {
		}finally {
			_loadingCommandsLog = false;
		}
			return false;
	}
	
	/**
	 * Appends one text record tagged with the text id and the current documentVersion. Nothing is
	 * written during replay, because the replayed text command would otherwise be logged twice.
	 */
	public void addCommandFromTextDocumentToLog(int id, byte[] b, int length)
	        throws IOException {
		if (_loadingCommandsLog) {
			return;
		}
		
		try {
			_commandsLog.writeInt(TEXT_TREE_COMMAND);
			// The stored length includes the 4-byte id; readers subtract 4 to get the payload
			// length, for example 20 payload bytes are stored as 24.
			_commandsLog.writeInt(length + 4);
			_commandsLog.writeInt(id);
			_commandsLog.write(b, 0, length);
			_commandsLog.writeInt(length + 4);
			_commandsLog.writeInt(this.documentVersion);
			_commandsLog.writeInt(TEXT_TREE_COMMAND);
		} catch (IOException e) {
			setDocumentState(WordDocument.DOCUMENT_ERROR);
			throw e;
		}
	}
	
	protected void addCommandToLog(int cmd, byte[] b, int length)
	        throws IOException {
	}

	/**
	 * Appends a list definition and returns its index, which is the list id getListProperties
	 * accepts.
	 */
	int addList(ElementProperties properties) {
		mListDefinitions.add(properties);
		return mListDefinitions.size() - 1;
	}

	@Override
	public void close(int flag) throws IOException {
		this._ieRequester = null;
		if (flag == 1) {
			saveCheckpointStateSync();
		}

		if (stateFile != null) {
			stateFile.close();
		}

		_commandsLog.close();

		undoStack.clear();
		mMainText.close();
		if (mFootnotesText != null) {
			mFootnotesText.close();
		}
		if (mEndnotesText != null) {
			mEndnotesText.close();
		}
		if (mFootersText != null) {
			mFootersText.close();
		}
		if (mHeadersText != null) {
			mHeadersText.close();
		}
		if (mCommentsText != null) {
		    mCommentsText.close();
		}
		if (flag == 0) {
			workDir.deleteFile(getLogName(_currentLogIdx));
			workDir.deleteFile(DOCUMENT_STATE_FILE);
		}
		_documentListeners.clear();
		_importer = null;
	}

	/**
	 * Runs the list-creation command at once instead of through the undo stack, logs the
	 * definition for replay, and returns the index of the last list definition.
	 */
	public int createList(ElementProperties properties) {
		final CreateListUndoCommand command = new CreateListUndoCommand(mMainText, properties);
		command.redo(); // just executes.
		addCommandToLog(CREATE_LIST_COMMAND, properties);
		return mListDefinitions.size() - 1;
	}

	/**
	 * Asks the next endUndoCommand to write a full checkpoint.
	 */
	void forceSaveCheckpointAtEndUndoCommand() {
		this._forceSaveCheckpoint = true;
	}

	/**
	 * Created on first call and reused afterwards.
	 */
	public WordDocumentLoader getDocumentLoader() {
		if (_loader == null) {
			_loader = new WordDocumentLoader(this);
		}
		return _loader;
	}

	public ElementProperties getDocumentProperties() {
		return mDocumentProperties;
	}

	public int getDocumentState() {
		return this.documentState;
	}

	/**
	 * Created on first access with its text id; a creation failure marks the document as errored
	 * and is rethrown unchecked.
	 */
	@Override
	public IIndexedEditableTextDocument getEndnotesText() {
		if (mEndnotesText == null) {
			try {
				mEndnotesText = new IndexedTextDocument(this, ENDNOTES_TEXT_ID);
			} catch (IOException e) {
				setDocumentState(DOCUMENT_ERROR);
				throw new RuntimeException(e);
			}
		}
		return mEndnotesText;
	}

    @Override
	public IIndexedEditableTextDocument getFootersText() {
        if (mFootersText == null) {
            try {
                mFootersText = new IndexedTextDocument(this, FOOTERS_TEXT_ID);
            } catch (IOException e) {
                setDocumentState(DOCUMENT_ERROR);
                throw new RuntimeException(e);
            }
        }
		return mFootersText;
	}

	@Override
	public IIndexedEditableTextDocument getFootnotesText() {
		if (mFootnotesText == null) {
			try {
				mFootnotesText = new IndexedTextDocument(this, FOOTNOTES_TEXT_ID);
			} catch (IOException e) {
				setDocumentState(DOCUMENT_ERROR);
				throw new RuntimeException(e);
			}
		}
		return mFootnotesText;
	}

	@Override
	public IIndexedEditableTextDocument getHeadersText() {
        if (mHeadersText == null) {
            try {
                mHeadersText = new IndexedTextDocument(this, HEADERS_TEXT_ID);
            } catch (IOException e) {
                setDocumentState(DOCUMENT_ERROR);
                throw new RuntimeException(e);
            }
        }
		return mHeadersText;
	}
	
	public IImporter getImporter() {
		return _importer;
	}

	/**
	 * Walks records from the current file pointer up to endPos and returns the start of the last
	 * BEGIN, UNDO, REDO, UNDO_LEVEL, CREATE_LIST or SET_DOCUMENT_PROPERTIES record found. pos is
	 * taken after the 4-byte type code, hence the final minus 4.
	 */
	private long getLastPointer(long endPos) throws IOException {
	    long pos = 0;
	    while (_commandsLog.getFilePointer() < endPos) {
	        int cmd = _commandsLog.readInt();
	        switch (cmd) {
	        case TEXT_TREE_COMMAND: {
	            int len = _commandsLog.readInt();
	            // The stored length covers id and payload, and 12 more bytes are the trailer.
	            _commandsLog.skipBytes(len + 12);
	            break;
	        }

	        case BEGIN_UNDO_COMMAND:
	        case UNDO_COMMAND:
	        case REDO_COMMAND:
	        case UNDO_LEVEL_COMMAND: {
	            pos = _commandsLog.getFilePointer();
	            // These records carry an empty payload, so the length read here is 0 and the
	            // 12-byte trailer follows.
	            if (_commandsLog.readInt() == 0) {
	                _commandsLog.skipBytes(12);
	            }
	            break;
	        }

	        case END_UNDO_COMMAND: {
	            if (_commandsLog.readInt() == 0) {
	                _commandsLog.skipBytes(12);
	            }
	            break;
	        }
	        
	        case CREATE_LIST_COMMAND:
	        case SET_DOCUMENT_PROPERTIES: {
                pos = _commandsLog.getFilePointer();
                readSingleObjectParameterFromLog(_commandsLog);
                break;
            }

	        default: {
	            throw new IOException("Bad log format.");
	        }
	        }
	    }
        return pos - 4;
	}

	public int getListCount() {
		return mListDefinitions.size();
	}

	/**
	 * Out-of-range ids, including negative ones, give null instead of throwing.
	 */
	@Override
	public ElementProperties getListProperties(int listId) {
		if (listId >= 0 && listId < mListDefinitions.size()) {
			return mListDefinitions.get(listId);
		}
		return null;
	}

	@Override
	public IEditableTextDocument getMainText() {
		return mMainText;
	}

	@Override
	public String getPasswordToOpen() {
		return _passwordToOpen;
	}

	@Override
	public Styles getStyles() {
		return mStyles;
	}
	
	@Override
	public boolean isEditable() {
		return this.documentState == DOCUMENT_NORMAL;
	}

	@Override
	public boolean isLoadedOk() {
		return this.documentState == DOCUMENT_NORMAL;
	}

	/**
	 * Modified when the version differs from the last saved one or the password changed since the
	 * last save.
	 */
	@Override
	public boolean isModified() {
		return this.documentVersion != this.documentLastSavedVersion || this._passwordToOpenModified;
	}

	protected void notifyBeginUndoCommand() {
		for (IWordDocumentListener listener : _documentListeners) {
			listener.beginUndoCommandTransaction();
		}
	}

	protected void notifyEndUndoCommand() {
		for (IWordDocumentListener listener : _documentListeners) {
			listener.undoCommandCommitted();
		}
	}

	/**
	 * Reads one record at the file pointer and performs it through the same public methods used
	 * for live edits; the loading flag keeps those calls from appending again.
	 */
	private void readCommandFromLogAndExecute() throws IOException {
		int cmd = _commandsLog.readInt();
		switch (cmd) {
		case TEXT_TREE_COMMAND: {
			int lengthField = _commandsLog.readInt();
			int id = _commandsLog.readInt();
			int len = lengthField - 4;
			byte[] b = getTempBuffer(len);
			// The payload is read into the shared buffer for small records and is only valid until
			// the next getTempBuffer call.
			_commandsLog.read(b, 0, len);
			_commandsLog.skipBytes(12);
			getTextById(id).executeLogCommand(b, len);
			break;
		}

		case BEGIN_UNDO_COMMAND: {
			// Non-text records store a zero payload length; other lengths leave the trailer
			// unread.
			if (_commandsLog.readInt() == 0) {
				_commandsLog.skipBytes(12);
				beginUndoCommand();
			}
			break;
		}

		case END_UNDO_COMMAND: {
			if (_commandsLog.readInt() == 0) {
				_commandsLog.skipBytes(12);
				endUndoCommand();
			}
			break;
		}

		case UNDO_COMMAND: {
			if (_commandsLog.readInt() == 0) {
				_commandsLog.skipBytes(12);
				undo();
			}
			break;
		}

		case REDO_COMMAND: {
			if (_commandsLog.readInt() == 0) {
				_commandsLog.skipBytes(12);
				redo();
			}
			break;
		}

		case UNDO_LEVEL_COMMAND: {
			if (_commandsLog.readInt() == 0) {
				// After the zero length: skip the trailing length, read the recorded version, skip
				// the trailing type code. With version 7 and a recorded 5 the loop runs undo
				// twice.
				_commandsLog.skipBytes(4);
				int v = _commandsLog.readInt();
				_commandsLog.skipBytes(4);

				// undo() lowers documentVersion until it reaches v
				while (v < this.documentVersion) {
				    undo();
				}
			}
			break;
		}
    
        // createList and setDocumentProperties are called here during replay and, because of the
        // loading flag, do not append another record.
        case CREATE_LIST_COMMAND: {
            final ElementProperties prop =
                    (ElementProperties) readSingleObjectParameterFromLog(_commandsLog);
            createList(prop);
            break;
        }
        
        case SET_DOCUMENT_PROPERTIES: {
            final ElementProperties prop =
                    (ElementProperties) readSingleObjectParameterFromLog(_commandsLog);
            setDocumentProperties(prop);
            break;
        }

		default: {
			throw new IOException("Bad log format.");
		}
		}
	}

	/**
	 * Reads a length-prefixed serialized object, skips the 12-byte trailer and deserializes it; a
	 * deserialization failure or null object is reported as a bad log.
	 */
	private Object readSingleObjectParameterFromLog(RandomAccessFile file) throws IOException {
	    final int len = file.readInt();
        final byte[] b = getTempBuffer(len);

        file.read(b, 0, len);
        file.skipBytes(12);
        
        final ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b, 0, len));
        
        Object obj = null;
        try {
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (obj == null) {
            throw new IOException("Bad log format.");
        }
        
        ois.close();
        
        return obj;
	}

	/**
	 * Listeners receive beginUndoCommandTransaction and undoCommandCommitted around brackets, undo
	 * and redo; close clears them all.
	 */
	public void registerListener(IWordDocumentListener documentListener) {
		_documentListeners.add(documentListener);
	}

	/**
	 * Runs on the editing thread, since the snapshot reads the model and swaps the command log
	 * that editing changes. Failures are not passed to the caller, so they are only recorded as
	 * DOCUMENT_ERROR.
	 */
	void saveCheckpointStateAsync() {
		try {
			saveCheckpointStateSync();
		} catch(Throwable t) {
			setDocumentState(DOCUMENT_ERROR);
		}
	}

	@Override
	public void setDocumentProperties(ElementProperties properties) {
		this.mDocumentProperties = properties;
		addCommandToLog(SET_DOCUMENT_PROPERTIES, properties);
	}

	public void setImporter(IImporter importer) {
		this._importer = importer;
	}

	void setListDefinitions(List<ElementProperties> listDefinitions) {
		mListDefinitions.clear();
		mListDefinitions.addAll(listDefinitions);
	}
	
	/**
	 * ArrayList.clone is shallow: the new list is separate, but it holds the same
	 * ElementProperties objects.
	 */
	public List<ElementProperties> cloneListDefinitions(){
		List<ElementProperties> listDefinitions =  (ArrayList<ElementProperties>)((ArrayList<ElementProperties>)mListDefinitions).clone();
		return listDefinitions;
	}
	
	/**
	 * The listId must be an existing index; set does not grow the list.
	 */
	public void setListProperties(int listId, ElementProperties properties) {
		mListDefinitions.set(listId, properties);
	}

	private boolean _passwordToOpenModified;
	@Override
	public void setPasswordToOpen(String password) throws IOException {
		if (password != null) {
		    _passwordToOpenModified = !password.equals(_passwordToOpen); 
		} else {
		    _passwordToOpenModified = (_passwordToOpen == null ? false : true); 
		}
		_passwordToOpen = password;
		saveDocumentState();
	}
	/**
	 * Changes the password without touching the modified flag or the state file.
	 */
	public void setPasswordToOpenPrv(String password){
		_passwordToOpen = password;
	}

	void setStyles(Styles styles) {
		this.mStyles = styles;
	}

	/**
	 * Returns the live list, so callers' changes affect the document directly.
	 */
	public List<ElementProperties> getListDefinitions() {
		return mListDefinitions;
	}

	public TempFilesPackage getWorkDir() {
		return this.workDir;
	}
	
	/**
	 * Opens the state file, reads the slot named by the selector at offset 0, then opens the log
	 * that slot names and loads it up to the saved position. Returns false, closing what it
	 * opened, when the state file or log is absent or loading fails.
	 */
	private boolean tryToLoadState() throws IOException {
		stateFile = workDir.openTempFile(DOCUMENT_STATE_FILE);
		if (stateFile != null) {
			stateFile.seek(0);
			int version = stateFile.readInt();
			if (version != 0 && version != 1) {
				// TODO: log.
				throw new IOException("Unexpected read!");
			}
			// Slot 0 begins at offset 4 and slot 1 at 4 + 1024 = 1028.
			int pos = 4 + version * STATE_SIZE;
			stateFile.seek(pos);
			Assert.assertEquals(STATE_FILE_VERSION, stateFile.readInt());
			_currentLogIdx = stateFile.readInt();
			int savedLogPos = stateFile.readInt();
			String pass = stateFile.readUTF();
			// saveDocumentState stores a null password as an empty string, so an empty string is
			// read back as null.
			_passwordToOpen = ((pass != null && pass.length() == 0 ? null
					: pass));
			_passwordToOpenModified = stateFile.readBoolean();
			_commandsLog = workDir.openTempFile(getLogName(_currentLogIdx));
			if(_commandsLog != null){
				if (!loadCommandsLog(savedLogPos)) {
					_commandsLog.close();
					_commandsLog = null;
					stateFile.close();
					stateFile = null;
				} else {
					return true;
				}
			}else{
				stateFile.close();
				stateFile = null;
			}
		}
		return false;
	}

	/**
	 * Lengths up to 128 reuse one shared array; longer ones get a new array of exactly that
	 * length.
	 */
	private byte[] getTempBuffer(int length) {
		return (length > TEMP_BUFFER_SIZE ? new byte[length] : temporaryBuffer);
	}

	/**
	 * Serializes one object and hands its bytes to the three-argument addCommandToLog; does
	 * nothing during replay, and an IOException marks the document as errored and is rethrown
	 * unchecked.
	 */
	private void addCommandToLog(int cmd, @Nonnull Object object) {
	    if (_loadingCommandsLog) {
	        return;
	    }
	    
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.reset();
        
        try {
            final ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.flush();
            oos.close();
            
            addCommandToLog(cmd, bos.toByteArray(), bos.size());
        } catch (IOException e) {
            setDocumentState(DOCUMENT_ERROR);
            throw new RuntimeException(e);
        }
	}

	/**
	 * Returns null for an unknown id or for an optional text that has not been created yet.
	 */
	private TextDocument getTextById(int id) {
		switch (id) {
		case MAIN_TEXT_ID:
			return mMainText;
		case FOOTNOTES_TEXT_ID:
			return mFootnotesText;
		case ENDNOTES_TEXT_ID:
			return mEndnotesText;
        case FOOTERS_TEXT_ID:
            return mFootersText;
        case HEADERS_TEXT_ID:
            return mHeadersText;
		case COMMENTS_TEXT_ID:
			return mCommentsText;
		}
		return null;
	}
	
    @Override
    public IIndexedEditableTextDocument getTextBoxesText() {
        return null;
    }

	@Override
    public IIndexedEditableTextDocument getCommentsText() {
		if (mCommentsText == null) {
			try {
				mCommentsText = new IndexedTextDocument(this, COMMENTS_TEXT_ID);
			} catch (IOException e) {
				setDocumentState(DOCUMENT_ERROR);
				throw Throwables.propagate(e);
			}
		}
	    return mCommentsText;
	}
	
	
	public List<ImageSource> getImages() {
		return images;
	}
	
	@Override
	public int getImagesCount() {
		return this.images.size();
	}
	
	@Override
	public int getNumImages() {
	    return this.images.size();
	}
	
	/**
	 * Each call increments the image's lock count and the total under the lock; every call must be
	 * paired with releaseImage.
	 */
	@Override
	public ImageSource getImage(int imgIdx) {
		synchronized (imageLocks) {
			int i = imageLocks.get(imgIdx);
			imageLocks.put(imgIdx, i + 1);
			++lockedImages;
		}
		return images.get(imgIdx);
	}
	
	@Override
	public void releaseImage(int imgIdx) {
		synchronized (imageLocks) {
			int i = imageLocks.get(imgIdx);
			imageLocks.put(imgIdx, i - 1);
			--lockedImages;
			// Wakes any thread waiting on imageLocks for the counts to change.
			imageLocks.notifyAll();
		}
	}
	
	@Override
	public void replaceImageSource(int imgIdx, ImageSource imgSource) {
        synchronized (imageLocks) {
            // insertImage wraps every source in ReplaceableImageSource, which this cast relies on;
            // swapping the inner source keeps the index and the list entry the same.
            final ReplaceableImageSource replaceableSource = (ReplaceableImageSource) images.get(imgIdx);
            replaceableSource.replaceSource(imgSource);
        }
	}
	
	@Override
	public int insertImage(ImageSource imgData) {
	    // The new image's index is the list size before the add, and its lock count starts at 0.
	    final int idx = images.size();
		images.add(new ReplaceableImageSource(imgData));
		imageLocks.append(idx, 0);
		return idx;
	}
	
	@Override
	public int getShapesCount() {
        return shapes.size();
    }
	
    @Override
    public Shape getShape(int shapeIdx ) {
        return shapes.get(shapeIdx);
    }
    
    @Override
    public int insertShape(Shape shape) {
        final int idx = shapes.size();
        shapes.add(shape);
        return idx;
    }

    /**
     * Returned ids start at 1024, so the first link id gives 1024 and the second 1025.
     */
    public int addShapeTextIds(String linkId) {
        final int idx = shapeIds.size();
        shapeIds.add(linkId);
        return idx + 1024;
    }
    
    public void addShapeText(int linkId,
            IndexedTextDocument indexedTextDocument) {
        txbxContents.put(linkId, indexedTextDocument);
    }

    public IndexedTextDocument getShapeText(int linkId) {
      return txbxContents.get(linkId);
    }
    
    public void insertShapeType(String shapeTypeId, Short shapeTypeInShort) {
        // The first mapping for a shape type id wins; later inserts with the same id are ignored.
        if (shapeTypes.get(shapeTypeId) == null) {
            shapeTypes.put(shapeTypeId, shapeTypeInShort);
        }
    }
    
    public Map<String, Short> getShapeTypes(){
    	return shapeTypes;
    }

    @Override
    public int getThemesCount() {
        return this.themes.size();
    }

    @Override
    public Theme getTheme(int themeId) {
        return themes.get(themeId);
    }

    /**
     * Theme ids are list positions, so the first theme added gets 0.
     */
    @Override
    public int addTheme(Theme theme) {
        final int themeId = themes.size();
        themes.add(theme);
        return themeId;
    }
    
    public void addDefaultTheme(){
        addTheme(ThemeConvertor.createDefaultTheme());
    }

	public void addDefaultFonts() {
		this.fontList.addDefaultFonts();
	}
    
    @Override
	public int addFont(ElementProperties fontProperties) {
		return fontList.addFont(fontProperties);
	}
    
    @Override
    public ElementProperties getFont(int index) {
    	return fontList.getFont(index);
    }
    
    
    @Override
	public String[] getAllFonts() {
		return fontList.getAllFonts();
	}
	
    @Override
	public int getFontId(String attrName) {
		return fontList.getFontId(attrName);
	}
	
    @Override
	public String getFontName(int fontId) {
		return fontList.getFontName(fontId);
	}

	public int getFontsCount() {
		return fontList.getSize();
    }
	
	@Override
    public int getNumFonts() {
	    return fontList.getSize();
	}

	void setFonts(FontList fontList) {
		this.fontList = fontList;
	}

	public FontList getFontList() {
		return fontList;
	}

	public void setFontsSize(int size){
		fontList.setSize(size);
	}
    

	/**
	 * The log is synced before the state file is written, so the saved log position never points
	 * past data that could be lost. Nothing happens during replay.
	 */
	private void saveCommandsLog() throws IOException {
	    if (_loadingCommandsLog) {
	        return;
	    }
		try {
			_commandsLog.getFD().sync(); // sync before saving state.
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw e;
		}
		saveDocumentState();
	}

	/**
	 * Writes the inactive slot, then flips the selector at offset 0 and syncs. A crash before the
	 * flip leaves the old slot in use. Example: selector 0, so slot 1 is written at 1028 and the
	 * selector becomes 1.
	 */
	private void saveDocumentState() throws IOException {
		// Skipped when there is no state file or the document is already errored.
		if (this.stateFile != null && documentState != DOCUMENT_ERROR) {
			try {
				stateFile.seek(0);
				int version = stateFile.readInt();
				if (version != 0 && version != 1) {
					// TODO: log.
					throw new IOException("Unexpected read!");
				}
				version = 1 - version;
				int pos = 4 + version * STATE_SIZE;
				stateFile.seek(pos);
				stateFile.writeInt(STATE_FILE_VERSION);
				stateFile.writeInt(_currentLogIdx);
				// The state records the log's current write position as the valid end for restore.
				int savedLogPos = (int) _commandsLog.getFilePointer();
				stateFile.writeInt(savedLogPos);
				String pass = (_passwordToOpen == null ? "" : _passwordToOpen);
				stateFile.writeUTF(pass);
				stateFile.writeBoolean(_passwordToOpenModified);
				stateFile.seek(0);
				stateFile.writeInt(version);
				stateFile.getFD().sync();
			} catch (IOException e) {
				setDocumentState(DOCUMENT_ERROR);
				throw e;
			}
		}
	}

	/**
	 * Writes a full snapshot at the start of the other log, appends an UNDO_LEVEL record with the
	 * current version, switches to the new log, syncs it and saves the state, and only then closes
	 * and deletes the old log, so a crash at any point leaves one complete log named by the state.
	 */
	void saveCheckpointStateSync() throws IOException {
		try {
			int newLogIdx = 1 - _currentLogIdx;
			String newLogName = getLogName(newLogIdx);
			RandomAccessFile mainStateFile = workDir
					.createTempFile(newLogName);
			mainStateFile.setLength(0);
			final FileOutputStream fos = new FileOutputStream(
					mainStateFile.getFD());
			final BufferedOutputStream bos = new BufferedOutputStream(fos);
			final ObjectOutputStream oos = new ObjectOutputStream(bos);
			// TODO: save state as a signle structure so it can be read as one
			// object
			oos.writeLong(docUid);
			oos.writeInt(documentVersion);
			oos.writeInt(documentLastSavedVersion);
			oos.writeObject(mDocumentProperties);
			oos.writeObject(fontList);
			oos.writeObject(mListDefinitions);
			oos.writeObject(mStyles);
			oos.writeObject(mMainText);
			oos.writeObject(mFootnotesText);
			oos.writeObject(mEndnotesText);
			oos.writeObject(mFootersText);
			oos.writeObject(mHeadersText);
			oos.writeObject(mCommentsText);
				
			oos.writeObject(images);
			oos.writeObject(shapes);
			oos.writeObject(themes);
			oos.writeObject(_importer);
			oos.writeObject(undoStack);
			oos.flush();
			
			oos.close();
			bos.close();
			fos.flush();
			fos.close();
			
			
			RandomAccessFile newLog = workDir.createTempFile(newLogName);
			newLog.seek(newLog.length());
			newLog.writeInt(UNDO_LEVEL_COMMAND);
			// Zero payload length, zero trailing length, the current version and the type code
			// again: the same layout readCommandFromLogAndExecute expects for UNDO_LEVEL.
			newLog.writeInt(0);
			newLog.writeInt(0);
			newLog.writeInt(documentVersion);
			newLog.writeInt(UNDO_LEVEL_COMMAND);
			
			RandomAccessFile oldLog = _commandsLog;
			int oldLogIdx = _currentLogIdx;
			_commandsLog = newLog;
			_currentLogIdx = newLogIdx;
			saveCommandsLog();
			oldLog.close();
			workDir.deleteFile(getLogName(oldLogIdx));
		} catch (IOException e) {
			setDocumentState(DOCUMENT_ERROR);
			throw e;
		}		
	}

	/**
	 * Index 0 maps to the first log name and any other value to the second.
	 */
	private static String getLogName(int logIdx) {
		if (logIdx == 0) {
			return COMMANDS_LOG_FILE_0;
		} else {
			return COMMANDS_LOG_FILE_1;
		}
	}

}
