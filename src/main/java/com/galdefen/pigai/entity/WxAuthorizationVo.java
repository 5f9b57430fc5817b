/*
 * Flat holder for a WeChat OAuth token reply: access_token, expires_in, refresh_token, openid,
 * scope and unionid, each a string that starts empty. Values are stored and returned as set, with
 * no parsing or expiry checks.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 功能：微信授权（access_token）返回数据
 */
public class WxAuthorizationVo extends BaseVo {

    /**
     * Fixed serialization id; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -7264019833514207752L;

    private String access_token = "";
    /**
     * Text, so it must be parsed before any time arithmetic, and the empty default makes
     * Long.parseLong throw.
     */
    private String expires_in = "";
    private String refresh_token = "";
    private String openid = "";
    private String scope = "";
    /**
     * Both openid and unionid are kept here; WxUserInfoVo carries the same two fields.
     */
    private String unionid = "";

    @Override
    public String toString() {
        return "WxAuthorizationVo{" +
                "access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
