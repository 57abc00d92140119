package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound;

/**
 * Names of embedded sounds.
 */
public class SoundData {

	private SoundData() {
	}

	/**
	 * The sound name without its extension, when it ends with it (case ignored).
	 */
	public static String cutExtension(String name, String extension) {
		// A null name, or a null or empty extension, returns the name unchanged.
		if (name == null || extension == null || extension.length() == 0) {
			return name;
		}
		// Case is ignored: "Ding.WAV" with ".wav" gives "Ding".
		if (name.toLowerCase().endsWith(extension.toLowerCase())) {
			return name.substring(0, name.length() - extension.length());
		}
		return name;
	}
}
