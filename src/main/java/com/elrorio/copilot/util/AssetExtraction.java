/*
 * Copies bundled assets from the APK's "copilot/" folder into the storage root, deciding which
 * files need copying either from a hash manifest or from MD5 checksums of directories listed in an
 * XML file, and then builds a CA certificate PEM file. extractAssets drives the process and sets
 * the shared static fields assetManager and copilotSDDir, which the private extraction helpers
 * read, so it must run before any of them. The same class also reads settings from user.cfg,
 * product.cfg and user_ro.cfg, checked in that order, each from the storage root first and then
 * from the assets, with the first file that holds the key winning.
 */
package com.elrorio.copilot.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.StatFs;
import android.util.Base64;

import com.elrorio.copilot.ALKResource;
import com.elrorio.copilot.CopilotApplication;
import com.elrorio.log.ALKLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AssetExtraction
{
    private static final String TAG = "AssetExtraction";
    /**
     * Set only by extractAssets and read by the manifest, directory-scan and extractFile paths, so
     * it is null until extractAssets has run.
     */
    private static AssetManager assetManager;
    /**
     * Storage root that every extracted file path is resolved against, set by extractAssets.
     */
    private static File copilotSDDir;
    private static File copilotInternalDir;
    private static final String ASSET_DIR = "copilot/";
	private static final String ASSET_EXTRACTION_DIRS_FILE = "assetExtractionDirs.xml";
	/**
	 * Set together with the stream below by initializeFileParser, then consumed and closed by
	 * getCustomDirsFromCustomDirFile.
	 */
	private static XmlPullParser assetExtractionDirsFileParser;
	private static InputStream assetExtractionDirsFileStream;

    /**
     * Extracts the bundled assets into the storage root directory.
     */
    public static void extractAssets(Context context) throws IOException {
        ALKLog.v(TAG, "Running extractAssets");
        assetManager = context.getAssets();

        IUIMessageListener ui = CopilotApplication.getUiMessageInterface();

        // A non-null status means external storage is not usable, so the joined lines go to the UI
        // and extraction is abandoned without calling onAssetExtractionStop. With no UI listener,
        // extraction goes ahead anyway.
        CharSequence[] csExternalStorageStatus = MediaState
                .getExternalStorageState(context);
        if (csExternalStorageStatus != null && ui != null) {
            ui.onAssetExtractionUpdate(String
                    .join("\n", csExternalStorageStatus));
            return;
        }

        copilotSDDir = StorageManager.getInstance(context).getRootDir();
        if (!copilotSDDir.exists()) {
            if (!copilotSDDir.mkdirs()) {
                ALKLog.e(TAG, "Could not create copilot dir");
                String errorString = String
                        .format(ALKResource
                                .getResourceText(
                                        "ALK_UnableToCreateRequiredDirectoryOnSDCard")
                                .toString(), copilotSDDir.getAbsolutePath());
                throw new IOException(errorString);
            }

        }

        // Only the top-level names under "copilot" are checked, to see which of the two driver
        // files are bundled.
        String[] assetDirFiles = assetManager.list("copilot");// default
																// location

		// Read manifest to get list of files that should be in there
		// If manifest does not exists then assume that there are no files to
		// extract and skip to reading list of directories to look for extra
		boolean bManifestHashExists = false;
		boolean bExtractionDirsFileExists = false;
		// The loop stops early once both files have been seen, and otherwise scans every name.
		for (String assetDirFile : assetDirFiles) {
			if (assetDirFile.equals("manifest.hash")) {
				bManifestHashExists = true;
				if (bExtractionDirsFileExists) {
					break;
				}
			}

			if (assetDirFile.equals(ASSET_EXTRACTION_DIRS_FILE)) {
				bExtractionDirsFileExists = true;
				if (bManifestHashExists) {
					break;
				}
			}
		}
        
        copilotInternalDir = context.getFilesDir();

		// In order not to crash on copy errors
		try {

            // Failures in either phase, including the RuntimeException from certificate dumping,
            // land in the catch below and are only logged, so after this point the caller gets no
            // exception.
            if (bManifestHashExists) {
    			extractFilesFromManifestHash(context);
            }

			//now lets continue with custom dirs extraction
			if (bExtractionDirsFileExists) {
				// The directory list prefers a copy of the XML in the storage root over the
				// bundled one; see initializeFileParser.
				ArrayList<AssetSearchDirectory> customDirs = getCustomDirsFromCustomDirFile();
				extractFilesInCustomDirs(context, customDirs);
			}
		} catch (Exception ex) {
			ALKLog.e(TAG, "IOException", ex);
		}

        ALKLog.v(TAG, "All done");
        // Runs whether or not the extraction phases failed.
        if (ui != null) {
            ui.onAssetExtractionStop();
        }
    }

	/**
	 * Returns an empty list when no XML source could be opened. Each "directory" start tag,
	 * matched case-insensitively, adds one entry; recursion is on only when recurseIntoSubDirs is
	 * exactly "1", and a missing path attribute gives a null path.
	 */
	private static ArrayList<AssetSearchDirectory> getCustomDirsFromCustomDirFile() throws XmlPullParserException, IOException {
		ArrayList<AssetSearchDirectory> searchDirectories = new ArrayList<AssetSearchDirectory>();
		initializeFileParser();
		if (assetExtractionDirsFileParser == null) {
			return searchDirectories;
		}
		int eventType = assetExtractionDirsFileParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = assetExtractionDirsFileParser.getName();

				if (tag.equalsIgnoreCase("directory")) {
					String path = assetExtractionDirsFileParser.getAttributeValue(null, "path");
					boolean includeSubs = "1"
							.equals(assetExtractionDirsFileParser.getAttributeValue(null, "recurseIntoSubDirs"));
					searchDirectories.add(new AssetSearchDirectory(path, includeSubs));
				}
			}
			// next() advances over every event type, so only start tags are inspected and text and
			// end tags are passed over.
			eventType = assetExtractionDirsFileParser.next();
		}
		assetExtractionDirsFileStream.close();
		return searchDirectories;
	}

	/**
	 * Looks first for assetExtractionDirs.xml in the storage root, so a copy placed there
	 * overrides the bundled asset. If neither opens, the static fields are left as they were.
	 */
	private static void initializeFileParser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			InputStream fileIS = null;
			File cfgFile = new File(StorageManager.getInstance().getRootDir(), ASSET_EXTRACTION_DIRS_FILE);
			if (cfgFile.exists()) {
				try {
					fileIS = new FileInputStream(cfgFile);
				} catch (FileNotFoundException ex) {
					ALKLog.w(TAG, "XmlPullParser for resource " + ASSET_EXTRACTION_DIRS_FILE + " not found!", ex);
				}
			}
            if (fileIS == null) {
                AssetManager amgr = CopilotApplication.getContext().getAssets();
                try {
                    fileIS = amgr.open(ASSET_DIR + ASSET_EXTRACTION_DIRS_FILE);
                } catch (IOException ioe) {
                    fileIS = null;
                }
            }
			if (fileIS != null) {
				// A null encoding lets the parser detect the encoding itself.
				xpp.setInput(fileIS, null);
				assetExtractionDirsFileParser = xpp;
				assetExtractionDirsFileStream = fileIS;
			}
		} catch (XmlPullParserException ex) {
			ALKLog.w(TAG, "XmlPullParserException! " + ex.toString());
		}
	}

	/**
	 * Read the hash from assets. Read in our computed hash, if it exists.
	 * Extract each file that is missing or not contained in our stored hash.
	 * 
	 * @param context
	 */
	private static void extractFilesFromManifestHash(Context context) throws IOException {
		// Local copy of the manifest, written at the end of a successful extraction and compared
		// against the bundled one on the next run.
		File manifestFile = new File(copilotSDDir, "manifest.hash");

		ManifestHash correctManifestHash;
		ManifestHash manifestHash = null;
		BufferedReader assfr = null;
		BufferedReader fr = null;
		try {
			// The bundled manifest is the reference list of files that must be present.
			assfr = new BufferedReader(new InputStreamReader(assetManager.open(ASSET_DIR + "manifest.hash")), 16 * 1024);
			correctManifestHash = ManifestHash.readFromStream(assfr);
			if (manifestFile.exists() && manifestFile.canRead()) {
				// assfr is closed here because the finally block closes only one reader, fr when
				// it was opened and assfr otherwise.
				assfr.close();
				fr = new BufferedReader(new FileReader(manifestFile), 16 * 1024);
				try {
					manifestHash = ManifestHash.readFromStream(fr);
				} catch (IOException err) {
					ALKLog.w(TAG, "IOException reading from target hash", err);
				}
			}
		} finally {
			if (fr != null) {
				fr.close();
			} else if (assfr != null) {
				assfr.close();
			}
		}
		// A missing or unreadable local manifest becomes an empty one, so every listed file is
		// extracted.
		if (manifestHash == null) {
			manifestHash = new ManifestHash();
		}

		boolean bDidAnything = false;
		for (ManifestHash.Element el : correctManifestHash.getElements()) {
			// Removes the first "copilot/" from the manifest entry, e.g. "copilot/info/a.dat"
			// becomes "info/a.dat", which is written under the storage root.
			String strFileName = el.filename.replaceFirst(ASSET_DIR, "");
			File outFile = new File(copilotSDDir, strFileName);

			// A file is skipped only when the local manifest already holds the same element and
			// the file is still on disk.
			if (manifestHash != null && manifestHash.contains(el) && outFile.exists()) {
				continue;
			}

			bDidAnything = true;
			// Manifest entries supply the chunk count and the size, and the size enables the
			// free-space check in extractFile.
			extractFile(outFile, ASSET_DIR + strFileName, context, el.numChunks, el.filesize);
		}
		if (bDidAnything) {
			// extracting manifest file
			extractFile(new File(copilotSDDir, "manifest.hash"), ASSET_DIR + "manifest.hash", context, 1, -1);
			dumpCertificatesToPem(context);
		} else {
			ALKLog.v(TAG, "Not extracting anything, we look up to date.");
			// Even when nothing changed, a deleted PEM file is regenerated.
			File outFile = new File(StorageManager.getInstance(context).getCACertFilePath());
			if ( !outFile.exists() ) {
				ALKLog.v(TAG, "...but we still need the .pem file");
				dumpCertificatesToPem(context);
			}
		}
	}

	private static void extractFilesInCustomDirs(Context context, ArrayList<AssetSearchDirectory> customDirs)
			throws IOException {
		MessageDigest assetsMessageDigest;
		try {
			// If MD5 is unavailable, custom directories are silently skipped.
			assetsMessageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception err) {
			return;
		}

		ArrayList<AssetEntry> foundAssets = new ArrayList<AssetEntry>();
		// One MessageDigest serves every checksum; digest() resets it after each file. Overlapping
		// directories can yield duplicate entries, and each is checked separately.
		for (AssetSearchDirectory curDir : customDirs) {
			ArrayList<AssetEntry> assets = findAssetsInDir(curDir.getDirectoryPath(), curDir.recurseIntoSubDirs(),
					assetsMessageDigest);
			foundAssets.addAll(assets);
		}

		for (AssetEntry curAsset : foundAssets) {
			String strFileName = curAsset.m_FileName;
			File outFile = new File(copilotSDDir, strFileName);

			boolean needToExtract = false;
			boolean doesExist = outFile.exists();
			if (doesExist) {
				needToExtract = true;
				byte assetChecksum[] = curAsset.m_Checksum;
				// A read error yields null, which does not equal the asset's non-null digest, so
				// the file is re-extracted.
				byte outFileChecksum[] = getFileChecksum(outFile, assetsMessageDigest);
				if (Arrays.equals(outFileChecksum, assetChecksum)) {
					needToExtract = false;
				}
			}

			if (!doesExist || needToExtract) {
				// Custom-directory files are always copied as a single piece with no free-space
				// check.
				extractFile(new File(copilotSDDir, strFileName), ASSET_DIR + strFileName, context, 1, -1);
			}
		}
	}

	/**
	 * Get all assets of the passed path from the assets dir.
	 * 
	 * @param strDir
	 *            Path to the asset(s).
	 * @param bRecursive
	 *            If we should go into sub dirs.
	 * @param assetsMessageDigest
	 *            The message digest object to use for file digest calculation
	 * @return The assets found in the directory, including those of sub dirs
	 *         if bRecursive is true.
	 */
	private static ArrayList<AssetEntry> findAssetsInDir(String strDir, boolean bRecursive, MessageDigest assetsMessageDigest)
			throws IOException {
		ArrayList<String> possibleAssetFiles;
		try {
			// A listing failure ends this branch with an empty result.
			String[] files = assetManager.list(strDir);
			possibleAssetFiles = new ArrayList<String>(Arrays.asList(files));
		} catch (Exception err) {
			// no more files in this dir.
			return new ArrayList<AssetEntry>();
		}

		ArrayList<AssetEntry> foundAssets = new ArrayList<AssetEntry>();
		for (String curFilePath : possibleAssetFiles) {
			String strAbsolutePath = strDir + "/" + curFilePath;

			InputStream is = null;
			boolean bIsDir = false;
			// AssetManager.open fails on a directory, so any name that cannot be opened is treated
			// as a subdirectory and searched only when recursion is on.
			try {
				is = assetManager.open(strAbsolutePath);
			} catch (Exception err) {
				bIsDir = true;
			} finally {
				if (bIsDir) {
					if (bRecursive) {
						ArrayList<AssetEntry> innerAssets = findAssetsInDir(strAbsolutePath, true, assetsMessageDigest);
						foundAssets.addAll(innerAssets);
					}

					// done with this item.
					continue;
				}
			}

			// skip chunk files
			if (strAbsolutePath.indexOf("_chunk_") > 0) {
				is.close();
				continue;
			}

			// Drops the first 8 characters, the length of "copilot/", e.g. "copilot/maps/x.dat"
			// becomes "maps/x.dat". This assumes the scanned directory starts with that prefix;
			// ASSET_DIR is added back when extracting.
			String strShorterFileName = strAbsolutePath.substring(8);

			byte checksum[] = getFileChecksum(is, assetsMessageDigest);
			is.close();
			foundAssets.add(new AssetEntry(strShorterFileName, checksum));
		}
		return foundAssets;
	}

	/**
	 * Compute the message digest for the passed file.
	 * 
	 * @param inputFile
	 *            File to compute checksum for.
	 * @param checksum
	 *            The message digest object to use for computation
	 * @return The computed digest for the file or null on any error.
	 */
	private static byte[] getFileChecksum(File inputFile, MessageDigest checksum) {
		// Any failure, including a missing file, yields null instead of an exception.
		FileInputStream fis;
		try {
			fis = new FileInputStream(inputFile);
			byte computedChecksum[] = getFileChecksum(fis, checksum);
			fis.close();
			return computedChecksum;
		} catch (Exception err) {
			return null;
		}
	}

	/**
	 * Compute the message digest for the passed input stream.
	 * 
	 * @param inputStream
	 *            InputStream to compute checksum for. This method will not
	 *            auto-close the stream.
	 * @param checksum
	 *            The message digest object to use for computation
	 * @return The computed digest for the stream or null on any error.
	 */
	private static byte[] getFileChecksum(InputStream inputStream, MessageDigest checksum) {
		byte[] buffer = new byte[8192];
		int numRead;
		try {
			// Reads until read returns zero or less and feeds each block into the digest. digest()
			// at the end both returns the value and resets the shared digest for the next call.
			do {
				numRead = inputStream.read(buffer);
				if (numRead > 0) {
					checksum.update(buffer, 0, numRead);
				}
			} while (numRead > 0);
		} catch (Exception err) {
			return null;
		}
		return checksum.digest();
	}

    /**
     * Writes the CA certificate file: the bundled info/cacert.pem followed by
     * all certificates of the Android CA store.
     */
    public static void dumpCertificatesToPem( final Context context ) {
        // The target is deleted first because the bundled certificates are copied into it and the
        // store certificates are then appended.
        File targetFile = new File(StorageManager.getInstance(context).getCACertFilePath());
        if ( targetFile.exists() ) {
            targetFile.delete();
        }

        try
        {
            // "AndroidCAStore" holds the device's trusted CA certificates, and it is loaded with a
            // null parameter.
            KeyStore ks = KeyStore.getInstance( "AndroidCAStore" );
            ks.load( null );

            File infoDir = new File( StorageManager.getInstance(context).getRootDir(), "info" );
            File extCACert = new File(infoDir, "cacert.pem");
            // Needs info/cacert.pem in the storage root, which normally comes from asset
            // extraction; if it is missing, copy throws and the method fails.
            copy(extCACert, targetFile);

            ALKLog.d(TAG, "Dumping certs to " + targetFile);
            // Append mode keeps the copied bundle and puts the store certificates after it.
            FileWriter fw = new FileWriter( targetFile, true );

            for ( Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                Certificate cert = ks.getCertificate( alias );
                // Aliases with no certificate are skipped.
                if ( cert == null )
                    continue;
                writeCertificateToPem( alias, cert, fw );
            }

            fw.flush();
            fw.close();
        } catch ( Exception e )
        {
            // Any failure is rethrown unchecked, possibly leaving a partially written target file.
            throw new RuntimeException( e );
        }
        ALKLog.d( TAG, "Certificates dumped to: " + targetFile.getAbsolutePath() );
    }

    private static void writeCertificateToPem( final String alias, final Certificate cert,
            final FileWriter fw ) throws Exception {
        /* We write them out the following way:
        [alias]
        -----BEGIN CERTIFICATE-----
        encoded cert
        -----END CERTIFICATE-----
         */
        fw.append( "\n" );

        fw.append( alias )
          .append( "\n" );

        fw.append( "-----BEGIN CERTIFICATE-----\n" );

        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the END
        // marker starts on its own line.
        fw.append( Base64.encodeToString( cert.getEncoded(), Base64.DEFAULT ) );

        fw.append( "-----END CERTIFICATE-----\n" );
    }

    /**
     * Defaults isText to true, so extraction progress is reported to the UI.
     */
    private static void extractFile( File outFile, String file, Context context, int numChunks, long size)
            throws IOException {
        extractFile(outFile, file, context, numChunks, size, true);
	}
    
	private static void extractFile(File outFile, String file, Context context, int numChunks,
            long size, boolean isText) throws IOException {
		ALKLog.v(TAG, "Extracting " + file);

		byte buf[] = new byte[1024 * 16];
		OutputStream out = null;
		InputStream in = null;
		try {
			//We must first check if the output directory exists.
			File outDir = outFile.getAbsoluteFile().getParentFile();
			
			// A null parent would make the directory checks below fail, so this is reported as an
			// I/O error.
			if (outDir == null) {
				throw new IOException(outFile.getAbsolutePath() + "has no parent file");
			}
			
			// If the outDir exists, mkDirs returns false so we must
			// also check to see if we can write to it or not.

			if ((!outDir.exists()) && (!outDir.mkdirs())) {
				throw new IOException("Cannot write to " + outDir.getAbsolutePath());
			}

			// Covers a directory that already existed but is read-only.
			if (!outDir.canWrite()) {
				throw new IOException("Cannot write to " + outDir.getAbsolutePath());
			}

			//We can't check free space if we don't know the size.

			if (size > -1) {
				if (outFile.exists()) {
					// Delete it so its existing size is not counted against the
					// space this new file requires.

					if (!outFile.delete()) {
						throw new IOException(ALKResource.getResourceText("ALK_UnableToDeleteIntermediate").toString());
					}
				}
				StatFs fs = new StatFs(outDir.getAbsolutePath());
				// The required block count is cast to int and compared with the free block count;
				// files too large to fit fail with the out-of-space message.
				int freeBlocks = fs.getFreeBlocks();
				// The block count is rounded up, so 10000 bytes with 4096-byte blocks asks for 3
				// free blocks.
				if ((int) ((size + fs.getBlockSize() - 1) / fs.getBlockSize()) <= freeBlocks) {
					out = new BufferedOutputStream(new FileOutputStream(outFile), 16 * 1024);
				} else {
					throw new IOException(ALKResource.getResourceText("ALK_YouAreOutOfSpace").toString());
				}
			} else {
				out = new BufferedOutputStream(new FileOutputStream(outFile), 16 * 1024);
			}
			
			// With several chunks, pieces such as "name_chunk_0" to "name_chunk_2" for three
			// chunks are appended in order into one output file. A count of 1 opens the name
			// itself, and 0 leaves an empty file.
			for (int i = 0; i < numChunks; i++) {
				String chunkName = file;
				if (numChunks != 1) {
					chunkName = chunkName + "_chunk_" + i;
				}
                in = assetManager.open(chunkName);
				in = new BufferedInputStream(in, 16 * 1024);
                // The UI receives the asset path once for each chunk.
                if (isText) {
					IUIMessageListener ui = CopilotApplication.getUiMessageInterface();
					if (ui != null) {
						ui.onAssetExtractionUpdate(file);
					}
				}
                int read;
                while ((read = in.read(buf)) != -1) {
                    out.write(buf, 0, read);
				}
				in.close();
				in = null;
			}
		} catch (IOException e) {
			ALKLog.e(TAG, "IOException on file " + file, e);
			throw e;
        } finally {
			// The output is closed even on failure, so a partial file may remain on disk.
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
        }
    }

	public static void extractNomediaFile(Context context) throws IOException {
		// Ensures the storage root exists, with the same error as extractAssets, before writing
		// the marker.
		File nomedia = StorageManager.getInstance(context).getRootDir();
		 if (!nomedia.exists()) {
			if (!nomedia.mkdirs()) {
				ALKLog.e(TAG, "Could not create copilot dir");
				String errorString = String.format(
						ALKResource.getResourceText("ALK_UnableToCreateRequiredDirectoryOnSDCard").toString(),
						 nomedia.getAbsolutePath());
				throw new IOException(errorString);
			}
		 }
		nomedia = new File(nomedia, ".nomedia");
		// An empty ".nomedia" file is created only when it is absent, and the result of
		// createNewFile is not checked.
		if (!nomedia.exists()) {
			nomedia.createNewFile();
		}
	}

	/**
	 * Only the exact string "1" is true; a missing key or any other value gives false.
	 */
	public static boolean getConfigValueBool(String what) {
		String strValue = getConfigValue(what);
		boolean value = false;
		if (strValue != null) {
			value = strValue.equals("1");
		}
		return value;
	}

	/**
	 * A missing key and a non-numeric value both give -1, as does a stored -1.
	 */
	public static int getConfigValueInt(String what) {
		String strValue = getConfigValue(what);
		int value = -1;
		if (strValue != null) {
			try {
				value = Integer.valueOf(strValue);
			} catch (NumberFormatException err) {
				ALKLog.e(TAG, "", err);
			}

		}
		return value;
	}

	public static String getConfigValue(String what) {
        return getConfigValue(what, false);
    }

    public static String getConfigValue(final String what, final Context context) {
        return getConfigValue(what, false, context);
    }

    public static String getConfigValueFromAPK(final String what, final Context context) {
        return getConfigValue(what, true, context);
    }

    public static String getConfigValueFromAPK(String what) {
        return getConfigValue(what, true);
    }

    private static String getValue(String what, BufferedReader br) {
        String line;
        try {
            // Returns the first matching line in file order, and lines starting with any other
            // character are ignored. For example, key Speed and line "Speed"="55" gives "55" with
            // its quotes, which trimQuotes removes later.
            while ((line = br.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                char chFirst = line.charAt(0);
				// A section line is matched on the key as a substring anywhere in it; a quoted key
				// must match whole. The value is everything after the first '=', or the whole
				// line when there is none.
				if (chFirst == '[' && line.contains(what)) {
					return line.substring(line.indexOf('=') + 1);
				}
                if (chFirst == '"') {
                    if (line.startsWith("\"" + what + "\"")) {
                        return line.substring(line.indexOf('=') + 1);
                    }
                }
            }
        } catch (IOException ioex) {
            ALKLog.e(TAG, "", ioex);
        }
        return null; //we didn't find it, so return null
    }

    private static String getConfigValue(final String what, final boolean isFromAPK) {
        // Uses the application context, so these overloads work without one from the caller.
        return getConfigValue(what, isFromAPK, CopilotApplication.getContext());
    }
    
	/**
	 * Without bAPKOnly, a file present in the storage root replaces the bundled file of the same
	 * name entirely, and the asset is not consulted for that name. A null context skips the asset
	 * lookup.
	 */
	private static String getConfigValue(String what, boolean bAPKOnly, Context context) {
		InputStreamReader isr = null;
		
		String retVal = null;

		String[] cfgFiles = new String[3];

		cfgFiles[0] = "user.cfg";
		cfgFiles[1] = "product.cfg";
		cfgFiles[2] = "user_ro.cfg";

		for (int i = 0; i < 3; i++) {
			isr = null;

			String file = cfgFiles[i];

			if (!bAPKOnly) {
				File cfgFile = new File(StorageManager.getInstance(context).getRootDir(), file);
				if (cfgFile.exists()) {
					try {
						isr = new FileReader(cfgFile);
					} catch (FileNotFoundException ex) {
						ALKLog.e(TAG, "", ex);
					}
				}
			}
			
			if (isr == null && context != null) {
				//then we are looking in assets
				AssetManager amgr = context.getAssets();
				try {
					InputStream fileIS = amgr.open(ASSET_DIR + file);
					if (fileIS != null) {
						isr = new InputStreamReader(fileIS);
					}
				} catch (IOException ioe) {
					isr = null;
				}
			}
			if (isr != null) {
				BufferedReader br = new BufferedReader(isr);
				retVal = getValue(what, br);
				try {
					br.close();
				} catch (IOException ioex) {
					ALKLog.e(TAG, "", ioex);
				}
				// A key not found in one file falls through to the next, so user.cfg overrides
				// product.cfg, which overrides user_ro.cfg.
				if (retVal != null) {
					break;
				}
			}
		}
		return trimQuotes(retVal);
	}

	private static String trimQuotes(String str) {
		// Strips one pair of surrounding quotes, e.g. "55" with quotes becomes 55; a single quote
		// character is left as is.
		if (str != null && str.length() >= 2 && str.startsWith("\"") && str.endsWith("\"")) {
			str = str.substring(1, str.length() - 1);
		}
		return str;
	}

    /**
     * Pairs an asset's name relative to "copilot/" with the MD5 of its bundled content, for
     * comparison with the extracted copy.
     */
    private static class AssetEntry {
        String m_FileName;
        byte[] m_Checksum;

		public AssetEntry(String strFileName, byte[] checksum) {
            m_FileName = strFileName;
            m_Checksum = checksum;
        }
    }

    /**
     * Overwrites dst; the read loop ends when read returns zero or less, and both streams are
     * closed even on error.
     */
    public static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
