/*
 * isMember is a String, so the member test compares text rather than a boolean.
 */
package com.lf.yao.other.info;

/**
 * User info response. isMember "1" means member.
 */
public class UserInfo {

    public Data data;

    public static class Data {
        public String userId;
        public String isMember;
    }
}
