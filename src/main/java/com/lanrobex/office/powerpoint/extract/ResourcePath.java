/*
 * Turns a slash-separated resource path into an absolute form and can tag it with an integer id.
 * Equality and hashing use both parts, so the same path with no id or with different ids gives
 * distinct keys. Relative paths resolve against the parent of the base path, handling "." and ".."
 * segments.
 */
package com.lanrobex.office.powerpoint.extract;

/**
 * 资源路径
 * 
 */
public class ResourcePath implements IResourcePath {

	/** 资源的绝对路径 */
	private String absPath;

	/** 资源附加的ID */
	private Integer id;

	/**
	 * 以绝对路径构造资源
	 * 
	 * @param path
	 */
	public ResourcePath(String path) {
		absPath = resolve("/", path);
	}

	/**
	 * 以相对路径构造
	 * 
	 * @param basePath
	 *            基础路径
	 * @param relPath
	 *            相对路径
	 */
	public ResourcePath(String basePath, String relPath) {
		// The base is made absolute and its last segment dropped: base "/ppt/slides/slide1.xml"
		// with "../media/image1.png" resolves against "/ppt/slides" to "/ppt/media/image1.png".
		absPath = resolve(getParent(resolve("/", basePath)), relPath);
	}

	/**
	 * 以绝对路径构造资源，并附带一些其他信息
	 * 
	 * @param path
	 * @param id
	 */
	public ResourcePath(String path, int id) {
		this(path);
		this.id = id;

	}

	/**
	 * 以相对路径带其他信息构造资源
	 * 
	 * @param basePath
	 *            基础路径
	 * @param relPath
	 *            相对路径
	 * @param id
	 *            其他信息
	 */
	public ResourcePath(String basePath, String relPath, int id) {
		this(basePath, relPath);
		this.id = id;
	}

	/**
	 * 返回资源的绝对路径
	 * 
	 * @return
	 */
	public String getAbsolutePath() {
		return absPath;
	}

	/**
	 * 返回文件名
	 * 
	 * @return
	 */
	public String getFileName() {
		if ("/".equals(absPath)) {
			return "";
		} else {
			// "/" gives ""; otherwise the text after the last slash, so "/ppt/media/image1.png"
			// gives "image1.png".
			return absPath.substring(absPath.lastIndexOf('/') + 1);
		}
	}

	/**
	 * 返回资源的唯一辨识符/目标ID
	 * 
	 * @return
	 */
	public String getIdentify() {
		if (id == null) {
			return getAbsolutePath();
		} else {
			// Path "/a" with id 3 gives "/a_3".
			return buildIdentify(absPath, id);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((absPath == null) ? 0 : absPath.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return getIdentify();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ResourcePath other = (ResourcePath) obj;
		if (absPath == null) {
			if (other.absPath != null) {
				return false;
			}
		} else if (!absPath.equals(other.absPath)) {
			return false;
		}
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

	/**
	 * 由路径和ID构造唯一辨识符
	 * 
	 * @param absPath
	 * @param id
	 * @return
	 */
	private static String buildIdentify(String absPath, int id) {
		return new StringBuilder(String.valueOf(absPath)).append('_').append(id).toString();
	}

	/**
	 * 在基础路径的基础上加上相对路径的获取返回新的资源绝对路径
	 * 
	 * @param basePath
	 *            基础路径
	 * @param relPath
	 *            相对路径
	 * @return
	 */
	private static String resolve(String basePath, String relPath) {
		// A null or empty base is treated as the root.
		String lastPath = basePath == null || basePath.equals("") ? "/"
				: basePath;
		String curPath = lastPath;
		int pathStartPos = 0;
		int pathWord = 0;
		int dotWord = 0;

		for (int i = 0; i < relPath.length(); i++) {
			char c = relPath.charAt(i);
			// A slash ends a segment: a name is appended, a leading slash resets to root, a single
			// "." stays put, and two or more dots go up one level.
			if (c == '/') {
				if (pathWord > 0) {
					// Skips the separator when curPath is the root, to avoid "//".
					if (curPath.length() != 1) {
						curPath += '/';
					}
					curPath = curPath
							+ relPath.substring(pathStartPos, i);
				} else {
					if (dotWord == 0) {
						if (i == 0) {
							curPath = "/";
						}
					} else if (dotWord != 1) {
						lastPath = getParent(lastPath);
						curPath = lastPath;
					}
				}
				pathWord = 0;
				dotWord = 0;
				pathStartPos = i + 1;
				lastPath = curPath;
			} else if (c == '.') {
				dotWord++;
			} else {
				pathWord++;
				dotWord = 0;
			}
		}

		// Text after the final slash is appended as it is, and is empty when relPath ends in a
		// slash.
		String end = relPath.substring(pathStartPos);
		if (end.equals("")) {
		} else if (curPath.length() > 1) {
			curPath += '/' + end;
		} else {
			curPath += end;
		}
		return curPath;
	}

	/**
	 * 拿到父路径
	 * 
	 * @param path
	 * @return
	 */
	private static String getParent(String path) {
		// The root's parent is the root, and "/ppt" cuts to "", which also maps back to "/".
		if (path.length() == 1) {
			return "/";
		}
		String r = path.substring(0, path.lastIndexOf('/'));
		if (r.length() < 1) {
			return "/";
		} else {
			return r;
		}
	}

	@Override
	public String getPath() {
		return getAbsolutePath();
	}
}
