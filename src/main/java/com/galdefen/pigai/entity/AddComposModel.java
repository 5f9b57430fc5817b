/*
 * Carries the fields for adding a composition: title, genre, grade, linked practice item, title
 * requirement, text content with its type, and a list of picture entries. Every field except the
 * picture list is a string defaulting to "", so unset values read as "" rather than null. The
 * class only stores and returns values; nothing here validates them or links one to another.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.util.List;

/*
* 添加作文*/
public class AddComposModel extends BaseVo {
    private static final long serialVersionUID = -8902382295574862975L;

    private String comTitle="";//--标题
    /**
     * This is the only non-string field and the only one without a default, so it is null until
     * setComPicContent runs.
     */
    private List<String> comPicContent;//--作文图片列表(多个";"分割)
    private String comId="";//--作文id
    private String comGenreId="";//--作文体裁=文学体裁id
    private String comGenreName="";//--作文体裁名称=文学体裁名称
    /**
     * The grade is held as text, so a grade of 3 is stored and returned as "3".
     */
    private String  comStudyRankNum="";//--年级
    private String comMatchComposId="";//--练习作文列表id
    private String comMatchComposName= "";//--练习作文列表名称
    private String comStudySectionNum="";
    private String comTitleReq="";//--标题要求(引用)
    private String comTitleReqExtraPic="";//--标题要求扩展图片(引用)
    private String comContent="";//--文字内容
    /**
     * Nothing here ties comContent to comContentType, so setting one leaves the other unchanged.
     */
    private String comContentType="";//--文字内容类型:text-文字,voice-音频,record-录制
    private String comPicType = "";//--图片类型：take-拍照


    public String getComGenreName() {
        return comGenreName;
    }

    public void setComGenreName(String comGenreName) {
        this.comGenreName = comGenreName;
    }

    public String getComMatchComposName() {
        return comMatchComposName;
    }

    public void setComMatchComposName(String comMatchComposName) {
        this.comMatchComposName = comMatchComposName;
    }

    public String getComStudyRankNum() {
        return comStudyRankNum;
    }

    public void setComStudyRankNum(String comStudyRankNum) {
        this.comStudyRankNum = comStudyRankNum;
    }

    public String getComMatchComposId() {
        return comMatchComposId;
    }

    public void setComMatchComposId(String comMatchComposId) {
        this.comMatchComposId = comMatchComposId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComPicType() {
        return comPicType;
    }

    public void setComPicType(String comPicType) {
        this.comPicType = comPicType;
    }

    public String getComContentType() {
        return comContentType;
    }

    public void setComContentType(String comContentType) {
        this.comContentType = comContentType;
    }



    /**
     * Returns the stored list itself, not a copy, so edits made through it change this model.
     */
    public List<String> getComPicContent() {
        return comPicContent;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show here. Passing
     * null returns the field to its unset state.
     */
    public void setComPicContent(List<String> comPicContent) {
        this.comPicContent = comPicContent;
    }

    public String getComTitle() {
        return comTitle;
    }

    public void setComTitle(String comTitle) {
        this.comTitle = comTitle;
    }

    public String getComGenreId() {
        return comGenreId;
    }

    public void setComGenreId(String comGenreId) {
        this.comGenreId = comGenreId;
    }

    public String getComStudySectionNum() {
        return comStudySectionNum;
    }

    public void setComStudySectionNum(String comStudySectionNum) {
        this.comStudySectionNum = comStudySectionNum;
    }

    public String getComTitleReq() {
        return comTitleReq;
    }

    public void setComTitleReq(String comTitleReq) {
        this.comTitleReq = comTitleReq;
    }

    public String getComTitleReqExtraPic() {
        return comTitleReqExtraPic;
    }

    public void setComTitleReqExtraPic(String comTitleReqExtraPic) {
        this.comTitleReqExtraPic = comTitleReqExtraPic;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }
}
