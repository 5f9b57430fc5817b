/*
 * Holds a single points summary: flag and msg strings plus one IntegerInfoData object. That object
 * carries the user's point total, a share link and a list of IntegralRuleListData rules. The
 * classes nest two levels deep as non-static inner classes, so a rule built by hand needs an
 * IntegerInfoData instance, as in info.new IntegralRuleListData(), and that in turn needs an
 * IntegerInfoVo. String fields start as "", while data and integralRuleList start as null.
 * toString chains down through data and the rule list.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class IntegerInfoVo extends BaseVo {

    /**
     * 积分详情
     */
    private static final long serialVersionUID = -9023332117287893957L;

    private String flag = "";
    private String msg = "";


    /**
     * Null until setData; a response whose summary was never filled leaves callers with null, not
     * an empty object.
     */
    private IntegerInfoData data;

    @Override
    public String toString() {
        // data is printed inside single quotes, followed by the nested object's own toString
        // output.
        return "IntegerInfoVo{" +
                "flag='" + flag + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public IntegerInfoData getData() {
        return data;
    }

    public void setData(IntegerInfoData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class IntegerInfoData implements Serializable{

        private String integral_id = "";//	String	积分id
        private String share_url = "";//	String	分享链接
        private String task_sunburn_score = "";//			任务阳光任务分数
        /**
         * Point total kept as text; parse before comparing or adding, and guard the default "",
         * which Integer.parseInt rejects.
         */
        private String score = "";//	String	积分
        private String user_id = "";//	String	用户ID
        /**
         * Starts as null rather than an empty list, so loops over the rules need a null check.
         */
        private List<IntegralRuleListData> integralRuleList;

        @Override
        public String toString() {
            return "IntegerInfoData{" +
                    "integral_id='" + integral_id + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", task_sunburn_score='" + task_sunburn_score + '\'' +
                    ", score='" + score + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", integralRuleList=" + integralRuleList +
                    '}';
        }

        public String getIntegral_id() {
            return integral_id;
        }

        public void setIntegral_id(String integral_id) {
            this.integral_id = integral_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTask_sunburn_score() {
            return task_sunburn_score;
        }

        public void setTask_sunburn_score(String task_sunburn_score) {
            this.task_sunburn_score = task_sunburn_score;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored list itself; edits through it change this summary.
         */
        public List<IntegralRuleListData> getIntegralRuleList() {
            return integralRuleList;
        }

        public void setIntegralRuleList(List<IntegralRuleListData> integralRuleList) {
            this.integralRuleList = integralRuleList;
        }

        public class IntegralRuleListData implements Serializable{
            private String id = "";//	String	规则id
            /**
             * The cycle codes are strings; "0" means no limit per the trailing comment, while the
             * default "" matches none of the listed codes.
             */
            private String cycle = "";//	String	循环周期 1每天 2每周 3每月 0不限次数
            private String rule_type = "";// 1正分  ,2 负分
            /**
             * Text codes in which "0" is open and "1" is closed, the reverse of the 0/1 order used
             * by several yes/no fields elsewhere, so check the literal value.
             */
            private String rule_status = "";// 0开启 1关闭
            private String reward_time = "";
            /**
             * Stored as text with no sign or range check; parsing it is left to the caller.
             */
            private String integral = "";
            private String rule_name = ""; // 规则

            @Override
            public String toString() {
                return "IntegralRuleListData{" +
                        "id='" + id + '\'' +
                        ", cycle='" + cycle + '\'' +
                        ", rule_type='" + rule_type + '\'' +
                        ", rule_status='" + rule_status + '\'' +
                        ", reward_time='" + reward_time + '\'' +
                        ", integral='" + integral + '\'' +
                        ", rule_name='" + rule_name + '\'' +
                        '}';
            }

            public String getRule_status() {
                return rule_status;
            }

            public void setRule_status(String rule_status) {
                this.rule_status = rule_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCycle() {
                return cycle;
            }

            public void setCycle(String cycle) {
                this.cycle = cycle;
            }

            public String getRule_type() {
                return rule_type;
            }

            public void setRule_type(String rule_type) {
                this.rule_type = rule_type;
            }

            public String getReward_time() {
                return reward_time;
            }

            public void setReward_time(String reward_time) {
                this.reward_time = reward_time;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getRule_name() {
                return rule_name;
            }

            public void setRule_name(String rule_name) {
                this.rule_name = rule_name;
            }
        }
    }
}
