/*
 * Flat holder for a WeChat user profile: openid, nickname, a sex code, a picture address and
 * unionid, each a string that starts empty and is returned exactly as set.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 功能：微信用户信息返回数据
 */
public class WxUserInfoVo extends BaseVo {

    /**
     * Fixed serialization id; changing it stops older serialized instances from loading.
     */
    private static final long serialVersionUID = 2957730164418275096L;

    /**
     * Shares openid and unionid with WxAuthorizationVo, so the two replies can be matched on
     * either field.
     */
    private String openid = "";
    private String nickname = "";
    /**
     * Compare as text with equals; any other value, including the empty default, matches neither
     * code.
     */
    private String sex = "";        //1男 2女
    private String headimgurl = "";
    private String unionid = "";

    @Override
    public String toString() {
        return "WxUserInfoVo{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
