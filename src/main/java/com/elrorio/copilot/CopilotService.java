/*
 * Bound service that creates one CopilotApplication when it starts and shuts it down when it is
 * destroyed. The application receives the service's binder, which gives it the application context
 * and lets it move this service into and out of the foreground. Native crash dumps are handled
 * during onCreate, before the application is created.
 */
package com.elrorio.copilot;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

public class CopilotService extends Service {
	
	/**
	 * Static, so it outlives this instance; set in onCreate and cleared by shutdown.
	 */
	private static CopilotApplication m_copilot;
	private final CopilotBinder mBinder = new CopilotBinder();
	
	public class CopilotBinder extends Binder
	{
		public Context getContext() {
			return getApplicationContext();
		}
		
		public void startForeground(int id, Notification notification)
		{
			CopilotService.this.startForeground(id, notification);
		}
		
		public void stopForeground(boolean removeNotification)
		{
			CopilotService.this.stopForeground(removeNotification);
		}
		
		
	}

	// Called when the service is destroyed; shuts down the application instance, if any
	private void shutdown() {
		// A local copy lets the null check and the shutdown call act on the same reference.
		CopilotApplication copilot = m_copilot;
		if (copilot == null)
		{
			return;
		}
		copilot.shutdown();
		
		m_copilot = null;
		
	}

	@Override
	public void onCreate() {

		super.onCreate();

		try
		{
			PackageManager pm = getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Dumps are handled when there is no metadata at all or the flag is true; an absent
			// key reads as false.
			if (ai.metaData == null || ai.metaData.getBoolean("ALK_isCustomFragment"))
			{
				NativeCrashReporting.handleDumpFiles(this);
			}
			
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
			// If the package info cannot be read, the dumps are still handled.
			NativeCrashReporting.handleDumpFiles(this);
		}

		m_copilot = new CopilotApplication(mBinder);

	}

	@Override
	public IBinder onBind(Intent intent) 
	{
        return mBinder;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		shutdown();

	}
}
