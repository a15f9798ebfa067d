/*
 * Wraps a USB accessory from the com.android.future.usb library through reflection, exposing its
 * manufacturer and model as strings. Each constructor first resolves the library's classes and
 * methods. It then either gets the accessory from an Intent through UsbManager.getAccessory or
 * keeps an object it is given. The getters return "" when there is no accessory or the reflected
 * call fails.
 */
package com.elrorio.copilot.util;

import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class USBAccessory_GB implements ReflectedUSBAccessory.IUsbAccessory
{
	private Method method_getManufacturer = null;
	private Method method_getModel = null;
	private Method method_getAccessory = null;

	/**
	 * Loaded by name at construction; a ClassNotFoundException propagates out of both
	 * constructors.
	 */
	Class<?> UsbAccessory = null;
	Class<?> UsbManager = null;

	private Object m_usbAccessoryObject = null;

	//constructor
	public USBAccessory_GB(Intent intent) throws ClassNotFoundException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		InitializeReflectionMethodsAndFields();
		// The null target invokes getAccessory as a static method; a null result makes both
		// getters return "".
		m_usbAccessoryObject = method_getAccessory.invoke(null, intent);
	}

	//constructor 2
	public USBAccessory_GB(Object usbAccessoryObject) throws ClassNotFoundException, NoSuchMethodException
	{
		//do some reflection
		InitializeReflectionMethodsAndFields();
		m_usbAccessoryObject = usbAccessoryObject;
	}

	public String getManufacturer()
	{
		String result = "";
		try
		{
			// Without an accessory object the empty default is returned.
			if (m_usbAccessoryObject != null)
				result = (String) method_getManufacturer.invoke(m_usbAccessoryObject);
		}
		catch (IllegalArgumentException e)
		{
			// no result
		}
		catch (IllegalAccessException e)
		{
			// no result
		}
		catch (InvocationTargetException e)
		{
			// no result
		}
		return result;
	}

	public String getModel()
	{
		String result = "";
		try
		{
			if (m_usbAccessoryObject != null)
				result = (String) method_getModel.invoke(m_usbAccessoryObject);
		}
		catch (InvocationTargetException e)
		{
			// no result
		}
		catch (IllegalArgumentException e)
		{
			// no result
		}
		catch (IllegalAccessException e)
		{
			// no result
		}
		return result;
	}

	private void InitializeReflectionMethodsAndFields() throws ClassNotFoundException, NoSuchMethodException
	{
		UsbAccessory = Class.forName("com.android.future.usb.UsbAccessory");
		UsbManager = Class.forName("com.android.future.usb.UsbManager");

		method_getManufacturer = UsbAccessory.getMethod("getManufacturer");
		method_getModel = UsbAccessory.getMethod("getModel");
		method_getAccessory = UsbManager.getMethod("getAccessory", Class.forName("android.content.Intent"));
	}


}
