/*
 * Replaces the properties of one list definition and can swap them back. The constructor builds
 * the new properties in one of two ways. A nonzero property 801 takes newProps as it is. Otherwise
 * it copies the list and patches a single level from the override level in property 804. Redo and
 * undo then store the new or old object, and they re-notify the paragraphs that use the list.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

public class ChangeListPropsUndoCommand extends UndoCommand {
	
	private static final long serialVersionUID = -4810327207415016114L;
	private TextDocument _doc;
	private ElementProperties _newProps;
	private ElementProperties _oldProps;
	private int _listId;
	/**
	 * -1 means every level changed. Otherwise it is the single level whose paragraphs need a new
	 * layout.
	 */
	private int _changedLevel;
	
	public ChangeListPropsUndoCommand(TextDocument doc, int listId, int level, ElementProperties newProps) {
		
		_doc = doc;
		WordDocument wordDoc = doc.getWordDocument();
		_listId = listId;
		_oldProps = wordDoc.getListProperties(listId);
		if (newProps.getIntProperty(801, 0) != 0) {
			_changedLevel = -1;
			_newProps = newProps;
		} else {
			_changedLevel = level;
			// This works on a copy of the current list, so the level merge does not alter the
			// stored definition before redo.
			ListProperties listProps = new ListProperties();
			wordDoc.getListProperties(listId).copyPropertiesTo(listProps);
			LvlProperties lvlProps = new LvlProperties();
			Property lvl = listProps.getProperty(ListProperties.Lvl[level]);
			if (lvl != null) {
				((ContainerProperty) lvl).getProperties().copyPropertiesTo(lvlProps);
			}
			// Only properties 902, 908, 906 and 907 are taken from the override level. Any other
			// property keeps the list's current value.
			Property overrideLvl = newProps.getProperty(804);
			if (overrideLvl != null) {
				ElementProperties overrideLvlProps = (ElementProperties) ((ContainerProperty)overrideLvl).getProperties();
				Property prop = overrideLvlProps.getProperty(902);
				if (prop != null) {
					lvlProps.setProperty(902, prop);
				}
				prop = overrideLvlProps.getProperty(908);
				if (prop != null) {
					lvlProps.setProperty(908, prop);
				}
				prop = overrideLvlProps.getProperty(906);
				if (prop != null) {
					lvlProps.setProperty(906, prop);
				}				
				prop = overrideLvlProps.getProperty(907);
				if (prop != null) {
					String pattern = ((StringProperty) prop).getValue();
					// The override pattern refers to its own level as %1, and that is renumbered
					// to the target level. With level 2, "%1." becomes "%3.".
					String newPattern = pattern.replace("%1", "%" + (level + 1));
					prop = new StringProperty(newPattern);
					lvlProps.setProperty(907, prop);
				}				
			}
			// The patched level replaces the slot at index level. The other levels stay copied
			// from the current list.
			listProps.setProperty(ListProperties.Lvl[level], new LvlDefinitionProperty(lvlProps));
			
			_newProps = listProps;
		}
	}
	
	private void notifyAboutChanges() {
		WordDocument wordDoc = _doc.getWordDocument();
		int txtLen = _doc.getTextLength();
		ParagraphPropertiesGetter paraProps = new ParagraphPropertiesGetter();
		// This walks every paragraph in order, and each end comes from getExactPositionOfElement
		// plus one. The loop stops once paraStart reaches the text length. Only paragraphs of this
		// list at the changed level, or at any level when the level is -1, are notified.
		for (int paraStart = 0; paraStart < txtLen;) {
			int paraEnd = _doc.paragraphs.getExactPositionOfElement(paraStart) + 1;
			paraProps.init(wordDoc, _doc, paraStart);
			if (paraProps.listId() == _listId) {
				if (_changedLevel == -1
						|| _changedLevel == paraProps.listLevel()) {
					_doc.notifyStyleChanged(paraStart, paraEnd - paraStart);
				}
			}
			paraStart = paraEnd;
		}
	}

	@Override
	public void clear() {
		_doc = null;
		_oldProps=null;
		_newProps=null;
	}

	@Override
	public void redo() {
		_doc.getWordDocument().setListProperties(_listId, _newProps);
		notifyAboutChanges();
	}

	@Override
	public void undo() {
		_doc.getWordDocument().setListProperties(_listId, _oldProps);
		notifyAboutChanges();
	}

}
