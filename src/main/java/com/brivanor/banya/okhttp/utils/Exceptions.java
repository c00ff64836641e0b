package com.brivanor.banya.okhttp.utils;

/**
 * Always throws an IllegalArgumentException carrying the given message, so it never returns.
 */
public class Exceptions
{
    public static void illegalArgument(String msg)
    {
        throw new IllegalArgumentException(msg);
    }
}
