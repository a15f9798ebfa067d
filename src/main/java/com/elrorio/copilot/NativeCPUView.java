/*
 * SurfaceView that shows frames rendered on the CPU. Native code takes the bitmap through
 * acquireBitmap, draws into it, and calls releaseBitmapAndFlip to copy it onto the surface canvas.
 * A static latch works as a hold flag: count 0 means the bitmap is free, acquire and resize set it
 * to 1, and release counts it back down. Surface callbacks tell NativeApp to activate, resize or
 * deactivate the screen, and m_SurfaceLock keeps the flip from drawing while the surface is being
 * torn down. The view also reports itself as a text editor and supplies an ALKInputConnection.
 */
package com.elrorio.copilot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.elrorio.copilot.util.ALKCountDownLatch;
import com.elrorio.copilot.util.ALKInputConnection;
import com.elrorio.log.ALKLog;

import java.util.concurrent.TimeUnit;

public class NativeCPUView extends SurfaceView implements INativeView, SurfaceHolder.Callback
{	
	private CopilotApplication m_copilot;
	/**
	 * Static, so the hold is shared by every instance; initial count 0 means free.
	 */
	private static final ALKCountDownLatch m_BitmapLatch= new ALKCountDownLatch(0);
	private SurfaceHolder mHolder;
	private static final String JNI = "Copilot JNI";
	public static final String LOG = "NativeRenderer";
	private volatile Bitmap mBitmap;
	/**
	 * Static and computed once from the application's pixel format, then reused for every later
	 * bitmap.
	 */
	static private Bitmap.Config mBitmapConfig;
	private boolean m_bReadyToDraw = false;
	private volatile boolean m_bSurfaceDestroying;
	/**
	 * True until surfaceCreated runs; read and cleared under m_SurfaceLock in the flip and destroy
	 * paths.
	 */
	private Boolean m_bSurfaceDestroyed = true;
	private final Object m_SurfaceLock = new Object();
	
	private InputConnection mInputConnection;

	public NativeCPUView(CopilotApplication copilot)
	{
		super(CopilotApplication.getContext());
		m_copilot = copilot;
		setup();
	}
	
	/**
	 * Runs its body only when the holder differs from the cached one, so calling it again from
	 * surfaceCreated does not add the callback twice.
	 */
	private void setup()
	{
		if (mHolder != getHolder())
		{
			mHolder = getHolder();
			mHolder.addCallback(this);
			mHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			mHolder.setFormat(PixelFormat.RGBA_8888);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}
	}
	
	/**
	 * A null format falls back to RGB_565; RGB_565 or RGBA_5551 yield a 16-bit bitmap, and
	 * anything else, e.g. RGBA_8888, yields ARGB_8888.
	 */
	private void setBitmapConfig()
	{
		Integer pixelFormat = m_copilot.getViewPixelFormat();
		if (pixelFormat == null)
		{
			pixelFormat = PixelFormat.RGB_565;
		}
		
		if (pixelFormat == PixelFormat.RGB_565 || pixelFormat == PixelFormat.RGBA_5551)
		{
			mBitmapConfig = Bitmap.Config.RGB_565;
		}
		else
		{
			mBitmapConfig = Bitmap.Config.ARGB_8888;
		}
	}
	
	public void setPixelFormat()
	{
		Integer pixelFormat = m_copilot.getViewPixelFormat();
		if (pixelFormat != null)
		{
			mHolder.setFormat(pixelFormat);
		}
	}
	
	@Override
	public void resizeBitmap(final int width, final int height)
	{
		boolean bHeld = false;
		try
		{
			// Waits up to 2 s for the bitmap to be free. The finally block releases the latch only
			// when it was taken here, so a timeout leaves the other holder's hold in place.
			if (m_BitmapLatch.await(2, TimeUnit.SECONDS))
			{
				m_BitmapLatch.setCount(1);
				bHeld = true;
				
				if (mBitmapConfig == null)
				{
					setBitmapConfig();
				}

				if (mBitmap != null)
				{
					Bitmap trashMap = mBitmap;

					// The field is cleared before the old bitmap is recycled, so it never points
					// at a recycled bitmap.
					mBitmap = null;	

					trashMap.recycle();				
				}

				mBitmap = Bitmap.createBitmap(width, height, mBitmapConfig);
			}
			else
			{
				ALKLog.i("NativeRenderer", "Timeout waiting for bitmap latch in resizeBitmap");
			}
		}
		catch (InterruptedException e)
		{
			ALKLog.e("NativeRenderer", "resizeBitmap: Caught InterruptedException!",e);
		}
		finally
		{
			if (bHeld)
			{
				m_BitmapLatch.countDown();
			}
		}
	}
	
	/**
	 * On success the latch stays at 1 until releaseBitmapAndFlip counts it down, and the bitmap is
	 * created at view size if none exists. On timeout or interrupt the latch is counted down and
	 * the current field, possibly null, is still returned.
	 */
	@Override
	public Bitmap acquireBitmap()
	{		
		try
		{
			//if the latch is already 0 go ahead and use it
			if (m_BitmapLatch.await(2, TimeUnit.SECONDS))
			{
				//Force one instance of the latch
				m_BitmapLatch.setCount(1);
				if (mBitmapConfig == null)
				{
					setBitmapConfig();
				}
				
				if (mBitmap == null)
				{
					mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), mBitmapConfig);
				}
			}
			else
			{
				ALKLog.i("NativeRenderer", "Timeout waiting for bitmap latch in acquireBitmap");
				m_BitmapLatch.countDown();
			}
		}
		catch (InterruptedException e)
		{
			ALKLog.e("NativeRenderer", "acquireBitmap: caught InterruptedException!",e);
			m_BitmapLatch.countDown();
		}		

		return mBitmap;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		ALKLog.i("NativeRenderer", "surfaceChanged");
		// Set even when NativeApp is absent; the bitmap is resized and the new surface and display
		// sizes are reported only when it exists.
		m_bReadyToDraw = true;
		NativeApp nativeApp = NativeApp.getNativeApp();
		if(nativeApp != null)
		{
			Display display = CopilotApplication.getSelf().mWindowManager.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			resizeBitmap(width, height);
			nativeApp.sizeChanged(width, height, screenWidth, screenHeight, 0);
		}
	}
	
	@Override
	public void releaseBitmapAndFlip()
	{
		// The latch is counted down in finally, so every acquire is paired with a release even
		// when drawing is skipped or throws.
		try
		{
			synchronized(m_SurfaceLock)
			{
				if(!m_bSurfaceDestroyed)
				{
					Canvas canvas = getHolder().lockCanvas();
					// lockCanvas can return null when the surface is not ready; then nothing is
					// posted.
					if(canvas != null)
					{
						if(mBitmap != null)
						{
							// Drawn at the origin without scaling, so the bitmap must match the
							// surface size set in resizeBitmap.
							canvas.drawBitmap(mBitmap, 0f, 0f, null);
						}
						getHolder().unlockCanvasAndPost(canvas);
					}
				}
			}
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		finally
		{
			m_BitmapLatch.countDown();
		}
	}
	
	@Override
	public int getVisibleLeft() {
		return getLeft();
	}

	@Override
	public int getVisibleRight() {
		return getRight();
	}

	@Override
	public int getVisibleTop() {
		return getTop();
	}

	@Override
	public int getVisibleBottom() {
		return getBottom();
	}

	@Override
	public int getVisibleWidth() {
		return getWidth();
	}
	@Override
	public int getVisibleHeight() {
		return getHeight();
	}
	
	@Override
	public boolean isReadyToRender() {
		return m_bReadyToDraw;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		ALKLog.i("NativeRenderer", "surfaceCreated");
		setup();

		// Marked live before activateScreen, so frames flipped after activation are drawn.
		m_bSurfaceDestroyed = false;
		
		NativeApp nativeApp = NativeApp.getNativeApp();
		if(nativeApp != null)
		{
			System.out.println("activateScreen");
			nativeApp.activateScreen();			
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{ 
		synchronized(m_SurfaceLock)
		{
			ALKLog.i("NativeRenderer", "surfaceDestroyed");
			// A second destroy notice, for instance after a visibility loss already handled it, is
			// only logged.
			if(!m_bSurfaceDestroyed)
			{
				handleSurfaceDestroyed();
			}
			else
			{
				ALKLog.w("NativeRenderer", "Unexpected surfaceDestroyed call!");
			}
		}
	}

	/**
	 * Both callers hold m_SurfaceLock here; the volatile destroying flag lets other threads see
	 * that deactivateScreen is in progress.
	 */
	private void handleSurfaceDestroyed() {
		m_bSurfaceDestroying = true;

		NativeApp nativeApp = NativeApp.getNativeApp();
		if(nativeApp != null)
		{
			nativeApp.deactivateScreen();
		}

		m_bSurfaceDestroying = false;
		m_bSurfaceDestroyed = true;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		ALKLog.v(LOG, "onWindowVisibilityChanged - " + visibility);

		// Losing visibility is treated as destruction if surfaceDestroyed has not come yet; the
		// flag then stops a later callback from deactivating twice.
		if(visibility == View.GONE)
		{
			synchronized(m_SurfaceLock)
			{
				if(!m_bSurfaceDestroyed)
				{
					ALKLog.i(LOG, "Did not receive surfaceDestroyed call prior to losing window visibility. Halting drawing...");
					handleSurfaceDestroyed();
				}
			}
		}
	}


	public boolean isSurfaceDestroying() {
		return m_bSurfaceDestroying;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		//create custom editor info with input type and return key
		outAttrs.inputType = m_copilot.getCurrentInputType();
		outAttrs.imeOptions = m_copilot.getCurrentReturnKeyType();
		//create the listener once if necessary
		if(mInputConnection == null)
			mInputConnection = new ALKInputConnection(this, false, m_copilot);

		return mInputConnection;
	}

	@Override
	public boolean onCheckIsTextEditor()
	{
		// Returning true lets the soft keyboard target this view.
		return true;
	}

	@Override
	public void updateScreen()
	{
		//Do nothing for CPU rendering
	}

	@Override
	public void signalWork()
	{
		//Do nothing for CPU rendering
	}

	@Override
	public View getAsView()
	{
		return this;
	}
}
