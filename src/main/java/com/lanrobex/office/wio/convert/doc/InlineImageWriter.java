/*
 * Writes one inline picture into a Word binary data stream: a 68-byte PICF header, then a shape
 * container holding the picture's transform, fill and outline, then a BSE record and blip data for
 * each image a fill refers to. writeInlineImage drives the whole write. While it builds the option
 * records, the fill writers call getBSEIndex or getDIBPatternIndex, which register image sources
 * in inlineImageSourceList and advance the exporter's BSE counter. After that fill pass, each
 * registered image is sized with getPictureRecordSize, so the PICF length is known before any byte
 * is written. Linear gradient fills pass colors, stop positions and opacities through the
 * arrayColor, arrayPercent and arrayOpacity fields: the mode methods fill them and
 * writeLinearGradientFill turns them into properties.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.drawing.oliveart.property.OliveArtArrayProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.drawing.Brc80;
import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.convert.doc.drawing.PICF;
import com.lanrobex.office.wio.convert.docx.DocxImage;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.PatternSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance handles one shape. The data stream is shared, and every write holds the stream's
 * monitor.
 */
public class InlineImageWriter {

	/**
	 * The shape whose size, flips, rotation, fill and outline are written. Its ShapeID, ShapeType
	 * and ShapePropertyType decide several branches below.
	 */
	Shape inlineImage;

	/**
	 * Source of image data, looked up by blip reference in getBSEIndex.
	 */
	IWordDocument wordDocument;

	/**
	 * Its bseIndexInline counter goes up by one for each registered image, and the new value
	 * becomes that image's index.
	 */
	DocExporter docExporter;

	/**
	 * Output stream. writeInlineImage appends at its end and holds its lock for the whole write.
	 */
	OLEOutputStream2 dataStream;

	/**
	 * Results of the linear gradient mode methods: per-stop colors, stop positions as fractions of
	 * 1, and two opacities. Index 0 of arrayOpacity ends up in property 386 and index 1 in 388.
	 * These are instance fields, so a value set during one fill stays until a mode method replaces
	 * it.
	 */
	int[] arrayColor = null;
	float[] arrayPercent = null;
	int[] arrayOpacity = null;

	public InlineImageWriter(Shape inlineImage, IWordDocument wordDocument,
			OLEOutputStream2 dataStream, DocExporter docExporter) {
		this.inlineImage = inlineImage;
		this.wordDocument = wordDocument;
		this.dataStream = dataStream;
		this.docExporter = docExporter;
	}

	/**
	 * Images referred to by fills, in the order they were registered, and null until the first one
	 * is added. writeInlineImage sizes each entry's BSE in its first loop and writes it in its
	 * second.
	 */
	List<InlineImageSource> inlineImageSourceList;

	/**
	 * Pairs a BSE record with the image it describes, so the BSE's length, size and offset can be
	 * filled in once every fill has been processed.
	 */
	class InlineImageSource {
		OliveArtBSE bse;
		ImageSource imageSource;

		InlineImageSource(OliveArtBSE bse, ImageSource imageSource) {
			this.bse = bse;
			this.imageSource = imageSource;
		}
	}

	/**
	 * The list is created on first use.
	 */
	private void addInlineImageSource(OliveArtBSE bse, ImageSource imageSource) {
		if (inlineImageSourceList == null) {
			inlineImageSourceList = new ArrayList<InlineImageSource>();
		}
		inlineImageSourceList.add(new InlineImageSource(bse, imageSource));
	}

	/**
	 * Returns the stream offset where the PICF header starts. The fill pass must run before the
	 * sizing loop, because the fill writers are what add entries to inlineImageSourceList.
	 */
	public int writeInlineImage() throws IOException {
		synchronized (this.dataStream) {

			// Moves to the end of the stream so new data goes after anything already written; the
			// position read next is therefore the picture start.
			this.dataStream.seek(OLEOutputStream2.SeekType.end, 0);
			int pictureStart = (int) this.dataStream.position();

			// Without a transform, the PICF keeps its default goal size and scale and only the
			// borders are set.
			PICF pict = new PICF();
			if (null != inlineImage.getShapeTransform()) {
				TransformProperty transform = inlineImage.getShapeTransform();
				// Both sizes are rounded to whole units. The short casts below keep only the low
				// 16 bits, so a value above 32767 wraps.
				long _value_width = Math.round(transform.getWidth().getValue(2));
				long _value_height = Math.round(transform.getHeight().getValue(2));

				// When width and height are swapped, the values trade places without a spare
				// variable. With width 300 and height 200, temp is 500, height becomes 300 and
				// width becomes 200.
				if (inlineImage.IsSwapWH()) {
					// 交换顺序
					long temp = _value_width + _value_height;
					_value_height = temp - _value_height;
					_value_width = temp - _value_height;
				}

				pict.setDxaGoal((short) _value_width);
				pict.setDyaGoal((short) _value_height);
				pict.setMx(1000);
				pict.setMy(1000);
			}
			// One Brc80 is built from the outline, and the same instance is set on all four sides.
			Brc80 brc80 = createBrc80(inlineImage.getShapeOutline());
			pict.setBrcTop80(brc80);
			pict.setBrcLeft80(brc80);
			pict.setBrcBottom80(brc80);
			pict.setBrcRight80(brc80);

			// PICF header is 68 bytes
			int pictOffset = pictureStart + 68;

			// Children are added to the container in a fixed order further down: sp first, then
			// opt and tertiaryOPT when they hold properties, then the client anchor.
			OliveArtContainer spContainer = new OliveArtContainer((short) -4092);
			OliveArtSp sp = new OliveArtSp((short) 75);
			OliveArtOPT opt = new OliveArtOPT();
			OliveArtTertiaryOPT tertiaryOPT = new OliveArtTertiaryOPT();

			sp.setShapeId(inlineImage.ShapeID());
			sp.setFlags(0xa00);

			if (null != inlineImage.getShapeTransform()) {

				TransformProperty transform = inlineImage.getShapeTransform();

				BooleanProperty flipVert = transform.getVerticalFlip();
				BooleanProperty flipHoriz = transform.getHorizontalFlip();

				// Both flip properties are dereferenced directly, so a transform must supply them.
				boolean vertBoolean = flipVert.getBooleanValue();
				boolean horizBoolean = flipHoriz.getBooleanValue();

				sp.setFlipVertFlag(vertBoolean);
				sp.setFlipHorizFlag(horizBoolean);

				// Dividing by 60000 gives degrees, so 5400000 becomes 90. When exactly one flip is
				// set, the angle is mirrored as 360 minus it, turning 90 into 270. With both flips
				// or neither, it is kept.
				double d = transform.getRotation().getValue() / 60000.0;
				if (horizBoolean == true && vertBoolean == false) {
					d = 360 - d;
				} else if (horizBoolean == false && vertBoolean == true) {
					d = 360 - d;
				}
				int rotationValue = DocShapeUtils.formatRotation(d);

				// Property 4 is added only for a nonzero formatted rotation, so an unrotated shape
				// leaves it out of opt.
				if (rotationValue != 0) {
					OliveArtSimpleProperty artPropertyTransformRotation = new OliveArtSimpleProperty(
							(short) 4, false,
							false, rotationValue);
					opt.addOliveArtProperty(artPropertyTransformRotation);
				}
			}

			// Writing the fill can register images through getBSEIndex or getDIBPatternIndex,
			// which is why this step comes before the BSE sizing loop.
			if (null != inlineImage.getShapeFill()) {
				writeFillProperty(inlineImage.getShapeFill(), opt,
						tertiaryOPT, inlineImage);
			}

			// The outline color comes from a solid fill's color or a pattern fill's foreground
			// color. Gradient and other fills leave colorProp null and add nothing.
			if (null != inlineImage.getShapeOutline()) {
				FillProperty line_fill = inlineImage.getShapeOutline()
						.getFill();
				if (line_fill != null
						&& !FillProperty.NoFill.class.isInstance(line_fill)) {
					ColorPropertyExt colorProp = null;
					if (FillProperty.SolidFill.class.isInstance(line_fill)) {
						colorProp = ((FillProperty.SolidFill) line_fill)
								.getFillColor();
					} else if (FillProperty.PatternFill.class
							.isInstance(line_fill)) {
						colorProp = ((FillProperty.PatternFill) line_fill)
								.getFgColor();
					} else if (FillProperty.GradientFill.class
							.isInstance(line_fill)) {

					}
					if (colorProp == null) {
						// do nothing

					} else {
						// The result holds the color at index 0 and the alpha at index 1, the same
						// way the fill code reads it. A null or one-element result writes nothing.
						int colorCode[] = DocShapeUtils.getPresentColorAndAlpha(
								colorProp,
								inlineImage.ShapePropertyType());
						// A color of 0 is skipped. Any other color goes, unchanged, to each of
						// properties 923 to 926 in tertiaryOPT.
						if (colorCode != null && colorCode.length > 1) {
							int intColor = colorCode[0];

							if (intColor != 0x0) {
								OliveArtSimpleProperty artLineColor = new OliveArtSimpleProperty(
										(short) 923, false,
										false, intColor);
								tertiaryOPT.addOliveArtProperty(artLineColor);
								OliveArtSimpleProperty artLineBackColor = new OliveArtSimpleProperty(
										(short) 924,
										false, false, intColor);
								tertiaryOPT.addOliveArtProperty(artLineBackColor);

								OliveArtSimpleProperty artLineLeftColor = new OliveArtSimpleProperty(
										(short) 925,
										false, false, intColor);
								tertiaryOPT.addOliveArtProperty(artLineLeftColor);
								OliveArtSimpleProperty artLineRightColor = new OliveArtSimpleProperty(
										(short) 926,
										false, false, intColor);
								tertiaryOPT
										.addOliveArtProperty(artLineRightColor);
							}
						}
					}
				}
			}

			spContainer.addChildRecord(sp);
			// Empty option records are left out of the container. Non-empty ones are sorted and
			// get updateInstance before being added, ahead of serialization.
			if (!opt.getOliveArtProperties().isEmpty()) {
				opt.sortProperties();
				opt.updateInstance();
				spContainer.addChildRecord(opt);
			}
			if (!tertiaryOPT.getOliveArtProperties().isEmpty()) {
				tertiaryOPT.sortProperties();
				tertiaryOPT.updateInstance();
				spContainer.addChildRecord(tertiaryOPT);
			}

			OliveArtClientAnchorWord artClientAnchorWord = new OliveArtClientAnchorWord();
			artClientAnchorWord.setClientAnchor(0x80000000);
			spContainer.addChildRecord(artClientAnchorWord);

			// Running size of the picture data: the 68-byte header plus the serialized container,
			// then each image adds its blip record plus the 44 bytes writeBSE emits. For example,
			// a 100-byte container and one 1058-byte record give 68 + 100 + 1102 = 1270.
			int currentPos = 68 + spContainer.getRecordSize();

			// 先计算所有BSE及图片数据的大小
			if (inlineImageSourceList != null && !inlineImageSourceList.isEmpty()) {
				for (InlineImageSource inlineImageSource : inlineImageSourceList) {
					OliveArtBSE artbse = inlineImageSource.bse;
					ImageSource imageSource = inlineImageSource.imageSource;
					int imageRecordSize = getPictureRecordSize(imageSource);
					// The BSE length counts the 36 bytes after its 8-byte record header plus the
					// blip record. Every BSE gets the same offset, pictureStart + 68.
					artbse.setLength(imageRecordSize + 36);
					artbse.setOffset(pictOffset);
					artbse.setSize(imageRecordSize);
					currentPos += imageRecordSize + 44;
				}
			}

			// lcb has to be set here, because the header is written next and the stream is never
			// rewound to patch it.
			pict.setLcb(currentPos);

			// 先写入pict的头结构
			pict.write(this.dataStream);

			// The container is serialized only after opt and tertiaryOPT are complete, and it goes
			// directly after the header.
			byte[] byteContainer = spContainer.serialize();

			dataStream.write(byteContainer);

			// Second pass: each BSE is written, followed by its image bytes, in the same order the
			// first pass sized them.
			if (inlineImageSourceList != null && !inlineImageSourceList.isEmpty()) {
				for (InlineImageSource inlineImageSource : inlineImageSourceList) {
					OliveArtBSE artbse = inlineImageSource.bse;
					ImageSource imageSource = inlineImageSource.imageSource;
					// 写BSE
					writeBSE(artbse, this.dataStream);
					Class<DocImage> imgClass = DocImage.class;
					// Each registered source is cast to ReplaceableImageSource to reach its
					// original; getDIBPatternIndex always wraps its pattern this way. An original
					// that is not a DocImage, DocxImage or PatternSource gets only its BSE.
					ImageSource originSource = ((ReplaceableImageSource) imageSource).getOriginalSource();
					if (imgClass.isInstance(originSource)) {
						((DocImage) originSource).copyTo(this.dataStream);
					} else if (DocxImage.class.isInstance(originSource) || PatternSource.class.isInstance(originSource)) {
						// Blip type 3 with a WMF header takes the special path. This matches the
						// branch getPictureRecordSize used to size it.
						if (3 == ShapeUtils.getBlipType(imageSource.getMimeType())
								&& ShapeUtils.hasWMFHeader(imageSource.getStream())) {
							writeImageSpecial(imageSource, this.dataStream, artbse.getUid());
						} else {
							writeImageNormal(imageSource, this.dataStream, artbse.getUid());
						}
					}
				}
			}
			return pictureStart;
		}

	}

	/**
	 * Writes the picture record that ShapeUtils.createPicture builds and returns its raw data
	 * length plus 8, the same figure getPictureRecordSize returns for this case.
	 */
	private int writeImageSpecial(ImageSource imageSource,
			OLEOutputStream2 streamWriter, byte[] uid) throws IOException {
		synchronized (streamWriter) {
			OliveArtPicture picture = ShapeUtils.createPicture(imageSource);
			picture.write(streamWriter);
			return picture.getRawData().length + 0x8;
		}
	}

	/**
	 * Writes a blip record header chosen by the image's blip type, then the image bytes, and
	 * returns the byte count. Headers are 58 bytes for types 2 to 4 and 25 bytes for types 5 to 7,
	 * matching the 0x3a and 0x19 that getPictureRecordSize adds. Any other type gets no header;
	 * only the raw stream is copied.
	 */
	private int writeImageNormal(ImageSource imageSource,
			OLEOutputStream2 streamWriter, byte[] uid) throws IOException {
		synchronized (streamWriter) {
			String mimeType = imageSource.getMimeType();
			byte blibType = ShapeUtils.getBlipType(mimeType); // 得到图片的类型
			int streamSize = ShapeUtils.getStreamSize(imageSource);
			int size = 0;
			switch (blibType) {
			case 2:
			case 3:
			case 4:
				if (2 == blibType) {
					streamWriter.putUShort(0x3d40);
				} else if (3 == blibType) {
					streamWriter.putUShort(0x2160);
				} else if (4 == blibType) {
					streamWriter.putUShort(0x5420);
				}
				// The record type is derived from the blip type: type 2 gives -4070, written as an
				// unsigned short.
				streamWriter.putUShort(blibType - 4072);
				// The length leaves out the 8-byte record header: 0x10 + 0x22 is 50, which is 58
				// minus 8.
				streamWriter.putInt(0x10 + streamSize + 0x22);
				streamWriter.write(uid);
				streamWriter.putInt(streamSize);
				streamWriter.putInt(0);
				streamWriter.putInt(0);
				streamWriter.putInt(200);
				streamWriter.putInt(200);
				streamWriter.putInt(2540000);
				streamWriter.putInt(2540000);
				streamWriter.putInt(streamSize);
				streamWriter.putByte((byte) 0xfe);
				streamWriter.putByte((byte) 0xfe);
				size = 58;
				break;
			case 5:
			case 6:
			case 7:
				if (5 == blibType) {
					streamWriter.putUShort(0x46a0);
				} else if (6 == blibType) {
					streamWriter.putUShort(0x6e00);
				} else if (7 == blibType) {
					streamWriter.putUShort(0x7a80);
					// For type 7, a leading BMP file header is not copied, so its 14 bytes are
					// subtracted before the length is written.
					if (ShapeUtils.hasBMPHeaderInDIB(imageSource.getStream())) {
						streamSize = streamSize - 0xe;
					}
				}
				streamWriter.putUShort(blibType - 4072);
				// The length is 17 plus the data size, which is 25 header bytes minus the 8-byte
				// record header.
				streamWriter.putInt(0x10 + streamSize + 1);
				streamWriter.write(uid);
				streamWriter.putByte((byte) 0xff);
				size = 25;
				break;
			}
			InputStream stream = imageSource.getStream();

			// Types other than 7 copy the stream unchanged in 1024-byte chunks. Type 7 goes
			// through delBMPHeaderForDIB, so the bytes written match the reduced length above.
			if (7 != blibType) {
				byte[] data = new byte[1024];
				int imageSize = 0;
				// The copy loop runs until read reports the end of the stream and adds whatever
				// each read returns.
				int len;
				while ((len = stream.read(data)) != -1) {
					imageSize += len;
					streamWriter.write(data, 0, len);
				}
				stream.close();
				size += imageSize;
			} else {
				byte[] data = ShapeUtils.delBMPHeaderForDIB(stream);
				streamWriter.write(data);
				size += data.length;
			}
			return size;
		}
	}

	/**
	 * Predicts how many bytes writeImageNormal or writeImageSpecial will emit for a source, so BSE
	 * lengths and the PICF lcb can be set before writing. A 1000-byte stream of blip type 6 gives
	 * 1025; of type 2, 1058.
	 */
	private int getPictureRecordSize(ImageSource imageSource)
			throws IOException {
		int streamSize = ShapeUtils.getStreamSize(imageSource);
		int recordSize = streamSize;
		String mimeType = imageSource.getMimeType();
		byte blibType = ShapeUtils.getBlipType(mimeType); // 得到图片的类型
		switch (blibType) {
		case 2:
		case 3:
		case 4:

			recordSize += 0x3a;
			// For type 3 with a WMF header, the computed value is dropped and the size of the
			// picture writeImageSpecial will write is returned instead.
			if (3 == blibType
					&& ShapeUtils.hasWMFHeader(imageSource.getStream())) {
				OliveArtPicture pict = ShapeUtils.createPicture(imageSource);
				return pict.getRawData().length + 0x8;
			}
			break;
		case 5:
		case 6:
		case 7:

			recordSize += 0x19;
			if (7 == blibType
					&& ShapeUtils.hasBMPHeaderInDIB(imageSource.getStream())) {
				recordSize = recordSize - 0xe;
			}
			break;
		}
		// Blip types outside 2 to 7 get just the stream size, matching the header-less copy in
		// writeImageNormal.
		return recordSize;
	}

	/**
	 * The fields other than the uid take 28 bytes, so with a 16-byte uid the record is 44 bytes.
	 * That is the figure returned here and used in the size calculation.
	 */
	private int writeBSE(OliveArtBSE bse, OLEOutputStream2 stream)
			throws IOException {
		stream.putShort(bse.getOptions());
		stream.putShort(bse.getType());
		stream.putInt(bse.getLength());
		stream.putByte(bse.getBlipTypeWin32());
		stream.putByte(bse.getBlipTypeMacOS());
		stream.write(bse.getUid());
		stream.putShort(bse.getTag());
		stream.putInt(bse.getSize());
		stream.putInt(bse.getRef());
		stream.putInt(bse.getOffset());
		stream.putByte(bse.getUsage());
		stream.putByte(bse.getName());
		stream.putByte(bse.getUnused2());
		stream.putByte(bse.getUnused3());
		return 44;
	}

	/**
	 * Builds the border descriptor from the outline. A null border gives a default Brc80. A NoFill
	 * outline returns right after setting type None, with no color or width.
	 */
	private Brc80 createBrc80(LineProperty border) {
		Brc80 brc80 = new Brc80();
		if (null != border) {

			FillProperty fill = border.getFill();
			if (fill != null) {
				if (FillProperty.NoFill.class.isInstance(fill)) {
					brc80.setBrcType(BrcType.None.Value());
					return brc80;
				}
				ColorPropertyExt colorProp = null;
				if (FillProperty.SolidFill.class.isInstance(fill)) {
					colorProp = ((FillProperty.SolidFill) fill).getFillColor();
				} else if (FillProperty.PatternFill.class.isInstance(fill)) {
					colorProp = ((FillProperty.PatternFill) fill).getFgColor();
				} else if (FillProperty.GradientFill.class.isInstance(fill)) {

				}
				if (colorProp == null) {
					// do nothing

				} else {
					// Only ARGB colors set the color index, converted through
					// HighlightProperty.createByColor. Other color kinds leave ico unchanged.
					if (ColorPropertyExt.ARGBColorProperty.class
							.isInstance(colorProp)) {
						int intColor = ((ColorPropertyExt.ARGBColorProperty) colorProp)
								.getColorPresentValue();

						HighlightProperty highLgt = HighlightProperty
								.createByColor(intColor);
						short color = (short) highLgt.getHighlight();
						brc80.setIco(color);
					}
				}
			}

			WidthProperty width = border.getWidth();
			if (null != width) {
				// The width is scaled by 8/12700 and rounded, so 12700 gives 8 and 19050 gives 12.
				int dpt = (int) Math.round(width.getValue() * 8.0 / 12700.0);
				brc80.setDptLineWidth((short) dpt);
			}
			// An explicit border style takes precedence. Otherwise ShapeUtils.revertBrcType
			// derives the type from the whole outline.
			EnumProperty<BrcType> brcType = border.getBorderStyle();
			if (brcType != null) {
				brc80.setBrcType(brcType.getValue().Value());
			} else {
				brc80.setBrcType(ShapeUtils.revertBrcType(border).Value());
			}
		}
		return brc80;
	}

	/**
	 * writeEveryFill does the work. It is also reused for a group fill's back fill.
	 */
	private void writeFillProperty(FillProperty shapeFill,
			OliveArtOPT opt, OliveArtTertiaryOPT tertiaryOPT, Shape inlineShape)
			throws IOException {
		writeEveryFill(opt, tertiaryOPT, inlineShape, shapeFill);
	}

	/**
	 * Dispatches on the fill's class and merges flag bits into property 447. Each update reads any
	 * existing 447 value and ORs in its bits, so earlier bits survive: an existing 0x1 combined
	 * with 0x100000 gives 0x100001.
	 */
	private void writeEveryFill(OliveArtOPT opt,
			OliveArtTertiaryOPT tertiaryOPT, Shape inlineShape,
			FillProperty fillProperty) throws IOException {
		if (FillProperty.NoFill.class.isInstance(fillProperty)) {
			// NoFill sets bit 0x100000 in opt's 447 unless the shape type is 19. It then returns
			// without applying the rotate flag.
			if (19 != inlineShape.ShapeType()) {
				OliveArtSimpleProperty artProp = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(447);
				int value = 0x100000;
				if (null != artProp) {
					value |= artProp.getValue();
				}
				OliveArtSimpleProperty blipFalgs = new OliveArtSimpleProperty(
						(short) 447, false, false, value);
				opt.addOliveArtProperty(blipFalgs);
			}

			return;
		} else {
			// For shape type 75, every fill except a group fill ORs 0x110011 into 447. A group
			// fill's parts come back here through writeGroupFill.
			if (75 == inlineShape.ShapeType()) {
				if (!FillProperty.GroupFill.class.isInstance(fillProperty)) {
					OliveArtSimpleProperty artProp = (OliveArtSimpleProperty) opt
							.getOliveArtPropertyById(447);
					int value = 0x110011;
					if (null != artProp) {
						value |= artProp.getValue();
					}
					OliveArtSimpleProperty blipFalgs = new OliveArtSimpleProperty(
							(short) 447, false, false, value);
					opt.addOliveArtProperty(blipFalgs);
				}
			}

			ShapePropertyType propertyType = inlineShape.ShapePropertyType();

			if (FillProperty.SolidFill.class.isInstance(fillProperty)) {
				writeSolidFill((FillProperty.SolidFill) fillProperty, opt);
			} else if (FillProperty.LinearGradientFill.class
					.isInstance(fillProperty)) {
				writeLinearGradientFill(
						(FillProperty.LinearGradientFill) fillProperty,
						propertyType, opt, tertiaryOPT);
			} else if (FillProperty.PathGradientFill.class
					.isInstance(fillProperty)) {
				writePathGradientFill(
						(FillProperty.PathGradientFill) fillProperty,
						propertyType, opt);
			} else if (FillProperty.BlipFill.class.isInstance(fillProperty)) {
				writeBlipFill((FillProperty.BlipFill) fillProperty,
						inlineShape.ShapeType(), propertyType, opt);
			} else if (FillProperty.PatternFill.class.isInstance(fillProperty)) {
				writePatternFill((FillProperty.PatternFill) fillProperty, opt);
			} else if (FillProperty.GroupFill.class.isInstance(fillProperty)) {
				writeGroupFill((FillProperty.GroupFill) fillProperty,
						opt, tertiaryOPT, inlineShape);
			}

			// The rotate flag goes into property 447 of tertiaryOPT, not opt, as bits 0x200020. A
			// false or missing rotate property adds nothing.
			BooleanProperty rotate = fillProperty.isRotate();
			if (rotate != null) {
				if(tertiaryOPT==null){
					tertiaryOPT = new OliveArtTertiaryOPT();
				}
				if (rotate.getBooleanValue()) {
					OliveArtSimpleProperty artProp = (OliveArtSimpleProperty) tertiaryOPT.
							getOliveArtPropertyById(447);
					int value = 0x200020;
					if (null != artProp) {
						value |= artProp.getValue();
					}
					OliveArtSimpleProperty blipFalgs = new OliveArtSimpleProperty(
							(short) 447, false, false, value);
					tertiaryOPT.addOliveArtProperty(blipFalgs);
				}
			}
		}
	}

	/**
	 * Writes fill type 0, then the color unless it is 0xffffff, then the opacity unless
	 * revertOpacity returns 0x10000. The color is always converted as a DocShape color, whatever
	 * the shape's own property type.
	 */
	private void writeSolidFill(FillProperty.SolidFill solidFill,
			OliveArtOPT opt) {
		// fillType
		OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
				(short) 384, false, false, 0x0);
		opt.addOliveArtProperty(fillType);

		// fillColor
		ColorPropertyExt colorProp = solidFill.getFillColor();
		if (colorProp != null) {
			int colorArrays[] = DocShapeUtils.getPresentColorAndAlpha(colorProp,
					ShapePropertyType.DocShape);
			if (colorArrays != null && colorArrays[0] != 0xffffff) {
				OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
						(short) 385, false, false,
						colorArrays[0]);
				opt.addOliveArtProperty(fillColor);
			}
		}

		// fillOpacity
		PercentageProperty opcity = solidFill.getFillOpacity();
		if (opcity != null) {
			int fillOpacityValue = DocShapeUtils
					.revertOpacity(opcity.getPercentageRepresentValue());
			if (fillOpacityValue != 0x10000) {
				OliveArtSimpleProperty fillOpacity = new OliveArtSimpleProperty(
						(short) 386, false, false,
						fillOpacityValue);
				opt.addOliveArtProperty(fillOpacity);
			}
		}
	}

	/**
	 * Writes a linear gradient: fill type 7 when the fill is scaled and 4 otherwise, then the
	 * focus. For two or more stops with positions, it then writes colors and opacities chosen by
	 * angle and focus. The chosen mode method leaves its results in the array fields, and the end
	 * of this method turns those into properties.
	 */
	private void writeLinearGradientFill(
			FillProperty.LinearGradientFill linearGradientFill,
			ShapePropertyType propertyType, OliveArtOPT opt,
			OliveArtTertiaryOPT tertiaryOPT) {
		// fillType
		BooleanProperty boolRotate = linearGradientFill.isScaled();
		if (linearGradientFill.isScaled() != null && boolRotate != null && boolRotate.getBooleanValue()) {
			OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
					(short) 384, false, false, 0x7);
			opt.addOliveArtProperty(fillType);
		} else {
			OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
					(short) 384, false, false, 0x4);
			opt.addOliveArtProperty(fillType);
		}

		List<ColorPropertyExt> colorPropertyList = linearGradientFill.getStopColors();
		List<Float> positions = linearGradientFill.getStopPositions();
		DegreeProperty degree = linearGradientFill.getDegree();
		IntProperty focusProp = linearGradientFill.getFocus();
		EnumProperty<GradientColorType> gradientEnumProp = linearGradientFill
				.getGradientColorType();
		// preset is only evaluated when there are at least two stops. With fewer, neither the 412
		// property nor the 407 array is written.
		boolean preset = false;
		// The focus is written as 396 before the stop count is checked, so it is present even when
		// there are fewer than two stops.
		if (focusProp != null) {
			int focus = focusProp.getValue();
			OliveArtSimpleProperty focusPosition = new OliveArtSimpleProperty(
					(short) 396, false, false, focus);
			opt.addOliveArtProperty(focusPosition);
		}
		if (colorPropertyList != null && positions != null && colorPropertyList.size() >= 2) {
			if (gradientEnumProp != null) {
				preset = gradientEnumProp.getValue() == GradientColorType.PresetColors;
			}

			if (preset) {
				// 增加fUsefillPreset将其赋值为0，即使用预定义颜色
				OliveArtSimpleProperty property = new OliveArtSimpleProperty(
						(short) 412, false, false, 0x0);
				opt.addOliveArtProperty(property);
			}
			// Mode choice: focus 100 picks first, no focus picks second. For angle 90 and for
			// angles other than 0, 45 and 315, focus 50 picks third and -50 picks fourth; for 0,
			// 45 and 315 these two are swapped. Any other focus runs no mode method. Non-preset
			// gradients use the _OneOrTwo variants, which always produce two-element arrays.
			if (degree != null) {
				// fAngle
				int angle = degree.getValue() / 60000;
				// angle is in whole degrees, so 2700000 gives 45. The fAngle property 395 is left
				// out when the angle is 90.
				int fAngle = revertFilAngle(angle);

				if (angle != 90) {
					OliveArtSimpleProperty fAngleProp = new OliveArtSimpleProperty(
							(short) 395, false, false, fAngle);
					opt.addOliveArtProperty(fAngleProp);
				}
				// arrayColor ,arrayOpacity,arrayPercent
				if (90 == angle) {
					if (focusProp != null
							&& 100 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							firstMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							firstMode(colorPropertyList, positions, propertyType);
						}
					} else if (focusProp == null) {
						if (!preset) {
							secondMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							secondMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& 50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							thirdMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							thirdMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& -50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							fourthMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							fourthMode(colorPropertyList, positions, propertyType);
						}

					}

				} else if (angle == 0) {
					if (focusProp != null
							&& 100 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							firstMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							firstMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp == null) {
						if (!preset) {
							secondMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							secondMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& -50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							thirdMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							thirdMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& 50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							fourthMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							fourthMode(colorPropertyList, positions, propertyType);
						}

					}

				} else if (45 == angle) {

					if (focusProp != null
							&& 100 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							firstMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							firstMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp == null) {
						if (!preset) {
							secondMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							secondMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& -50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							thirdMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							thirdMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& 50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							fourthMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							fourthMode(colorPropertyList, positions, propertyType);
						}

					}

				} else if (315 == angle) {
					if (focusProp != null
							&& 100 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							firstMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							firstMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp == null) {
						if (!preset) {
							secondMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							secondMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& -50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							thirdMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							thirdMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& 50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							fourthMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							fourthMode(colorPropertyList, positions, propertyType);
						}

					}

				} else {
					if (focusProp != null
							&& 100 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							firstMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							firstMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp == null) {
						if (!preset) {
							secondMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							secondMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& 50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							thirdMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							thirdMode(colorPropertyList, positions, propertyType);
						}

					} else if (focusProp != null
							&& -50 == Integer.valueOf(focusProp.getValue())
									.intValue()) {
						if (!preset) {
							fourthMode_OneOrTwo(colorPropertyList, positions,
									propertyType);
						} else {
							fourthMode(colorPropertyList, positions, propertyType);
						}

					}

				}
			}

		}
		// Index 0 of arrayOpacity becomes 386 and index 1 becomes 388; a value that revertOpacity
		// maps to 0x10000 is skipped. The fields are read even if no mode method ran during this
		// call.
		if (arrayOpacity != null && arrayOpacity.length == 2) {
			int fillOpacityValue = DocShapeUtils
					.revertOpacity(arrayOpacity[0]);
			if (fillOpacityValue != 0x10000) {
				OliveArtSimpleProperty fillOpacity = new OliveArtSimpleProperty(
						(short) 386, false, false,
						fillOpacityValue);
				opt.addOliveArtProperty(fillOpacity);
			}

			int fillBackOpacityValue = DocShapeUtils
					.revertOpacity(arrayOpacity[1]);
			if (fillBackOpacityValue != 0x10000) {

				OliveArtSimpleProperty fillBackOpacity = new OliveArtSimpleProperty(
						(short) 388, false, false,
						fillBackOpacityValue);
				opt.addOliveArtProperty(fillBackOpacity);
			}
		}
		// Colors and positions are used only when their lengths agree. For example, thirdMode on
		// four stops gives two of each.
		if (arrayColor != null && arrayPercent != null
				&& arrayColor.length == arrayPercent.length) {
			// Preset gradients also get a 407 array listing every stop, in addition to the front
			// and back colors below.
			if (preset) {
				// 每个元素为颜色和位置各4字节
				OliveArtArrayProperty complex = new OliveArtArrayProperty(
						(short) 407, false, 0x6);
				complex.setNumberOfElementsInArray(arrayColor.length);
				complex.setNumberOfElementsInMemory(arrayColor.length);
				complex.setSizeOfElements(8);
				for (int i = 0; i != arrayColor.length; i++) {
					byte[] colorAndOffSet = new byte[8];
					int fillColor = arrayColor[i];
					// The position is the fraction times 65536, so 0.25 becomes 16384. Color and
					// position are each stored as 4-byte little-endian ints.
					int offSet = Math.round(arrayPercent[i] * 65536);
					LittleEndian.putInt(colorAndOffSet, 0, fillColor);
					LittleEndian.putInt(colorAndOffSet, 4, offSet);
					complex.setElement(i, colorAndOffSet);
				}
				opt.addOliveArtProperty(complex);
			}
			// The first color goes to 385 and the last to 387, each left out when it is 0xffffff.
			// With a single color, only 385 can be written.
			if (arrayColor.length == 1) {
				// fillColor
				if (0xffffff != arrayColor[0]) {
					OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
							(short) 385, false, false,
							arrayColor[0]);
					opt.addOliveArtProperty(fillColor);
				}

			} else {
				if (0xffffff != arrayColor[0]) {
					// fillColor
					OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
							(short) 385, false, false,
							arrayColor[0]);
					opt.addOliveArtProperty(fillColor);

				}
				if (0xffffff != arrayColor[arrayColor.length - 1]) {
					// fillBackColor
					OliveArtSimpleProperty fillBackColor = new OliveArtSimpleProperty(
							(short) 387, false, false,
							arrayColor[arrayColor.length - 1]);
					opt.addOliveArtProperty(fillBackColor);

				}

			}

		}
		// A scaled gradient ORs 0x400000 into property 447 of tertiaryOPT. boolRotate holds
		// isScaled, the same value that chose fill type 7.
		if (boolRotate != null && boolRotate.getBooleanValue()) {
			OliveArtSimpleProperty artProp = (OliveArtSimpleProperty) tertiaryOPT.
					getOliveArtPropertyById(447);
			int value = 0x400000;
			if (null != artProp) {
				value |= artProp.getValue();
			}
			OliveArtSimpleProperty blipFalgs = new OliveArtSimpleProperty(
					(short) 447, false, false, value);
			tertiaryOPT.addOliveArtProperty(blipFalgs);
		}
	}

	/**
	 * Writes a path gradient: fill type 5 when ShapeUtils.needGradientCenter says so and 6
	 * otherwise, then colors and opacities, then the fill rectangle as properties 397 to 400. It
	 * uses local arrays named like the fields, so the linear gradient fields are not touched.
	 */
	private void writePathGradientFill(
			FillProperty.PathGradientFill pathGradientFill,
			ShapePropertyType propertyType, OliveArtOPT opt) {
		// fillType
		if (ShapeUtils.needGradientCenter(pathGradientFill)) {
			OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
					(short) 384, false, false, 0x5);
			opt.addOliveArtProperty(fillType);
		} else {
			OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
					(short) 384, false, false, 0x6);
			opt.addOliveArtProperty(fillType);
		}

		int[] arrayColor = null;
		float[] arrayPercent = null;
		int[] arrayOpacity = null;

		boolean preset = false;
		List<ColorPropertyExt> colorPropertyList = pathGradientFill.getStopColors();
		EnumProperty<GradientColorType> gradientEnumProp = pathGradientFill
				.getGradientColorType();

		IntProperty focusProp = pathGradientFill.getFocus();
		List<Float> positions = pathGradientFill.getStopPositions();

		if (colorPropertyList != null && positions != null
				&& colorPropertyList.size() >= 2) {

			if (gradientEnumProp != null) {
				preset = gradientEnumProp.getValue() == GradientColorType.PresetColors;
			}

			if (preset) {
				// 增加fUsefillPreset将其赋值为0，即使用预定义颜色
				OliveArtSimpleProperty property = new OliveArtSimpleProperty(
						(short) 412, false, false, 0x0);
				opt.addOliveArtProperty(property);

			}
			// With a focus, only focus 100 fills the arrays; any other focus leaves them null, so
			// no colors or opacities follow. Without a focus, the else branch mirrors the
			// positions (preset) or swaps the two colors.
			if (focusProp != null) {
				int focus = focusProp.getValue();
				OliveArtSimpleProperty focusPosition = new OliveArtSimpleProperty(
						(short) 396, false, false, focus);
				opt.addOliveArtProperty(focusPosition);

				if (100 == focus) {
					// 更新opacity,color
					if (preset) {
						arrayColor = new int[colorPropertyList.size()];
						arrayPercent = new float[colorPropertyList.size()];
						arrayOpacity = new int[2];
						for (int i = 0; i < colorPropertyList.size(); i++) {
							// Positions are divided by 100000 to give fractions, so 50000 becomes
							// 0.5. The first stop's alpha goes to arrayOpacity[1] and the last
							// stop's to arrayOpacity[0].
							arrayPercent[i] = (Float) positions.get(i)
									/ 100000;
							int _color_alpha[] = DocShapeUtils
									.getPresentColorAndAlpha(colorPropertyList
											.get(i), propertyType);
							if (_color_alpha != null) {
								arrayColor[i] = _color_alpha[0];
								if (i == 0) {
									arrayOpacity[1] = _color_alpha[1];
								} else if (i == positions.size() - 1) {
									arrayOpacity[0] = _color_alpha[1];
								}
							}
						}
					} else {
						arrayColor = new int[2];
						arrayPercent = new float[2];
						arrayOpacity = new int[2];

						arrayPercent[0] = positions.get(0) / 100000;
						arrayPercent[1] = positions.get(1) / 100000;
						ColorPropertyExt _color_0 = colorPropertyList.get(0);
						ColorPropertyExt _color_1 = colorPropertyList.get(1);
						int _color_alpha_1[] = DocShapeUtils
								.getPresentColorAndAlpha(_color_0, propertyType);
						int _color_alpha_2[] = DocShapeUtils
								.getPresentColorAndAlpha(_color_1, propertyType);
						if (_color_alpha_1 != null) {
							arrayColor[0] = _color_alpha_1[0];
							arrayOpacity[0] = _color_alpha_1[1];
						}
						if (_color_alpha_2 != null) {
							arrayColor[1] = _color_alpha_2[0];
							arrayOpacity[1] = _color_alpha_2[1];
						}

					}

				}
			} else {
				// 更新opacity,color
				if (preset) {
					arrayColor = new int[colorPropertyList.size()];
					arrayPercent = new float[colorPropertyList.size()];
					arrayOpacity = new int[2];

					for (int i = 0; i < positions.size(); i++) {
						// Positions are mirrored, so 25000 becomes 0.75.
						arrayPercent[i] = (100000 - positions.get(i)) / 100000;
					}

					for (int i = 0; i < colorPropertyList.size(); i++) {
						int _color_alpha[] = DocShapeUtils
								.getPresentColorAndAlpha(colorPropertyList
										.get(i), propertyType);
						if (_color_alpha != null) {
							arrayColor[i] = _color_alpha[0];
							if (i == 0) {
								arrayOpacity[1] = _color_alpha[1];
							} else if (i == positions.size() - 1) {
								arrayOpacity[0] = _color_alpha[1];
							}
						}
					}
				} else {
					arrayColor = new int[2];
					arrayPercent = new float[2];
					arrayOpacity = new int[2];

					arrayPercent[0] = positions.get(0) / 100000;
					arrayPercent[1] = positions.get(1) / 100000;

					// The second stop becomes the front color and the first becomes the back
					// color, while positions keep their order.
					ColorPropertyExt _color_0 = colorPropertyList.get(1);
					ColorPropertyExt _color_1 = colorPropertyList.get(0);

					int _color_alpha_1[] = DocShapeUtils
							.getPresentColorAndAlpha(_color_0,
									propertyType);
					int _color_alpha_2[] = DocShapeUtils
							.getPresentColorAndAlpha(_color_1,
									propertyType);

					if (_color_alpha_1 != null) {
						arrayColor[0] = _color_alpha_1[0];
						arrayOpacity[0] = _color_alpha_1[1];
					}
					if (_color_alpha_2 != null) {
						arrayColor[1] = _color_alpha_2[0];
						arrayOpacity[1] = _color_alpha_2[1];
					}

				}
			}
		}

		// Same translation as the linear case: index 0 goes to 386 and index 1 to 388, each
		// skipped when it maps to 0x10000.
		if (arrayOpacity != null && arrayOpacity.length == 2) {

			int fillOpacityValue = DocShapeUtils
					.revertOpacity(arrayOpacity[0]);
			if (fillOpacityValue != 0x10000) {
				OliveArtSimpleProperty fillOpacity = new OliveArtSimpleProperty(
						(short) 386, false, false,
						fillOpacityValue);
				opt.addOliveArtProperty(fillOpacity);
			}

			int fillBackOpacityValue = DocShapeUtils
					.revertOpacity(arrayOpacity[1]);
			if (fillBackOpacityValue != 0x10000) {
				OliveArtSimpleProperty fillBackOpacity = new OliveArtSimpleProperty(
						(short) 388, false, false,
						fillBackOpacityValue);
				opt.addOliveArtProperty(fillBackOpacity);
			}
		}

		if (arrayColor != null && arrayPercent != null
				&& arrayColor.length == arrayPercent.length) {
			// Preset stops become one 407 array of 8-byte color-and-position elements, laid out as
			// in the linear case.
			if (preset) {
				// 每个元素为颜色和位置各4字节
				OliveArtArrayProperty complex = new OliveArtArrayProperty(
						(short) 407, false, 0x6);
				complex.setNumberOfElementsInArray(arrayColor.length);
				complex.setNumberOfElementsInMemory(arrayColor.length);
				complex.setSizeOfElements(8);
				for (int i = 0; i != arrayColor.length; i++) {
					byte[] colorAndOffSet = new byte[8];
					int fillColor = arrayColor[i];
					int offSet = Math.round(arrayPercent[i] * 65536);
					LittleEndian.putInt(colorAndOffSet, 0, fillColor);
					LittleEndian.putInt(colorAndOffSet, 4, offSet);
					complex.setElement(i, colorAndOffSet);
				}
				opt.addOliveArtProperty(complex);

			}
			if (arrayColor.length == 1) {

				// fillColor
				if (0xffffff != arrayColor[0]) {
					OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
							(short) 385, false, false,
							arrayColor[0]);
					opt.addOliveArtProperty(fillColor);

				}

			} else {

				if (0xffffff != arrayColor[0]) {
					// fillColor
					OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
							(short) 385, false, false,
							arrayColor[0]);
					opt.addOliveArtProperty(fillColor);
				}

				if (0xffffff != arrayColor[arrayColor.length - 1]) {
					// fillBackColor
					OliveArtSimpleProperty fillBackColor = new OliveArtSimpleProperty(
							(short) 387, false, false,
							arrayColor[arrayColor.length - 1]);
					opt.addOliveArtProperty(fillBackColor);
				}
			}
		}

		PercentageProperty leftProp = pathGradientFill.getLeftOffset();
		PercentageProperty topProp = pathGradientFill.getTopOffset();
		PercentageProperty rightProp = pathGradientFill.getRightOffset();
		PercentageProperty bottomProp = pathGradientFill.getBottomOffset();

		if (leftProp != null && topProp != null && rightProp != null
				&& bottomProp != null) {
			// Offsets become fractions of 1. The whole-shape rectangle (left 0, top 0, right 1,
			// bottom 1) ends the method with nothing written. Only the four other combinations
			// listed below produce properties; any other rectangle writes none.
			float left = leftProp.getPercentageRepresentValue() / 100000f;
			float top = topProp.getPercentageRepresentValue() / 100000f;
			float right = rightProp.getPercentageRepresentValue() / 100000f;
			float bottom = bottomProp.getPercentageRepresentValue() / 100000f;

			if (right == 1 && bottom == 1 && left == 0 && top == 0) {
				return;
			} else if (right == 0 && bottom == 1 && left == 1 && top == 0) {
				// left {100%}
				OliveArtSimpleProperty simleProp = new OliveArtSimpleProperty(
						(short) 397, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp);
				// right {100%}
				OliveArtSimpleProperty simleProp2 = new OliveArtSimpleProperty(
						(short) 399, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp2);

			} else if (right == 1 && bottom == 0 && left == 0 && top == 1) {
				// top {100%}
				OliveArtSimpleProperty simleProp = new OliveArtSimpleProperty(
						(short) 398, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp);
				// bottom {100%}
				OliveArtSimpleProperty simleProp2 = new OliveArtSimpleProperty(
						(short) 400, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp2);

			} else if (right == 0 && bottom == 0 && left == 1 && top == 1) {
				// left {100%}
				OliveArtSimpleProperty simleProp = new OliveArtSimpleProperty(
						(short) 397, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp);
				// right {100%}
				OliveArtSimpleProperty simleProp2 = new OliveArtSimpleProperty(
						(short) 399, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp2);
				// top {100%}
				OliveArtSimpleProperty simleProp3 = new OliveArtSimpleProperty(
						(short) 398, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp3);
				// bottom {100%}
				OliveArtSimpleProperty simleProp4 = new OliveArtSimpleProperty(
						(short) 400, false, false, 0x10000);
				opt.addOliveArtProperty(simleProp4);
			} else if (right == 0.5f && bottom == 0.5f && left == 0.5f
					&& top == 0.5f) {
				// left {50%}
				OliveArtSimpleProperty simleProp = new OliveArtSimpleProperty(
						(short) 397, false, false, 0x8000);
				opt.addOliveArtProperty(simleProp);
				// right {50%}
				OliveArtSimpleProperty simleProp2 = new OliveArtSimpleProperty(
						(short) 399, false, false, 0x8000);
				opt.addOliveArtProperty(simleProp2);
				// top {50%}
				OliveArtSimpleProperty simleProp3 = new OliveArtSimpleProperty(
						(short) 398, false, false, 0x8000);
				opt.addOliveArtProperty(simleProp3);
				// bottom {50%}
				OliveArtSimpleProperty simleProp4 = new OliveArtSimpleProperty(
						(short) 400, false, false, 0x8000);
				opt.addOliveArtProperty(simleProp4);
			}

		}
	}

	/**
	 * Registers a preset pattern as an image: it is wrapped in a ReplaceableImageSource and given
	 * a BSE, and the counter is advanced. If the counter is at 3, it becomes 4, 4 is returned, and
	 * the caller writes 5 into property 390.
	 */
	private int getDIBPatternIndex(PresetPattern type) {
		this.docExporter.bseIndexInline++;
		PatternSource imageSource = new PatternSource(type);
		ReplaceableImageSource source = new ReplaceableImageSource(imageSource);
		addInlineImageSource(DocShapeUtils.createBSE(source), source);
		return this.docExporter.bseIndexInline;
	}

	/**
	 * Looks up the image by blip reference. A missing image returns -1 without changing the
	 * counter or the list, and callers then skip the pib property.
	 */
	private int getBSEIndex(int blipRef) throws IOException {
		ImageSource imageSource = wordDocument.getImage(blipRef);
		if (imageSource != null) {
			this.docExporter.bseIndexInline++;
			addInlineImageSource(DocShapeUtils.createBSE(imageSource), imageSource);
			return this.docExporter.bseIndexInline;
		} else {
			return -1;
		}
	}

	private void writeBlipFill(FillProperty.BlipFill blipFill, short shapeType,
			ShapePropertyType propertyType, OliveArtOPT opt)
			throws IOException {
		// getBlipRef must be non-null. The pib property stores the index plus one.
		int manualBSEIndex = getBSEIndex(blipFill.getBlipRef().getValue());

		if (manualBSEIndex != -1) {
			OliveArtSimpleProperty pib = new OliveArtSimpleProperty(
					(short) 390, false, true, manualBSEIndex + 1);
			opt.addOliveArtProperty(pib);

			// fillType
			if(blipFill.getTile()==null){
			
				// Untiled fills get type 3 and tiled fills type 2.
				OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
					(short) 384, false, false, 0x3);
				opt.addOliveArtProperty(fillType);
			}else{

				OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
						(short) 384, false, false, 0x2);
				opt.addOliveArtProperty(fillType);	
			}

			ColorPropertyExt colorProp = blipFill.getFillColor();
			if (colorProp != null) {
				int[] fillColorAndAlpha = DocShapeUtils
						.getPresentColorAndAlpha(colorProp, propertyType);
				if (fillColorAndAlpha != null
						&& fillColorAndAlpha.length == 2) {
					int fillColorValue = fillColorAndAlpha[0];
					// For DocxShape, 0xffffff is skipped and 0 is written as 0xffffffff. For
					// DocShape, a color is always written, with 0xffffff replaced by 0xffffffff.
					if (ShapePropertyType.DocxShape == propertyType) {
						if (0xffffff != fillColorValue) {
							fillColorValue = (fillColorValue == 0 ? 0xffffffff
									: fillColorValue);
							OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
									(short) 385, false, false,
									fillColorValue);
							opt.addOliveArtProperty(fillColor);
						}
					} else if (ShapePropertyType.DocShape == propertyType) {
						fillColorValue = (fillColorValue == 0xffffff ? 0xffffffff
								: fillColorValue);

						OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
								(short) 385, false, false,
								fillColorValue);
						opt.addOliveArtProperty(fillColor);
					}
				}
			}

		}

		// Opacity is written even when the image lookup failed.
		PercentageProperty opcity = blipFill.getFillOpacity();
		if (opcity != null) {
			int fillOpacityValue = DocShapeUtils
					.revertOpacity(opcity.getPercentageRepresentValue());
			if (fillOpacityValue != 0x10000) {
				OliveArtSimpleProperty fillOpacity = new OliveArtSimpleProperty(
						(short) 386, false, false,
						fillOpacityValue);
				opt.addOliveArtProperty(fillOpacity);
			}
		}

	}

	/**
	 * Fill type 1 is always written. The pattern image comes from a pattern id looked up in the
	 * document, or else from a preset enum registered as a generated pattern. Colors and opacity
	 * are written only when an index was found.
	 */
	private void writePatternFill(FillProperty.PatternFill patternFill,
			OliveArtOPT opt) throws IOException {
		// fillType
		OliveArtSimpleProperty fillType = new OliveArtSimpleProperty(
				(short) 384, false, false, 0x1);
		opt.addOliveArtProperty(fillType);
		int manualBSEIndex = -1;
		// A pattern id takes precedence over a pattern enum. With neither, the index stays -1.
		if(patternFill.getPatternId()!=null){
			manualBSEIndex = getBSEIndex(patternFill.getPatternId().getValue());	
		}else if(patternFill.getPatternEnum()!=null){
			manualBSEIndex =getDIBPatternIndex(patternFill.getPatternEnum());
		}

		if (manualBSEIndex != -1) {
			OliveArtSimpleProperty pib = new OliveArtSimpleProperty(
					(short) 390, false, true, manualBSEIndex + 1);

			opt.addOliveArtProperty(pib);

			// fill foreground color
			ColorPropertyExt fgColor = patternFill.getFgColor();
			ColorPropertyExt bgColor = patternFill.getBgColor();

			PercentageProperty fillOpacityProp = patternFill.getFillOpacity();
			if (fgColor != null) {
				int fillColorAlpha[] = DocShapeUtils
						.getPresentColorAndAlpha(fgColor,
								ShapePropertyType.DocShape);
				// Foreground and background are converted as DocShape colors, and each is left out
				// when it is 0xffffff.
				if (fillColorAlpha != null && fillColorAlpha[0] != 0xffffff) {
					OliveArtSimpleProperty fillColor = new OliveArtSimpleProperty(
							(short) 385, false, false,
							fillColorAlpha[0]);
					opt.addOliveArtProperty(fillColor);
				}
			}
			if (bgColor != null) {
				int fillBackColorAlpha[] = DocShapeUtils
						.getPresentColorAndAlpha(bgColor,
								ShapePropertyType.DocShape);
				if (fillBackColorAlpha != null
						&& fillBackColorAlpha[0] != 0xffffff) {
					OliveArtSimpleProperty fillBackColor = new OliveArtSimpleProperty(
							(short) 387, false, false,
							fillBackColorAlpha[0]);
					opt.addOliveArtProperty(fillBackColor);
				}
			}
			if (fillOpacityProp != null) {
				int fillOpacityValue = DocShapeUtils
						.revertOpacity(fillOpacityProp
								.getPercentageRepresentValue());
				// The same opacity goes to both 386 and 388.
				if (fillOpacityValue != 0x10000) {
					OliveArtSimpleProperty fillOpacity = new OliveArtSimpleProperty(
							(short) 386, false, false,
							fillOpacityValue);
					opt.addOliveArtProperty(fillOpacity);
					OliveArtSimpleProperty fillBackOpacity = new OliveArtSimpleProperty(
							(short) 388, false, false,
							fillOpacityValue);
					opt.addOliveArtProperty(fillBackOpacity);
				}
			}
		}
	}

	/**
	 * A group fill's blip stores its index in property 260 instead of 390, and adds crop
	 * properties 256 to 259. Its back fill then goes through writeEveryFill again, so a nested
	 * group fill recurses.
	 */
	private void writeGroupFill(FillProperty.GroupFill groupFill,
			OliveArtOPT opt, OliveArtTertiaryOPT tertiaryOPT, Shape inlineShape)
			throws IOException {
		FillProperty.BlipFill blipFill = groupFill.getBlipFill();
		if (blipFill != null) {
			int manualBSEIndex = getBSEIndex(blipFill.getBlipRef().getValue());
			if (manualBSEIndex != -1) {
				OliveArtSimpleProperty pib = new OliveArtSimpleProperty(
						(short) 260, false, true, manualBSEIndex + 1);
				opt.addOliveArtProperty(pib);
				PercentageBoundProperty srcRectProp = blipFill.getSrcRect();
				if (srcRectProp != null) {
					// Each crop value is rounded up and written only when it is nonzero.
					int cropfromTop = (int) Math.ceil(ShapeUtils
							.revertCropValue(srcRectProp.getTop()));
					int cropfromBottom = (int) Math.ceil(ShapeUtils
							.revertCropValue(srcRectProp.getBottom()));
					int cropfromLeft = (int) Math.ceil(ShapeUtils
							.revertCropValue(srcRectProp.getLeft()));
					int cropfromRight = (int) Math.ceil(ShapeUtils
							.revertCropValue(srcRectProp.getRight()));
					if (cropfromLeft != 0) {
						OliveArtSimpleProperty blipCropFromLeft = new OliveArtSimpleProperty(
								(short) 258, false, false,
								cropfromLeft);
						opt.addOliveArtProperty(blipCropFromLeft);
					}
					if (cropfromTop != 0) {
						OliveArtSimpleProperty blipCropFromTop = new OliveArtSimpleProperty(
								(short) 256, false, false,
								cropfromTop);
						opt.addOliveArtProperty(blipCropFromTop);
					}
					if (cropfromRight != 0) {
						OliveArtSimpleProperty blipCropFromRight = new OliveArtSimpleProperty(
								(short) 259, false, false,
								cropfromRight);
						opt.addOliveArtProperty(blipCropFromRight);
					}
					if (cropfromBottom != 0) {
						OliveArtSimpleProperty blipCropFromBottom = new OliveArtSimpleProperty(
								(short) 257, false, false,
								cropfromBottom);
						opt.addOliveArtProperty(blipCropFromBottom);
					}

				}
			}
		}

		// The back fill is written into the same opt and tertiaryOPT, after the blip properties.
		FillProperty backFill = groupFill.getBackFill();
		if (backFill != null) {
			writeEveryFill(opt, tertiaryOPT, inlineShape, backFill);
		}
	}

	/**
	 * Multiplies the result of ShapeUtils.revertFillAngle by 65536, so a result of 45 gives
	 * 2949120.
	 */
	private int revertFilAngle(int angle) {
		return ShapeUtils.revertFillAngle(angle) * 65536;
	}

	/**
	 * Two-stop gradient in stop order. The arrays always have two elements; positions and colors
	 * are filled only when exactly two are given, otherwise the slots stay 0. Stop 0 fills index 0
	 * of both arrays, so its alpha ends up in 386.
	 */
	private void firstMode_OneOrTwo(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayColor = new int[2];
		arrayOpacity = new int[2];
		arrayPercent = new float[2];
		if (positions != null && positions.size() == 2) {
			arrayPercent[0] = positions.get(0) / 100000;
			arrayPercent[1] = positions.get(1) / 100000;
		}

		if (colorPropertyList != null && colorPropertyList.size() == 2) {
			ColorPropertyExt _color_0 = colorPropertyList.get(0);
			ColorPropertyExt _color_1 = colorPropertyList.get(1);
			if (_color_0 != null) {
				int _color_alpha_1[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_0, propertyType);
				if (_color_alpha_1 != null) {
					arrayColor[0] = _color_alpha_1[0];
					arrayOpacity[0] = _color_alpha_1[1];
				}
			}

			if (_color_1 != null) {
				int _color_alpha_2[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_1, propertyType);
				if (_color_alpha_2 != null) {

					arrayColor[1] = _color_alpha_2[0];
					arrayOpacity[1] = _color_alpha_2[1];
				}
			}
		}

	}

	/**
	 * Like firstMode_OneOrTwo, but stop 1 fills index 0 and stop 0 fills index 1. Positions keep
	 * their order.
	 */
	private void secondMode_OneOrTwo(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayColor = new int[2];
		arrayOpacity = new int[2];
		arrayPercent = new float[2];

		if (positions != null && positions.size() == 2) {
			arrayPercent[0] = positions.get(0) / 100000;
			arrayPercent[1] = positions.get(1) / 100000;
		}

		if (colorPropertyList != null && colorPropertyList.size() == 2) {
			ColorPropertyExt _color_0 = colorPropertyList.get(0);
			ColorPropertyExt _color_1 = colorPropertyList.get(1);

			if (_color_1 != null) {
				int _color_alpha_1[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_1, propertyType);
				if (_color_alpha_1 != null) {
					arrayColor[0] = _color_alpha_1[0];
					arrayOpacity[0] = _color_alpha_1[1];
				}
			}

			if (_color_0 != null) {
				int _color_alpha_2[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_0, propertyType);
				if (_color_alpha_2 != null) {
					arrayColor[1] = _color_alpha_2[0];
					arrayOpacity[1] = _color_alpha_2[1];
				}
			}
		}
	}

	/**
	 * Three-stop variant that uses only the first two stops, with the second position doubled, so
	 * 50000 becomes 1.0. Anything other than exactly three positions or colors leaves the slots at
	 * 0.
	 */
	private void thirdMode_OneOrTwo(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayColor = new int[2];
		arrayOpacity = new int[2];
		arrayPercent = new float[2];

		if (positions != null && positions.size() == 3) {
			arrayPercent[0] = positions.get(0) / 100000;
			arrayPercent[1] = positions.get(1) * 2 / 100000;
		}

		if (colorPropertyList != null && colorPropertyList.size() == 3) {
			ColorPropertyExt _color_0 = colorPropertyList.get(0);
			ColorPropertyExt _color_1 = colorPropertyList.get(1);

			if (_color_0 != null) {
				int _color_alpha_1[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_0, propertyType);
				if (_color_alpha_1 != null) {
					arrayColor[0] = _color_alpha_1[0];
					arrayOpacity[0] = _color_alpha_1[1];
				}
			}

			if (_color_1 != null) {
				int _color_alpha_2[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_1, propertyType);
				if (_color_alpha_2 != null) {
					arrayColor[1] = _color_alpha_2[0];
					arrayOpacity[1] = _color_alpha_2[1];
				}
			}
		}
	}

	/**
	 * Like thirdMode_OneOrTwo, with stops 0 and 1 swapped in the color and opacity slots.
	 */
	private void fourthMode_OneOrTwo(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayColor = new int[2];
		arrayOpacity = new int[2];
		arrayPercent = new float[2];

		if (positions != null && positions.size() == 3) {
			arrayPercent[0] = positions.get(0) / 100000;
			arrayPercent[1] = positions.get(1) * 2 / 100000;
		}

		if (colorPropertyList != null && colorPropertyList.size() == 3) {
			ColorPropertyExt _color_0 = colorPropertyList.get(0);
			ColorPropertyExt _color_1 = colorPropertyList.get(1);

			if (_color_1 != null) {
				int _color_alpha_2[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_1, propertyType);
				if (_color_alpha_2 != null) {
					arrayColor[0] = _color_alpha_2[0];
					arrayOpacity[0] = _color_alpha_2[1];
				}
			}

			if (_color_0 != null) {
				int _color_alpha_1[] = DocShapeUtils
						.getPresentColorAndAlpha(_color_0, propertyType);
				if (_color_alpha_1 != null) {
					arrayColor[1] = _color_alpha_1[0];
					arrayOpacity[1] = _color_alpha_1[1];
				}
			}
		}
	}

	/**
	 * Preset variant that keeps every stop: positions become fractions and colors are converted in
	 * order. The first stop's alpha goes to arrayOpacity[1] and the last stop's to
	 * arrayOpacity[0]. arrayPercent and arrayColor are replaced only when there is input, so
	 * otherwise the previous arrays stay.
	 */
	private void firstMode(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {

		arrayOpacity = new int[2];

		if (positions != null && positions.size() > 0) {
			arrayPercent = new float[positions.size()];
			for (int i = 0; i < positions.size(); i++) {
				arrayPercent[i] = (Float) positions.get(i) / 100000;
			}
		}

		if (colorPropertyList != null && colorPropertyList.size() >= 2) {
			arrayColor = new int[colorPropertyList.size()];
			for (int i = 0; i < colorPropertyList.size(); i++) {
				ColorPropertyExt colorProp = colorPropertyList.get(i);
				if (colorProp != null) {
					int colorArrays[] = DocShapeUtils
							.getPresentColorAndAlpha(colorProp, propertyType);
					if (colorArrays != null) {

						arrayColor[i] = colorArrays[0];
						if (i == 0) {
							arrayOpacity[1] = colorArrays[1];
						} else if (i == colorPropertyList.size() - 1) {
							arrayOpacity[0] = colorArrays[1];
						}
					}

				}
			}
		}
	}

	/**
	 * Like firstMode, but positions are mirrored, so 30000 becomes 0.7. Colors keep their order.
	 */
	private void secondMode(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayOpacity = new int[2];

		if (positions != null && positions.size() > 0) {
			arrayPercent = new float[positions.size()];
			for (int i = 0; i < positions.size(); i++) {
				arrayPercent[i] = (100000 - positions.get(i)) / 100000;
			}
		}
		if (colorPropertyList != null && colorPropertyList.size() > 0) {
			arrayColor = new int[colorPropertyList.size()];
			for (int i = 0; i < colorPropertyList.size(); i++) {
				ColorPropertyExt colorProp = colorPropertyList.get(i);
				if (colorProp != null) {
					int colorArrays[] = DocShapeUtils
							.getPresentColorAndAlpha(colorProp, propertyType);
					if (colorArrays != null) {
						arrayColor[i] = colorArrays[0];

						if (i == 0) {
							arrayOpacity[1] = colorArrays[1];
						} else if (i == colorPropertyList.size() - 1) {
							arrayOpacity[0] = colorArrays[1];
						}
					}

				}
			}
		}
	}
	/**
	 * Keeps the first half of the stops, rounding down, with positions doubled. Five stops at 0,
	 * 25000, 50000, 75000 and 100000 give two entries, at 0 and 0.5. The last kept stop's alpha
	 * goes to arrayOpacity[0].
	 */
	private void thirdMode(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayOpacity = new int[2];
		if (positions != null && positions.size() > 0) {
			arrayPercent = new float[(positions.size()) / 2];
			for (int i = 0; i < (positions.size()) / 2; i++) {
				arrayPercent[i] = (positions.get(i) * 2) / 100000;
			}
		}

		if (colorPropertyList != null && colorPropertyList.size() > 0) {
			arrayColor = new int[(colorPropertyList.size()) / 2];
			for (int i = 0; i < (colorPropertyList.size()) / 2; i++) {
				ColorPropertyExt colorProp = colorPropertyList.get(i);
				if (colorProp != null) {
					int colorArrays[] = DocShapeUtils
							.getPresentColorAndAlpha(colorProp, propertyType);
					if (colorArrays != null) {
						arrayColor[i] = colorArrays[0];

						if (i == 0) {
							arrayOpacity[1] = colorArrays[1];
						} else if (i == (colorPropertyList.size()) / 2 - 1) {
							arrayOpacity[0] = colorArrays[1];
						}

					}
				}
			}
		}
	}

	/**
	 * Like thirdMode, but each doubled position is mirrored: 25000 becomes (100000 - 50000) /
	 * 100000 = 0.5, and 0 becomes 1.0.
	 */
	private void fourthMode(List<ColorPropertyExt> colorPropertyList,
			List<Float> positions, ShapePropertyType propertyType) {
		arrayOpacity = new int[2];
		if (positions != null && positions.size() > 0) {
			arrayPercent = new float[positions.size() / 2];
			for (int i = 0; i < (positions.size()) / 2; i++) {
				arrayPercent[i] = (100000 - positions.get(i) * 2) / 100000;
			}
		}

		if (colorPropertyList != null && colorPropertyList.size() > 0) {
			arrayColor = new int[(colorPropertyList.size()) / 2];
			for (int i = 0; i < (colorPropertyList.size()) / 2; i++) {
				ColorPropertyExt colorProp = colorPropertyList.get(i);
				if (colorProp != null) {
					int colorArrays[] = DocShapeUtils
							.getPresentColorAndAlpha(colorProp, propertyType);
					if (colorArrays != null) {
						arrayColor[i] = colorArrays[0];

						if (i == 0) {
							arrayOpacity[1] = colorArrays[1];
						} else if (i == (colorPropertyList.size()) / 2 - 1) {
							arrayOpacity[0] = colorArrays[1];
						}

					}
				}
			}
		}
	}
}
