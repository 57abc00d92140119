/*
 * Geometry for a shape's selection frame: ten control points (four corners, four edge midpoints, a
 * centre and a rotate handle), the outline path, and square touch areas around each point.
 * computeVertexsPoints turns a rectangle into a ten-float array of corners plus the handle.
 * computeCtlPoints expands that array into ten Points ordered by RectVertex, and buildPath and
 * buildCtlPointRect read them back by the same indexes. All points are integer pixels, with halves
 * rounded by integer division.
 */
package com.lanrobex.office.word.util;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * <p>
 * HitTarget控制相关的功能实现类.
 * </p>
 * 
 */
public class HitTargetCtlUtils {
	
	/**
	 * HitTarget的控制点及其在控制点数组中的下标
	 */
	public static enum RectVertex{
		/**
		 * Indexes run clockwise from the top-left: 0 top-left, 1 top-mid, 2 top-right, 3
		 * right-mid, 4 bottom-right, 5 bottom-mid, 6 bottom-left and 7 left-mid. Then 8 is the
		 * centre and 9 the rotate handle, matching computeCtlPoints.
		 */
		TopLeft(0),
		TopMid(1),
		
		TopRight(2),
		LeftMid(7), Mid(8), RightMid(3),
		
		BottomLeft(6),
		BottomMid(5),
		BottomRight(4),
		
		Rotate(9);
		
		int index;
		
		private RectVertex(int index){
			this.index = index;
		}
		
		public int index(){
			return index;
		}
	}

	/**
	 * How far above the top edge the rotate handle sits, in the rectangle's units.
	 */
	public static final int RotateCtlLen = 50;

	/**
	 * 构建hintTarget 外围path
	 */
	public static boolean buildPath(Path dstPath, Point[] vertexs, boolean rotate){
		// Needs the full ten-point array; null or shorter input returns false and leaves dstPath
		// untouched.
		if(vertexs==null || vertexs.length < 10){
			return false;
		}
		
		Point topLeft = vertexs[RectVertex.TopLeft.index];
		Point topRight = vertexs[RectVertex.TopRight.index];
		Point bottomLeft = vertexs[RectVertex.BottomLeft.index];
		Point bottomRight = vertexs[RectVertex.BottomRight.index];
		
		Point rotatePoint = vertexs[RectVertex.Rotate.index];
		
		//顶边中点, 旋转控制线的起点
		Point topCenter = new Point( (topLeft.x+topRight.x)/2 , (topLeft.y+topRight.y)/2 );
		
		//绘制四边形
		dstPath.moveTo(topLeft.x, topLeft.y);
		// Appends the outline to dstPath without resetting it, tracing top-left, top-right,
		// bottom-right, bottom-left and back to top-left.
		dstPath.lineTo(topRight.x, topRight.y);
		dstPath.lineTo(bottomRight.x, bottomRight.y);
		dstPath.lineTo(bottomLeft.x, bottomLeft.y);
		dstPath.lineTo(topLeft.x, topLeft.y);
		
		if(rotate){
			// The rotate line is a separate subpath from the top-edge midpoint to the handle, so
			// it is not joined to the outline.
			dstPath.moveTo(topCenter.x, topCenter.y);
			dstPath.lineTo(rotatePoint.x, rotatePoint.y);
		}
		
		return true;
	}
	
	/**
	 * 构建hintTarget 控制区域矩形
	 */
	public static boolean buildCtlPointRect( final Rect[] dstRects, final Point[] vertexs, int half_shape_w, int half_shape_h){
		// dstRects needs at least ten slots, but only vertexs is checked.
		if(vertexs==null || vertexs.length < 10){
			return false;
		}
		
		Point topLeft = vertexs[RectVertex.TopLeft.index];
		Point topRight = vertexs[RectVertex.TopRight.index];
		Point bottomLeft = vertexs[RectVertex.BottomLeft.index];
		Point bottomRight = vertexs[RectVertex.BottomRight.index];
		
		Point rotate = vertexs[RectVertex.Rotate.index];
		
		//计算各边中点和中心点
		Point topMid = new Point( (topLeft.x+topRight.x)/2 , (topLeft.y+topRight.y)/2 );
		Point bottomMid = new Point( (bottomLeft.x+bottomRight.x)/2 , (bottomLeft.y+bottomRight.y)/2 );
		// The centre here is the midpoint of the top-left to bottom-right diagonal, while
		// computeCtlPoints averages the top and bottom midpoints. For a rectangle both give the
		// same point, up to rounding.
		Point mid = new Point( (topLeft.x+bottomRight.x)/2 , (topLeft.y+bottomRight.y)/2 );
		Point leftMid = new Point( (topLeft.x+bottomLeft.x)/2 , (topLeft.y+bottomLeft.y)/2 );
		Point rightMid = new Point( (topRight.x+bottomRight.x)/2 , (topRight.y+bottomRight.y)/2 );

		//构建各控制点的矩形
		
		dstRects[RectVertex.TopLeft.index()] = new Rect(topLeft.x-half_shape_w, topLeft.y-half_shape_h, topLeft.x+half_shape_w, topLeft.y+half_shape_h);
		// Each area is centred on its point and spans twice the half sizes. For example, a point
		// at (100,200) with halves 10 and 10 gives Rect(90,190,110,210).
		dstRects[RectVertex.TopMid.index()] = new Rect(topMid.x-half_shape_w, topMid.y-half_shape_h, topMid.x+half_shape_w, topMid.y+half_shape_h);
		dstRects[RectVertex.TopRight.index()] = new Rect(topRight.x-half_shape_w, topRight.y-half_shape_h, topRight.x+half_shape_w, topRight.y+half_shape_h);
		
		dstRects[RectVertex.RightMid.index()] = new Rect(rightMid.x-half_shape_w, rightMid.y-half_shape_h, rightMid.x+half_shape_w, rightMid.y+half_shape_h);
		dstRects[RectVertex.BottomRight.index()] = new Rect(bottomRight.x-half_shape_w, bottomRight.y-half_shape_h, bottomRight.x+half_shape_w, bottomRight.y+half_shape_h);
		
		dstRects[RectVertex.BottomMid.index()] = new Rect(bottomMid.x-half_shape_w, bottomMid.y-half_shape_h, bottomMid.x+half_shape_w, bottomMid.y+half_shape_h);
		dstRects[RectVertex.BottomLeft.index()] = new Rect(bottomLeft.x-half_shape_w, bottomLeft.y-half_shape_h, bottomLeft.x+half_shape_w, bottomLeft.y+half_shape_h);
		
		dstRects[RectVertex.LeftMid.index()] = new Rect(leftMid.x-half_shape_w, leftMid.y-half_shape_h, leftMid.x+half_shape_w, leftMid.y+half_shape_h);
		dstRects[RectVertex.Mid.index()] = new Rect(mid.x-half_shape_w, mid.y-half_shape_h, mid.x+half_shape_w, mid.y+half_shape_h);
		
		dstRects[RectVertex.Rotate.index()] = new Rect(rotate.x-half_shape_w, rotate.y-half_shape_h, rotate.x+half_shape_w, rotate.y+half_shape_h);
		
		return true;
	}
	
	
	/**
	 * 顺序: 
	 * 0       1       2
	 * 
	 * 7       8       3
	 * 
	 * 6       5       4
	 * 
	 * 8:     中
	 * 9:     旋
	 * 
	 * @param eightVertexs 四个角点和旋转点的坐标
	 */
	public static Point[] computeCtlPoints( final float[] eightVertexs){
		// The input pairs are top-left, top-right, bottom-left, bottom-right, then rotate, which
		// is not the clockwise output order. The int cast truncates the floats toward zero.
		Point topLeft = new Point( (int)eightVertexs[0], (int)eightVertexs[1] );
		Point topRight = new Point( (int)eightVertexs[2], (int)eightVertexs[3] );
		
		Point bottomLeft = new Point( (int)eightVertexs[4], (int)eightVertexs[5] );
		Point bottomRight = new Point( (int)eightVertexs[6], (int)eightVertexs[7] );
		
		Point rotate = new Point((int) eightVertexs[8],
				(int) eightVertexs[9]);
		
		//计算各边中点和中心点
		Point topMid = new Point( (topLeft.x+topRight.x)/2 , (topLeft.y+topRight.y)/2 );
		Point bottomMid = new Point( (bottomLeft.x+bottomRight.x)/2 , (bottomLeft.y+bottomRight.y)/2 );
		Point leftMid = new Point( (topLeft.x+bottomLeft.x)/2 , (topLeft.y+bottomLeft.y)/2 );
		Point rightMid = new Point( (topRight.x+bottomRight.x)/2 , (topRight.y+bottomRight.y)/2 );
		// For the rect (0,100)-(200,300), topMid is (100,100) and bottomMid is (100,300), so
		// middle is (100,200); leftMid is (0,200) and rightMid is (200,200).
		Point middle = new Point( (topMid.x+bottomMid.x)/2 , (topMid.y+bottomMid.y)/2 );

		final int ctlCount = 10;
		final Point[] dstPoints = new Point[ctlCount];
		
		dstPoints[0] = topLeft;
		dstPoints[1] = topMid;
		dstPoints[2] = topRight;
		
		dstPoints[3] = rightMid;
		dstPoints[4] = bottomRight;
		dstPoints[5] = bottomMid;
		dstPoints[6] = bottomLeft;
		dstPoints[7] = leftMid;
		dstPoints[8] = middle;
		dstPoints[9] = rotate;
		
		return dstPoints;
	}
	
	/**
	 * <p>
	 * 由矩形计算四个角点和旋转点的坐标
	 * </p>
	 */
	public static float[] computeVertexsPoints( final Rect rect){
		final int vertexCount = 10;
		final float[] dstPoints = new float[vertexCount];
		
		//左上角
		dstPoints[0] = rect.left;
		dstPoints[1] = rect.top;
		
		//右上角
		dstPoints[2] = rect.right;
		dstPoints[3] = rect.top;
		
		//左下角
		dstPoints[4] = rect.left;
		dstPoints[5] = rect.bottom;
		
		//右下角
		dstPoints[6] = rect.right;
		dstPoints[7] = rect.bottom;
		
		//rotate点
		dstPoints[8] = rect.left + rect.width()/2;
		// For left 0, top 100, right 200 and bottom 300, the result is [0,100, 200,100, 0,300,
		// 200,300, 100,50]. The handle is centred horizontally and sits RotateCtlLen above the top
		// edge.
		dstPoints[9] = rect.top - RotateCtlLen;
		
		return dstPoints;
	}
}
