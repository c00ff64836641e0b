package cn.telviza.nativelogger.util;

/**
 * Only the listener sees a crash; the handler saved in init is not called from here.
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
      // Installs this instance once; later calls do nothing while a previous handler is saved.
      if (mDefaultHandler == null) {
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

   /**
    * With no listener set, the exception goes nowhere.
    */
   @Override public void uncaughtException(Thread thread, Throwable ex) {
      if (listener != null) {
         listener.uncaughtException(thread, ex);
      }
   }
}
