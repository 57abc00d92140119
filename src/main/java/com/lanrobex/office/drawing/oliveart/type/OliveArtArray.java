package com.lanrobex.office.drawing.oliveart.type;

/**
 * 几种存储数组的形式。类似于C/C++里面的结构体。
 */
public class OliveArtArray {
	//				ArrayBYTEArray = array of byte;
	//				ArrayColorReferenceArray = array of COLORREF
	//				ArrayFixedPoint16Array = array of FixedPoint16
	//				ArrayInt16Array = array of Int16
	//				ArrayInt32Array = array of Int32
	//				ArrayPointArray = array of Point
	//				ArrayShortColorArray = array of ShortColor
	//				ArrayUInt16Array = array of UInt16
	//				ArrayUInt32Array = array of UInt32
	//				ArrayWORDArray = array of WORD
	//				ArrayArraysArray = array of Array
	//				ArrayExtraShortArray = array of short intExtra
	
	//	type
	//				ArrayHeader = packed record
	//					iElementSize: short int;
	//					cNumElements: short int;
	//					cNumElementsAllocated: short int;
	//					cbOfExtra: short int;
	//				end;
	//			
	//				Array = packed record
	//					Header: ArrayHeader;
	//					case short int of  // See Note
	//					  0: (ArrayUInt32Array(Array0: ArrayUInt32Array));
	//					  1: (ArrayPointArray(Array1: ArrayPointArray));
	//					  2: (ArrayWORDArray(Array2: ArrayWORDArray));
	//					  3: (ArrayBYTEArray(Array3: ArrayBYTEArray));
	//					  4: (ArrayColorReferenceArray(Array4: ArrayColorReferenceArray));
	//					  5: (ArrayFixedPoint16Array(Array5: ArrayFixedPoint16Array));
	//					  6: (ArrayInt32Array(Array6: ArrayInt32Array));
	//					  7: (ArrayInt16Array(Array7: ArrayInt16Array));
	//					  8: (ArrayShortColorArray(Array8: ArrayShortColorArray));
	//					  9: (ArrayUInt16Array(Array9: ArrayUInt16Array));
	//					  10: (ArrayArraysArray(Array10: ArrayArraysArray));
	//				end;
	
}
