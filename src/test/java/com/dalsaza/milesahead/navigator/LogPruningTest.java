package com.dalsaza.milesahead.navigator;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log pruning as NavigatorApplication wires it (its own class: the app's logger is started once per JVM). */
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
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        for (File big : new File[] {big1, big2}) {
            try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
                file.setLength(30L * 1024 * 1024);
            }
        }
        big1.setLastModified(System.currentTimeMillis() - 2L * 24 * 3600 * 1000);

        app.logPruner.pruneLogs();
        for (int i = 0; i < 300 && (old.exists() || big1.exists()); i++) {
            Thread.sleep(20);
        }
        assertTrue(!old.exists() && !big1.exists());
        assertTrue(big2.exists());
    }
}
