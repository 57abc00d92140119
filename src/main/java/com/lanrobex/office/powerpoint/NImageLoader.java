/*
 * Turns presentation image resources and preset fill patterns into Android bitmaps and keeps the
 * results in two LRU caches whose sizes are counted in kilobytes. Pattern bitmaps are keyed by
 * pattern ordinal plus both colors. Image bitmaps are keyed by resource key plus target size, so
 * one image can sit in the cache at several sizes. Raster types are decoded with BitmapFactory,
 * using a bounds-only pass to choose a sample size when a target size is given. WMF and EMF go
 * through the metafile converter, and measureBitmap and getJPGResolution read only dimensions or
 * density.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Debug;
import android.support.v4.util.LruCache;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.mfconverter.MFConverterImpl;
import com.lanrobex.mfconverter.WMFDataImpl;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.PresetPatternFactory;
import com.lanrobex.office.powerpoint.model.BlipType;
import com.lanrobex.office.powerpoint.model.IImageSource;
import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class NImageLoader {

	/**
	 * Empties both caches, so every later load decodes again from the source.
	 */
	public void clean() {
		patternCache.evictAll();
		imageCache.evictAll();
	}

	@Nonnull
	public Bitmap loadPattern(@Nonnull PresetPattern pCatstprst, int pcbgr1,
			int pcbgr2) {
		// The key holds the enum ordinal and both colors, so the same pattern with swapped colors
		// is a separate entry.
		PatternIdentify pi = PatternIdentify.create(pCatstprst, pcbgr1, pcbgr2);
		Bitmap bmp = patternCache.get(pi);
		if (bmp == null) {
			bmp = PresetPatternFactory.create(pCatstprst, pcbgr1, pcbgr2);
			patternCache.put(pi, bmp);
		}
		return bmp;
	}

	@CheckForNull
	public Bitmap loadUnResizedBitmap(GraphicsContext ctx,
			IImageSource imageSource, Key key) {
		// Only BlipResource sources expose a file path; any other source returns null without
		// touching the cache.
		if (BlipResource.class.isInstance(imageSource) == false) {
			return null;
		}
		String filePath = ((BlipResource) imageSource).getFile()
				.getAbsolutePath();
		// A size of 0 x 0 marks the unscaled entry; it can never collide with a resized entry,
		// because loadResizedBitmap rejects sizes below 1.
		ImageIdentify ii = ImageIdentify.create(key, 0, 0);
		Bitmap bmp = imageCache.get(ii);
		if (bmp == null) {
			try {
				BlipType bt = imageSource.getMimeType();
				switch (bt) {
				case JPG:
				case PNG:
				case GIF:
				case BMP:
					// Decodes at full size; a null result is not cached, so a failed file is tried
					// again on the next call.
					bmp = BitmapFactory.decodeFile(filePath);
					if (bmp != null) {
						imageCache.put(ii, bmp);
					}
					break;
				case UNKNOW:
					bmp = BitmapFactory.decodeFile(filePath);
					if (bmp != null) {
						imageCache.put(ii, bmp);
					}
					break;
				case WMF:
				case EMF:
					if (BlipResource.class.isInstance(imageSource)) {
						// The 0 x 0 target is handed to the converter unchanged.
						bmp = loadMetaFileTypeImage(ctx, filePath, 0, 0);

					}
					if (bmp != null) {
						imageCache.put(ii, bmp);
					}
					break;
				case PICT:
				default:
					break;
				}
			} catch (OutOfMemoryError e) {
				// An out-of-memory error while decoding is printed and swallowed, and the caller
				// gets whatever bmp held at that point, normally null.
				e.printStackTrace();
			}

		}
		return bmp;
	}

	@CheckForNull
	public Bitmap loadResizedBitmap(GraphicsContext ctx,
			IImageSource imageSource, Key key, int targetWidth, int targetHeight) {
		// Sizes below 1 return null before the cache is consulted.
		if (targetWidth < 1 || targetHeight < 1) {
			return null;
		}
		ImageIdentify ii = ImageIdentify.create(key, targetWidth, targetHeight);
		Bitmap bmp = imageCache.get(ii);
		if (bmp == null && targetWidth > 0 && targetHeight > 0) {
			try {
				BlipType bt = imageSource.getMimeType();
				switch (bt) {
				case JPG:
				case PNG:
				case GIF:
				case BMP:
					if (BlipResource.class.isInstance(imageSource)) {
						String filePath = ((BlipResource) imageSource)
								.getFile().getAbsolutePath();
						// The sampled decode only gets near the target; the next step stretches it
						// to exactly targetWidth x targetHeight without filtering, so aspect ratio
						// is not kept.
						bmp = useBitmapFactory(filePath, targetWidth,
								targetHeight);
					}
					if (bmp != null) {
						bmp = Bitmap.createScaledBitmap(bmp, targetWidth,
								targetHeight, false);
						imageCache.put(ii, bmp);
					}

					break;
				case UNKNOW:
					if (BlipResource.class.isInstance(imageSource)) {
						String filePath = ((BlipResource) imageSource)
								.getFile().getAbsolutePath();
						bmp = useBitmapFactory(filePath, targetWidth,
								targetHeight);
					}
					if (bmp != null) {
						bmp = Bitmap.createScaledBitmap(bmp, targetWidth,
								targetHeight, false);
						imageCache.put(ii, bmp);
					}
					break;
				case WMF:
				case EMF:
					if (BlipResource.class.isInstance(imageSource)) {
						String filePath = ((BlipResource) imageSource)
								.getFile().getAbsolutePath();
						// Metafiles are rendered straight at the target size, so no extra scaling
						// step follows.
						bmp = loadMetaFileTypeImage(ctx, filePath, targetWidth,
								targetHeight);
						if (bmp != null) {
							imageCache.put(ii, bmp);
						}
					}
					break;
				case PICT:
				default:
					break;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

		}
		return bmp;
	}

	@CheckForNull
	private Bitmap useBitmapFactory(String pathName, int targetWidth,
			int targetHeight) {
		// The factor starts at 2 and grows while both scaled dimensions still exceed the target,
		// then steps back by one. For a 1000x800 file and a 200x200 target: 2 gives 500x400, 3
		// gives 333x266, 4 gives 250x200, where 200 > 200 fails; the factor ends at 3. If the
		// image is already no larger than the target on either side, the loop does not run and the
		// factor becomes 1 (full size). BitmapFactory may round the factor down to a power of two.
		int sampleSize = 2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels;
		// non-positive values mean the file could not be read, and null is returned.
		options.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
		if (options.outHeight > 0 && options.outWidth > 0) {
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			while (options.outWidth / options.inSampleSize > targetWidth
					&& options.outHeight / options.inSampleSize > targetHeight) {
				options.inSampleSize++;
			}
			options.inSampleSize = options.inSampleSize - 1;
			bmp = BitmapFactory.decodeFile(pathName, options);
		} else {
			bmp = null;
		}
		return bmp;
	}

	/**
	 * For WMF and EMF, fills outWidth and outHeight from the converter's bounding rect read from
	 * the source stream, and returns null only on an IOException. Other types cast the source to
	 * BlipResource and run a bounds-only decode of its file. The options come back carrying a
	 * density of 96.
	 */
	@CheckForNull
	public BitmapFactory.Options measureBitmap(IImageSource imageSource) {
		BlipType bt = imageSource.getMimeType();
		switch (bt) {
		case WMF:
		case EMF:
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				InputStream is = imageSource.getStream();

				MFConverterImpl converter = new MFConverterImpl(is);
				Rect rect = converter.getSize();
				options.outWidth = rect.right - rect.left;
				options.outHeight = rect.bottom - rect.top;
				return options;
			} catch (IOException e) {
				return null;
			}
		default:
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inDensity = 96;
			BitmapFactory.decodeFile(((BlipResource) imageSource)
					.getFile().getAbsolutePath(), options);
			return options;
		}
	}

	/**
	 * Reads the JFIF density straight from the header bytes: 6 bytes are skipped (start marker,
	 * APP0 marker, length), then "JFIF" is checked. Then 4 more bytes are skipped (terminator,
	 * version, units) before two big-endian 16-bit values are read; bytes 0x00 0x48 give 72. The
	 * units byte is ignored, so aspect-ratio or dots-per-cm values come back as they are.
	 */
	public int[] getJPGResolution(IImageSource imageSource) {
		// 16 bit Start of Image (0xFFD8): fixed
		// 16 bit Marker: FFE0
		// 16 bit Length of structure: 0010
		// 5 byte JFIF String: JFIF\0
		// 16 bit Version: 0101 (1.1) or 0102 (1.2)
		// 8 bit units: 00=Aspect ratio, 01=DPI, 02=Dots/cm
		// 16 bit XDensity
		// 16 bit YDensity
		// 8 bit XThumbnail
		// 8 bit YThumbnail

		if (imageSource.getMimeType() != BlipType.JPG) {
			// Types other than JPG always report 96 x 96.
			return new int[] { 96, 96 };
		}

		try {
			InputStream is = imageSource.getStream();
			is.skip(6);
			int j = is.read();
			int f = is.read();
			int i = is.read();
			int f1 = is.read();
			if (j != 'J' || f != 'F' || i != 'I' || f1 != 'F') {
				is.close();
				// A JPG without the JFIF signature at that offset reports 72 x 72.
				return new int[] { 72, 72 };
			}
			is.skip(4);
			int x = is.read();
			x = x << 8;
			x = x | is.read();
			int y = is.read();
			y = y << 8;
			y = y | is.read();
			is.close();
			// A read past the end returns -1, which makes x or y negative and fails these checks;
			// that exception and any I/O error fall through to the 96 x 96 default.
			Preconditions.checkState(x > 0);
			Preconditions.checkState(y > 0);
			return new int[] { x, y };
		} catch (Exception e) {
		}
		return new int[] { 96, 96 };
	}

	/**
	 * Opens the file, lets the converter render it at the requested size with the screen's
	 * vertical DPI, and logs any exception through DebugConfig, returning null in that case.
	 */
	private Bitmap loadMetaFileTypeImage(GraphicsContext ctx, String path,
			int targetWidth, int targetHeight) {
		Bitmap bmp = null;
		try {
			InputStream is = new FileInputStream(new File(path));
			BitmapFactory.Options options = new BitmapFactory.Options();
			MFConverterImpl converter = new MFConverterImpl(is);
			bmp = converter.getBitmap(targetWidth, targetHeight,
					new WMFDataImpl(options, ctx.getScreenYDPI()));
		} catch (Exception e) {
			DebugConfig.postAndLogError(null, e);
		}
		return bmp;
	}

	/**
	 * Cache key for image bitmaps; equality compares the resource key and the exact float bit
	 * patterns of width and height, and hashCode uses the same three fields so the two stay
	 * consistent.
	 */
	private static class ImageIdentify {
		Key key;
		float width;
		float height;

		private static ImageIdentify create(Key key, float targetWidth,
				float targetHeight) {
			ImageIdentify ii = new ImageIdentify();
			ii.key = key;
			ii.width = targetWidth;
			ii.height = targetHeight;
			return ii;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + Float.floatToIntBits(height);
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			result = prime * result + Float.floatToIntBits(width);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ImageIdentify other = (ImageIdentify) obj;
			if (Float.floatToIntBits(height) != Float
					.floatToIntBits(other.height))
				return false;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width))
				return false;
			return true;
		}

	}

	/**
	 * Cache key for pattern bitmaps, compared by pattern ordinal and the two color ints.
	 */
	private static class PatternIdentify {
		private int patternIndex;
		private int fg;
		private int bg;

		private static PatternIdentify create(PresetPattern pCatstprst,
				int pcbgr1, int pcbgr2) {
			return new PatternIdentify(pCatstprst, pcbgr1, pcbgr2);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + bg;
			result = prime * result + fg;
			result = prime * result + patternIndex;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PatternIdentify other = (PatternIdentify) obj;
			if (bg != other.bg)
				return false;
			if (fg != other.fg)
				return false;
			if (patternIndex != other.patternIndex)
				return false;
			return true;
		}

		private PatternIdentify(PresetPattern pCatstprst, int pcbgr1, int pcbgr2) {
			this.patternIndex = pCatstprst.ordinal();
			this.fg = pcbgr1;
			this.bg = pcbgr2;
		}
	}

	/**
	 * Counts each bitmap in kilobytes (row bytes times height divided by 1024) to match a max size
	 * given in KB. A 100x100 ARGB_8888 bitmap is 400 * 100 / 1024 = 39; bitmaps under 1 KB count
	 * as 0.
	 */
	private static class ImageLruCache<K> extends LruCache<K, Bitmap> {

		public ImageLruCache(int maxSizeInKB) {
			super(maxSizeInKB);
		}

		@Override
		protected int sizeOf(K key, Bitmap value) {
			return value.getRowBytes() * value.getHeight() / 1024;
		}

	}

	private ImageLruCache<ImageIdentify> imageCache;
	/**
	 * Fixed budget of 20 * 1024 KB, that is 20 MB of pattern bitmaps.
	 */
	private LruCache<PatternIdentify, Bitmap> patternCache = new ImageLruCache<PatternIdentify>(
			20 * 1024);

	public NImageLoader() {
		// The native heap size in bytes shifted right by 10 gives kilobytes, and a quarter of it
		// becomes the image cache budget; a 64 MB heap gives 65536 KB and a 16384 KB cache.
		int maxMemory = (int) (Debug.getNativeHeapSize() >> 10);
		int cacheSize = maxMemory >> 2;

		imageCache = new ImageLruCache<ImageIdentify>(cacheSize);
	}
}
