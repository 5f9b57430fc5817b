/*
 * Models a credentials response in three levels: flag and msg strings with one
 * CredentialsInfoData. That object carries audit_content, achievement_honor, specialty_teache,
 * working_year, audit_status and acquired_title, plus a list of CredentialsInfoListData entries,
 * each with user_id, teacher_certification_no, type and resource_adress. Both nested types are
 * non-static inner classes, so each level is tied to an instance of the one above. Strings default
 * to "", object and list references default to null, and toString at each level embeds the next.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/***
 * <p>类描述：凭证
 * <p>备注消息：凭证
 */
public class CredentialsInfoVo extends BaseVo{

    private static final long serialVersionUID = -4341299276545771129L;

    private String flag = "";
    /**
     * Null until setData runs, so getData().getData() needs a null check at both steps.
     */
    private CredentialsInfoData data;
    private String msg = "";

    public CredentialsInfoData getData() {
        return data;
    }

    public void setData(CredentialsInfoData data) {
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    @Override
    public String toString() {
        return "CredentialsInfoVo{"
                + "flag='" + flag + '\'' + ", data=" + data + ", msg='" + msg + '\''
                + '}';
    }

    /**
     * Serializable but non-static and with no declared serialVersionUID, so Java computes the ID
     * from the class's members, and serializing it also writes the enclosing CredentialsInfoVo.
     */
    public class CredentialsInfoData implements Serializable {
        /**审核内容*/
        private String audit_content = "";
        /**成就荣誉*/
        private String achievement_honor = "";
        private String specialty_teache = "";
        /** 工作经验 */
        private String working_year = "";
        /**审核状态*/
        private String audit_status = "";
        /**获得称号*/
        private String acquired_title = "";
        /**
         * Holds the entries below; with no default it stays null, not empty, when never set.
         */
        private List<CredentialsInfoListData> data;

        /**
         * The list prints through each CredentialsInfoListData.toString in order.
         */
        @Override
        public String toString() {
            return "CredentialsInfoData{" +
                    "audit_content='" + audit_content + '\'' +
                    ", achievement_honor='" + achievement_honor + '\'' +
                    ", specialty_teache='" + specialty_teache + '\'' +
                    ", working_year='" + working_year + '\'' +
                    ", audit_status='" + audit_status + '\'' +
                    ", acquired_title='" + acquired_title + '\'' +
                    ", data=" + data +
                    '}';
        }

        public String getAudit_content() {
            return audit_content;
        }

        public void setAudit_content(String audit_content) {
            this.audit_content = audit_content;
        }

        public String getAchievement_honor() {
            return achievement_honor;
        }

        public void setAchievement_honor(String achievement_honor) {
            this.achievement_honor = achievement_honor;
        }

        public String getSpecialty_teache() {
            return specialty_teache;
        }

        public void setSpecialty_teache(String specialty_teache) {
            this.specialty_teache = specialty_teache;
        }

        public String getWorking_year() {
            return working_year;
        }

        public void setWorking_year(String working_year) {
            this.working_year = working_year;
        }

        /**
         * audit_status is plain text; nothing here restricts it to known values, and an unset
         * status reads as the empty default.
         */
        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getAcquired_title() {
            return acquired_title;
        }

        public void setAcquired_title(String acquired_title) {
            this.acquired_title = acquired_title;
        }

        public List<CredentialsInfoListData> getData() {
            return data;
        }

        /**
         * Stores the given list reference without copying, so later changes to that list are
         * visible through getData.
         */
        public void setData(List<CredentialsInfoListData>  data) {
            this.data = data;
        }

        /**
         * Nested one level deeper as a non-static inner class of CredentialsInfoData, so creating
         * one needs an existing CredentialsInfoData, for example info.new
         * CredentialsInfoListData().
         */
        public class CredentialsInfoListData implements Serializable {
            /**
             * All four fields start as ""; the setters accept null and overwrite that default.
             */
            private String user_id = "";
            private String teacher_certification_no = "";
            private String type = "";
            private String resource_adress = "";

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getTeacher_certification_no() {
                return teacher_certification_no;
            }

            public void setTeacher_certification_no(String teacher_certification_no) {
                this.teacher_certification_no = teacher_certification_no;
            }

            /**
             * type is free text here; no set of allowed values is enforced.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getResource_adress() {
                return resource_adress;
            }

            public void setResource_adress(String resource_adress) {
                this.resource_adress = resource_adress;
            }

            /**
             * Prints the four fields in declaration order, each wrapped in single quotes.
             */
            @Override
            public String toString() {
                return "CredentialsInfoListData{"
                        + "user_id='" + user_id + '\''
                        + ", teacher_certification_no='" + teacher_certification_no + '\''
                        + ", type='" + type + '\''
                        + ", resource_adress='" + resource_adress + '\'' + '}';
            }
        }
    }
}
