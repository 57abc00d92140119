/*
 * Maps each border style code to a constant and a short text description. Line styles use codes
 * 0x00 to 0x1B, image borders run from 0x40 to 0xE3, and Ignored takes 0xFF; no constant uses
 * 0x02, 0x04 or anything from 0x1C to 0x3F. Value() gives the code that Brc80 stores in its
 * brcType byte, and Desc() gives the text.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

public enum BrcType {
	/**
	 * Code 0 means no border is drawn; it is also the value a new Brc80 holds in brcType before
	 * anything sets it.
	 */
	None((short) 0x00, "none"), // No border
	Single((short) 0x01, "single"), // Single Line
	/**
	 * Double jumps from Single's 0x01 to 0x03, so codes are not consecutive and cannot be derived
	 * from the position in this list.
	 */
	Double((short) 0x03, "double"), // Double Lines
	/**
	 * 0x04 is skipped here as 0x02 was before Double, and from 0x05 the line styles run on to 0x1B
	 * without further gaps.
	 */
	ThinSingle((short) 0x05, "hairline"), // Single hairline line
	Dotted((short) 0x06, "dot"), // Dotted border
	Dashed((short) 0x07, "dash"), // Dashed bordered
	DotDash((short) 0x08, "dotDash"), // Dot Dash Border
	/**
	 * The description strings use their own naming, e.g. DotDotDash is described as "dashDotDot",
	 * so Desc() is not the constant name in another case.
	 */
	DotDotDash((short) 0x09, "dashDotDot"), // Dot Dot Dash Border
	Triple((short) 0x0A, "triple"), // Triple Lines
	/**
	 * Codes 0x0B to 0x13 are nine thin/thick combinations in three gap sizes (small, medium,
	 * large), each size giving thin-thick, thick-thin, then thin-thick-thin.
	 */
	ThinThickSmallGap((short) 0x0B, "thinThickSmall"),
	ThickThinSmallGap((short) 0x0C, "thickThinSmall"),
	ThinThickThinSmallGap((short) 0x0D, "thickBetweenThinSmall"), // Thin, thick, thin borders
																	// (small gap)
	ThinThickMediumGap((short) 0x0E, "thinThick"),
	ThickThinMediumGap((short) 0x0F, "thickThin"),
	ThinThickThinMediumGap((short) 0x10, "thickBetweenThin"), // Thin, thick, thin borders (medium
																// gap)
	ThinThickLargeGap((short) 0x11, "thinThickLarge"),
	ThickThinLargeGap((short) 0x12, "thickThinLarge"),
	ThinThickThinLargeGap((short) 0x13, "thickBetweenThinLarge"), // Thin, thick, thin borders
																	// (large gap)
	Wave((short) 0x14, "wave"), // Wavy border
	DoubleWave((short) 0x15, "doubleWave"), // Double wavy border
	DashSmallGap((short) 0x16, "dashedSmall"),
	DashDotStroked((short) 0x17, "dashDotStroked"),
	ThreeDEmboss((short) 0x18, "threeDEmboss"), // Embossed border
	ThreeDEngrave((short) 0x19, "threeDEngrave"), // Engraved border
	/**
	 * Outset and Inset end the line styles at 0x1B; their descriptions carry an HTML prefix unlike
	 * the others.
	 */
	Outset((short) 0x1A, "HTMLOutset"),
	Inset((short) 0x1B, "HTMLInset"),
	/**
	 * Image borders begin here at 0x40; from this point most share the description "An image
	 * border", so Desc() cannot tell them apart and Value() or the constant itself must be used.
	 */
	Apples((short) 0x40, "An image border"),
	ArchedScallops((short) 0x41, "An image border"),
	BabyPacifier((short) 0x42, "An image border"),
	BabyRattle((short) 0x43, "An image border"),
	Balloons3Colors((short) 0x44, "An image border"),
	BalloonsHotAir((short) 0x45, "An image border"),
	BasicBlackDashes((short) 0x46, "An image border"),
	BasicBlackDots((short) 0x47, "An image border"),
	BasicBlackSquares((short) 0x48, "An image border"),
	BasicThinLines((short) 0x49, "An image border"),
	BasicWhiteDashes((short) 0x4a, "An image border"),
	BasicWhiteDots((short) 0x4b, "An image border"),
	BasicWhiteSquares((short) 0x4c, "An image border"),
	BasicWideInline((short) 0x4d, "An image border"),
	BasicWideMidline((short) 0x4e, "An image border"),
	BasicWideOutline((short) 0x4f, "An image border"),
	Bats((short) 0x50, "An image border"),
	Birds((short) 0x51, "An image border"),
	BirdsFlight((short) 0x52, "An image border"),
	Cabins((short) 0x53, "An image border"),
	CakeSlice((short) 0x54, "An image border"),
	CandyCorn((short) 0x55, "An image border"),
	CelticKnotwork((short) 0x56, "An image border"),
	CertificateBanner((short) 0x57, "An image border"),
	ChainLink((short) 0x58, "An image border"),
	ChampagneBottle((short) 0x59, "An image border"),
	CheckedBarBlack((short) 0x5a, "An image border"),
	CheckedBarColor((short) 0x5b, "An image border"),
	Checkered((short) 0x5c, "An image border"),
	ChristmasTree((short) 0x5d, "An image border"),
	CirclesLines((short) 0x5e, "An image border"),
	CirclesRectangles((short) 0x5f, "An image border"),
	ClassicalWave((short) 0x60, "An image border"),
	Clocks((short) 0x61, "An image border"),
	Compass((short) 0x62, "An image border"),
	Confetti((short) 0x63, "An image border"),
	ConfettiGrays((short) 0x64, "An image border"),
	ConfettiOutline((short) 0x65, "An image border"),
	ConfettiStreamers((short) 0x66, "An image border"),
	ConfettiWhite((short) 0x67, "An image border"),
	CornerTriangles((short) 0x68, "An image border"),
	CouponCutoutDashes((short) 0x69, "An image border"),
	CouponCutoutDots((short) 0x6a, "An image border"),
	CrazyMaze((short) 0x6b, ""),
	CreaturesButterfly((short) 0x6c, "An image border"),
	CreaturesFish((short) 0x6d, "An image border"),
	CreaturesInsects((short) 0x6e, "An image border"),
	CreaturesLadyBug((short) 0x6f, "An image border"),
	CrossStitch((short) 0x70, "An image border"),
	Cup((short) 0x71, "An image border"),
	DecoArch((short) 0x72, "An image border"),
	DecoArchColor((short) 0x73, "An image border"),
	DecoBlocks((short) 0x74, "An image border"),
	DiamondsGray((short) 0x75, "An image border"),
	DoubleD((short) 0x76, "An image border"),
	DoubleDiamonds((short) 0x77, "An image border"),
	Earth1((short) 0x78, "An image border"),
	Earth2((short) 0x79, "An image border"),
	EclipsingSquares1((short) 0x7a, "An image border"),
	EclipsingSquares2((short) 0x7b, "An image border"),
	EggsBlack((short) 0x7c, "An image border"),
	Fans((short) 0x7d, "An image border"),
	Film((short) 0x7e, "An image border"),
	Firecrackers((short) 0x7f, "An image border"),
	/**
	 * From 0x80 on the codes exceed the signed byte range; a short keeps them positive, so
	 * FlowersBlockPrint is 128 rather than the -128 a signed byte would give.
	 */
	FlowersBlockPrint((short) 0x80, "An image border"),
	FlowersDaisies((short) 0x81, "An image border"),
	FlowersModern1((short) 0x82, "An image border"),
	FlowersModern2((short) 0x83, "An image border"),
	FlowersPansy((short) 0x84, "An image border"),
	FlowersRedRose((short) 0x85, "An image border"),
	FlowersRoses((short) 0x86, "An image border"),
	FlowersTeacup((short) 0x87, "An image border"),
	FlowersTiny((short) 0x88, "An image border"),
	Gems((short) 0x89, "An image border"),
	GingerbreadMan((short) 0x8a, "An image border"),
	Gradient((short) 0x8b, "An image border"),
	Handmade1((short) 0x8c, "An image border"),
	Handmade2((short) 0x8d, "An image border"),
	HeartBalloon((short) 0x8e, "An image border"),
	HeartGray((short) 0x8f, "An image border"),
	Hearts((short) 0x90, "An image border"),
	HeebieJeebies((short) 0x91, "An image border"),
	Holly((short) 0x92, "An image border"),
	HouseFunky((short) 0x93, "An image border"),
	Hypnotic((short) 0x94, "An image border"),
	IceCreamCones((short) 0x95, "An image border"),
	LightBulb((short) 0x96, "An image border"),
	Lightning1((short) 0x97, "An image border"),
	Lightning2((short) 0x98, "An image border"),
	MapPins((short) 0x99, "An image border"),
	MapleLeaf((short) 0x9a, "An image border"),
	MapleMuffins((short) 0x9b, "An image border"),
	Marquee((short) 0x9c, ""),
	MarqueeToothed((short) 0x9d, "An image border"),
	Moons((short) 0x9e, "An image border"),
	Mosaic((short) 0x9f, "An image border"),
	MusicNotes((short) 0xa0, "An image border"),
	Northwest((short) 0xa1, "An image border"),
	Ovals((short) 0xa2, "An image border"),
	Packages((short) 0xa3, "An image border"),
	PalmsBlack((short) 0xa4, "An image border"),
	PalmsColor((short) 0xa5, "An image border"),
	PaperClips((short) 0xa6, "An image border"),
	Papyrus((short) 0xa7, "An image border"),
	PartyFavor((short) 0xa8, "An image border"),
	PartyGlass((short) 0xa9, "An image border"),
	Pencils((short) 0xaa, "An image border"),
	People((short) 0xab, "An image border"),
	PeopleWaving((short) 0xac, "An image border"),
	PeopleHats((short) 0xad, "An image border"),
	Poinsettias((short) 0xae, "An image border"),
	PostageStamp((short) 0xaf, "An image border"),
	Pumpkin1((short) 0xb0, "An image border"),
	/**
	 * PushPinNote2 takes 0xb1 and PushPinNote1 takes 0xb2, so the numbered names do not follow
	 * code order.
	 */
	PushPinNote2((short) 0xb1, "An image border"),
	PushPinNote1((short) 0xb2, "An image border"),
	Pyramids((short) 0xb3, "An image border"),
	PyramidsAbove((short) 0xb4, "An image border"),
	Quadrants((short) 0xb5, "An image border"),
	Rings((short) 0xb6, "An image border"),
	Safari((short) 0xb7, "An image border"),
	Sawtooth((short) 0xb8, "An image border"),
	SawtoothGray((short) 0xb9, "An image border"),
	ScaredCat((short) 0xba, "An image border"),
	Seattle((short) 0xbb, "An image border"),
	ShadowedSquares((short) 0xbc, "An image border"),
	SharksTeeth((short) 0xbd, "An image border"),
	ShorebirdTracks((short) 0xbe, "An image border"),
	Skyrocket((short) 0xbf, "An image border"),
	SnowflakeFancy((short) 0xc0, "An image border"),
	Snowflakes((short) 0xc1, "An image border"),
	Sombrero((short) 0xc2, "An image border"),
	Southwest((short) 0xc3, "An image border"),
	Stars((short) 0xc4, "An image border"),
	StarsTop((short) 0xc5, "An image border"),
	Stars3d((short) 0xc6, "An image border"),
	StarsBlack((short) 0xc7, "An image border"),
	StarsShadowed((short) 0xc8, "An image border"),
	Sun((short) 0xc9, "An image border"),
	Swirligig((short) 0xca, "An image border"),
	TornPaper((short) 0xcb, "An image border"),
	TornPaperBlack((short) 0xcc, "An image border"),
	Trees((short) 0xcd, "An image border"),
	TriangleParty((short) 0xce, "An image border"),
	Triangles((short) 0xcf, "An image border"),
	Tribal1((short) 0xd0, "An image border"),
	Tribal2((short) 0xd1, "An image border"),
	Tribal3((short) 0xd2, "An image border"),
	Tribal4((short) 0xd3, "An image border"),
	Tribal5((short) 0xd4, "An image border"),
	Tribal6((short) 0xd5, "An image border"),
	TwistedLines1((short) 0xd6, "An image border"),
	TwistedLines2((short) 0xd7, "An image border"),
	Vine((short) 0xd8, "An image border"),
	Waveline((short) 0xd9, "An image border"),
	WeavingAngles((short) 0xda, "An image border"),
	WeavingBraid((short) 0xdb, "An image border"),
	WeavingRibbon((short) 0xdc, "An image border"),
	WeavingStrips((short) 0xdd, "An image border"),
	WhiteFlowers((short) 0xde, "An image border"),
	Woodwork((short) 0xdf, "An image border"),
	XIllusions((short) 0xe0, "An image border"),
	ZanyTriangles((short) 0xe1, "An image border"),
	ZigZag((short) 0xe2, "An image border"),
	ZigZagStitch((short) 0xe3, "An image border"),
	/**
	 * 0xFF is the largest code, 255, the top of a single unsigned byte.
	 */
	Ignored((short) 0xFF, "This MUST be ignored"),
	;
	/**
	 * Every code fits in one unsigned byte, matching the single byte Brc80 reads and writes for
	 * its border type.
	 */
	private short value;
	/**
	 * Not unique across constants, so it cannot serve as a key for finding a constant.
	 */
	private String desc;

	/**
	 * Constants are built once when the enum loads; value and desc are set only here and have no
	 * setters, so they do not change afterward.
	 */
	BrcType(short value, String desc) {
		this.value = value;
		this.desc = desc;
	}

	/**
	 * Returns the stored code, which differs from ordinal(): Double has ordinal 2 but value 3, and
	 * Apples has ordinal 26 but value 0x40, so persist or compare Value(), not the ordinal.
	 */
	public short Value() {
		return value;
	}

	/**
	 * Returns the text given at construction; for most line styles it is a lower-camel style name
	 * such as "single" or "thinThickSmall".
	 */
	public String Desc() {
		return desc;
	}

}
