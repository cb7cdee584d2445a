/*
 * Holds base addresses as public static non-final fields, so any code may reassign them at
 * runtime.
 */
package com.lf.config.net;

public class Constant {

    public static String pptUrl ="https://www.slides.example/";

    public static String mengDouUrl ="http://api.media.example:8081/";

    public static String picUrl ="http://res.slides.example";

    public static String XyUrl ="http://203.0.113.10:8080/";

    public static String mockUrl ="http://mock-api.com";

}
