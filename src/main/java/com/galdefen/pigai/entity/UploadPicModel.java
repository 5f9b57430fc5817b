/*
 * Holds one picture's resource_adress and resource_order as plain strings behind unchecked getters
 * and setters.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

public class UploadPicModel extends BaseVo {

    private static final long serialVersionUID = -8161249438238435000L;
    private String resource_adress ="";//图片地址
    /**
     * The order is kept as text, so it compares by characters: "10" sorts before "2" unless both
     * are parsed to numbers first.
     */
    private String resource_order ="";//图片排序

    public String getResource_adress() {
        return resource_adress;
    }

    public void setResource_adress(String resource_adress) {
        this.resource_adress = resource_adress;
    }

    public String getResource_order() {
        return resource_order;
    }

    public void setResource_order(String resource_order) {
        this.resource_order = resource_order;
    }
}
