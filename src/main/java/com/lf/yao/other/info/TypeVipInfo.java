/*
 * Response shape for the plan list. Every value, including the price, is a String, so callers
 * parse any number themselves.
 */
package com.lf.yao.other.info;

import java.util.List;

/**
 * Membership plans of memberTypeList.
 */
public class TypeVipInfo {

    public List<Data> data;

    public static class Data {
        public String memberTime;
        public String memberName;
        public String memberId;
        public String memberPrice;
    }
}
