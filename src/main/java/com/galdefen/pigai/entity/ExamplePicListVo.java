/*
 * Describes one picture of an example essay by its display order and relative resource path, both
 * kept as strings that start as "". Neither value is checked or parsed here.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**对应范文列表图片字段*/
public class ExamplePicListVo extends BaseVo {

    private static final long serialVersionUID = 1454471229097195069L;

        /*资源顺序*/
        private String resource_order = "";
        /*资源地址（相对路径）*/
        private String resource_adress = "";

    /**
     * Order is text, so sorting by it compares characters: "10" sorts before "2" unless the caller
     * converts it to a number.
     */
    public String getResource_order() {
        return resource_order;
    }

    public void setResource_order(String resource_order) {
        this.resource_order = resource_order;
    }

    public String getResource_adress() {
        return resource_adress;
    }

    public void setResource_adress(String resource_adress) {
        this.resource_adress = resource_adress;
    }
}
