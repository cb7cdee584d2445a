/*
 * Holds one item's detail in public fields; the favorite and purchase flags are strings, and so is
 * mainPrice here.
 */
package com.lf.yao.acitivty.bean;

public class NotesDetailInfo {

    public String mainId;
    public String mainName;
    public String mainImg;
    public String resumeId;
    public String resumeContent;
    public String resumeDownload1;
    public String isFavorites;
    public String isBuy;
    public String handContent;
    public String mainPrice;
    public int mainDownload;
    public int mainCollect;
    public int mainLike;
}
