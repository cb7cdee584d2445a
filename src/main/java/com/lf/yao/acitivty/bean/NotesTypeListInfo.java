/*
 * Describes one type entry; selected is a boxed Boolean, so it starts as null, not false.
 */
package com.lf.yao.acitivty.bean;

public class NotesTypeListInfo {

    public String typeName;
    public String typeIcon;
    public int typeId;
    public int typeSort;
    public int parentId;
    public String dataStatus;

    public Boolean selected;
}
