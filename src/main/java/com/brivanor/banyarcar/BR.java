/*
 * Declares one int constant, _all, with the value zero.
 */
package com.brivanor.banyarcar;

public class BR {
  public static final int _all = 0;
}
