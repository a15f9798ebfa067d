/*
 * Checks the app's log folder handling under Robolectric, using the NavigatorApplication that the
 * runner creates. One test plants files of chosen ages and sizes, then polls, because the
 * deletions may finish after pruneLogs returns. The other test removes the folder while logging,
 * then recreates it and expects later lines to be written again.
 */
package com.dalsaza.milesahead.navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsaza.milesahead.navigator.utils.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app's log files and their pruning as NavigatorApplication wires them (no log file is started anew here). */
@RunWith(RobolectricTestRunner.class)
public class LogPruningTest {

    private final NavigatorApplication app = (NavigatorApplication) RuntimeEnvironment.getApplication();

    @Test
    public void oldAndExcessLogsArePruned() throws Exception {
        File dir = new File(app.getExternalFilesDir(""), "log_navigator");
        File old = new File(dir, "old.log");
        File big1 = new File(dir, "big1.log");
        File big2 = new File(dir, "big2.log");
        Files.write(old.toPath(), "x".getBytes());
        // This sets the file 40 days back: 40 * 24 * 3600 * 1000 ms = 3,456,000,000, which is
        // larger than the int range, so the L keeps the product long.
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        for (File big : new File[] {big1, big2}) {
            try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
                // Sets each file's length to 30 MiB (31,457,280 bytes) without writing any
                // content, so the two files together make 60 MiB.
                file.setLength(30L * 1024 * 1024);
            }
        }
        // Only big1 is made older, so of the two equally large files it is the one expected to go,
        // and the newer big2 stays.
        big1.setLastModified(System.currentTimeMillis() - 2L * 24 * 3600 * 1000);

        app.logPruner.pruneLogs();
        // Waits up to 300 * 20 ms = 6 s for both files to disappear.
        for (int i = 0; i < 300 && (old.exists() || big1.exists()); i++) {
            Thread.sleep(20);
        }
        assertTrue(!old.exists() && !big1.exists());
        assertTrue(big2.exists());
    }

    @Test
    public void linesThatCannotBeWrittenAreDroppedAndLoggingGoesOn() throws Exception {
        File dir = new File(app.getExternalFilesDir(""), "log_navigator");
        long end = System.currentTimeMillis() + 10_000;
        // the folder is removed under the logger, once its last file is closed
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            for (File file : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
            Logger.d("Navigator::Test", "before the folder is back");
            Thread.sleep(20);
        } while (ShadowLog.getLogsForTag("Navigator::Logger").isEmpty());

        assertTrue(dir.mkdir());
        Logger.d("Navigator::Test", "after the folder is back");
        String written = "";
        while (!written.contains("after the folder is back")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            written = "";
            for (File file : dir.listFiles()) {
                written += Files.readString(file.toPath());
            }
        }
        assertFalse(written.contains("Could not find file"));
    }
}
