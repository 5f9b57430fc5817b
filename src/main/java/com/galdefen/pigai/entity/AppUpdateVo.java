/*
 * Holds the reply of an app-update check: a status flag, a message and one AppUpdateData with the
 * version, download path, description and creation time. Unlike the list replies, data is a single
 * object and is null until setData runs. AppUpdateData is a static nested class, so it can be
 * built without an AppUpdateVo.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;
import com.galdefen.basic.utils.StringUtil;

import java.io.Serializable;

public class AppUpdateVo extends BaseVo {

    private static final long serialVersionUID = 1851696683546123532L;
    private String flag = "";
    private AppUpdateData data;
    private String msg = "";

    @Override
    public String toString() {
        // data is printed through AppUpdateData.toString and wrapped in single quotes, so an unset
        // data prints as 'null'.
        return "AppUpdateVo{" +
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

    public AppUpdateData getData() {
        return data;
    }

    public void setData(AppUpdateData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class AppUpdateData implements Serializable {
        private String version = "";//更新版本
        private String version_path = "";//下载路径
        private String update_info = "";//版本描述
        private String create_time = "";

        @Override
        public String toString() {
            return "AppUpdateData{" +
                    "version='" + version + '\'' +
                    ", version_path='" + version_path + '\'' +
                    ", update_info='" + update_info + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }

        /**
         * Returned as text; any comparison with the installed version is left to the caller.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_path() {
            return version_path;
        }

        public void setVersion_path(String version_path) {
            this.version_path = version_path;
        }

        /**
         * Unlike the other getters, this one returns the stored text run through StringUtil.Repex,
         * while the setter stores the raw text. A value read back may therefore differ from the
         * one that was set.
         */
        public String getUpdate_info() {

            return StringUtil.Repex(update_info);
        }

        public void setUpdate_info(String update_info) {
            this.update_info = update_info;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

}
