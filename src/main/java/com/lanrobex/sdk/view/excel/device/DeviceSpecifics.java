package com.lanrobex.sdk.view.excel.device;

import android.annotation.SuppressLint;
import android.view.KeyEvent;

import com.lanrobex.office.env.SystemEnvironment;

/**
 * This class should contain all the device specific stuff like:<br />
 * <ol>
 * <li>key code for what perform as scroll page down/up</li>
 * <li>key code for what perform as zoom</li>
 * </ol>
 * 
 */
public class DeviceSpecifics
{
	public static final int DEVICE_GENERIC = 0;
	public static final int DEVICE_DELYCA = 1;

	public static int KEYCODE_PAGE_DOWN;
	public static int KEYCODE_PAGE_UP;

	public static int KEYCODE_ZOOM;
	/**
	 * The static block runs initDevice and then overwrites all three codes with -1, so after class
	 * loading every key code is -1 until initDevice is called again.
	 */
	static
	{
		initDevice(DEVICE_DELYCA);
		KEYCODE_PAGE_DOWN = -1;
		KEYCODE_PAGE_UP = -1;
		KEYCODE_ZOOM = -1;
	}
	
	/**
	 * Any value other than DEVICE_DELYCA selects the generic setup, which leaves the current key
	 * codes unchanged.
	 */
	public static void initDevice(int device)
	{
		if(device != DEVICE_DELYCA)
			initGenericDevice();
		else
			initDelycaDevice();
			
	}
	
	@SuppressLint("InlinedApi")
	private static void initDelycaDevice()
	{
		// KeyEvent page keys exist only from API level 9; on older systems the codes stay -1 so no
		// key event matches them.
		if (SystemEnvironment.requireSDK(9))
		{
			KEYCODE_PAGE_DOWN = KeyEvent.KEYCODE_PAGE_DOWN;
			KEYCODE_PAGE_UP = KeyEvent.KEYCODE_PAGE_UP;
		}
		else
		{
			KEYCODE_PAGE_DOWN = -1;
			KEYCODE_PAGE_UP = -1;
		}
		
		KEYCODE_ZOOM = -1;
	}
	
	private static void initGenericDevice()
	{
		
	}
}
