/*
 * Brackets each spoken prompt with audio focus and, when hands-free Bluetooth is in effect, with
 * an SCO connection. prepareAudioTransmission requests transient focus that lets other audio duck
 * and, if HFP is used, starts SCO. It then waits on a latch that the SCO broadcast receiver
 * releases once the connection is up. The measured wait feeds a running average that is passed to
 * native code through SetHFPTurnAlertDelay. finishAudioTransmission gives focus back immediately,
 * or after 75 ms when native code still has speech queued, so that a prompt following right after
 * keeps focus. A single instance is created by init and reached through getSelf, and a
 * reflectively registered mode listener tells NativeApp whether a call is in progress.
 */
package com.elrorio.copilot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class AlkAudioManager implements AudioManager.OnAudioFocusChangeListener
{
    private Context mContext;
	private AudioManager mAudio = null;
	private BroadcastReceiver mBroadcastReceiver = null;
	/**
	 * Average SCO setup time in ms; -1 means no sample has been recorded yet.
	 */
	private long mAvgSCOSetupTime;
	/**
	 * Divisor for the running average; starts at 1 and is capped at 100, so the newest sample
	 * always weighs at least 1/100.
	 */
	private long mNumTimesSpokenWithHFP;
	private int mTurnAlertDelay;
	/**
	 * Set only by init; null until init has run.
	 */
	private static AlkAudioManager mSelfRef = null;
	private Thread mSpeechCompletionThread = null;

	/**
	 * Static, so every use shares it; setAudioStream changes the stream used for focus requests
	 * and for all volume methods.
	 */
	public static int COPILOT_AUDIO_STREAM = AudioManager.STREAM_MUSIC;
	public native boolean HasPendingSpeechMessages();
	public native void SetHFPTurnAlertDelay(long millis);
	private boolean mUseHFP;
	/**
	 * Replaced with a fresh latch on each SCO start, because a CountDownLatch cannot be reset; the
	 * receiver counts down whichever latch is current.
	 */
	private CountDownLatch mLatch;

	public static AlkAudioManager getSelf()
	{
		return mSelfRef;
	}
	
	/**
	 * The returned thread is not started; the caller stores and starts it under the instance lock.
	 */
	private Thread GetNewSpeechCompletionThread()
	{
		return new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try {
					// The 75 ms gap gives a following prepareAudioTransmission time to interrupt
					// this thread, so focus stays held instead of being abandoned and requested
					// again.
					Thread.sleep(75);
					unMuteAudioForCopilotPlayback();
				} catch (InterruptedException e) {
					// Interrupted when a new transmission starts; audio focus stays held
				}
			}
		});
		
	}
	
	/**
	 * When HFP is in effect, pushes the configured delay to native code; otherwise tears down any
	 * SCO link that is still on.
	 */
	void setUseHFPIfAvailable(boolean shouldUse)
	{
		mUseHFP = shouldUse;
		if (useHFP())
		{
			SetHFPTurnAlertDelay(mTurnAlertDelay);
		}
		else
		{
			if (mAudio.isBluetoothScoOn())
				mAudio.stopBluetoothSco();
		}
	}
	
	/**
	 * Only stores the value; it reaches native code on the next setUseHFPIfAvailable or SCO start.
	 */
	public void setHFPTurnInstructionDelay(int millis)
	{
		mTurnAlertDelay = millis;
	}
	
	private AlkAudioManager(Context context)
	{
		mContext = context;
		mAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mLatch = new CountDownLatch(1);
		mAvgSCOSetupTime = -1;
		mNumTimesSpokenWithHFP = 1;
		// Acts only while HFP is in effect and the state is CONNECTED; a missing extra yields -1,
		// which never matches. Counting down wakes the await in turnOnSco.
		mBroadcastReceiver = new BroadcastReceiver() 
		{
			@Override
			public void onReceive(Context context, Intent intent) 
			{
				if (useHFP())
				{
					int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
					if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED)
					{
						mAudio.setBluetoothScoOn(true);
						mLatch.countDown();
					}
				}
			}
		};

		registerAudioModeListenerByReflection();
		
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
	}
	
	/**
	 * Requires both the caller's flag and an active A2DP or SCO route.
	 */
	public boolean useHFP()
	{
		return mUseHFP && isBTDeviceConnected();
	}

	public static void init(Context context)
	{
		mSelfRef = new AlkAudioManager(context);
	}
	
	/**
	 * Accepts only samples strictly between 0 and 2100 ms. The first sample is taken as is; later
	 * ones use integer division, e.g. avg 500 with n raised to 2 and a 900 ms sample gives 500 -
	 * 250 + 450 = 700.
	 */
	void averageWithExistingDelay(long millis)
	{
		if (millis < 2100 && millis > 0)
		{
			if (mAvgSCOSetupTime == -1)
			{
				mAvgSCOSetupTime = millis;
			}
			else
			{
				if (mNumTimesSpokenWithHFP < 100)
				{
					mNumTimesSpokenWithHFP++;
				}

				mAvgSCOSetupTime = mAvgSCOSetupTime - (mAvgSCOSetupTime / mNumTimesSpokenWithHFP) + (millis / mNumTimesSpokenWithHFP);
			}
		}
	}
	
	private void turnOnSco(boolean on)
	{
		if (on)
		{
			mLatch = new CountDownLatch(1);

			// An SCO link that is already on is torn down first, so startBluetoothSco begins a new
			// connection whose CONNECTED broadcast releases the new latch.
			if (mAudio.isBluetoothScoOn())
			{
				mAudio.stopBluetoothSco();
				mAudio.setMode(AudioManager.MODE_NORMAL);
				mAudio.setBluetoothScoOn(false);
			}

			mAudio.startBluetoothSco();				
			mAudio.setMode(AudioManager.MODE_IN_CALL);
			
			// Waits only if SCO is not reported on right after the start request.
			if (!mAudio.isBluetoothScoOn())
			{
				long startTime;
				try
				{
					startTime = System.currentTimeMillis();
					// The timeout result is ignored: a timed-out wait of about 1000 ms is still
					// under 2100 and is averaged in like a real setup time.
					mLatch.await(1000, TimeUnit.MILLISECONDS);
					averageWithExistingDelay(System.currentTimeMillis() - startTime);
					// Blocks the caller for the configured delay as well, so
					// prepareAudioTransmission returns only after both waits.
					Thread.sleep(mTurnAlertDelay);

					// Native delay is the average plus the configured delay, e.g. 700 + 300 = 1000
					// ms.
					SetHFPTurnAlertDelay(mAvgSCOSetupTime + mTurnAlertDelay);
				}
				catch(InterruptedException e)
				{	
				}
			} 
		}
		else
		{
			mAudio.stopBluetoothSco();			
			mAudio.setMode(AudioManager.MODE_NORMAL);
			mAudio.setBluetoothScoOn(false);
		}
	}

	public void setAudioStream(int stream)
	{
		COPILOT_AUDIO_STREAM = stream;
	}
	
	public boolean isBTDeviceConnected()
	{
		return mAudio.isBluetoothA2dpOn() || mAudio.isBluetoothScoOn();
	}
	
	public boolean isHFPAvailable()
	{
		return mAudio.isBluetoothScoAvailableOffCall();
	}
	
	public void prepareAudioTransmission()
	{
		synchronized(this)
		{
			// A live completion thread means focus is still held from the previous prompt;
			// interrupting it keeps that focus, so no new request is made.
			if (mSpeechCompletionThread != null && mSpeechCompletionThread.isAlive())
			{
				mSpeechCompletionThread.interrupt();	
			}
			else
			{
				muteAudioForCopilotPlayback();
			}
		}
		
		// SCO setup runs outside the lock because turnOnSco can block for the latch wait plus the
		// configured delay.
		if (useHFP())
		{
			turnOnSco(true);
		}
	}

	public void finishAudioTransmission()
	{
		// Deferred release lets queued speech follow without dropping focus; with nothing pending,
		// focus is released at once.
		if (HasPendingSpeechMessages())
		{
			synchronized(this)
			{
				mSpeechCompletionThread = GetNewSpeechCompletionThread();
				mSpeechCompletionThread.start();
			}
		}
		else
		{
			unMuteAudioForCopilotPlayback();
		}

		if (useHFP())
		{
			turnOnSco(false);		
		}		
	}

	private void muteAudioForCopilotPlayback()
	{
		// The request result is not checked; this instance is the listener, which matches the
		// abandon call below.
		mAudio.requestAudioFocus(this, COPILOT_AUDIO_STREAM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
	}

	@Override
	public void onAudioFocusChange(int focusChange)  {

	}

	private void unMuteAudioForCopilotPlayback()
	{
		mAudio.abandonAudioFocus(this);
	}
    /**
     * Ringtone, in-call and in-communication modes count as being on a call; the state is
     * forwarded only when a NativeApp instance exists.
     */
    private void onModeChanged(int mode) {
        Log.i("AlkAudioManager", "onModeChanged = " + String.valueOf(mode));
        boolean onCall = mode == AudioManager.MODE_RINGTONE
                || mode == AudioManager.MODE_IN_CALL
                || mode == AudioManager.MODE_IN_COMMUNICATION;
        NativeApp nativeApp = NativeApp.getNativeApp();
        if(nativeApp != null)
        {
            nativeApp.setOnCall(onCall);
        }
    }

    /**
     * Registers an AudioManager.OnModeChangedListener through reflection, since the
     * interface is not available on every SDK level.
     */
    private void registerAudioModeListenerByReflection() {
        try {
            // Get class for OnModeChangedListener interface
            Class mode_changed_listener = Class.forName("android.media.AudioManager$OnModeChangedListener");

            // Get the addOnModeChangedListener method
            Method method_add = AudioManager.class.getMethod("addOnModeChangedListener",
                    Executor.class,
                    mode_changed_listener);

            // Create a dynamic proxy for the OnModeChangedListener interface
            Object proxy = Proxy.newProxyInstance(
                    mode_changed_listener.getClassLoader(),
                    new Class<?>[]{mode_changed_listener},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args)
                                throws Throwable {
                            // Handle the onModeChanged method call
                            if (method.getName().equals("onModeChanged") && args.length == 1) {
                                Object mode = args[0];
                                if(mode instanceof Integer) {
                                    onModeChanged((Integer) mode);
                                }
                            }
                            return null;
                        }
                    });
            // Register the listener using the add method with the required arguments
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Executor executor = mContext.getMainExecutor();
                method_add.invoke(mAudio, executor, proxy); // Pass arguments to the method
            }
        }
        catch (NoClassDefFoundError | ClassNotFoundException e) {
            Log.i("AlkAudioManager", "OnModeChangedListener not found");
        } catch(NoSuchMethodException e) {
            Log.i("AlkAudioManager", "addOnModeChangedListener not found");
        } catch (InvocationTargetException e) {
            Log.e("AlkAudioManager", "Error invoking addOnModeChangedListener");
        } catch (IllegalAccessException e) {
            Log.e("AlkAudioManager", "Error invoking addOnModeChangedListener due to illegal access");
        } catch (Exception e) {
            Log.i("AlkAudioManager", "Unexpected error while registering OnModeChangedListener: " + e.getMessage());
        }
    }

    public void adjustVolumeUp() {
		// Raises the stream by one step, showing the volume UI and playing the feedback sound.
		mAudio.adjustStreamVolume(COPILOT_AUDIO_STREAM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	}

	public void adjustVolumeDown() {
		mAudio.adjustStreamVolume(COPILOT_AUDIO_STREAM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	}

	public void setVolume(int val) {
		// If the platform refuses the change with a SecurityException, the volume stays as it was
		// and the caller gets no error.
		try {
			mAudio.setStreamVolume(COPILOT_AUDIO_STREAM, val, 0);
		}
		catch (SecurityException e) {
			
		}
	}
	
	public int getVolume() {
		return mAudio.getStreamVolume(COPILOT_AUDIO_STREAM);
	}
	
	public int getMaxVolume() {
		// Upper bound for values passed to setVolume on the same stream.
		return mAudio.getStreamMaxVolume(COPILOT_AUDIO_STREAM);
	}
}
