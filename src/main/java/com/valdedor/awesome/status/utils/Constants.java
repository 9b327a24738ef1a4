/*
 * Holds one shared, mutable static timeout value, set to 2000.
 */
package com.valdedor.awesome.status.utils;

public class Constants {
    public static int TIMEOUT = 2000;
}
