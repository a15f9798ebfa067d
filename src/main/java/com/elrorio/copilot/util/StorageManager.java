/*
 * Finds and keeps the directories the app stores data in, as a single shared instance that chooses
 * its root directory once. Each getInstance call sets the context and then runs init, but init
 * does its work only on the first call. init first probes external storage through
 * getExternalFilesDir(s), then /proc/mounts, then the platform default. It then picks the root
 * from the APK RuntimeDir setting, internal storage, the scoped external files dir, or a package
 * folder under external storage, and may move legacy assets into scoped storage. Other helpers
 * locate SD card map data, measure folders and choose the splash drawable.
 */
package com.elrorio.copilot.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.elrorio.copilot.ALKResource;
import com.elrorio.copilot.CopilotApplication;
import com.elrorio.copilot.INativeView;
import com.elrorio.log.ALKLog;
import com.elrorio.startup.AlkNativeFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Scanner;

@SuppressWarnings("unused")
public class StorageManager
{
	/**
	 * Joined to the app's internal files dir by getCACertFilePath.
	 */
	public final static String CACERT_FILE_NAME = "cacert.pem";

	/**
	 * Set by findExternalDir during init; its last fallback is
	 * Environment.getExternalStorageDirectory, so it is not null after init finishes.
	 */
	private File m_fExternalDir = null;
	/**
	 * Chosen once in init; the skin and pic dirs, the free-space check and the migration checks
	 * all build on it.
	 */
	private File m_fAbsoluteRootDir;
	/**
	 * Holds the package name, plus "/copilot" when AlkNativeFragment reports a custom fragment.
	 */
	private String m_sRelativeRootDir = null;   // relative to the external storage directory
	private File m_fSDCardLocation = null;
	/**
	 * Region code such as "EU"; it stays null until dataExistsInExternal runs, and again if no
	 * region folder is found.
	 */
	private String m_sExternalSDCardDataRegion = null;
	/**
	 * Cached on first use by getCACertFilePath.
	 */
	private String m_sCACertFilePath = null;

	/**
	 * Replaced on every getInstance call; only methods that read it later see the new context,
	 * because the directories are already fixed.
	 */
	private Context mContext = null;

	/**
	 * Static and independent of init; it holds only what setEmergencyLoggingDirectory last stored.
	 */
	private static String mEmergencyLoggingDirectory;

	// used to show the correct Splash Screen resource
	private final static int MEDIUM_SPLASH_SIZE = 440;
	/**
	 * Compared with the smaller of the native view's width and height, from the largest threshold
	 * down.
	 */
	private final static int LARGE_SPLASH_SIZE = 550;
	private final static int XLARGE_SPLASH_SIZE = 700;
	private final static int XXLARGE_SPLASH_SIZE = 880;
	private final static String rootSplashName = "splash";

	/**
	 * Static because moveExistingAssets is static; it is set after that method's move loop
	 * finishes.
	 */
	private static boolean m_bPerformedScopedStorageMigration = false;

	/**
	 * Uses the application context; later calls replace the context but do not repeat the
	 * directory search.
	 */
	public static final StorageManager getInstance() {
		AlkStorageFinderHolder.INSTANCE.setContext(CopilotApplication.getContext());
		AlkStorageFinderHolder.INSTANCE.init();
		return AlkStorageFinderHolder.INSTANCE;
	}

	/**
	 * Same as the no-argument form, but keeps the caller's context for later lookups such as
	 * getFilesDir and getResources.
	 */
	public static final StorageManager getInstance(Context context) {
		AlkStorageFinderHolder.INSTANCE.setContext(context);
		AlkStorageFinderHolder.INSTANCE.init();
		return AlkStorageFinderHolder.INSTANCE;
	}

	public File getExternalStorageDirectory() { return m_fExternalDir; }
	public File getRootDir() { return m_fAbsoluteRootDir; }
	public String getExternalSDMapRegion() { return m_sExternalSDCardDataRegion; }
	/**
	 * Built only once, e.g. files dir "/data/user/0/pkg/files" gives
	 * "/data/user/0/pkg/files/cacert.pem".
	 */
	public String getCACertFilePath(){
		if(m_sCACertFilePath == null) {
			m_sCACertFilePath = mContext.getFilesDir() + File.separator + CACERT_FILE_NAME;
		}
		return m_sCACertFilePath;
	}

	public File getUserSkinDir()
	{
		// The folder is created on demand; the mkdirs result is not checked, so the returned
		// directory may still be missing.
		File dirUserSkin = new File(getRootDir(), "/skin/User" );
		if(!dirUserSkin.exists() )
			dirUserSkin.mkdirs();

		return dirUserSkin;
	}

	/**
	 * Only MEDIA_MOUNTED counts, so a read-only mount is reported as not writable.
	 */
	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * Walks the app's external file dirs from last to first so secondary volumes are tried before
	 * the primary one. It skips null entries, paths containing "emulated", the chosen root and
	 * empty paths, and returns null when storage is not writable. Example:
	 * [/storage/emulated/0/Android/data/pkg/files, /storage/XXXX-XXXX/Android/data/pkg/files]
	 * returns the second entry.
	 */
	public File GetSDCardDir() {
		if(isExternalStorageWritable()) {
			File[] externalStorage = mContext.getExternalFilesDirs(null);
			for(int i = externalStorage.length; i > 0; i--) {
				if(externalStorage[i - 1] != null && !externalStorage[i - 1].getAbsolutePath().contains("emulated")) {
					if(!externalStorage[i - 1].equals(getRootDir()) && !externalStorage[i - 1].getAbsolutePath().isEmpty()) {
						return externalStorage[i - 1];
					}
				}
			}
		}

		return null;
	}

	public File getRootPicDir()
	{
		// Only builds the path; the folder is not created.
		return new File(getRootDir(), "/pic");
	}

	public File getPackageDataDir()
	{
		PackageManager pm = mContext.getPackageManager();
		String pkgName = mContext.getPackageName();
		String dataDirString = null;

		boolean gotIt = false;

		try
		{
			// this is probably the best way to find this dir
			ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);

			// Set even when appInfo is null, so the fallback below also checks dataDirString.
			gotIt = true;

			if (appInfo != null)
				dataDirString = appInfo.dataDir;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// keep going... see fallback below
		}

		// Covers both a package lookup that throws and an ApplicationInfo without dataDir.
		if (!gotIt || dataDirString == null)
		{
			// fallback to something we think should work
			dataDirString = "/data/data/" + pkgName;

			ALKLog.w("AlkStorageFinder", "could not find dataDir, setting manually to " + dataDirString);
		}

		return new File(dataDirString);
	}

	public File getLibDir() {
		PackageManager pm = mContext.getPackageManager();
		File libDir = null;

		try {
			ApplicationInfo ai = pm.getApplicationInfo(mContext.getPackageName(), 0);
			if (ai != null) {
				// Read by reflection; any lookup failure leaves libDir null so the data-dir
				// fallback below applies.
				Field f = ApplicationInfo.class.getField("nativeLibraryDir");
				String nativeLibDir = (String) f.get(ai);
				if (nativeLibDir != null) {
					libDir = new File(nativeLibDir);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		if(libDir == null){
			libDir = new File(getPackageDataDir(), "lib");
		}
		return libDir;
	}

	public File getFilesDir(){
		File result;
		result = mContext.getFilesDir();
		// Falls back to "<package data dir>/files" when the context gives no files dir.
		if (result == null) {
			result = new File(getPackageDataDir(), "files");
			ALKLog.w("AlkStorageFinder", "extractAssets: getFilesDir returned null, setting internal dir manually");
		}
		return result;
	}

	public boolean hasCustomRootDir()
	{
		// True whenever init picked a root other than the external storage root joined with the
		// relative root dir, such as RuntimeDir, internal storage or the scoped external dir.
		return !m_fAbsoluteRootDir.equals(getDefaultRootDir());
	}

	/// Get the correct Splash Screen drawable based on screen size
	/// Call only after NativeView is initialized.
	public Drawable getSplashScreen(){
		Drawable imageView;
		INativeView nativeView = CopilotApplication.getSelf().getNativeView();
		int screenWidth = nativeView.getAsView().getWidth();
		int screenHeight = nativeView.getAsView().getHeight();
		// Before layout the view size is 0, which selects the unsuffixed splash name.
		int screenSize = Math.min(screenWidth, screenHeight);

		String splashPrefix = "";
		String splashSuffix = "";   // to hold the correct drawable name

		// Any ShowSplash value other than 2, 3 or 4 leaves the prefix empty.
		int showSplash = AssetExtraction.getConfigValueInt("ShowSplash");

		switch(showSplash){
			case 2:
				splashPrefix = "_truck";
				break;
			case 3:
				splashPrefix = "_pro";
				break;
			case 4:
				splashPrefix = "_truckpro";
				break;
		}

		// Example: ShowSplash 3 on a 1080x720 view gives min 720, which is at least 700, so the
		// name becomes "splash_pro_xlarge".
		if(screenSize >= XXLARGE_SPLASH_SIZE)
			splashSuffix = "_xxlarge";
		else if(screenSize >= XLARGE_SPLASH_SIZE)
			splashSuffix = "_xlarge";
		else if(screenSize >= LARGE_SPLASH_SIZE)
			splashSuffix = "_large";
		else if(screenSize >= MEDIUM_SPLASH_SIZE)
			splashSuffix = "_medium";
		else
			splashSuffix = "";

		String splashName = rootSplashName + splashPrefix + splashSuffix;
		Resources res = mContext.getResources();

		try {
			imageView = res.getDrawable(ALKResource.getResourceID(splashName, "drawable"));
		}
		catch (Resources.NotFoundException e){
			ALKLog.e("AlkStorageFinder", "Splash drawing error: " + e.toString());
			// Retries without the product prefix, e.g. "splash_xlarge". If that is also missing,
			// the method returns null.
			splashName = rootSplashName + splashSuffix;

			try {
				imageView = res.getDrawable(ALKResource.getResourceID(splashName, "drawable"));
			}
			catch (Resources.NotFoundException e1) {
				ALKLog.e("AlkStorageFinder", "No splash found! " + e1.toString());
				imageView = null;
			}
		}
		return imageView;
	}

	public static String getEmergencyLoggingDirectory() { return mEmergencyLoggingDirectory; }
	public static void setEmergencyLoggingDirectory(String directory) { mEmergencyLoggingDirectory = directory; }

	/**
	 * Used as the lock and the done flag for init, so the directory search runs once for the
	 * shared instance.
	 */
	private Boolean m_isInitialized = false;

	/**
	 * Based on the platform external storage root, not m_fExternalDir, so it differs when the
	 * external dir was found on another volume.
	 */
	private File getDefaultRootDir() { return new File(Environment.getExternalStorageDirectory(), m_sRelativeRootDir); }

	private StorageManager() {}

	private static class AlkStorageFinderHolder
	{
		/**
		 * Created when the holder class is first loaded, which happens on the first getInstance
		 * call.
		 */
		public static final StorageManager INSTANCE = new StorageManager();
	}

	private void init() {
		synchronized(m_isInitialized) {
			if (m_isInitialized) return;
			// Must be set before findExternalDir, because containsCopilotDir probes for this
			// relative path on each candidate volume.
			m_sRelativeRootDir = mContext.getPackageName();
			if(AlkNativeFragment.isCustomFragment())
			{
				m_sRelativeRootDir += "/copilot";
			}

			boolean useScopedStorage = canUseScopedStorage(mContext);
			findExternalDir(mContext, useScopedStorage);

			// Root priority: the APK RuntimeDir setting, then internal storage (with a "copilot"
			// subfolder for custom fragments), then the scoped external dir, then the relative dir
			// under m_fExternalDir.
			String altRuntimeDir = AssetExtraction.getConfigValueFromAPK("RuntimeDir");
			if(altRuntimeDir != null) {
				m_fAbsoluteRootDir = new File(altRuntimeDir);
			}
			else if(CopilotApplication.useInternalStorage()) {
				m_fAbsoluteRootDir = mContext.getFilesDir();
				if(AlkNativeFragment.isCustomFragment())
				{
					m_fAbsoluteRootDir = new File(mContext.getFilesDir(), "copilot");
				}
			}
            else if(useScopedStorage)
			{
				m_fAbsoluteRootDir = m_fExternalDir;
			}
			else
			{
				m_fAbsoluteRootDir = new File(m_fExternalDir, m_sRelativeRootDir);
			}

			// The result is ignored; init still marks itself done when the root is unusable.
			testRootDir(); // logs an error if the absolute rootDir cannot be used
			if(useScopedStorage) {
				// Runs after the root is chosen; migrateToScopedStorage catches every exception,
				// so a failed move does not stop init.
				migrateToScopedStorage(mContext);
			}
			m_isInitialized = true;
		}

	}


	private void setContext(Context contx) {
		mContext = contx;
	}

	public long spaceNeededOnInternalToMove()
	{
		// Uses the region set by dataExistsInExternal, so call that first. A positive result is
		// the extra bytes the root volume would need. Example: 5 GB of map data with 3 GB free
		// returns 2 GB, and a negative value means space is left over.
		File mapLocation = new File(GetSDCardDir() + File.separator + m_sExternalSDCardDataRegion);
		long mapSize = getFolderSize(mapLocation);
		long avaliableSpace = m_fAbsoluteRootDir.getFreeSpace();

		return mapSize - avaliableSpace;
	}

	public long getFolderSize(File dir) {
		long result = 0;
		// Sums file lengths recursively; a directory that cannot be listed adds 0.
		File[] filesArray = dir.listFiles();
		if(filesArray != null) {
			for (File file : filesArray) {
				if (file.isFile()) result += file.length();
				else result += getFolderSize(file);
			}
		}
		return result;
	}

	public File getSDCardMapData()
	{
		return new File(GetSDCardDir() + File.separator + m_sExternalSDCardDataRegion);
	}

	public File getInternalStorageMapDataPath()
	{
		return new File(m_fExternalDir + File.separator + m_sExternalSDCardDataRegion);
	}

	/// Find external storage directory, Use the newer method if we can.
	private void findExternalDir(Context context, boolean useScopedStorage)
	{
		if(useScopedStorage) {
			// Uses the app-specific external dir on the primary volume, so no volume probing is
			// needed.
			m_fExternalDir = mContext.getExternalFilesDir(null);
		}
		else
		{
			findExternalDir_KitKat();
		}
		// Method calls above did not find valid external storage.
		if (m_fExternalDir == null)
		{
			findExternalDir_legacy();	// fallback to parsing /proc/mounts
		}

		if (m_fExternalDir == null)	// resort to defaults
		{
			m_fExternalDir = Environment.getExternalStorageDirectory();
		}
	}

	private void findExternalDir_KitKat() // get external storage for KitKat and newer
	{
		// Only runs the search when more than one volume is present, and takes the first volume
		// that already holds the relative root dir.
		File fs[] = mContext.getExternalFilesDirs(null);
		if (fs.length > 1)
		{
			for (File f : fs) // file f is sometimes null
			{
				if (f != null)
				{
					if (containsCopilotDir(f.getAbsolutePath()))
					{
						m_fExternalDir = f;
						break;
					}
				}
			}
		}
	}

	private void findExternalDir_legacy()
	{
		// Reads each mount line, keeps vold and fuse devices, and takes the second space-separated
		// field as the mount point. It accepts a writable directory that already holds the
		// relative root dir and is not the primary external storage.
		File procMountsFile = new File("/proc/mounts");
		Scanner scanner;
		try
		{
			scanner = new Scanner(procMountsFile);
		}
		catch (FileNotFoundException e)
		{
			ALKLog.e("AlkStorageFinder", "There's no /proc/mounts... should be impossible...");
			return;
		}
		// One mount entry per line.
		scanner.useDelimiter("\n");

		// Start looking at lines in /proc/mounts to find out extra storage directories
		while (scanner.hasNext())
		{
			String thisLine = scanner.next().trim();
			String mountPoint = "";

			// get external storage by search "dev/block/vold" and "fuse"
			if (!thisLine.startsWith("/dev/block/vold") && !thisLine.startsWith("/dev/fuse"))
				continue;

			String tokens[] = thisLine.split(" ");
			if (tokens.length < 2)
				continue;

			// get mount point
			mountPoint = tokens[1];

			// remove trailing slashes before comparing paths
			if (mountPoint.endsWith("/"))
				mountPoint = mountPoint.substring(0, mountPoint.length() - 1);

			// test mount point to be sure it's valid
			File testObject = new File(mountPoint);
			// if not, then just move along to next line in /proc/mounts
			if (!testObject.exists() || !testObject.isDirectory() || !testObject.canWrite())
				continue;

			// If it passes all, then consider it potentially useful, see if relative directory exists.
			if (containsCopilotDir(mountPoint) && !mountPoint.equals(Environment.getExternalStorageDirectory().getAbsolutePath()))
			{
				// The first qualifying mount wins; later lines are not read.
				m_fExternalDir = new File(mountPoint);
				break;
			}
		}

		// Don't forget to close the scanner
		scanner.close();
	}

	/// return true if the relative root dir exists under mountDir
	private boolean containsCopilotDir(String mountDir)
	{
		// Checks only that the path exists, not that it is a directory.
		File testDir1 = new File(mountDir + File.separator + m_sRelativeRootDir);
		if (!testDir1.exists())
			return false;
		return true;
	}

	private boolean testRootDir()
	{
		// mkdirs returns false both on failure and when the folder already exists, so the exists
		// check tells the two apart.
		boolean succeeded = m_fAbsoluteRootDir.mkdirs();
		if (!succeeded && !m_fAbsoluteRootDir.exists())
		{
			Log.e("AlkStorageFinder", "Couldn't create " + m_fAbsoluteRootDir.toString());
			return false;
		}
		// Try to create a temporary file in this directory
		File testTempFile = new File(m_fAbsoluteRootDir, "temp");
		try
		{
			// Probes writability by creating and deleting a file; only an IOException counts as
			// failure here.
			testTempFile.createNewFile();
			testTempFile.delete();
		}
		catch(IOException e)
		{
			Log.e("AlkStorageFinder", "", e);
			return false;
		}
		return true;
	}

	public boolean useExternalSDMigration(Context context)
	{
		// Below Android 11 this always returns false. On newer versions a marker file in the root
		// (or its "copilot" subfolder) returns true at once. Otherwise the manifest meta-data flag
		// can turn the result off, and the default is true.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			return false;
		}

		File externalDir = m_fAbsoluteRootDir;
		if (externalDir != null && externalDir.exists()) {
			File[] files = externalDir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.getName().compareToIgnoreCase("copilot") == 0) {
						ALKLog.i("AlkStorageFinder", "Enterprise folder structure detected during asset migration.");
						externalDir = new File(externalDir, "/copilot");
						break;
					}
				}
			}

			File enableFile = new File(externalDir, "/" + ".enableExternalSdCardMigration");
			if (enableFile.exists()) {
				ALKLog.i("AlkStorageFinder", "Detected .enableExternalSdCardMigration. Enabling external SD card migration process.");
				return true;
			}
		}

		//an additional check to see if metadata exists
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// getBoolean defaults to true, so only an explicit false in the manifest opts out.
			if (appInfo.metaData != null && !appInfo.metaData.getBoolean("ALK_useExternalSdCardMigration", true)){
				// Check metadata flag in AndroidManifest to see if we want to skip migration.
				ALKLog.i("AlkStorageFinder", "Detected  ALK_useExternalSdCardMigration=false");
				return false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			ALKLog.i("AlkStorageFinder", "Failed to find metadata name");
		}

		return true;
	}

	private boolean canUseScopedStorage(Context context)
	{
		// Below Android 10 this is false. A .disableScopedStorageMigration marker in the legacy
		// package folder, or its "copilot" subfolder, opts out, as does manifest meta-data set to
		// false; otherwise it returns true.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return false;
		}

		// Legacy location: the package-named folder directly under the external storage root.
		File externalDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		if (externalDir.exists()) {
			File[] files = externalDir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.getName().compareToIgnoreCase("copilot") == 0) {
						ALKLog.i("AlkStorageFinder", "Enterprise folder structure detected during asset migration.");
						externalDir = new File(externalDir, "/copilot");
						break;
					}
				}
			}

			File disableFile = new File(externalDir, "/" + ".disableScopedStorageMigration");
			if (disableFile.exists()) {
				ALKLog.i("AlkStorageFinder", "Detected .disableScopedStorageMigration. Aborting migration process.");
				return false;
			}
		}

		//an additional check to see if metadata exists
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null && !appInfo.metaData.getBoolean("ALK_useScopedStorageMigration", true)){
				// Check metadata flag in AndroidManifest to see if we want to skip migration.
				ALKLog.i("AlkStorageFinder", "Detected ALK_useScopedStorageMigration=false");
				return false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			ALKLog.i("AlkStorageFinder", "Failed to find metadata name");
		}

		return true;
	}

	public boolean dataExistsInInternal()
	{
		// Unlike dataExistsInExternal, this does not store the region it finds.
		String internalRegion = findMapDataInCopilotDir(m_fAbsoluteRootDir);
		return internalRegion != null;
	}

	public boolean dataExistsInExternal()
	{
		// Side effect: stores the region that getSDCardMapData, spaceNeededOnInternalToMove and
		// getInternalStorageMapDataPath later use.
		m_sExternalSDCardDataRegion = findMapDataInCopilotDir(GetSDCardDir());
		return m_sExternalSDCardDataRegion != null;
	}

	/***
	 * Legacy devices may have existing assets in a support directory. Move those assets to
	 * the app's external files directory.
	 */
	private void migrateToScopedStorage(Context context)
	{
		// Any exception from the move is logged and swallowed so initialization can finish.
		try
		{
			moveExistingAssets(context);
		}
		catch(Exception e)
		{
			ALKLog.i("AlkStorageFinder", "Failed to migrate existing support directories.");
		}
	}

	/// Move a file or directory (recursively) into parentDir.
	private static boolean renameDir(File fileOrDir, File parentDir) {

		// Files are moved with renameTo; directories are recreated under parentDir and filled
		// recursively. A source directory is deleted only when every child moved.
		File newFile = new File(parentDir.getAbsolutePath(), fileOrDir.getName());

		if (fileOrDir.isFile()) {	// If it's a file, rename it
			return fileOrDir.renameTo(newFile);
		}
		else if (fileOrDir.isDirectory()) {		// If it's a directory, create it and loop through all children
			newFile.mkdir();

			boolean result = true;
			// Once a child fails, the && short-circuits, so later children are not attempted and
			// stay in the source.
			for (File child : fileOrDir.listFiles()) {
				if (result && renameDir(child, newFile))
					result = true;
				else
					result = false;
			}

			if (result)
				fileOrDir.delete();
			return result;
		}
		else {
			return false;
		}
	}

	/**
	 * Deletes bottom-up and stops at the first failure. A non-directory argument returns false, so
	 * only trees made purely of directories are removed, which is what renameDir leaves behind
	 * after a full move.
	 */
	private static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			return dir.delete();
		}
		else {
			return false;
		}
	}

	// Move existing assets from support to scoped storage.
	public static void moveExistingAssets(Context context)
	{
		File externalDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());

		// Destination is the app's external files dir on the primary volume.
		File copilotFilesDir = new File(context.getExternalFilesDir(null).getAbsolutePath());

		if (externalDir.isDirectory() && externalDir.getAbsolutePath() != copilotFilesDir.getAbsolutePath()) {
			ALKLog.i("AlkStorageFinder", "Migrating existing support assets to scoped storage.");

			File[] files = externalDir.listFiles();
			if (files == null || files.length == 0) {
				ALKLog.i("AlkStorageFinder", "No files found for scoped storage migration.");
				return;
			}

			for (File file : files) {
				// With a "copilot" subfolder, that folder's contents are moved instead of the
				// top-level entries.
				if (file.isDirectory() && file.getName().compareToIgnoreCase("copilot") == 0) {
					ALKLog.i("AlkStorageFinder", "Enterprise folder structure detected during asset migration.");
					files = file.listFiles();
					break;
				}
			}

			// Iterate through all assets and move them to new directory
			for(File file : files){
				renameDir(file, copilotFilesDir);
			}

			ALKLog.i("AlkStorageFinder", "File move complete. Cleaning up empty support directories.");
			// Set once the loop ends, whatever the individual renameDir results were.
			m_bPerformedScopedStorageMigration = true;

			// Clean up
			deleteDir(externalDir);
		}
	}

	/**
	 * Checks each entry's name for a region code by case-sensitive substring, in the order NA, EU,
	 * AF, SA, OC, ME, AS. The last matching entry in the listing wins. Example: entries "skin" and
	 * "EU_data" give "EU", but if "NA_data" is listed after them the result becomes "NA". Returns
	 * null for a null or unlistable dir, or when nothing matches.
	 */
	private String findMapDataInCopilotDir(File keyDir)
	{
		if(keyDir == null) {
			return null;
		}
		String dataLocation = null;
		File[] list = keyDir.listFiles();
		if(list == null) return null;
		for (File currentDir : list)
		{
			String currentDirName = currentDir.getName();

			if (currentDirName.contains("NA"))
				dataLocation = "NA";
			else if (currentDirName.contains("EU"))
				dataLocation = "EU";
			else if (currentDirName.contains("AF"))
				dataLocation = "AF";
			else if (currentDirName.contains("SA"))
				dataLocation = "SA";
			else if (currentDirName.contains("OC"))
				dataLocation = "OC";
			else if (currentDirName.contains("ME"))
				dataLocation = "ME";
			else if (currentDirName.contains("AS"))
				dataLocation = "AS";
		}

		return dataLocation;
	}

	public static boolean didPerformScopedStorageMigration()
	{
		// Static, so it reflects any moveExistingAssets call, including those made outside init.
		return m_bPerformedScopedStorageMigration;
	}
}
