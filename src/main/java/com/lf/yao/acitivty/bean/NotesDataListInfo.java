/*
 * Carries one list entry, with item fields and type fields. Outside code can read or set only the
 * public fields, because the private ones have no accessors.
 */
package com.lf.yao.acitivty.bean;

public class NotesDataListInfo {

    public String mainName;
    public String mainImg;
    public String mainId;
    private int mainPrice;
    private int mainDownload;
    private int mainCollect;
    private int mainLike;
    private String mainStatus;
    private String dataStatus;
    private String deleted;
    private String typeNames;
    private String typeIds;
    private boolean selected;

    public String typeName;
    public String typeIcon;
    public int typeId;
    public int typeSort;
    public int parentId;
}
