/*
 * Loads the native library once when the class initializes, declares native methods, and forwards
 * engine state callbacks to a shared Handler as message codes. The Handler is static, so the
 * latest NativeBcOcr(Handler) call sets it for every instance and for the static callback.
 */
package ym.bankcard.ocr;

import android.os.Handler;
import android.util.Log;

public class NativeBcOcr {
    private static final String LIB = "BcEngine";
    private static Handler mHandler;

    static {
        try {
            System.loadLibrary(LIB);
        } catch (Exception e) {
        }

    }

    /**
     * Leaves the shared handler as any earlier constructor set it.
     */
    public NativeBcOcr() {

    }

	/**
	 * Replaces the handler used by all instances, not just this one.
	 */
	public NativeBcOcr(Handler hand) {
		mHandler = hand;
	}

	public native int GetCharInfoThread(int[] charInfo, int arraysize);

	public native int GetCardNumRectThread(int[] rect);

	public native long GetTrnImageThread();

	// Called from native code; maps engine states to handler messages.
	private static int GetState(int state) {
		Log.d("tag", "-----state--1-------->" + state);
		// For example, states 200 and 300 both send message 204; any state not listed sends
		// nothing.
		switch (state) {
		case 1:
			mHandler.sendEmptyMessage(201);
			break;

		case 2:
			mHandler.sendEmptyMessage(208);
			break;

		case 100:
			mHandler.sendEmptyMessage(203);
			break;

		case 200: 
			mHandler.sendEmptyMessage(204);
			break;

		case 300:

			mHandler.sendEmptyMessage(204);
			break;

		default:
			break;
		}
		// The same value is returned for every state.
		return 1234;
	}
	 /**
     *@brief 设置license.
     */
    public native int LicenseStr(byte[] license) ;
    /**
     *@brief YUV图像识别.
     */
    public native int RecYuvImg(byte[] yuv, int width,int height, int[] result,int[] errorInfo,byte[] saveImage);
    
    /**
     *@brief 释放指定内存 .
     */
    public native int freeImage(long nativeObjIdImg,long[] nativeObjIdOcr);
    
    /**
     *@brief 释放指定内存 .
     */
    public native int closeOCR(long[] nativeObjIdOcr);
    
    /**
     *@brief 获取识别数据.
     */
    public native int GetCardBinInfo(long nativeObjId,byte[] dir,int len);
    
    public native long GetCardNum(byte[] dir,int len);
    
    public native long SaveImageJpg(long nativeObjId,byte[] dir);
}
