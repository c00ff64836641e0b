/*
 * Writes each error line to logcat and appends it to a per-day file under the folder fixed by
 * init, so init must run before e. init also installs a crash listener that sends uncaught
 * exceptions through e. init and e both lock NLogger.class, so lines from different threads land
 * whole and in call order.
 */
package cn.telviza.nativelogger;

import android.util.Log;

import cn.telviza.nativelogger.util.CrashWatcher;
import cn.telviza.nativelogger.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logs to logcat and to one file a day (yyyy-MM-dd.log) in the folder given to init, which also
 * has CrashWatcher write uncaught crashes there.
 */
public class NLogger {
    private static File logDir;

    public static synchronized void init(File dir) {
        if (dir == null) {
            throw new NLoggerError("NLogger needs a log folder");
        }
        // An existing folder passes at once; otherwise mkdirs must succeed, so a path that is a
        // plain file or cannot be created stops init before logDir is set.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new NLoggerError("NLogger cannot create " + dir);
        }
        logDir = dir;
        // logDir is set before the listener goes in, so a crash right after init already has a
        // file to go to.
        CrashWatcher.getInstance().setListener(new CrashWatcher.UncaughtExceptionListener() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                e("crash", "uncaught in " + thread.getName() + ": " + Log.getStackTraceString(ex));
            }
        });
        CrashWatcher.getInstance().init();
    }

    private static File getLogFile() {
        if (logDir == null) {
            throw new NLoggerError("NLogger.init has not been called");
        }
        return new File(logDir, DateUtil.getCurrentDate() + ".log");
    }

    public static synchronized void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        String line = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " E/" + tag + ": " + msg + "\n";
        // getLogFile runs in the resource expression, so before init the logcat line is already
        // written and the unchecked NLoggerError escapes; the catch covers only opening and
        // writing the file.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(getLogFile(), true), StandardCharsets.UTF_8)) {
            out.write(line);
        } catch (IOException e) {
            Log.e("NLogger", "cannot write the log file", e);
        }
    }
}
