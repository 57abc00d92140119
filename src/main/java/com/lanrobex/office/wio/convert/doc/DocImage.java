/*
 * Wraps a Picture, either read from a Word data stream or built for writing, behind the
 * ImageSource interface. Each accessor forwards to the picture and returns null or 0 when there is
 * none. copyTo and createNew write picture data into an OLEOutputStream2. createInline appends a
 * fixed-layout header followed by a serialized shape container to the end of the stream and
 * returns the offset where that block begins.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.convert.doc.usermodel.Picture;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.InputStream;

public class DocImage implements ImageSource {

	private static final long serialVersionUID = -4106350872218891220L;

	/**
	 * Null only after the no-argument constructor or a failed copy, which is why every method
	 * checks it before forwarding.
	 */
	Picture picture;

	public DocImage() {
		this.picture = null;
	}

	public DocImage(IOLEDataStream dataStream, int nInlineBlipOffset,
			PictureAnchorType anchorType) throws IOException {
		picture = new Picture(dataStream, nInlineBlipOffset, anchorType);
	}

	public int getImageID() {
		return picture == null ? 0 : picture.getImageID();
	}

	@Override
	public String getMimeType() {
		if (picture != null) {
			return picture.getMimeType();
		} else {
			return null;
		}
	}

	/**
	 * Both EMU dimensions must be positive; a picture that reports 0 or a negative width or height
	 * yields null rather than a SizeProperty.
	 */
	public SizeProperty getSize() {
		if (picture != null) {
			int width = picture.getWidthInEMUs();
			int height = picture.getHeightInEMUs();

			if (width > 0 && height > 0) {
				return new SizeProperty(width, height);
			}
		}
		return null;
	}

	@Override
	public InputStream getStream() throws IOException {
		if (picture != null) {
			return picture.getInputStream();
		} else {
			return null;
		}
	}

	public void setDataStream(IOLEDataStream dataStream) throws IOException {
		if (picture != null) {
			picture.setDataStream(dataStream);
		}
	}

	/**
	 * The copy gets its own Picture written into dst. If Picture.copyTo throws
	 * CloneNotSupportedException, the returned DocImage still exists but keeps a null picture, so
	 * its accessors return null or 0.
	 */
	public DocImage copyTo(OLEOutputStream2 dst) throws IOException {
		if (picture != null) {
			DocImage docImage = new DocImage();
			try {
				docImage.picture = picture.copyTo(dst);
			} catch (CloneNotSupportedException e) {
				// ignored
			}
			return docImage;
		} else {
			return null;
		}
	}

	/**
	 * The picture type comes from the source's MIME type. Only EMF, WMF, JPG, GIF, BMP and PNG
	 * pictures are written to dst. A null MIME type or any other type returns null, and nothing is
	 * written for it.
	 */
	public static DocImage createNew(OLEOutputStream2 dst, ImageSource source,
			int width, int height, int offX, int offY, int fBehindDocument)
			throws IOException {
		DocImage image = new DocImage();
		if (source.getMimeType() != null) {
			image.picture = new Picture(source.getMimeType(), width, height,
					offX, offY);
			Picture.ImageType type = image.picture.getImageType();
			if (type == Picture.ImageType.eEmf || type == Picture.ImageType.eWmf
					|| type == Picture.ImageType.eJpg || type == Picture.ImageType.eGif
					|| type == Picture.ImageType.eBmp || type == Picture.ImageType.ePng) {
				image.picture.writeTo2(dst, source, fBehindDocument);
			} else {
				image = null;
			}
		} else {
			image = null;
		}
		return image;
	}

	/**
	 * Synchronizing on dst keeps the seek to the end, the position read and every following write
	 * together, so another thread using the same stream cannot interleave bytes. The returned
	 * value is the stream offset of the first header byte. width and height are cast to short, so
	 * a value above 32767 wraps; for example, 40000 is stored as -25536.
	 */
	public static int createInline(OLEOutputStream2 dst, int width,
			int height, int shapeId) throws IOException {
		int shtStart;
		synchronized (dst) {
			dst.seek(OLEOutputStream2.SeekType.end, 0);
			shtStart = (int) dst.position();
			
			// picture descriptor header
			dst.putInt(144);
			
			dst.putUShort(68);
			dst.putShort((short) 100);
			dst.putShort((short) 0);
			dst.putShort((short) 0);
			dst.putShort((short) 0);
			dst.putInt(0);
			dst.putInt(0);
			dst.putShort((short) 0);
			dst.putInt(0);
			dst.putShort((short) width);
			dst.putShort((short) height);
			dst.putUShort(1000);
			dst.putUShort(1000);
			dst.putShort((short) 0);
			dst.putShort((short) 0);
			dst.putShort((short) 0);
			dst.putShort((short) 0);
			
			dst.putByte((byte) 0);
			dst.putByte((byte) 0);
			dst.putInt(0);
			dst.putInt(0);

			dst.putInt(0);

			dst.putInt(0);
			dst.putShort((short) 0);
			dst.putShort((short) 0);
			dst.putShort((short) 0);

			// The container is serialized with its children in the order they are added: the shape
			// record carrying shapeId, the OPT record, the tertiary OPT record and the client
			// anchor.
			OliveArtContainer shapeContainer = new OliveArtContainer(
					(short) 0xf004);

			OliveArtSp shape = new OliveArtSp((short) 0x4b);
			shape.setShapeId(shapeId);
			shape.setFlags(0xa00);
			shapeContainer.addChildRecord(shape);

			OliveArtOPT optRecord = new OliveArtOPT();
			optRecord.addOliveArtProperty(new OliveArtSimpleProperty(
					(short) 0x007f, false, false, 20971840));
			optRecord.addOliveArtProperty(new OliveArtSimpleProperty(
					(short) 0x0100, false, false, -65520));
			optRecord.addOliveArtProperty(new OliveArtSimpleProperty(
					(short) 0x0101, false, false, 65520));

			// Sorting and updating the instance run only after all properties have been added, the
			// same order DocShapeWriter uses before it attaches a property table.
			optRecord.sortProperties();
			optRecord.updateInstance();
			shapeContainer.addChildRecord(optRecord);

			OliveArtTertiaryOPT thirdOPT = new OliveArtTertiaryOPT();

			OliveArtSimpleProperty property = new OliveArtSimpleProperty(
					(short) 0x053f, false, false, 65537);
			thirdOPT.addOliveArtProperty(property);

			thirdOPT.sortProperties();
			thirdOPT.updateInstance();
			shapeContainer.addChildRecord(thirdOPT);

			OliveArtClientAnchorWord clientAnchor = new OliveArtClientAnchorWord();
			clientAnchor.setClientAnchor((int) 0x80000000);
			shapeContainer.addChildRecord(clientAnchor);

			dst.write(shapeContainer.serialize());
		}

		return shtStart;
	}

}
