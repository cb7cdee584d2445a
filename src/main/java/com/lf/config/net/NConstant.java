/*
 * Holds one reassignable base address, a host on port 8081.
 */
package com.lf.config.net;

public class NConstant {

    public static String XyUrl ="http://api.notes.example:8081/";

}
