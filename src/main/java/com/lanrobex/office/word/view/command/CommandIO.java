/*
 * Base for the command log reader and writer, holding the shared file format version and a two-way
 * registry between short string ids and EditCommand subclasses. The writer stores each command
 * under its id, and the reader turns the id back into a class and builds it through its
 * no-argument constructor. Only the twelve classes registered in the static block can be mapped;
 * lookups for any other id or class return null.
 */
package com.lanrobex.office.word.view.command;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract IO for EditCommand.
 * 
 * 
 */
abstract class CommandIO {

	protected static final boolean DEBUG = false;

	/**
	 * Format version written as the first line of every log file and checked when one is opened.
	 */
	protected static final int VERSION = 1;

	private static final Map<Class<? extends EditCommand>, String> CMD_IDS;

	private static final Map<String, Class<? extends EditCommand>> CMD_CLASSES;

	static {

		CMD_IDS = new HashMap<Class<? extends EditCommand>, String>();
		CMD_CLASSES = new HashMap<String, Class<? extends EditCommand>>();

		put("ispt", InsertPlainTextCommand.class);
		put("isim", InsertImageCommand.class);
		put("ishl", InsertHyperlinkCommand.class);
		put("edhl", EditHyperlinkCommand.class);
		put("d", DeleteCommand.class);
		put("isbm", InsertBookmarkCommand.class);
		put("db", DeleteBookmarkCommand.class);
		put("tli", ToggleListItemCommand.class);
		put("iid", IncreaseIndentCommand.class);
		put("p", PasteCommand.class);
		put("fmfs", FormatFontStyleCommand.class);
		put("fmps", FormatParagraphStyleCommand.class);

	}

	/**
	 * Fills both maps together so each id and its class stay paired in both directions; an id or
	 * class given twice replaces the earlier pairing.
	 */
	private static void put(String id, Class<? extends EditCommand> class1) {
		CMD_IDS.put(class1, id);
		CMD_CLASSES.put(id, class1);
	}

	protected static Class<? extends EditCommand> getEditCommandClassById(String id) {
		return CMD_CLASSES.get(id);
	}

	protected static String getEditCommandIdByClass(Class<? extends EditCommand> clazz) {
		return CMD_IDS.get(clazz);
	}

}
