/*
 * Maps a mini sector number to the regular sector that holds it and to its byte offset inside that
 * sector, by walking the mini stream's chain through the FAT. The last chain position reached is
 * cached, so lookups that move forward only advance from there. readMiniSector calls
 * getStreamSectorLocation and then getOffsetInMiniSector for the same index.
 */
package com.lanrobex.olereader;

import java.io.IOException;

import javax.annotation.Nonnegative;

/**
 * 
 * 管理 mini stream, 并提供一个不连续的mini sector. 
 * 
 */
public class OleMiniStreamManager {

	private int miniStreamSectorStartLocation;
	private int miniStreamSize;

	/**
	 * 一个sector能放多少个mini sector.
	 */
	private final int miniSectorItemCount;

	/**
	 * 当前用于索引的stream sector 在mini stream chain中的索引, 从0开始. (0, 1, 2, ...)
	 */
	private int miniStreamIndex;

	/**
	 * 当前用于索引的stream sector 在所有sectors中的索引值. 起始值为SECTOR_END_OF_CHAIN.
	 */
	private int sectorLocation;

	private OleReader reader;

	public OleMiniStreamManager(OleReader reader,
			int miniStreamSectorStartLocation, int miniStreamSize) {
		this.reader = reader;
		this.miniStreamSectorStartLocation = miniStreamSectorStartLocation;
		this.miniStreamSize = miniStreamSize;

		// For example, 512-byte sectors and 64-byte mini sectors give 8 mini sectors per sector.
		miniSectorItemCount = reader.sectorSize / reader.miniSectorSize;

		// MAX_VALUE fails the "cached index below target" test, so the first lookup always walks
		// from the chain start.
		miniStreamIndex = Integer.MAX_VALUE;
		sectorLocation = OleReader.SECTOR_END_OF_CHAIN;
	}

	/**
	 * 根据<b>miniSectorIndex</b>返回一个Stream Sector的索引值
	 * 
	 * @param miniSectorIndex
	 *            : 从0开始(0,1,...)
	 * @return 将返回一个正常的stream sector的索引值. 或者{@link OleReader#SECTOR_END_OF_CHAIN}表示该Mini
	 *         Sector在Stream中不存在.
	 * @throws IOException
	 */
	public synchronized int getStreamSectorLocation(
			@Nonnegative int miniSectorIndex) throws IOException {

		// Index past the end of the mini stream; with size 0 every index lands here, so an
		// END_OF_CHAIN start is never followed.
		if (reader.miniSectorSize * miniSectorIndex >= miniStreamSize) {
			return OleReader.SECTOR_END_OF_CHAIN;
		}

		// For example, index 19 with 8 per sector gives chain position 2.
		int index = miniSectorIndex / miniSectorItemCount;
		if (miniStreamIndex != index) {

			int location = this.miniStreamSectorStartLocation;
			int loopCount = index;

			// Moving forward walks only the difference from the cached sector; moving backward
			// restarts from the chain start.
			if (miniStreamIndex < index) {
				// 有些情况下可以少loop一段.

				location = sectorLocation;
				loopCount = index - miniStreamIndex;
			}

			while (loopCount > 0) {
				location = reader.fat.getNextLocation(location);
				// miniStream的大小被传过来的, 所以一定正确.
				OleReader.validateSectorLocation(location);

				loopCount--;
			}

			sectorLocation = location;
			miniStreamIndex = index;
		}

		return sectorLocation;

	}

	public int getOffsetInMiniSector(int miniSectorIndex) {
		// For example, index 19 gives (19 % 8) * 64 = 192 bytes into its sector.
		return (miniSectorIndex % miniSectorItemCount) * reader.miniSectorSize;
	}

}
