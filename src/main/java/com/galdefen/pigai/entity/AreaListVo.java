/*
 * Holds a two-level list of place names: each top entry has a name and a list of child entries,
 * and each child has only a name, with flag and msg strings beside the outer list. Both list
 * fields start null and are only filled by their setters; toString prints the whole tree.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：地区列表（省及其下属市）
 */
public class AreaListVo extends BaseVo {

    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 4728016345912873304L;

    private String flag = "";
    private List<AreaListData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "AreaListVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<AreaListData> getData() {
        return data;
    }

    public void setData(List<AreaListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    //省
    public static class AreaListData implements Serializable {

        private String areaName = "";           //省名称
        /**
         * Null until setZones runs, so a top entry read without children gives null, not an empty
         * list; guard before iterating.
         */
        private List<AreaListSonData> zones;    //下属市

        @Override
        public String toString() {
            return "AreaListData{" +
                    "areaName='" + areaName + '\'' +
                    ", zones=" + zones +
                    '}';
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<AreaListSonData> getZones() {
            return zones;
        }

        public void setZones(List<AreaListSonData> zones) {
            this.zones = zones;
        }

        //市
        public static class AreaListSonData implements Serializable {

            /**
             * Refer to this type as AreaListVo.AreaListData.AreaListSonData from outside, since it
             * is nested two levels deep.
             */
            private String areaName = "";       //市名称

            @Override
            public String toString() {
                return "AreaListSonData{" +
                        "areaName='" + areaName + '\'' +
                        '}';
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }
    }
}
