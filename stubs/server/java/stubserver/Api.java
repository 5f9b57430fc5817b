package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's backend API (/mcro/module/action.do): form parameters in, {flag, msg, data} out, with the
 * field names of the app's Vo classes. Called with the State's lock held.
 */
final class Api {

    private static final String[] LOGIN_KEYS = {"user_id", "phone", "user_type", "user_name", "gender", "header_pic",
            "study_section", "grade", "QQ", "school_area", "school_name", "personal_profile", "create_time", "info_is_fin",
            "is_frist_login", "is_push", "audit_status", "is_correct_fin", "is_pay_password", "is_binding_wx", "bind_head_pic",
            "bind_nick_name", "balance", "integral", "specialty_teache", "acquired_title", "achievement_honor", "working_year",
            "nickname", "email", "adress"};
    private static final String[] PROFILE_KEYS = {"user_name", "gender", "study_section", "grade", "school_area",
            "school_name", "QQ", "personal_profile"};
    private static final String[] COMPOS_KEYS = {"compos_title", "compos_content", "content_type", "proposition_requirement",
            "proposition_requirement_pic", "study_section", "study_rank", "compos_genre", "match_compos", "marking_requirement",
            "compos_type"};
    private static final String[] ORDER_KEYS = {"order_no", "order_status", "is_pay", "is_comfirm", "is_after_sale",
            "is_respond", "is_open", "is_urgent", "cor_type", "compos_fee", "fraction", "compos_level", "compos_id",
            "cor_teacher", "audit_content", "user_id", "after_sale_reamrks", "charge_id"};

    private final State st;
    private final String files;

    Api(State st, String files) {
        this.st = st;
        this.files = files;
    }

    /** The answer to /mcro/{path}.do, or null when the path is unknown. */
    String call(String path, Map<String, String> p) {
        switch (path) {
            // ---------------------------------------------------------------- user
            case "user/getSmsCode": {
                if (a(p, "phone").isEmpty()) {
                    return fail("请输入手机号");
                }
                return ok("验证码已发送", st.newCode(a(p, "phone"), a(p, "type")));
            }
            case "user/regist": {
                if (!codeOk(a(p, "phone"), "4", a(p, "code"))) {
                    return fail("验证码错误");
                }
                if (st.userByPhone(a(p, "phone")) != null) {
                    return fail("该手机号已注册");
                }
                st.addUser(a(p, "phone"), a(p, "password"), a(p, "identity").equals("1") ? "1" : "2");
                return ok("注册成功", "");
            }
            case "user/checkCode":
                return codeOk(a(p, "phone"), "2", a(p, "code")) ? ok("验证成功", "") : fail("验证码错误");
            case "user/changePassword": {
                JSONObject u;
                if (a(p, "resq_type").equals("1")) {
                    u = st.userByPhone(a(p, "phone"));
                    if (u == null) {
                        return fail("该手机号未注册");
                    }
                    if (!codeOk(a(p, "phone"), "1", a(p, "code"))) {
                        return fail("验证码错误");
                    }
                } else {
                    u = st.users.get(a(p, "user_id"));
                    if (u == null || !u.getString("password").equals(a(p, "old_password"))) {
                        return fail("原密码错误");
                    }
                }
                if (a(p, "new_password").isEmpty()) {
                    return fail("请输入新密码");
                }
                u.put("password", a(p, "new_password"));
                return ok("密码修改成功", "");
            }
            case "user/changePhone": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                if (!codeOk(a(p, "new_phone"), "2", a(p, "code"))) {
                    return fail("验证码错误");
                }
                if (st.userByPhone(a(p, "new_phone")) != null) {
                    return fail("该手机号已被使用");
                }
                u.put("phone", a(p, "new_phone"));
                return ok("手机号修改成功", "");
            }
            case "user/firstLogin": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                u.put("is_frist_login", "0");
                return ok("操作成功", "");
            }
            case "user/login": {
                JSONObject u = st.userByPhone(a(p, "phone"));
                if (u == null) {
                    return fail("该账号不存在");
                }
                if (!u.getString("password").equals(a(p, "password"))) {
                    return fail("密码错误");
                }
                return ok("登录成功", login(u));
            }
            case "user/userInfo": {
                JSONObject u = st.users.get(a(p, "user_id"));
                return u == null ? fail("用户不存在") : ok("查询成功", login(u));
            }
            case "user/updateData": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                if (p.containsKey("head_pic")) {
                    u.put("header_pic", a(p, "head_pic"));
                }
                for (String k : PROFILE_KEYS) {
                    if (p.containsKey(k)) {
                        u.put(k, a(p, k));
                    }
                }
                boolean fin = true;
                for (String k : new String[]{"user_name", "gender", "study_section", "grade", "school_area", "school_name"}) {
                    fin &= !u.getString(k).isEmpty();
                }
                u.put("info_is_fin", fin ? "1" : "0");
                return ok("修改成功", login(u));
            }
            case "user/getAreaList":
                return ok("查询成功", st.data.getJSONArray("areas"));
            case "user/getPicPrefix": {
                JSONObject d = new JSONObject(true);
                d.put("new_head_pic", files);
                d.put("old_head_pic", files);
                return ok("查询成功", d);
            }
            case "user/pushSet": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                u.put("is_push", a(p, "is_push").equals("1") ? "1" : "0");
                return ok("设置成功", "");
            }
            case "user/feedback": {
                st.feedback.add(new JSONObject(new java.util.HashMap<String, Object>(p)));
                return ok("感谢您的反馈", "");
            }
            // ---------------------------------------------------------------- thirdSide (WeChat)
            case "thirdSide/thirdSideLogin": {
                JSONObject u = wxUser(a(p, "type_id"), a(p, "union_id"));
                return u == null ? envelope("1004", "该微信未绑定账号", "") : ok("登录成功", login(u));
            }
            case "thirdSide/userBind": {
                JSONObject u = st.userByPhone(a(p, "phone"));
                if (u == null) {
                    return fail("该账号不存在");
                }
                if (a(p, "type_id").isEmpty() && a(p, "union_id").isEmpty()) {
                    return fail("微信信息缺失");
                }
                JSONObject other = wxUser(a(p, "type_id"), a(p, "union_id"));
                if (other != null && other != u) {
                    unbindWx(other);
                }
                u.put("wx_id", a(p, "type_id"));
                u.put("wx_union", a(p, "union_id"));
                u.put("is_binding_wx", "1");
                u.put("bind_head_pic", a(p, "bind_head_pic"));
                u.put("bind_nick_name", a(p, "bind_nick_name"));
                return ok("绑定成功", "");
            }
            case "thirdSide/disThirdSide": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                unbindWx(u);
                return ok("解绑成功", "");
            }
            // ---------------------------------------------------------------- app content
            case "app/updateInfo": {
                JSONObject r = st.data.getJSONObject("app_update");
                return ok("查询成功", newer(r.getString("version"), a(p, "version")) ? r : null);
            }
            case "aboutAs/aboutAsInfo": {
                JSONObject d = new JSONObject(true);
                d.put("content", s(st.data.getJSONObject("about"), a(p, "type").isEmpty() ? "1" : a(p, "type")));
                return ok("查询成功", d);
            }
            case "useHelp/useHelpList": {
                JSONArray list = st.data.getJSONObject("help").getJSONArray(a(p, "type"));
                return ok("查询成功", list == null ? new JSONArray() : list);
            }
            case "filter/getFilterId": {
                JSONArray list = new JSONArray();
                for (Object o : st.data.getJSONArray("filters")) {
                    JSONObject d = new JSONObject(true);
                    d.put("label", ((JSONObject) o).getString("filter_name"));
                    d.put("filter_id", ((JSONObject) o).getString("filter_id"));
                    list.add(d);
                }
                return ok("查询成功", list);
            }
            case "filter/getFilterList": {
                JSONArray list = new JSONArray();
                for (String id : ids(a(p, "filter_id"))) {
                    if (node(id) != null) {
                        list.add(node(id));
                    }
                }
                return list.isEmpty() ? envelope("0", "筛选条件不存在", list) : ok("查询成功", list);
            }
            case "correctRequire/getCorrectRequireList":
                return ok("查询成功", st.data.getJSONArray("correct_rules"));
            case "banner/list": {
                JSONArray list = new JSONArray();
                for (JSONObject b : st.banners.values()) {
                    if (b.getString("is_show").equals("1")) {
                        list.add(b);
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "banner/adClick": {
                JSONObject b = st.banners.get(a(p, "ad_no"));
                if (b == null) {
                    return fail("广告不存在");
                }
                b.put("click_number", String.valueOf(Integer.parseInt(b.getString("click_number")) + 1));
                return ok("操作成功", "");
            }
            case "search/searchTeacherOrCompos": {
                String kw = a(p, "keyword");
                List<Object> list = new ArrayList<>();
                if (a(p, "type").equals("2")) {
                    for (JSONObject u : teachers()) {
                        if ((a(p, "study_section").isEmpty() || u.getString("study_section").equals(a(p, "study_section")))
                                && (u.getString("user_name") + u.getString("school_name") + u.getString("specialty_teache")).contains(kw)) {
                            list.add(teacherItem(u, a(p, "user_id")));
                        }
                    }
                } else {
                    for (JSONObject x : publicItems()) {
                        if ((x.getString("compos_title") + x.getString("compos_content")).contains(kw)) {
                            list.add(x);
                        }
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("type", a(p, "type").equals("2") ? "2" : "1");
                d.put("data", JSON.toJSONString(page(list, p), SerializerFeature.DisableCircularReferenceDetect));
                return ok("查询成功", d);
            }
            // ---------------------------------------------------------------- articles, collects, comments, likes
            case "article/getSortArticleList": {
                JSONArray filter = jsonArray(a(p, "filter_id_list"));
                List<Object> list = new ArrayList<>();
                for (JSONObject x : newestFirst(st.articles.values())) {
                    if ((a(p, "article_type").isEmpty() || x.getString("article_type").equals(a(p, "article_type"))) && tagsMatch(x, filter)) {
                        list.add(article(x, a(p, "user_id")));
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "article/getShowArticleList": {
                List<Object> list = new ArrayList<>();
                for (JSONObject x : newestFirst(st.articles.values())) {
                    if (x.getString("is_show").equals("1")) {
                        list.add(article(x, a(p, "user_id")));
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "article/getArticleInfo": {
                JSONObject x = st.articles.get(a(p, "article_id"));
                return x == null ? fail("文章不存在") : ok("查询成功", article(x, a(p, "user_id")));
            }
            case "collect/collectOrCancelCollect": {
                String uid = a(p, "collect_user_id");
                if (!st.users.containsKey(uid)) {
                    return fail("请先登录");
                }
                removeCollects(uid, a(p, "collect_type"), Collections.singletonList(a(p, "collect_id")));
                if (a(p, "collect_status").equals("1")) {
                    JSONObject c = new JSONObject(true);
                    c.put("collect_user_id", uid);
                    c.put("collect_type", a(p, "collect_type"));
                    c.put("collect_id", a(p, "collect_id"));
                    c.put("correct_example_type", a(p, "correct_example_type"));
                    c.put("create_time", System.currentTimeMillis());
                    st.collects.add(c);
                    return ok("收藏成功", "");
                }
                return ok("已取消收藏", "");
            }
            case "collect/myCollectList": {
                String uid = a(p, "collect_user_id");
                String type = a(p, "collect_type");
                List<Object> list = new ArrayList<>();
                for (int i = st.collects.size() - 1; i >= 0; i--) {
                    JSONObject c = st.collects.get(i);
                    if (!c.getString("collect_user_id").equals(uid) || !c.getString("collect_type").equals(type)) {
                        continue;
                    }
                    String id = c.getString("collect_id");
                    if (type.equals("0") && st.articles.containsKey(id)) {
                        list.add(article(st.articles.get(id), uid));
                    } else if (type.equals("2") && st.users.containsKey(id)) {
                        list.add(teacherItem(st.users.get(id), uid));
                    } else if (type.equals("1")) {
                        JSONObject e = st.examples.get(id);
                        JSONObject o = st.orders.get(id);
                        if (e != null && !c.getString("correct_example_type").equals("1")) {
                            list.add(publicItem(e, true));
                        } else if (o != null) {
                            list.add(publicItem(o, false));
                        }
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "collect/deleteMyCollect":
                removeCollects(a(p, "user_id"), a(p, "collect_type"), ids(a(p, "collect_id")));
                return ok("删除成功", "");
            case "commentDo/commentList": {
                List<Object> list = new ArrayList<>();
                for (int i = st.comments.size() - 1; i >= 0; i--) {
                    JSONObject c = st.comments.get(i);
                    if (c.getString("type").equals(a(p, "type")) && c.getString("type_id").equals(a(p, "type_id"))) {
                        list.add(c);
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "commentDo/publishComment": {
                JSONObject u = st.users.get(a(p, "from_uid"));
                if (u == null) {
                    return fail("请先登录");
                }
                if (a(p, "comment_content").trim().isEmpty()) {
                    return fail("评论内容不能为空");
                }
                JSONObject c = new JSONObject(true);
                c.put("id", st.nextId());
                c.put("type", a(p, "type"));
                c.put("type_id", a(p, "type_id"));
                c.put("from_uid", u.getString("user_id"));
                c.put("from_nick_name", u.getString("user_name").isEmpty() ? u.getString("phone") : u.getString("user_name"));
                c.put("from_header", u.getString("header_pic"));
                c.put("gender", u.getString("gender"));
                c.put("user_type", u.getString("user_type"));
                c.put("comment_content", a(p, "comment_content"));
                c.put("create_time", String.valueOf(System.currentTimeMillis()));
                c.put("is_reply", "0");
                c.put("is_show", "1");
                c.put("reply", new JSONObject(true));
                st.comments.add(c);
                return ok("评论成功", "");
            }
            case "commentDo/commentReply": {
                JSONObject u = st.users.get(a(p, "from_uid"));
                JSONObject c = find(st.comments, "id", a(p, "comment_id"));
                if (u == null || c == null) {
                    return fail(u == null ? "请先登录" : "评论不存在");
                }
                if (a(p, "reply_content").trim().isEmpty()) {
                    return fail("回复内容不能为空");
                }
                JSONObject r = new JSONObject(true);
                r.put("id", st.nextId());
                r.put("comment_id", c.getString("id"));
                r.put("from_uid", u.getString("user_id"));
                r.put("reply_nick_name", u.getString("user_name").isEmpty() ? u.getString("phone") : u.getString("user_name"));
                r.put("reply_content", a(p, "reply_content"));
                r.put("create_time", String.valueOf(System.currentTimeMillis()));
                c.put("reply", r);
                c.put("is_reply", "1");
                return ok("回复成功", "");
            }
            case "thumbUp/thumbUpOrCancelThumbUp": {
                if (!st.users.containsKey(a(p, "user_id"))) {
                    return fail("请先登录");
                }
                String key = a(p, "thumb_up_type") + "|" + a(p, "thumb_up_id") + "|" + a(p, "user_id");
                if (a(p, "thumb_up_status").equals("1")) {
                    st.thumbs.add(key);
                    return ok("点赞成功", "");
                }
                st.thumbs.remove(key);
                return ok("已取消点赞", "");
            }
            // ---------------------------------------------------------------- compositions, Qiniu
            case "compos/createCompos": {
                if (!st.users.containsKey(a(p, "user_id"))) {
                    return fail("请先登录");
                }
                if (a(p, "compos_title").trim().isEmpty()) {
                    return fail("请输入作文题目");
                }
                JSONObject c = new JSONObject(true);
                c.put("compos_id", st.nextId());
                c.put("user_id", a(p, "user_id"));
                for (String k : COMPOS_KEYS) {
                    c.put(k, a(p, k));
                }
                c.put("pic_list", jsonArray(a(p, "pic_list")));
                c.put("create_time", System.currentTimeMillis());
                st.compositions.put(c.getString("compos_id"), c);
                return ok("保存成功", "");
            }
            case "compos/updateCompos": {
                JSONObject c = st.compositions.get(a(p, "compos_id"));
                if (c == null) {
                    return fail("作文不存在");
                }
                for (String k : COMPOS_KEYS) {
                    if (p.containsKey(k)) {
                        c.put(k, a(p, k));
                    }
                }
                if (p.containsKey("pic_list")) {
                    c.put("pic_list", jsonArray(a(p, "pic_list")));
                }
                return ok("修改成功", "");
            }
            case "compos/deleteCompos": {
                for (String id : ids(a(p, "compos_id"))) {
                    JSONObject c = st.compositions.get(id);
                    if (c != null && c.getString("user_id").equals(a(p, "user_id"))) {
                        st.compositions.remove(id);
                    }
                }
                return ok("删除成功", "");
            }
            case "compos/composList": {
                List<Object> list = new ArrayList<>();
                for (JSONObject c : newestFirst(st.compositions.values())) {
                    if (!c.getString("user_id").equals(a(p, "user_id"))) {
                        continue;
                    }
                    JSONObject d = new JSONObject(true);
                    putCompos(d, c);
                    d.put("compos_id", c.getString("compos_id"));
                    d.put("create_time", c.getLongValue("create_time"));
                    for (String k : new String[]{"order_no", "order_status", "auto_order_no", "auto_order_status", "is_pay", "is_comfirm",
                            "is_after_sale", "is_respond", "is_open", "is_urgent", "cor_type", "compos_fee", "fraction", "compos_level", "audit_content"}) {
                        d.put(k, "");
                    }
                    for (JSONObject o : st.orders.values()) {
                        if (c.getString("compos_id").equals(o.getString("compos_id")) && !o.getBooleanValue("deleted")
                                && !o.getString("order_status").equals("8")) {
                            String prefix = o.getString("cor_type").equals("3") ? "auto_" : "";
                            d.put(prefix + "order_no", o.getString("order_no"));
                            d.put(prefix + "order_status", o.getString("order_status"));
                        }
                    }
                    list.add(d);
                }
                return ok("查询成功", page(list, p));
            }
            case "qiniu/getQiniuToken": {
                String policy = "{\"scope\":\"pigai\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                return ok("获取成功", "stubAccessKey:stubSign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            }
            case "qiniu/deletePic": {
                String key = a(p, "pic_address");
                String type = a(p, "type");
                List<JSONObject> holders = new ArrayList<>();
                if (type.equals("4")) {
                    JSONObject u = st.users.get(a(p, "user_id"));
                    if (u != null) {
                        for (Iterator<Object> it = u.getJSONArray("certs").iterator(); it.hasNext(); ) {
                            JSONObject c = (JSONObject) it.next();
                            if (c.getString("resource_adress").equals(key) || c.getString("teacher_certification_no").equals(a(p, "type_id"))) {
                                it.remove();
                            }
                        }
                    }
                } else {
                    holders.add(st.compositions.get(a(p, "type_id")));
                    holders.add(st.orders.get(a(p, "type_id")));
                }
                for (JSONObject h : holders) {
                    if (h == null) {
                        continue;
                    }
                    if (type.equals("7") && h.getString("proposition_requirement_pic").equals(key)) {
                        h.put("proposition_requirement_pic", "");
                    }
                    if (type.equals("1")) {
                        for (Iterator<Object> it = h.getJSONArray("pic_list").iterator(); it.hasNext(); ) {
                            if (((JSONObject) it.next()).getString("resource_adress").equals(key)) {
                                it.remove();
                            }
                        }
                    }
                }
                String all = JSON.toJSONString(new Object[]{st.users, st.compositions, st.orders, st.examples});
                if (!key.isEmpty() && !all.contains("\"" + key + "\"")) {
                    st.files.remove(key);
                }
                return ok("删除成功", "");
            }
            // ---------------------------------------------------------------- teacher
            case "teacher/list": {
                String stage = a(p, "study_section");
                String sort = "";
                String province = "";
                String city = "";
                for (Object f : jsonArray(a(p, "filter_id_list"))) {
                    JSONObject fo = (JSONObject) f;
                    if (s(fo, "is_area").equals("1")) {
                        province = s(fo, "parent_id");
                        city = s(fo, "son_id");
                    } else if (node(s(fo, "son_id")) != null) {
                        String parent = node(s(fo, "parent_id")) == null ? "" : node(s(fo, "parent_id")).getString("filter_name");
                        if (parent.equals("学段")) {
                            stage = s(node(s(fo, "son_id")), "value");
                        } else {
                            sort = s(node(s(fo, "son_id")), "value");
                        }
                    }
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject u : teachers()) {
                    String area = u.getString("school_area");
                    if ((stage.isEmpty() || u.getString("study_section").equals(stage))
                            && (province.isEmpty() || (area.startsWith(province) && area.contains(city)))) {
                        list.add(teacherItem(u, a(p, "user_id")));
                    }
                }
                final String by = sort;
                Collections.sort(list, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject x, JSONObject y) {
                        if (by.equals("price")) {
                            return Double.compare(num(x.getString("simple_price")), num(y.getString("simple_price")));
                        }
                        if (by.equals("score")) {
                            return Double.compare(num(y.getString("star_level_score")), num(x.getString("star_level_score")));
                        }
                        return y.getIntValue("order_count") - x.getIntValue("order_count");
                    }
                });
                return ok("查询成功", page(list, p));
            }
            case "teacher/userEvaluateList": {
                List<Object> list = new ArrayList<>();
                for (int i = st.ratings.size() - 1; i >= 0; i--) {
                    JSONObject r = st.ratings.get(i);
                    if (!r.getString("to_uid").equals(a(p, "user_id"))) {
                        continue;
                    }
                    JSONObject o = st.orders.get(r.getString("type_id"));
                    JSONObject u = user(r.getString("from_uid"));
                    JSONObject d = new JSONObject(true);
                    d.put("id", r.getString("id"));
                    d.put("user_name", u.getString("user_name"));
                    d.put("user_pic", u.getString("header_pic"));
                    d.put("star_level_score", r.getString("star_level_score"));
                    d.put("evaluation_content", r.getString("evaluation_content"));
                    d.put("reply_content", r.getString("reply_content"));
                    d.put("content_type", o == null ? "2" : o.getString("content_type"));
                    d.put("cor_type", o == null ? "1" : o.getString("cor_type"));
                    d.put("create_time", r.getString("create_time"));
                    list.add(d);
                }
                return ok("查询成功", page(list, p));
            }
            case "teacher/teacherAcquiredList": {
                JSONArray list = new JSONArray();
                for (Object o : st.data.getJSONArray("teacher_levels")) {
                    JSONObject d = new JSONObject();
                    d.put("teacher_acquired", o);
                    list.add(d);
                }
                return ok("查询成功", list);
            }
            case "teacher/qualicertif": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null || !u.getString("user_type").equals("1")) {
                    return fail("仅教师可提交资质");
                }
                for (String k : new String[]{"acquired_title", "working_year", "specialty_teache", "achievement_honor"}) {
                    if (p.containsKey(k)) {
                        u.put(k, a(p, k));
                    }
                }
                if (p.containsKey("teacher_qualicertif_pic")) {
                    String type = a(p, "type").isEmpty() ? "1" : a(p, "type");
                    JSONArray certs = u.getJSONArray("certs");
                    for (Iterator<Object> it = certs.iterator(); it.hasNext(); ) {
                        if (((JSONObject) it.next()).getString("type").equals(type)) {
                            it.remove();
                        }
                    }
                    for (Object o : jsonArray(a(p, "teacher_qualicertif_pic"))) {
                        JSONObject c = new JSONObject(true);
                        c.put("user_id", u.getString("user_id"));
                        c.put("teacher_certification_no", st.nextId());
                        c.put("type", type);
                        c.put("resource_adress", s((JSONObject) o, "resource_adress"));
                        certs.add(c);
                    }
                }
                u.put("audit_status", "0");
                u.put("audit_content", "");
                if (st.autoReview) {
                    st.reviewTeacher(u.getString("user_id"), true, "");
                }
                return ok("提交成功，请等待审核", "");
            }
            case "teacher/queryQualicertif": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"acquired_title", "working_year", "specialty_teache", "achievement_honor", "audit_status", "audit_content"}) {
                    d.put(k, u.getString(k));
                }
                d.put("data", u.getJSONArray("certs"));
                return ok("查询成功", d);
            }
            case "teacher/data": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"user_id", "phone", "is_accept", "estimated_count_day", "simple_price", "complex_price",
                        "match_price", "match_price_switch", "audit_status", "audit_content"}) {
                    d.put(k, u.getString(k));
                }
                d.put("order_count", String.valueOf(orderCount(u)));
                d.put("order_count_day", "0");
                d.put("estimated_time", "");
                return ok("查询成功", d);
            }
            case "teacher/updateTeacherData": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null || !u.getString("user_type").equals("1")) {
                    return fail("仅教师可设置");
                }
                for (String k : new String[]{"simple_price", "complex_price", "match_price"}) {
                    if (!a(p, k).isEmpty() && Double.isNaN(num(a(p, k)))) {
                        return fail("价格格式不正确");
                    }
                }
                for (String k : new String[]{"is_accept", "estimated_count_day", "simple_price", "complex_price", "match_price"}) {
                    if (p.containsKey(k)) {
                        u.put(k, a(p, k));
                    }
                }
                u.put("is_correct_fin", "1");
                return ok("设置成功", "");
            }
            // ---------------------------------------------------------------- orders
            case "order/feeList":
                return ok("查询成功", st.data.getJSONArray("fee_list"));
            case "order/create":
                return createOrder(p);
            case "order/confirm": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                JSONObject d = new JSONObject(true);
                JSONObject pay = new JSONObject(true);
                d.put("pay_way", a(p, "channel"));
                d.put("data", pay);
                if (o == null || o.getString("is_pay").equals("1")) {
                    pay.put("data", "");
                    return envelope("0", o == null ? "订单不存在" : "订单已支付", d);
                }
                pay.put("data", payment("order", o.getString("user_id"), o.getString("order_no"), num(o.getString("compos_fee")), a(p, "channel")));
                return ok("下单成功", d);
            }
            case "order/balancePay": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || !o.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("订单不存在");
                }
                if (o.getString("is_pay").equals("1")) {
                    return fail("订单已支付");
                }
                double fee = num(o.getString("compos_fee"));
                if (num(st.users.get(a(p, "user_id")).getString("balance")) < fee) {
                    return fail("余额不足");
                }
                st.changeBalance(a(p, "user_id"), -fee, "订单支付", null);
                st.paid(o, "balance");
                return ok("支付成功", "");
            }
            case "order/cancel": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || !o.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("订单不存在");
                }
                if (!o.getString("order_status").equals("0") && !o.getString("order_status").equals("3")) {
                    return fail("当前状态不可取消");
                }
                o.put("order_status", "8");
                if (o.getString("is_pay").equals("1") && num(o.getString("compos_fee")) > 0) {
                    st.changeBalance(o.getString("user_id"), num(o.getString("compos_fee")), "订单退款", null);
                }
                for (JSONObject c : st.userCoupons) {
                    if (o.getString("order_no").equals(c.getString("order_no"))) {
                        c.put("coupon_son_state", "1");
                        c.put("order_no", "");
                    }
                }
                if (o.getIntValue("points_used") > 0) {
                    st.changePoints(o.getString("user_id"), o.getIntValue("points_used"), "订单取消退回积分");
                    o.put("points_used", 0);
                }
                return ok("订单已取消", "");
            }
            case "order/delete": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || !o.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("订单不存在");
                }
                if (!o.getString("order_status").equals("8")) {
                    return fail("只能删除已取消的订单");
                }
                o.put("deleted", true);
                return ok("删除成功", "");
            }
            case "order/list": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                String who = u.getString("user_type").equals("1") ? "cor_teacher" : "user_id";
                List<String> statuses = a(p, "order_status").isEmpty() ? null : ids(a(p, "order_status"));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : newestFirst(st.orders.values())) {
                    if (o.getString(who).equals(u.getString("user_id")) && !o.getBooleanValue("deleted") && !o.getString("cor_type").equals("3")
                            && (statuses == null || statuses.contains(o.getString("order_status")))
                            && (a(p, "is_pay").isEmpty() || o.getString("is_pay").equals(a(p, "is_pay")))
                            && (a(p, "is_after_sale").isEmpty() || o.getString("is_after_sale").equals(a(p, "is_after_sale")))) {
                        list.add(o);
                    }
                }
                List<Object> views = new ArrayList<>();
                for (JSONObject o : list) {
                    if (!o.getString("order_status").equals("8")) {
                        views.add(orderItem(o));
                    }
                }
                for (JSONObject o : list) {
                    if (o.getString("order_status").equals("8")) {
                        views.add(orderItem(o));
                    }
                }
                return ok("查询成功", page(views, p));
            }
            case "order/query": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || o.getBooleanValue("deleted")) {
                    return fail("订单不存在");
                }
                o.put("view_num", o.getIntValue("view_num") + 1);
                return ok("查询成功", orderInfo(o, a(p, "user_id")));
            }
            case "order/mark": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null) {
                    return fail("订单不存在");
                }
                String status = a(p, "order_status");
                if (!status.equals("4") && !status.equals("5")) {
                    return fail("订单状态不正确");
                }
                String now = o.getString("order_status");
                if (!o.getString("cor_type").equals("3") && !now.equals("2") && !now.equals("4")) {
                    return fail("当前订单不可批改");
                }
                if (p.containsKey("mark_content") || status.equals("5")) {
                    JSONObject m = o.getJSONObject("markInfo") == null ? new JSONObject(true) : o.getJSONObject("markInfo");
                    m.put("mark_no", o.getString("order_no"));
                    m.put("order_no", o.getString("order_no"));
                    m.put("mark_type", a(p, "mark_type").isEmpty() ? "0" : a(p, "mark_type"));
                    m.put("mark_content", p.containsKey("mark_content") ? a(p, "mark_content") : s(m, "mark_content"));
                    m.put("mark_compos_after", a(p, "mark_compos_after"));
                    m.put("mark_time", String.valueOf(System.currentTimeMillis()));
                    o.put("markInfo", m);
                }
                if (!a(p, "compos_level").isEmpty()) {
                    o.put("compos_level", a(p, "compos_level"));
                }
                if (!a(p, "fraction").isEmpty()) {
                    o.put("fraction", a(p, "fraction"));
                }
                o.put("order_status", status);
                if (status.equals("5")) {
                    o.put("is_after_sale", "0");
                    if (!o.getString("cor_type").equals("3")) {
                        st.notify(o.getString("user_id"), "2", o.getString("order_no"), "作文已批改",
                                "您的作文《" + o.getString("compos_title") + "》已批改完成，快去查看吧。");
                    }
                }
                return ok(status.equals("5") ? "提交成功" : "保存成功", "");
            }
            case "order/open": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || !o.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("订单不存在");
                }
                if (o.getString("is_open").equals("1")) {
                    return ok("已晒单", "");
                }
                o.put("is_open", "1");
                int points = Integer.parseInt(st.data.getJSONObject("integral").getString("task_sunburn_score"));
                st.changePoints(o.getString("user_id"), points, "晒单奖励");
                return ok("晒单成功，获得" + points + "积分", "");
            }
            case "order/stuConfirm": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || !o.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("订单不存在");
                }
                if (!o.getString("order_status").equals("5")) {
                    return fail("订单尚未批改完成");
                }
                confirm(o);
                return ok("确认成功", "");
            }
            case "order/revise": {
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (o == null || !o.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("订单不存在");
                }
                if (!o.getString("order_status").equals("3")) {
                    return fail("当前状态不可修改");
                }
                for (String k : COMPOS_KEYS) {
                    if (p.containsKey(k)) {
                        o.put(k, a(p, k));
                    }
                }
                if (p.containsKey("pic_list")) {
                    o.put("pic_list", jsonArray(a(p, "pic_list")));
                }
                o.put("order_status", "0");
                o.put("is_pay", "1");
                o.put("audit_content", "");
                if (st.autoReview) {
                    st.reviewOrder(o.getString("order_no"), true, "");
                }
                return ok("提交成功", "");
            }
            case "order/orderStatusNum": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                String who = a(p, "user_type").equals("1") ? "cor_teacher" : "user_id";
                Map<String, Integer> counts = new java.util.LinkedHashMap<>();
                for (String k : new String[]{"0|0|0", "0|1|0", "2|1|0", "3|1|0", "4|1|0", "4|1|1", "5|1|0", "6|1|0"}) {
                    counts.put(k, 0);
                }
                for (JSONObject o : st.orders.values()) {
                    if (o.getString(who).equals(u.getString("user_id")) && !o.getBooleanValue("deleted") && !o.getString("cor_type").equals("3")) {
                        String k = o.getString("order_status") + "|" + o.getString("is_pay") + "|" + o.getString("is_after_sale");
                        counts.put(k, counts.containsKey(k) ? counts.get(k) + 1 : 1);
                    }
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    String[] k = e.getKey().split("\\|");
                    JSONObject d = new JSONObject(true);
                    d.put("order_status", k[0]);
                    d.put("is_pay", k[1]);
                    d.put("is_after_sale", k[2]);
                    d.put("order_num", String.valueOf(e.getValue()));
                    list.add(d);
                }
                return ok("查询成功", list);
            }
            case "order/getMyAiEvaluateList": {
                List<Object> list = new ArrayList<>();
                for (JSONObject o : newestFirst(st.orders.values())) {
                    if (o.getString("user_id").equals(a(p, "user_id")) && o.getString("cor_type").equals("3") && !o.getBooleanValue("deleted")) {
                        list.add(orderItem(o));
                    }
                }
                return ok("查询成功", page(list, p));
            }
            // ---------------------------------------------------------------- ratings
            case "starLevel/starHit": {
                JSONObject o = st.orders.get(a(p, "type_id"));
                if (o == null || !o.getString("user_id").equals(a(p, "from_uid"))) {
                    return fail("订单不存在");
                }
                if (!o.getString("order_status").equals("5") || find(st.ratings, "type_id", o.getString("order_no")) != null) {
                    return fail("该订单不可评价");
                }
                JSONObject r = new JSONObject(true);
                r.put("id", st.nextId());
                r.put("type", "0");
                r.put("type_id", o.getString("order_no"));
                r.put("from_uid", a(p, "from_uid"));
                r.put("to_uid", o.getString("cor_teacher"));
                r.put("star_level_score", a(p, "star_level_score").isEmpty() ? "0" : a(p, "star_level_score"));
                r.put("evaluation_content", a(p, "evaluation_content"));
                r.put("reply_content", "");
                r.put("create_time", String.valueOf(System.currentTimeMillis()));
                st.ratings.add(r);
                confirm(o);
                o.put("order_status", "6");
                if (st.users.containsKey(o.getString("cor_teacher"))) {
                    st.notify(o.getString("cor_teacher"), "2", o.getString("order_no"), "收到新评价",
                            "学生评价了作文《" + o.getString("compos_title") + "》：" + r.getString("star_level_score") + "星。");
                }
                return ok("评价成功", "");
            }
            case "starLevel/reply": {
                JSONObject r = find(st.ratings, "type_id", a(p, "type_id"));
                if (r == null || !r.getString("to_uid").equals(a(p, "user_id"))) {
                    return fail("评价不存在");
                }
                if (a(p, "reply_content").trim().isEmpty()) {
                    return fail("回复内容不能为空");
                }
                r.put("reply_content", a(p, "reply_content"));
                st.orders.get(r.getString("type_id")).put("is_respond", "1");
                return ok("回复成功", "");
            }
            case "starLevel/starRecordInfo":
                return ok("查询成功", find(st.ratings, "type_id", a(p, "type_id")));
            // ---------------------------------------------------------------- points, coupons
            case "integral/myIntegral": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                JSONObject in = st.data.getJSONObject("integral");
                JSONObject d = new JSONObject(true);
                d.put("integral_id", u.getString("user_id"));
                d.put("user_id", u.getString("user_id"));
                d.put("score", u.getString("integral"));
                d.put("task_sunburn_score", in.getString("task_sunburn_score"));
                d.put("share_url", in.getString("share_url"));
                d.put("integralRuleList", in.getJSONArray("rules"));
                return ok("查询成功", d);
            }
            case "integral/integralDetail":
                return ok("查询成功", page(mine(st.pointsLedger, a(p, "user_id"), null), p));
            case "coupon/couponSonReceiveList": {
                List<Object> list = new ArrayList<>();
                for (int i = st.userCoupons.size() - 1; i >= 0; i--) {
                    JSONObject c = couponItem(st.userCoupons.get(i));
                    if (c.getString("user_id").equals(a(p, "user_id"))
                            && (a(p, "coupon_son_state").isEmpty() || c.getString("coupon_son_state").equals(a(p, "coupon_son_state")))) {
                        list.add(c);
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "coupon/totalCouponList": {
                List<Object> list = new ArrayList<>();
                for (Object t : st.data.getJSONArray("coupons")) {
                    list.add(template((JSONObject) t, a(p, "user_id")));
                }
                return ok("查询成功", page(list, p));
            }
            case "coupon/couponReceive": {
                JSONObject u = st.userByPhone(a(p, "phone"));
                if (u == null) {
                    return fail("请先登录");
                }
                JSONObject t = null;
                for (Object o : st.data.getJSONArray("coupons")) {
                    JSONObject x = (JSONObject) o;
                    if (x.getString("coupon_total_id").equals(a(p, "coupon_total_id")) || x.getString("redeem_code").equalsIgnoreCase(a(p, "coupon_total_id"))) {
                        t = x;
                    }
                }
                if (t == null) {
                    return fail("优惠券不存在");
                }
                if (!template(t, u.getString("user_id")).getString("is_available").equals("0")) {
                    return fail("您已领取过该优惠券");
                }
                long now = System.currentTimeMillis();
                JSONObject c = new JSONObject(true);
                c.put("coupon_son_id", st.nextId());
                c.put("coupon_total_id", t.getString("coupon_total_id"));
                c.put("user_id", u.getString("user_id"));
                c.put("coupon_son_state", "1");
                c.put("order_no", "");
                c.put("exp_date", String.valueOf(now + t.getLongValue("valid_days") * 86400000L));
                c.put("create_time", String.valueOf(now));
                st.userCoupons.add(c);
                return ok("领取成功", "");
            }
            case "coupon/couponUse": {
                JSONObject c = find(st.userCoupons, "coupon_son_id", a(p, "coupon_son_id"));
                JSONObject o = st.orders.get(a(p, "order_no"));
                if (c == null || o == null || !c.getString("user_id").equals(a(p, "user_id"))) {
                    return fail("优惠券不存在");
                }
                if (!couponItem(c).getString("coupon_son_state").equals("1")) {
                    return fail("优惠券不可用");
                }
                c.put("coupon_son_state", "2");
                c.put("order_no", o.getString("order_no"));
                return ok("使用成功", "");
            }
            case "coupon/couponSonInfo": {
                JSONObject c = find(st.userCoupons, "coupon_son_id", a(p, "coupon_son_id"));
                return c == null ? fail("优惠券不存在") : ok("查询成功", couponItem(c));
            }
            case "coupon/totalCouponInfo": {
                JSONObject t = find(st.data.getJSONArray("coupons").toJavaList(JSONObject.class), "coupon_total_id", a(p, "coupon_total_id"));
                return t == null ? fail("优惠券不存在") : ok("查询成功", template(t, a(p, "user_id")));
            }
            // ---------------------------------------------------------------- wallet
            case "myWallet/getBalance": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                JSONObject d = new JSONObject();
                d.put("balance", u.getString("balance"));
                return ok("查询成功", d);
            }
            case "myWallet/accountDetails":
                return ok("查询成功", page(mine(st.ledger, a(p, "user_id"), null), p));
            case "myWallet/createPayPass":
            case "myWallet/updatePayPass": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                if (!codeOk(u.getString("phone"), "3", a(p, "code"))) {
                    return fail("验证码错误");
                }
                if (!a(p, "pay_password").matches("\\d{6}")) {
                    return fail("支付密码须为6位数字");
                }
                u.put("pay_password", a(p, "pay_password"));
                u.put("is_pay_password", "1");
                return ok("支付密码设置成功", "");
            }
            case "myWallet/checkPayPass": {
                JSONObject u = st.users.get(a(p, "user_id"));
                return u != null && u.getString("is_pay_password").equals("1") && u.getString("pay_password").equals(a(p, "pay_password"))
                        ? ok("验证成功", "") : fail("支付密码不正确");
            }
            case "myWallet/createPay": {
                double amount = num(a(p, "pay_amount"));
                if (!st.users.containsKey(a(p, "user_id")) || !(amount > 0)) {
                    return fail("充值金额不正确");
                }
                JSONObject d = new JSONObject(true);
                JSONObject pay = new JSONObject(true);
                pay.put("data", payment("recharge", a(p, "user_id"), "", amount, a(p, "pay_way")));
                d.put("pay_way", a(p, "pay_way"));
                d.put("data", pay);
                return ok("下单成功", d);
            }
            case "withdrawCash/applywithdraw": {
                JSONObject u = st.users.get(a(p, "user_id"));
                double amount = num(a(p, "cash_amount"));
                if (u == null || !(amount > 0)) {
                    return fail("提现金额不正确");
                }
                if (!st.payAccounts.containsKey(u.getString("user_id"))) {
                    return fail("请先绑定提现账户");
                }
                if (amount > num(u.getString("balance"))) {
                    return fail("余额不足");
                }
                double rate = 0;
                for (Object f : st.data.getJSONArray("fee_list")) {
                    if (((JSONObject) f).getString("fee_code").equals("21")) {
                        rate = num(((JSONObject) f).getString("fee_amount"));
                    }
                }
                String id = st.nextId();
                JSONObject w = st.changeBalance(u.getString("user_id"), -amount, "提现", id);
                w = (JSONObject) w.clone();
                w.put("id", id);
                w.put("cash_amount", State.money(amount));
                w.put("fee", State.money(amount * rate));
                w.put("actual_amount", State.money(amount - amount * rate));
                st.withdrawals.add(w);
                st.notify(u.getString("user_id"), "1", "", "提现申请已提交", "您申请提现" + State.money(amount) + "元，正在审核。");
                return ok("提现申请已提交", null);
            }
            case "withdrawCash/withdrawRecordList":
                return ok("查询成功", page(mine(st.withdrawals, a(p, "user_id"), a(p, "audit_status")), p));
            case "teacherBindAccount/getBindAccount":
                return ok("查询成功", st.payAccounts.get(a(p, "user_id")));
            case "teacherBindAccount/bindAccount": {
                if (!st.users.containsKey(a(p, "user_id")) || a(p, "open_id").isEmpty()) {
                    return fail("绑定失败");
                }
                JSONObject d = new JSONObject(true);
                d.put("type", a(p, "type").isEmpty() ? "wx" : a(p, "type"));
                d.put("open_id", a(p, "open_id"));
                d.put("bind_nick_name", a(p, "bind_nick_name"));
                d.put("bind_head_pic", a(p, "bind_head_pic"));
                st.payAccounts.put(a(p, "user_id"), d);
                return ok("绑定成功", d);
            }
            case "teacherBindAccount/disBindAccount":
                return st.payAccounts.remove(a(p, "user_id")) == null ? fail("尚未绑定账户") : ok("解绑成功", "");
            // ---------------------------------------------------------------- examples
            case "example/create": {
                JSONObject u = st.users.get(a(p, "user_id"));
                if (u == null || !u.getString("user_type").equals("1")) {
                    return fail("仅教师可创建范例");
                }
                JSONObject e = new JSONObject(true);
                e.put("example_no", "E" + st.nextId());
                e.put("user_id", u.getString("user_id"));
                for (String k : COMPOS_KEYS) {
                    e.put(k, a(p, k));
                }
                e.put("pic_list", jsonArray(a(p, "pic_list")));
                e.put("example_status", "0");
                e.put("audit_content", "");
                e.put("compos_level", "");
                e.put("fraction", "");
                e.put("view_num", 0);
                e.put("create_time", String.valueOf(System.currentTimeMillis()));
                st.examples.put(e.getString("example_no"), e);
                return ok("创建成功", exampleInfo(e, u.getString("user_id")));
            }
            case "example/mark": {
                JSONObject e = st.examples.get(a(p, "example_no"));
                if (e == null) {
                    return fail("范例不存在");
                }
                String status = a(p, "example_status");
                if (!status.equals("1") && !status.equals("2")) {
                    return fail("范例状态不正确");
                }
                if (p.containsKey("cor_content")) {
                    e.put("markInfo", State.exampleMark(e.getString("example_no"), a(p, "cor_content"), System.currentTimeMillis()));
                }
                if (!a(p, "compos_level").isEmpty()) {
                    e.put("compos_level", a(p, "compos_level"));
                }
                if (!a(p, "fraction").isEmpty()) {
                    e.put("fraction", a(p, "fraction"));
                }
                e.put("example_status", status);
                if (status.equals("2") && st.autoReview) {
                    st.reviewExample(e.getString("example_no"), true, "");
                }
                return ok(status.equals("2") ? "该范例已提交审核" : "保存成功", "");
            }
            case "example/query": {
                JSONObject e = st.examples.get(a(p, "example_no"));
                if (e == null) {
                    return fail("范例不存在");
                }
                e.put("view_num", e.getIntValue("view_num") + 1);
                return ok("查询成功", exampleInfo(e, a(p, "user_id")));
            }
            case "example/list": {
                List<Object> list = new ArrayList<>();
                for (JSONObject e : newestFirst(st.examples.values())) {
                    if (e.getString("user_id").equals(a(p, "user_id"))
                            && (a(p, "example_status").isEmpty() || e.getString("example_status").equals(a(p, "example_status")))) {
                        JSONObject d = publicItem(e, true);
                        d.put("example_status", e.getString("example_status"));
                        d.put("audit_content", e.getString("audit_content"));
                        d.put("phone", user(e.getString("user_id")).getString("phone"));
                        list.add(d);
                    }
                }
                return ok("查询成功", page(list, p));
            }
            case "example/delete": {
                for (String no : ids(a(p, "example_no"))) {
                    JSONObject e = st.examples.get(no);
                    if (e != null && e.getString("user_id").equals(a(p, "user_id"))) {
                        st.examples.remove(no);
                    }
                }
                return ok("删除成功", "");
            }
            case "exampleTotal/list":
                return ok("查询成功", page(homeExamples(jsonArray(a(p, "filter_id_list"))), p));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ orders

    private String createOrder(Map<String, String> p) {
        JSONObject u = st.users.get(a(p, "user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        String corType = a(p, "cor_type");
        if (!corType.matches("[1-4]")) {
            return fail("请选择批改方式");
        }
        String teacher = a(p, "cor_teacher");
        if (!corType.equals("3") && !teacher.isEmpty() && (!st.users.containsKey(teacher) || !user(teacher).getString("user_type").equals("1"))) {
            return fail("批改老师不存在");
        }
        double fee = Math.max(0, num(a(p, "compos_fee")));
        if (Double.isNaN(fee)) {
            return fail("订单金额不正确");
        }
        String no = st.nextOrderNo();
        JSONArray fees = new JSONArray();
        int points = 0;
        double rate = 0;
        for (Object f : st.data.getJSONArray("fee_list")) {
            if (((JSONObject) f).getString("fee_code").equals("16")) {
                rate = num(((JSONObject) f).getString("fee_amount"));
            }
        }
        for (Object f : jsonArray(a(p, "feeList"))) {
            JSONObject in = (JSONObject) f;
            JSONObject d = new JSONObject(true);
            d.put("fee_no", st.nextId());
            d.put("fee_code", s(in, "fee_code"));
            d.put("fee_amount", (float) num(s(in, "fee_amount")));
            d.put("order_no", no);
            d.put("coupon_son_id", s(in, "coupon_son_id"));
            fees.add(d);
            if (s(in, "fee_code").equals("16") && rate > 0) {
                points += (int) Math.round(num(s(in, "fee_amount")) / rate);
            }
        }
        if (points > Integer.parseInt(u.getString("integral"))) {
            return fail("积分不足");
        }
        JSONObject o = new JSONObject(true);
        o.put("order_no", no);
        o.put("user_id", u.getString("user_id"));
        o.put("cor_teacher", teacher);
        o.put("compos_id", a(p, "compos_id"));
        for (String k : COMPOS_KEYS) {
            o.put(k, a(p, k));
        }
        o.put("pic_list", jsonArray(a(p, "pic_list")));
        o.put("is_urgent", a(p, "is_urgent").equals("1") ? "1" : "0");
        o.put("cor_type", corType);
        o.put("compos_fee", fee == 0 ? "0" : a(p, "compos_fee"));
        o.put("order_status", "0");
        for (String k : new String[]{"is_pay", "is_comfirm", "is_after_sale", "is_respond", "is_open"}) {
            o.put(k, "0");
        }
        for (String k : new String[]{"audit_content", "fraction", "compos_level", "after_sale_reamrks", "charge_id", "pay_channel"}) {
            o.put(k, "");
        }
        o.put("feeList", fees);
        o.put("points_used", points);
        o.put("view_num", 0);
        o.put("create_time", System.currentTimeMillis());
        st.orders.put(no, o);
        if (points > 0) {
            st.changePoints(u.getString("user_id"), -points, "订单积分抵扣");
        }
        if (fee == 0) {
            st.paid(o, "free");
        }
        JSONObject d = new JSONObject(true);
        d.put("order_no", no);
        d.put("compos_fee", o.getString("compos_fee"));
        return ok("下单成功", d);
    }

    /** The student accepts the correction: is_comfirm "1" and the fee goes to the teacher's balance. */
    private void confirm(JSONObject o) {
        if (!o.getString("is_comfirm").equals("1")) {
            o.put("is_comfirm", "1");
            if (st.users.containsKey(o.getString("cor_teacher")) && num(o.getString("compos_fee")) > 0) {
                st.changeBalance(o.getString("cor_teacher"), num(o.getString("compos_fee")), "批改收入", null);
            }
        }
    }

    private JSONObject orderItem(JSONObject o) {
        JSONObject d = new JSONObject(true);
        for (String k : ORDER_KEYS) {
            d.put(k, s(o, k));
        }
        putCompos(d, o);
        d.put("create_time", o.getLongValue("create_time"));
        JSONObject student = user(o.getString("user_id"));
        JSONObject teacher = user(o.getString("cor_teacher"));
        d.put("phone", student.getString("phone"));
        d.put("student_name", student.getString("user_name"));
        d.put("student_pic", student.getString("header_pic"));
        d.put("gender", student.getString("gender"));
        d.put("teacher_name", o.getString("cor_type").equals("3") ? "智能批改" : teacher.getString("user_name"));
        d.put("teacher_pic", teacher.getString("header_pic"));
        d.put("teacher_gender", teacher.getString("gender"));
        d.put("teacher_school", teacher.getString("school_name"));
        return d;
    }

    private JSONObject orderInfo(JSONObject o, String viewer) {
        JSONObject d = orderItem(o);
        d.put("create_time", String.valueOf(o.getLongValue("create_time")));
        d.put("markInfo", o.getJSONObject("markInfo") == null ? null : o.getJSONObject("markInfo").clone());
        d.put("feeList", o.getJSONArray("feeList").clone());
        putCounters(d, "1", o.getString("order_no"), viewer, o.getIntValue("view_num"));
        return d;
    }

    private String payment(String kind, String userId, String orderNo, double amount, String channel) {
        JSONObject pay = new JSONObject(true);
        String id = "P" + st.nextId();
        pay.put("pay_id", id);
        pay.put("kind", kind);
        pay.put("user_id", userId);
        pay.put("order_no", orderNo);
        pay.put("amount", amount);
        pay.put("channel", channel);
        pay.put("paid", false);
        st.payments.add(pay);
        if (channel.equals("alipay")) {
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + State.money(amount) + "&subject=pigai";
        }
        JSONObject wx = new JSONObject(true);
        wx.put("appid", "stub");
        wx.put("partnerid", "stub");
        wx.put("prepayid", id);
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", id);
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("sign", "stub");
        return wx.toJSONString();
    }

    // ------------------------------------------------------------------ examples and public compositions

    private JSONObject exampleInfo(JSONObject e, String viewer) {
        JSONObject d = new JSONObject(true);
        JSONObject t = user(e.getString("user_id"));
        d.put("example_no", e.getString("example_no"));
        d.put("example_status", e.getString("example_status"));
        d.put("audit_content", e.getString("audit_content"));
        d.put("user_id", e.getString("user_id"));
        d.put("teacher_name", t.getString("user_name"));
        d.put("taacher_pic", t.getString("header_pic"));
        d.put("gender", t.getString("gender"));
        d.put("phone", t.getString("phone"));
        putCompos(d, e);
        d.put("compos_level", s(e, "compos_level"));
        d.put("fraction", (int) Math.max(0, num0(s(e, "fraction"))));
        d.put("create_time", s(e, "create_time"));
        d.put("markInfo", e.getJSONObject("markInfo") == null ? null : e.getJSONObject("markInfo").clone());
        putCounters(d, "1", e.getString("example_no"), viewer, e.getIntValue("view_num"));
        return d;
    }

    /** A HomeExampleListData item: a teacher's example (example_type 0) or an opened order (1, or 2 when AI). */
    private JSONObject publicItem(JSONObject x, boolean isExample) {
        JSONObject d = new JSONObject(true);
        String id = isExample ? x.getString("example_no") : x.getString("order_no");
        JSONObject author = user(x.getString("user_id"));
        d.put("example_type", isExample ? "0" : x.getString("cor_type").equals("3") ? "2" : "1");
        d.put("type_id", id);
        d.put("example_no", id);
        d.put("correct_example_id", id);
        d.put("user_id", x.getString("user_id"));
        d.put("user_name", author.getString("user_name"));
        d.put("head_pic", author.getString("header_pic"));
        d.put("cor_teacher", isExample ? x.getString("user_id") : x.getString("cor_teacher"));
        putCompos(d, x);
        d.put("fraction", s(x, "fraction"));
        d.put("compos_level", s(x, "compos_level"));
        d.put("create_time", String.valueOf(x.getLongValue("create_time")));
        JSONObject mark = x.getJSONObject("markInfo");
        d.put("mark_time", mark == null ? "" : mark.getString(isExample ? "cor_time" : "mark_time"));
        d.put("view_num", String.valueOf(x.getIntValue("view_num")));
        return d;
    }

    private List<JSONObject> publicItems() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : st.examples.values()) {
            if (e.getString("example_status").equals("4")) {
                list.add(publicItem(e, true));
            }
        }
        for (JSONObject o : st.orders.values()) {
            if (o.getString("is_open").equals("1") && !o.getBooleanValue("deleted")) {
                list.add(publicItem(o, false));
            }
        }
        Collections.reverse(list);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject x, JSONObject y) {
                return Long.compare(Long.parseLong(y.getString("create_time")), Long.parseLong(x.getString("create_time")));
            }
        });
        return list;
    }

    private List<JSONObject> homeExamples(JSONArray filter) {
        String stage = "";
        String grade = "";
        String type = "";
        String sort = "";
        List<JSONObject> genres = new ArrayList<>();
        for (Object f : filter) {
            JSONObject fo = (JSONObject) f;
            JSONObject parent = node(s(fo, "parent_id"));
            if (parent == null || s(fo, "son_id").isEmpty()) {
                continue;
            }
            String name = parent.getString("filter_name");
            if (name.equals("学段")) {
                stage = s(node(s(fo, "son_id")), "value");
                grade = node(s(fo, "grandson_id")) == null ? "" : s(node(s(fo, "grandson_id")), "value");
            } else if (name.equals("类别")) {
                genres.add(fo);
            } else if (name.equals("范例排序")) {
                sort = s(node(s(fo, "son_id")), "value");
            } else {
                type = s(node(s(fo, "son_id")), "value");
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject x : publicItems()) {
            boolean keep = (stage.isEmpty() || x.getString("study_rank").equals(stage))
                    && (grade.isEmpty() || x.getString("study_section").equals(grade))
                    && (type.isEmpty() || x.getString("example_type").equals(type));
            for (JSONObject g : genres) {
                keep &= genreMatch(x.getString("compos_genre"), g) || genreMatch(x.getString("match_compos"), g);
            }
            if (keep) {
                list.add(x);
            }
        }
        if (sort.equals("hot")) {
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject x, JSONObject y) {
                    return Integer.parseInt(y.getString("view_num")) - Integer.parseInt(x.getString("view_num"));
                }
            });
        }
        return list;
    }

    private static boolean genreMatch(String genre, JSONObject f) {
        for (Object o : jsonArray(genre)) {
            JSONObject g = (JSONObject) o;
            if (s(g, "son_id").equals(s(f, "son_id")) && (s(f, "grandson_id").isEmpty() || s(g, "grandson_id").equals(s(f, "grandson_id")))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ users and teachers

    private JSONObject login(JSONObject u) {
        JSONObject d = new JSONObject(true);
        for (String k : LOGIN_KEYS) {
            d.put(k, s(u, k));
        }
        int coupons = 0;
        for (JSONObject c : st.userCoupons) {
            if (c.getString("user_id").equals(u.getString("user_id")) && couponItem(c).getString("coupon_son_state").equals("1")) {
                coupons++;
            }
        }
        int collects = 0;
        for (JSONObject c : st.collects) {
            collects += c.getString("collect_user_id").equals(u.getString("user_id")) ? 1 : 0;
        }
        d.put("coupon_num", String.valueOf(coupons));
        d.put("collect_num", String.valueOf(collects));
        d.put("old_head_pic", files);
        d.put("new_head_pic", files);
        d.put("user_sig", "sig_" + u.getString("user_id"));
        return d;
    }

    /** The user record, or an empty one for a missing or absent user ("auto", ""). */
    private JSONObject user(String id) {
        JSONObject u = st.users.get(id);
        if (u != null) {
            return u;
        }
        JSONObject none = new JSONObject();
        for (String k : LOGIN_KEYS) {
            none.put(k, "");
        }
        return none;
    }

    private JSONObject wxUser(String typeId, String unionId) {
        for (JSONObject u : st.users.values()) {
            if ((!typeId.isEmpty() && u.getString("wx_id").equals(typeId)) || (!unionId.isEmpty() && u.getString("wx_union").equals(unionId))) {
                return u;
            }
        }
        return null;
    }

    private static void unbindWx(JSONObject u) {
        u.put("wx_id", "");
        u.put("wx_union", "");
        u.put("is_binding_wx", "0");
        u.put("bind_head_pic", "");
        u.put("bind_nick_name", "");
    }

    /** Approved teachers that accept orders and have saved their prices. */
    private List<JSONObject> teachers() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : st.users.values()) {
            if (u.getString("user_type").equals("1") && u.getString("audit_status").equals("2")
                    && u.getString("is_accept").equals("1") && u.getString("is_correct_fin").equals("1")) {
                list.add(u);
            }
        }
        return list;
    }

    private JSONObject teacherItem(JSONObject u, String viewer) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"user_id", "user_name", "gender", "header_pic", "phone", "school_area", "school_name",
                "personal_profile", "specialty_teache", "acquired_title", "match_price_switch", "audit_status", "audit_content",
                "create_time", "QQ", "nickname", "email", "adress"}) {
            d.put(k, s(u, k));
        }
        for (String k : new String[]{"simple_price", "complex_price", "match_price"}) {
            d.put(k, Double.isNaN(num(s(u, k))) ? "0" : s(u, k));
        }
        double sum = 0;
        int n = 0;
        for (JSONObject r : st.ratings) {
            if (r.getString("to_uid").equals(u.getString("user_id")) && num0(r.getString("star_level_score")) > 0) {
                sum += num0(r.getString("star_level_score"));
                n++;
            }
        }
        String seed = Double.isNaN(num(s(u, "star_level_score"))) ? "5.0" : s(u, "star_level_score");
        d.put("star_level_score", n == 0 ? seed : String.format(Locale.US, "%.1f", sum / n));
        d.put("estimated_time", "");
        d.put("user_type", 1);
        d.put("study_section", (int) num0(s(u, "study_section")));
        d.put("grade", (int) num0(s(u, "grade")));
        d.put("info_is_fin", (int) num0(s(u, "info_is_fin")));
        d.put("order_count", orderCount(u));
        d.put("order_count_day", 0);
        d.put("is_accept", (int) num0(s(u, "is_accept")));
        d.put("estimated_count_day", (int) num0(s(u, "estimated_count_day")));
        int collected = 0;
        for (JSONObject c : st.collects) {
            if (c.getString("collect_type").equals("2") && c.getString("collect_id").equals(u.getString("user_id"))
                    && c.getString("collect_user_id").equals(viewer)) {
                collected = 1;
            }
        }
        d.put("is_collect", collected);
        return d;
    }

    private int orderCount(JSONObject teacher) {
        int n = 0;
        for (JSONObject o : st.orders.values()) {
            String status = o.getString("order_status");
            n += o.getString("cor_teacher").equals(teacher.getString("user_id")) && (status.equals("5") || status.equals("6")) ? 1 : 0;
        }
        return n;
    }

    // ------------------------------------------------------------------ articles, collects, counters, coupons

    private JSONObject article(JSONObject x, String viewer) {
        JSONObject d = (JSONObject) x.clone();
        putFlags(d, "0", x.getString("article_id"), viewer);
        return d;
    }

    private static boolean tagsMatch(JSONObject article, JSONArray filter) {
        for (Object f : filter) {
            JSONObject fo = (JSONObject) f;
            if (s(fo, "son_id").isEmpty()) {
                continue;
            }
            boolean hit = false;
            for (Object t : article.getJSONArray("article_tag")) {
                JSONObject to = (JSONObject) t;
                hit |= s(to, "son_id").equals(s(fo, "son_id"))
                        && (s(fo, "grandson_id").isEmpty() || s(to, "grandson_id").isEmpty() || s(to, "grandson_id").equals(s(fo, "grandson_id")));
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private void removeCollects(String userId, String type, List<String> ids) {
        for (Iterator<JSONObject> it = st.collects.iterator(); it.hasNext(); ) {
            JSONObject c = it.next();
            if (c.getString("collect_user_id").equals(userId) && c.getString("collect_type").equals(type) && ids.contains(c.getString("collect_id"))) {
                it.remove();
            }
        }
    }

    /** is_collect / is_thumb_up of the viewer (collect type 1 and thumb type 1 for examples and orders). */
    private void putFlags(JSONObject d, String type, String id, String viewer) {
        boolean collected = false;
        for (JSONObject c : st.collects) {
            collected |= c.getString("collect_type").equals(type) && c.getString("collect_id").equals(id) && c.getString("collect_user_id").equals(viewer);
        }
        d.put("is_collect", collected ? "1" : "0");
        d.put("is_thumb_up", st.thumbs.contains(type + "|" + id + "|" + viewer) ? "1" : "0");
    }

    private void putCounters(JSONObject d, String type, String id, String viewer, int views) {
        putFlags(d, type, id, viewer);
        int likes = 0;
        for (String t : st.thumbs) {
            likes += t.startsWith(type + "|" + id + "|") ? 1 : 0;
        }
        int comments = 0;
        for (JSONObject c : st.comments) {
            comments += c.getString("type").equals(type) && c.getString("type_id").equals(id) ? 1 : 0;
        }
        d.put("thumb_up_num", String.valueOf(likes));
        d.put("view_num", String.valueOf(views));
        d.put("comment_num", String.valueOf(comments));
    }

    private void putCompos(JSONObject d, JSONObject x) {
        for (String k : COMPOS_KEYS) {
            d.put(k, s(x, k));
        }
        d.put("study_rank", s(x, "study_rank").isEmpty() ? "1" : s(x, "study_rank"));
        d.put("pic_list", x.getJSONArray("pic_list") == null ? new JSONArray() : x.getJSONArray("pic_list").clone());
        d.put("compos_genre_name", filterNames(s(x, "compos_genre")));
        d.put("match_compos_name", filterNames(s(x, "match_compos")));
    }

    private String filterNames(String json) {
        StringBuilder b = new StringBuilder();
        for (Object o : jsonArray(json)) {
            JSONObject n = node(s((JSONObject) o, "grandson_id"));
            if (n != null) {
                b.append(b.length() == 0 ? "" : ",").append(n.getString("filter_name"));
            }
        }
        return b.toString();
    }

    /** A user's coupon with its template's fields; state 3 once expired. */
    private JSONObject couponItem(JSONObject c) {
        JSONObject t = find(st.data.getJSONArray("coupons").toJavaList(JSONObject.class), "coupon_total_id", c.getString("coupon_total_id"));
        JSONObject d = template(t, c.getString("user_id"));
        d.putAll(c);
        if (c.getString("coupon_son_state").equals("1") && Long.parseLong(c.getString("exp_date")) < System.currentTimeMillis()) {
            d.put("coupon_son_state", "3");
        }
        return d;
    }

    /** A coupon on offer; is_available "0" while the user may still claim it. */
    private JSONObject template(JSONObject t, String userId) {
        JSONObject d = (JSONObject) t.clone();
        d.remove("redeem_code");
        int mine = 0;
        int issued = 0;
        for (JSONObject c : st.userCoupons) {
            if (c.getString("coupon_total_id").equals(t.getString("coupon_total_id"))) {
                issued++;
                mine += c.getString("user_id").equals(userId) ? 1 : 0;
            }
        }
        int left = Integer.parseInt(t.getString("coupon_total_number")) - issued;
        d.put("coupon_surplus_number", String.valueOf(left));
        d.put("is_available", left > 0 && mine < Integer.parseInt(t.getString("limit_collar_number")) ? "0" : "1");
        d.put("coupon_total_state", "1");
        d.put("coupon_son_id", "");
        d.put("coupon_son_state", "1");
        d.put("user_id", userId);
        d.put("denomination_type", "1");
        d.put("coupon_icon", "");
        d.put("exp_date", String.valueOf(System.currentTimeMillis() + t.getLongValue("valid_days") * 86400000L));
        d.put("create_time", String.valueOf(System.currentTimeMillis()));
        return d;
    }

    // ------------------------------------------------------------------ helpers

    private JSONObject node(String id) {
        return id.isEmpty() ? null : node(st.data.getJSONArray("filters"), id);
    }

    private static JSONObject node(JSONArray list, String id) {
        if (list == null) {
            return null;
        }
        for (Object o : list) {
            JSONObject n = (JSONObject) o;
            JSONObject hit = n.getString("filter_id").equals(id) ? n : node(n.getJSONArray("filter_child"), id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private boolean codeOk(String phone, String type, String code) {
        String sent = st.smsCodes.get(phone + "|" + type);
        return sent != null && sent.equals(code);
    }

    private static boolean newer(String server, String client) {
        String[] a = server.split("\\.");
        String[] b = client.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? (int) num0(a[i]) : 0;
            int y = i < b.length ? (int) num0(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** Records of a user, newest first, optionally with one audit_status. */
    private static List<Object> mine(List<JSONObject> all, String userId, String auditStatus) {
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject x = all.get(i);
            if (x.getString("user_id").equals(userId) && (auditStatus == null || auditStatus.isEmpty() || auditStatus.equals(x.getString("audit_status")))) {
                list.add(x);
            }
        }
        return list;
    }

    /** Newest create_time first; records made in the same millisecond, last made first. */
    private static List<JSONObject> newestFirst(java.util.Collection<JSONObject> all) {
        List<JSONObject> list = new ArrayList<>(all);
        Collections.reverse(list);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject x, JSONObject y) {
                return Long.compare(y.getLongValue("create_time"), x.getLongValue("create_time"));
            }
        });
        return list;
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject x : list) {
            if (value.equals(x.getString(key))) {
                return x;
            }
        }
        return null;
    }

    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int no = (int) num0(a(p, "page_no"));
        int size = (int) num0(a(p, "page_size"));
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, no - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** A JSON array parameter, or a single id / comma list as a list of strings. */
    private static List<String> ids(String v) {
        List<String> list = new ArrayList<>();
        if (v.trim().startsWith("[")) {
            for (Object o : jsonArray(v)) {
                list.add(String.valueOf(o));
            }
        } else {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    private static JSONArray jsonArray(String v) {
        try {
            JSONArray a = v == null || !v.trim().startsWith("[") ? null : JSON.parseArray(v);
            return a == null ? new JSONArray() : a;
        } catch (RuntimeException e) {
            return new JSONArray();
        }
    }

    static String a(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static String s(JSONObject o, String k) {
        Object v = o == null ? null : o.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    /** The number in v, or NaN. */
    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static double num0(String v) {
        double d = num(v);
        return Double.isNaN(d) ? 0 : d;
    }

    static String ok(String msg, Object data) {
        return envelope("1", msg, data);
    }

    static String fail(String msg) {
        return envelope("0", msg, null);
    }

    static String envelope(String flag, String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("flag", flag);
        r.put("msg", msg);
        r.put("data", data);
        return JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
    }
}
