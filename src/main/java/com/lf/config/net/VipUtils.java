/*
 * Exposes one mutable flag, true unless some code sets it false.
 */
package com.lf.config.net;

public class VipUtils {
    //   是否是 VIP  true VIP  false 不是 VIP
   public static boolean VIP = true;

}
