/*
 * Decodes document images into Android bitmaps and shares them through one memory cache capped by
 * pixel bytes. Every load goes through decode, which reads the whole source stream, puts a file
 * header in front of bare DIB data, and sends EMF and WMF data to the metafile converter instead
 * of BitmapFactory. Synchronous loads cache under the resource id and sample size. Asynchronous
 * loads need start to have been called; they run on one background thread and report through the
 * listener. stop ends that thread and empties both the pending set and the cache.
 */
package com.lanrobex.office.word.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.LruCache;

import com.lanrobex.mfconverter.MFConverterImpl;
import com.lanrobex.mfconverter.WMFDataImpl;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.PresetPatternFactory;
import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Decodes the document's images for the Word view: sizes, bitmaps (in the background when asked)
 * kept in a memory cache, preset fill patterns and the paragraph end mark.
 */
public class WordImageLoader {

	private final Context mContext;
	/**
	 * Entries are weighed by getByteCount, so the limit is 16 MiB of pixels, not a count of
	 * entries; one 1024x1024 ARGB_8888 bitmap uses a quarter of it.
	 */
	private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * Keys of asynchronous loads already posted, guarded by this object's monitor, so the same
	 * image is queued only once while it is being decoded.
	 */
	private final Set<String> mPending = new HashSet<String>();
	private HandlerThread mThread;
	private Handler mHandler;
	private Runnable mOnLoaded;
	private Drawable mParagraphEndMark;

	public WordImageLoader(Context context) {
		mContext = context;
	}

	/** Starts the thread that decodes images asked for with loadBitmapAsync. */
	public synchronized void start() {
		// A second call keeps the running thread.
		if (mThread != null)
			return;
		mThread = new HandlerThread("WordImageLoader");
		mThread.start();
		mHandler = new Handler(mThread.getLooper());
	}

	public synchronized void stop() {
		// quit stops the looper without running queued decodes; clearing the pending keys lets the
		// same images be requested again after a later start.
		if (mThread != null)
			mThread.quit();
		mThread = null;
		mHandler = null;
		mPending.clear();
		mCache.evictAll();
	}

	/** Run (on the loader thread) each time an asynchronously asked image has been decoded. */
	public void setOnLoadedListener(Runnable onLoaded) {
		// Runs on the loader thread, not the UI thread, even when the decode failed; callers must
		// post to their own thread.
		mOnLoaded = onLoaded;
	}

	public Context getContext() {
		return mContext;
	}

	/** Fills size with the image's pixel bounds (empty when it can't be decoded). */
	public static void getImageSize(ImageSource source, Rect size, BitmapFactory.Options opts) {
		// The caller's options are reused and modified; with inJustDecodeBounds set, only the
		// dimensions are read. A null source or a read failure leaves size empty.
		if (opts == null)
			opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		size.setEmpty();
		try {
			decode(source, opts);
		} catch (IOException e) {
			return;
		}
		// Sizes that are zero or negative also leave the rectangle empty.
		if (opts.outWidth > 0 && opts.outHeight > 0)
			size.set(0, 0, opts.outWidth, opts.outHeight);
	}

	public void getImageSize(ImageSource source, Rect size) {
		getImageSize(source, size, null);
	}

	/**
	 * Returns the options filled by the bounds pass so the caller can choose inSampleSize;
	 * inJustDecodeBounds is left true, and loadBitmap clears it.
	 */
	public BitmapFactory.Options measureBitmap(ImageSource source) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		Rect size = new Rect();
		getImageSize(source, size, opts);
		return opts;
	}

	/** Horizontal and vertical resolution (dots per inch) of a JPEG, 96 when it names none. */
	public int[] getJPGResolution(ImageSource source) {
		int[] res = {96, 96};
		if (source == null || !ImageSource.MIME_TYPE_JPEG.equals(source.getMimeType()))
			return res;
		try {
			InputStream in = source.getStream();
			try {
				// JFIF APP0 layout: bytes 0–3 hold the SOI and APP0 markers, 6–9 the identifier,
				// 13 the unit (1 means dots per inch), and 14–17 the big-endian X and Y densities.
				// For example, bytes 0x01 0x2C give 300. Any short read or other layout keeps 96.
				byte[] head = new byte[18];
				if (in.read(head) == head.length && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8
						&& (head[2] & 0xFF) == 0xFF && (head[3] & 0xFF) == 0xE0
						&& head[6] == 'J' && head[7] == 'F' && head[8] == 'I' && head[9] == 'F' && head[13] == 1) {
					int x = ((head[14] & 0xFF) << 8) | (head[15] & 0xFF);
					int y = ((head[16] & 0xFF) << 8) | (head[17] & 0xFF);
					if (x > 0 && y > 0) {
						res[0] = x;
						res[1] = y;
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
		}
		return res;
	}

	public Bitmap loadBitmap(int resId, ImageSource source, Rect rect, BitmapFactory.Options opts)
			throws IOException {
		// The key is the resource id plus the sample size, such as "7:2", so different sample
		// sizes are cached apart; the source is not part of the key, so one resId must always name
		// the same image.
		String key = resId + ":" + opts.inSampleSize;
		Bitmap bitmap = mCache.get(key);
		if (bitmap == null) {
			// Options coming from measureBitmap still ask for bounds only; without this reset,
			// decode would return no bitmap.
			opts.inJustDecodeBounds = false;
			bitmap = decode(source, opts);
			if (bitmap != null)
				mCache.put(key, bitmap);
		}
		return bitmap;
	}

	/**
	 * Gives the bitmap if it is already decoded; otherwise asks the loader thread for it and
	 * gives null (the listener is told when it is ready).
	 */
	public Bitmap loadBitmapAsync(int imageId, final int resId, final ImageSource source, final Rect rect) {
		// Kept apart from the synchronous keys, because asynchronous decodes always use fresh
		// options and full size.
		final String key = resId + ":async";
		Bitmap bitmap = mCache.get(key);
		if (bitmap != null)
			return bitmap;
		Handler handler;
		// Reading the handler and claiming the key under the same lock that stop takes means no
		// task is posted after stop, and no duplicate is posted while one is pending.
		synchronized (this) {
			handler = mHandler;
			if (handler == null || !mPending.add(key))
				return null;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Failures, including running out of memory, leave the image uncached; the finally
				// block frees the key, so a later request posts it again.
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					Bitmap b = decode(source, opts);
					if (b != null)
						mCache.put(key, b);
				} catch (IOException e) {
				} catch (OutOfMemoryError e) {
				} finally {
					synchronized (WordImageLoader.this) {
						mPending.remove(key);
					}
				}
				Runnable onLoaded = mOnLoaded;
				if (onLoaded != null)
					onLoaded.run();
			}
		});
		return null;
	}

	public Bitmap loadPattern(PresetPattern pattern, int foreground, int background) {
		// Colours and pattern are part of the key, so each combination gets its own bitmap.
		String key = "pattern:" + pattern + ":" + foreground + ":" + background;
		Bitmap bitmap = mCache.get(key);
		if (bitmap == null) {
			bitmap = PresetPatternFactory.create(pattern, foreground, background);
			mCache.put(key, bitmap);
		}
		return bitmap;
	}

	/** The pilcrow drawn at paragraph ends when marks are shown. */
	public Drawable getParagraphEndMark() {
		// Created on first use and reused for the life of this loader.
		if (mParagraphEndMark == null)
			mParagraphEndMark = new ParagraphEndMark();
		return mParagraphEndMark;
	}

	private static Bitmap decode(ImageSource source, BitmapFactory.Options opts) throws IOException {
		// A missing source becomes an IOException, so getImageSize reports an empty size instead
		// of failing.
		if (source == null)
			throw new IOException("no image");
		byte[] data = readAll(source.getStream());
		// The DIB check runs before the metafile branch, so a DIB is handed to BitmapFactory with
		// a header in front.
		if (ImageSource.MIME_TYPE_DIB.equals(source.getMimeType()))
			data = withFileHeader(data);
		if (ImageSource.MIME_TYPE_EMF.equals(source.getMimeType()) || ImageSource.MIME_TYPE_WMF.equals(source.getMimeType()))
			return decodeMetafile(data, opts);
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	/** Plays an EMF/WMF picture onto a bitmap (BitmapFactory reads neither), scaled down by inSampleSize. */
	private static Bitmap decodeMetafile(byte[] data, BitmapFactory.Options opts) throws IOException {
		MFConverterImpl converter = new MFConverterImpl(new ByteArrayInputStream(data));
		// inSampleSize values of 0 or below count as 1; for example, an 800x600 metafile with a
		// sample size of 2 reports 400x300.
		int sample = Math.max(1, opts.inSampleSize);
		opts.outWidth = converter.getSize().width() / sample;
		opts.outHeight = converter.getSize().height() / sample;
		// The bounds-only pass stops here, before any drawing.
		if (opts.inJustDecodeBounds)
			return null;
		return converter.getBitmap(opts.outWidth, opts.outHeight, new WMFDataImpl(opts, 96));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Stops on -1 at end of stream, and also on a read that returns 0.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** A DIB lacks the 14-byte BITMAPFILEHEADER that the decoder needs: put one in front. */
	private static byte[] withFileHeader(byte[] dib) {
		// Data shorter than a 40-byte BITMAPINFOHEADER, or data that already starts with "BM", is
		// returned unchanged.
		if (dib.length < 40 || (dib[0] == 'B' && dib[1] == 'M'))
			return dib;
		// Reads the header size, the bits per pixel at offset 14 and the colours used at offset
		// 32, all from the BITMAPINFOHEADER.
		int headerSize = le(dib, 0);
		int bitCount = (dib[14] & 0xFF) | ((dib[15] & 0xFF) << 8);
		int colors = le(dib, 32);
		// A zero colour count with 8 or fewer bits per pixel means a full palette; for example, 8
		// bits gives 256 entries.
		if (colors == 0 && bitCount <= 8)
			colors = 1 << bitCount;
		// Pixel data follows the 14-byte file header, the info header and 4 bytes per palette
		// entry: 8-bit with a 40-byte header gives 1078, and 24-bit gives 54.
		int offset = 14 + headerSize + colors * 4;
		byte[] bmp = new byte[14 + dib.length];
		bmp[0] = 'B';
		bmp[1] = 'M';
		// Writes the whole file size at offset 2 and the pixel offset at offset 10, little-endian;
		// bytes 6–9 stay zero from the new array.
		put(bmp, 2, bmp.length);
		put(bmp, 10, offset);
		System.arraycopy(dib, 0, bmp, 14, dib.length);
		return bmp;
	}

	/**
	 * Reads four bytes at i as a little-endian int; put writes one the same way.
	 */
	private static int le(byte[] b, int i) {
		return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8) | ((b[i + 2] & 0xFF) << 16) | ((b[i + 3] & 0xFF) << 24);
	}

	private static void put(byte[] b, int i, int v) {
		b[i] = (byte) v;
		b[i + 1] = (byte) (v >> 8);
		b[i + 2] = (byte) (v >> 16);
		b[i + 3] = (byte) (v >> 24);
	}

	/**
	 * Grey pilcrow at a text size of 14; its intrinsic width and height come from the glyph width
	 * and the text size.
	 */
	private static class ParagraphEndMark extends Drawable {
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ParagraphEndMark() {
			mPaint.setColor(0xFF808080);
			mPaint.setTextSize(14);
		}

		@Override
		public int getIntrinsicWidth() {
			return (int) Math.ceil(mPaint.measureText("\u00B6"));
		}

		@Override
		public int getIntrinsicHeight() {
			return (int) Math.ceil(mPaint.getTextSize());
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			// The baseline sits one descent above the bottom, so the glyph stays inside the
			// bounds.
			canvas.drawText("\u00B6", b.left, b.bottom - mPaint.descent(), mPaint);
		}

		@Override
		public void setAlpha(int alpha) {
			mPaint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			mPaint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Anti-aliased text leaves partly transparent pixels, so the drawable reports itself
			// as translucent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
