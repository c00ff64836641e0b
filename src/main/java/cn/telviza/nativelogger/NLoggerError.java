/*
 * Error subclass whose four constructors pass an optional message and cause straight to Error, so
 * callers need no throws clause.
 */
package cn.telviza.nativelogger;

public class NLoggerError extends Error {

    public NLoggerError() {
        super();
    }


    public NLoggerError(String detailMessage) {
        super(detailMessage);
    }


    public NLoggerError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


    public NLoggerError(Throwable throwable) {
        super(throwable);
    }
}
