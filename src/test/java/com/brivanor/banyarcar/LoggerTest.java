/*
 * Checks NLogger's daily log file and its crash capture through the files the logger writes under
 * the app's files folder. log() reads the file named after today's date. The first test writes two
 * error lines, one of them with a null message, then installs NLogger's handler over a recording
 * default handler and lets a worker thread crash. It expects the crash both in the file and passed
 * on to that earlier handler. The second test expects NLoggerError for a folder that cannot be
 * created and for a null folder.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.telviza.nativelogger.NLogger;
import cn.telviza.nativelogger.NLoggerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    /**
     * The date is taken when log() is called, so a run that crosses midnight would read the next
     * day's file.
     */
    private static String log() throws Exception {
        File file = new File(Harness.app().getFilesDir(), "log/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void writesTheDaysFileAndCapturesACrash() throws Exception {
        NLogger.e("LoggerTest", "救援日志");
        // A null message is expected to be written as the text "null" rather than to fail.
        NLogger.e("LoggerTest", null);
        assertTrue(log().contains("E/LoggerTest: 救援日志"));
        assertTrue(log().contains("E/LoggerTest: null"));

        // A one-element array lets the lambda record the exception, because a local captured by a
        // lambda must be effectively final.
        Throwable[] handedOn = new Throwable[1];
        // This handler must be the default before init, so that NLogger's handler finds it and
        // hands the crash on to it, which the last assert checks.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        NLogger.init(new File(Harness.app().getFilesDir(), "log"));
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in the background");
        }, "worker");
        crashing.start();
        // join waits until the thread has ended; the uncaught handler runs on the dying thread
        // before that, so the file is written before it is read.
        crashing.join();
        assertTrue(log().contains("uncaught in worker"));
        assertTrue(log().contains("boom in the background"));
        assertEquals("boom in the background", handedOn[0].getMessage());
    }

    @Test
    public void aLogFolderThatCannotBeMadeIsABadSetup() throws Exception {
        // An ordinary file named blocker means that blocker/log can never be created as a folder,
        // which gives init a path that must fail.
        File blocker = new File(Harness.app().getFilesDir(), "blocker");
        blocker.createNewFile();
        assertThrows(NLoggerError.class, () -> NLogger.init(new File(blocker, "log")));
        assertThrows(NLoggerError.class, () -> NLogger.init(null));
    }
}
