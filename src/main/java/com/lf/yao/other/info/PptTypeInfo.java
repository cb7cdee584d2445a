/*
 * Holds only the nested Data shape; the cached list holds Data rows, not PptTypeInfo objects.
 */
package com.lf.yao.other.info;

/**
 * Note category row. SP.mPptCategory caches a JSON list of Data.
 */
public class PptTypeInfo {

    public static class Data {
        public String parentId;
        public String typeDesc;
        public int typeId;
        public String typeName;
    }
}
