package cn.telviza.nativelogger.util;

/**
 * The listener sees a crash first, then the handler saved in init gets it.
 */
public class CrashWatcher implements Thread.UncaughtExceptionHandler {
   private static CrashWatcher mInstance = new CrashWatcher();
   private Thread.UncaughtExceptionHandler mDefaultHandler;

   private CrashWatcher() {

   }

   public static CrashWatcher getInstance() {
      return mInstance;
   }

   public void init() {
      // Installs this instance once; later calls do nothing while it is installed.
      if (Thread.getDefaultUncaughtExceptionHandler() != this) {
         mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
         Thread.setDefaultUncaughtExceptionHandler(this);
      }
   }

   private UncaughtExceptionListener listener;

   public interface UncaughtExceptionListener {
      void uncaughtException(Thread thread, Throwable ex);
   }

   public void setListener(UncaughtExceptionListener l) {
      this.listener = l;
   }

   @Override public void uncaughtException(Thread thread, Throwable ex) {
      if (listener != null) {
         listener.uncaughtException(thread, ex);
      }
      if (mDefaultHandler != null) {
         mDefaultHandler.uncaughtException(thread, ex);
      }
   }
}
