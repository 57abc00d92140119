/*
 * Finds TrueType font files in an asset folder or a device directory, reads the strings of nameID
 * 1 records from each file's 'name' table, and maps those names to Typeface objects. Each load
 * call clears its map and starts a background thread. The map object is also the lock that guards
 * the map and its thread field. create and getFontNames wait on a map while its loader is alive
 * and resume when that loader calls notifyAll at the end of its run. Lookups check asset fonts,
 * then directory fonts, then the platform's own Typeface.create.
 */
package com.lanrobex.office.env;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TypefaceManager {

	/**
	 * Name-to-Typeface map for asset fonts. It is also the monitor that guards systemThread and
	 * that callers wait on.
	 */
	private static Map<String, Typeface> system = new HashMap<String, Typeface>();
	/**
	 * Same role for fonts loaded from a directory; it guards customThread.
	 */
	private static Map<String, Typeface> custom = new HashMap<String, Typeface>();

	/**
	 * Set by loadSystemFont and reset to null by that same thread when it finishes, so a live
	 * non-null value means the map is still filling.
	 */
	private static Thread systemThread;
	private static Thread customThread;

	private TypefaceManager() {
	}

	/**
	 * The suffix check ignores case: "a.TTF" passes and "a.otf" does not.
	 */
	private static boolean isFontFile(String name) {
		name = name.toLowerCase(Locale.US);
		return name.endsWith(".ttf");
	}

	/**
	 * Reads the stream forward only. It checks the 12-byte header, scans the 16-byte directory
	 * entries for the 'name' table, skips to that table and decodes its string data. It throws
	 * IOException or EOFException on an unexpected layout or a short stream.
	 */
	private static List<String> loadFontNames(InputStream in) throws IOException {
		// off_sfnt_header
		final byte[] t0 = { 0x00, 0x01, 0x00, 0x00 };
		byte checkSumAdjustment[] = readBytes(in, 4);
		// The first four bytes must match t0 exactly; any other value rejects the file.
		if (!Arrays.equals(checkSumAdjustment, t0)) {
			throw new IOException("Checksum");
		}

		// off_sfnt_header
		int numTables = readUInt16(in);
		// The six skipped header bytes leave the stream at byte 12, which is where the table
		// directory starts.
		in.skip(6);
		// off_sfnt_table_entry
		long offset = 12;
		long entryLength = 0;
		final byte tname[] = { 'n', 'a', 'm', 'e' };
		// offset counts the bytes consumed so far. Each entry is a tag, 4 skipped bytes, a table
		// offset and a length, 16 bytes in all. Example: after the second entry offset is 44, so a
		// 'name' table at 300 needs a skip of 256.
		for (int i = 0; i < numTables; i++) {
			byte tableName[] = readBytes(in, 4);
			in.skip(4);
			long offsetNew = readUInt32(in);
			entryLength = readUInt32(in);
			offset += 16;
			// The table must lie after the bytes already read, because the stream cannot move
			// backward. An empty 'name' table, or one placed earlier, is passed over.
			if (entryLength > 0 && offsetNew > offset && Arrays.equals(tableName, tname)) {
				long skipOffset = offsetNew - offset;
				if (in.skip(skipOffset) != skipOffset) {
					throw new EOFException();
				}
				// The loop ends with the stream at the start of the 'name' table and entryLength
				// holding that table's size.
				break;
			}
			// not the 'name' table
			entryLength = 0;
		}

		// entryLength is reset for every non-matching entry, so it is positive only when the loop
		// broke on the 'name' table.
		if (entryLength <= 0) {
			throw new IOException("'name' table not found!");
		}

		// table_directory
		readUInt16(in);
		int count = readUInt16(in);
		int offsetName = readUInt16(in);
		// Three uint16 header values (6 bytes) and count records of 12 bytes each come before the
		// string data at offsetName. Example: count 10 and offsetName 126 give skipName 0.
		// nameLength is the rest of the table.
		long skipName = offsetName - 6 - (count * 12);
		long nameLength = entryLength - offsetName;
		if (skipName < 0 || nameLength < 0) {
			throw new EOFException();
		}

		List<NameRecord> nameRecords = new ArrayList<NameRecord>(count);
		List<String> names = new ArrayList<String>(count);

		// parse name_table
		for (int i = 0; i < count; i++) {
			NameRecord record = new NameRecord();
			record.read(in);
			nameRecords.add(record);
		}
		if (in.skip(skipName) != skipName) {
			throw new EOFException();
		}
		// All strings are read into one buffer, and each record's offset and length index into it.
		byte[] nameData = new byte[(int) nameLength];
		// A single read must fill the whole buffer; a shorter read counts as end of stream.
		if (in.read(nameData) != nameLength) {
			throw new EOFException();
		}
		for (int i = 0; i < count; i++) {
			NameRecord record = nameRecords.get(i);
			// Only nameID 1 records produce names. Platforms 0 and 3 are decoded as UTF-16BE and
			// every other platform as ISO-8859-1.
			if (record.nameID == 1) {
				String charset = "ISO-8859-1";
				if (record.platformID == 0 || record.platformID == 3) {
					charset = "UTF-16BE";
				}
				String str = new String(nameData, record.offset, record.length, charset);
				names.add(str);
			}
		}

		return names;
	}

	private static int readUInt16(InputStream in) throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		// OR-ing the two reads gives a negative value if either read hit end of stream.
		if ((ch1 | ch2) < 0) {
			throw new EOFException();
		}
		// Big-endian: the bytes 0x01, 0x02 give 258.
		return ((ch1 << 8) + (ch2 << 0));
	}

	private static long readUInt32(InputStream in) throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		int ch3 = in.read();
		int ch4 = in.read();
		if ((ch1 | ch2 | ch3 | ch4) < 0) {
			throw new EOFException();
		}
		// Big-endian over four bytes: 0x00 0x00 0x01 0x00 gives 256.
		return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
	}

	private static byte[] readBytes(InputStream in, int count) throws IOException {
		byte[] ba = new byte[count];
		// One read call must return exactly count bytes.
		if (in.read(ba) != count) {
			throw new EOFException();
		}
		return ba;
	}

	/**
	 * One 12-byte name record, made of six big-endian uint16 fields read in file order.
	 */
	private static class NameRecord {
		int platformID;
		int platformSpecificID;
		int languageID;
		int nameID;
		int length;
		int offset;

		void read(InputStream in) throws IOException {
			platformID = readUInt16(in);
			platformSpecificID = readUInt16(in);
			languageID = readUInt16(in);
			nameID = readUInt16(in);
			length = readUInt16(in);
			offset = readUInt16(in);
		}
	}

	/**
	 * Clears the asset map and starts a new thread that fills it from the fonts under path; an
	 * empty path means the asset root. Any previous loader is only interrupted, and it stops
	 * adding entries once it sees the flag.
	 */
	public static void loadSystemFont(final AssetManager am, final String path) {
		synchronized (system) {
			system.clear();

			if (systemThread != null && systemThread.isAlive()) {
				systemThread.interrupt();
			}

			systemThread = new Thread() {
				@Override
				public void run() {
					try {
						String[] list = am.list(path);
						for (String s : list) {
							if (isFontFile(s)) {
								try {
									String file = path.length() > 0 ? path + "/" + s : s;
									InputStream in = am.open(file);
									// Names are parsed from a separate stream before the Typeface
									// is built. A file whose header fails to parse drops into the
									// catch and never reaches the map.
									List<String> names = loadFontNames(in);
									in.close();
									Typeface tf = Typeface.createFromAsset(am, file);
									if (tf != null) {
										synchronized (system) {
											// The flag is checked under the lock, so a replaced
											// loader cannot add names after the map has been
											// cleared. The break ends the whole file loop.
											if (isInterrupted()) {
												break;
											}
											for (String name : names) {
												system.put(name, tf);
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					synchronized (system) {
						// Only the current loader clears the field, so a replaced thread leaves
						// its successor registered. notifyAll wakes callers blocked in create or
						// getFontNames.
						if (systemThread == this) {
							systemThread = null;
						}
						system.notifyAll();
					}
				}
			};
			systemThread.start();
		}
	}

	/**
	 * Uses the same scheme as loadSystemFont for .ttf files directly inside a directory. The map
	 * stays empty if listFiles returns null.
	 */
	public static void loadCustomFont(final File path) {
		synchronized (custom) {
			custom.clear();

			if (customThread != null && customThread.isAlive()) {
				customThread.interrupt();
			}

			customThread = new Thread() {
				@Override
				public void run() {
					File[] files = path.listFiles();
					if (files != null) {
						// Files are processed oldest first, so when two files share a name, the
						// later put from the newer file wins.
						Arrays.sort(files, new FileComparator());
						for (File f : files) {
							if (f.isFile() && f.canRead() && isFontFile(f.getName())) {
								try {
									InputStream in = new FileInputStream(f);
									List<String> names = loadFontNames(in);
									in.close();
									Typeface tf = Typeface.createFromFile(f);
									if (tf != null) {
										synchronized (custom) {
											if (isInterrupted()) {
												break;
											}
											for (String name : names) {
												custom.put(name, tf);
											}
										}
									}
								} catch (final Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					synchronized (custom) {
						if (customThread == this) {
							customThread = null;
						}
						custom.notifyAll();
					}
				}
			};
			customThread.start();
		}
	}

	/**
	 * Orders files by lastModified, ascending; equal times compare as 0.
	 */
	private static class FileComparator implements Comparator<File> {
		@Override
		public int compare(File lhs, File rhs) {
			// Older files sort first.
			long l = lhs.lastModified();
			long r = rhs.lastModified();
			return l < r ? -1 : (l == r ? 0 : 1);
		}
	}

	public static Typeface getDefault() {
		return Typeface.DEFAULT;
	}

	/**
	 * Looks in asset fonts, then directory fonts, then the platform's named families, and applies
	 * style to the match. It waits on each map while that map's loader runs, and an interrupt
	 * during the wait is rethrown as a RuntimeException.
	 */
	public static Typeface create(String name, int style) {
		synchronized (system) {
			if (systemThread != null && systemThread.isAlive()) {
				try {
					system.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}

			if (system.containsKey(name)) {
				return Typeface.create(system.get(name), style);
			}
		}

		synchronized (custom) {
			if (customThread != null && customThread.isAlive()) {
				try {
					custom.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}

			if (custom.containsKey(name)) {
				return Typeface.create(custom.get(name), style);
			}
		}

		return Typeface.create(name, style);
	}

	/**
	 * Starts with three generic family names, then adds every asset name and every directory name,
	 * waiting for running loaders the same way create does.
	 */
	public static List<String> getFontNames() {
		List<String> fonts = new ArrayList<String>();
		fonts.add("Serif");
		fonts.add("sans-serif");
		fonts.add("monospace");

		synchronized (system) {
			if (systemThread != null && systemThread.isAlive()) {
				try {
					system.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			fonts.addAll(system.keySet());
		}

		synchronized (custom) {
			if (customThread != null && customThread.isAlive()) {
				try {
					custom.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			fonts.addAll(custom.keySet());
		}

		return fonts;
	}
	
}
