/*
 * Holds a filter choice as a parent ID, a child ID and an is_area flag, all strings defaulting to
 * "".
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

public class AreaFilterModel extends BaseVo {

    private static final long serialVersionUID = -6926713733196047209L;
    private String parent_id = "";//父类ID
    private String son_id="";//子类ID
    private String is_area="";//1--区域,0--学段

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSon_id() {
        return son_id;
    }

    public void setSon_id(String son_id) {
        this.son_id = son_id;
    }

    /**
     * The getter is named getIsArea while its setter keeps the underscore form setIs_area.
     */
    public String getIsArea() {
        return is_area;
    }

    public void setIs_area(String is_area) {
        this.is_area = is_area;
    }
}
