/*
 * Holds one paragraph build level: a LevelInfoAtom and the ExtTimeNodeContainer paired with it, as
 * ParaBuildContainer builds them when it parses. It neither parses nor writes bytes itself.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

public class ParaBuildLevel {
	private LevelInfoAtom m_levelInfoAtom;
	
	private ExtTimeNodeContainer m_extTimeNodeContainer;
	
	/**
	 * Both references are stored as given, with no null check.
	 */
	public ParaBuildLevel(LevelInfoAtom levelInfoAtom, ExtTimeNodeContainer extTimeNodeContainer) {
		this.m_levelInfoAtom = levelInfoAtom;
		this.m_extTimeNodeContainer = extTimeNodeContainer;
	}

	public LevelInfoAtom getLevelInfoAtom() {
		return m_levelInfoAtom;
	}

	public void setLevelInfoAtom(LevelInfoAtom levelInfoAtom) {
		this.m_levelInfoAtom = levelInfoAtom;
	}

	public ExtTimeNodeContainer getExtTimeNodeContainer() {
		return m_extTimeNodeContainer;
	}

	public void setExtTimeNodeContainer(ExtTimeNodeContainer extTimeNodeContainer) {
		this.m_extTimeNodeContainer = extTimeNodeContainer;
	}
}
