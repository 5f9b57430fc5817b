package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory state of the server replacement (stand-in for the app's backend, its Qiniu storage and
 * its operator). Records are fastjson objects holding the app's field names as strings; the operator's
 * content comes from stubserver/data.json. Every method that touches the state is synchronized on this
 * object, as is every request the server answers, so a test may read or change the records while it
 * holds no other lock.
 */
public class State {

    /** Operator content loaded from data.json (filters, areas, help, fees, coupons on offer ...). */
    public final JSONObject data;
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    public final Map<String, JSONObject> compositions = new LinkedHashMap<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final Map<String, JSONObject> examples = new LinkedHashMap<>();
    public final Map<String, JSONObject> articles = new LinkedHashMap<>();
    public final Map<String, JSONObject> banners = new LinkedHashMap<>();
    public final List<JSONObject> comments = new ArrayList<>();
    public final List<JSONObject> collects = new ArrayList<>();
    /** Likes as "type|id|user_id" (type 0 article, 1 example or order). */
    public final Set<String> thumbs = new HashSet<>();
    public final List<JSONObject> ratings = new ArrayList<>();
    public final List<JSONObject> userCoupons = new ArrayList<>();
    /** Balance ledger (AccountDetailsListData rows). */
    public final List<JSONObject> ledger = new ArrayList<>();
    /** Points ledger (IntegerDetailsListData rows). */
    public final List<JSONObject> pointsLedger = new ArrayList<>();
    public final List<JSONObject> withdrawals = new ArrayList<>();
    /** Pending third-party payments handed to JPay (kind "order" or "recharge"). */
    public final List<JSONObject> payments = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    /** Withdrawal accounts bound by teachers, by user_id. */
    public final Map<String, JSONObject> payAccounts = new LinkedHashMap<>();
    /** SMS codes handed out, by "phone|type". */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** System messages per user: {seq, time (s), sender, data (PushMsgVo JSON)}. */
    public final Map<String, List<JSONObject>> messages = new HashMap<>();
    final Map<String, String> imSessions = new HashMap<>();
    /** Stored files (Qiniu uploads and generated downloads) by key. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** With no operator, reviews (orders, teacher credentials, examples) pass at once. */
    public boolean autoReview = true;

    /** Ids and message numbers go on across a reset, as a real server never hands one out twice. */
    long seq = 100;
    long msgSeq = 0;
    private final Random random = new Random();

    State() {
        data = JSON.parseObject(new String(read(State.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8));
        for (Object o : data.getJSONArray("teachers")) {
            JSONObject t = (JSONObject) o;
            JSONObject u = newUser(t.getString("phone"), t.getString("password"), "1", t.getString("user_id"));
            u.putAll(t);
            u.put("info_is_fin", "1");
            u.put("is_frist_login", "0");
            u.put("audit_status", "2");
            u.put("is_correct_fin", "1");
            seq = Math.max(seq, Long.parseLong(t.getString("user_id")) + 100);
        }
        for (Object o : data.getJSONArray("examples")) {
            JSONObject e = (JSONObject) o;
            JSONObject x = new JSONObject(true);
            x.putAll(e);
            x.remove("cor_content");
            x.put("pic_list", new JSONArray());
            x.put("example_status", "4");
            x.put("audit_content", "");
            x.put("view_num", 0);
            x.put("markInfo", exampleMark(e.getString("example_no"), e.getString("cor_content"), e.getLongValue("create_time")));
            examples.put(x.getString("example_no"), x);
        }
        for (Object o : data.getJSONArray("articles")) {
            articles.put(((JSONObject) o).getString("article_id"), (JSONObject) o);
        }
        for (Object o : data.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            b.put("click_number", "0");
            banners.put(b.getString("ad_no"), b);
        }
        for (Object o : data.getJSONArray("files")) {
            files.put((String) o, generatedFile((String) o));
        }
    }

    // ------------------------------------------------------------------ test API

    public synchronized JSONObject user(String userId) {
        return users.get(userId);
    }

    public synchronized JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (u.getString("phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Registers a user as user/regist.do does (user_type "1" teacher, "2" student). */
    public synchronized JSONObject addUser(String phone, String password, String userType) {
        return newUser(phone, password, userType, nextId());
    }

    public synchronized JSONObject order(String orderNo) {
        return orders.get(orderNo);
    }

    /** The orders a student placed or a teacher corrects. */
    public synchronized List<JSONObject> ordersOf(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (userId.equals(o.getString("user_id")) || userId.equals(o.getString("cor_teacher"))) {
                list.add(o);
            }
        }
        return list;
    }

    /** The last SMS code handed out for phone and type (1 password, 2 phone, 3 pay password, 4 register). */
    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /** The operator's review of a paid or revised order: pass → status 2 (waiting for a teacher), else 3. */
    public synchronized void reviewOrder(String orderNo, boolean pass, String reason) {
        JSONObject o = orders.get(orderNo);
        if (pass) {
            o.put("order_status", "2");
            o.put("audit_content", "");
            if (o.getString("cor_teacher").isEmpty()) {
                o.put("cor_teacher", pickTeacher(o.getString("study_rank")));
            }
            notify(o.getString("user_id"), "2", orderNo, "订单审核通过", "您的作文《" + o.getString("compos_title") + "》已通过审核，等待老师批改。");
            if (users.containsKey(o.getString("cor_teacher"))) {
                notify(o.getString("cor_teacher"), "2", orderNo, "新的批改订单", "您有一篇新的作文《" + o.getString("compos_title") + "》待批改。");
            }
        } else {
            o.put("order_status", "3");
            o.put("audit_content", reason == null ? "" : reason);
            notify(o.getString("user_id"), "2", orderNo, "订单审核未通过", "您的作文《" + o.getString("compos_title") + "》未通过审核：" + o.getString("audit_content"));
        }
    }

    /** The operator's review of a teacher's credentials: audit_status "2" passed or "3" rejected. */
    public synchronized void reviewTeacher(String userId, boolean pass, String reason) {
        JSONObject u = users.get(userId);
        u.put("audit_status", pass ? "2" : "3");
        u.put("audit_content", pass || reason == null ? "" : reason);
        notify(userId, "0", "", pass ? "资质审核通过" : "资质审核未通过", pass ? "您的教师资质已通过审核。" : "您的教师资质未通过审核：" + u.getString("audit_content"));
    }

    /** The operator's review of a submitted example: example_status 4 published or 5 rejected. */
    public synchronized void reviewExample(String exampleNo, boolean pass, String reason) {
        JSONObject e = examples.get(exampleNo);
        e.put("example_status", pass ? "4" : "5");
        e.put("audit_content", pass || reason == null ? "" : reason);
    }

    /** The operator's decision on a withdrawal: audit_status "3" paid out, or refused and refunded. */
    public synchronized void reviewWithdrawal(String id, boolean pass) {
        for (JSONObject w : withdrawals) {
            if (w.getString("id").equals(id) && w.getString("audit_status").equals("2")) {
                w.put("audit_status", pass ? "3" : "4");
                for (JSONObject l : ledger) {
                    if (id.equals(l.getString("withdraw_id"))) {
                        l.put("audit_status", w.getString("audit_status"));
                    }
                }
                if (!pass) {
                    changeBalance(w.getString("user_id"), w.getDoubleValue("cash_amount"), "提现退回", id);
                }
            }
        }
    }

    public synchronized List<JSONObject> messages(String userId) {
        List<JSONObject> list = messages.get(userId);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }

    /** Records a system message (PushMsgVo JSON) for the user; msg_type 0 system, 1 wallet, 2 order, 3 expiry. */
    public synchronized void notify(String userId, String msgType, String orderNo, String title, String content) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject vo = new JSONObject(true);
        vo.put("msg_type", msgType);
        vo.put("order_no", orderNo == null ? "" : orderNo);
        vo.put("msg_title", title);
        vo.put("msg_time", String.valueOf(now));
        vo.put("msg_content", content);
        vo.put("is_read", false);
        JSONObject m = new JSONObject(true);
        m.put("seq", ++msgSeq);
        m.put("time", now);
        m.put("sender", "语文报批作文"); // the system account whose C2C conversation the app reads
        m.put("data", vo.toJSONString());
        List<JSONObject> list = messages.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(userId, list);
        }
        list.add(m);
    }

    // ------------------------------------------------------------------ shared rules

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    synchronized String nextOrderNo() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%06d", ++seq);
    }

    synchronized String newCode(String phone, String type) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        return code;
    }

    /** Marks an order paid and, with no operator, lets it pass review. */
    synchronized void paid(JSONObject o, String channel) {
        if (o == null || o.getString("is_pay").equals("1")) {
            return;
        }
        o.put("is_pay", "1");
        o.put("pay_channel", channel);
        if (o.getString("cor_type").equals("3")) {
            return;
        }
        boolean free = channel.equals("free");
        notify(o.getString("user_id"), "2", o.getString("order_no"), free ? "订单已提交" : "订单支付成功",
                "订单" + o.getString("order_no") + (free ? "已提交" : "已支付 ¥" + o.getString("compos_fee")) + "，正在审核。");
        if (autoReview) {
            reviewOrder(o.getString("order_no"), true, "");
        }
    }

    /** Adds (or with a negative amount takes) money, writes a ledger line and a wallet message. */
    synchronized JSONObject changeBalance(String userId, double amount, String remark, String withdrawId) {
        JSONObject u = users.get(userId);
        u.put("balance", money(Double.parseDouble(u.getString("balance")) + amount));
        JSONObject l = new JSONObject(true);
        l.put("id", nextId());
        l.put("user_id", userId);
        l.put("amount", money(Math.abs(amount)));
        l.put("type", amount >= 0 ? "1" : "2");
        l.put("remark", remark);
        l.put("audit_status", withdrawId == null ? "" : "2");
        l.put("withdraw_id", withdrawId == null ? "" : withdrawId);
        l.put("create_time", String.valueOf(System.currentTimeMillis()));
        ledger.add(l);
        notify(userId, "1", "", "账户变动", remark + (amount >= 0 ? " +" : " -") + money(Math.abs(amount)) + "元，当前余额" + u.getString("balance") + "元。");
        return l;
    }

    /** Adds or takes points and writes a points ledger line. */
    synchronized void changePoints(String userId, int points, String title) {
        JSONObject u = users.get(userId);
        u.put("integral", String.valueOf(Integer.parseInt(u.getString("integral")) + points));
        JSONObject l = new JSONObject(true);
        l.put("id", nextId());
        l.put("user_id", userId);
        l.put("score_type", points >= 0 ? "1" : "5");
        l.put("task_title", title);
        l.put("task_content", title);
        l.put("score_content", title);
        l.put("score", String.valueOf(Math.abs(points)));
        l.put("create_time", String.valueOf(System.currentTimeMillis()));
        pointsLedger.add(l);
    }

    private String pickTeacher(String stage) {
        String any = "";
        for (JSONObject u : users.values()) {
            if (u.getString("user_type").equals("1") && u.getString("audit_status").equals("2") && u.getString("is_accept").equals("1")) {
                if (u.getString("study_section").equals(stage)) {
                    return u.getString("user_id");
                }
                any = any.isEmpty() ? u.getString("user_id") : any;
            }
        }
        return any;
    }

    private JSONObject newUser(String phone, String password, String userType, String id) {
        JSONObject u = new JSONObject(true);
        for (String k : new String[]{"user_name", "gender", "header_pic", "study_section", "grade", "QQ", "school_area",
                "school_name", "personal_profile", "bind_head_pic", "bind_nick_name", "specialty_teache", "acquired_title",
                "achievement_honor", "working_year", "nickname", "email", "adress", "pay_password", "wx_id", "wx_union",
                "audit_content", "estimated_count_day", "simple_price", "complex_price", "match_price", "star_level_score"}) {
            u.put(k, "");
        }
        u.put("user_id", id);
        u.put("phone", phone);
        u.put("password", password);
        u.put("user_type", userType);
        u.put("create_time", String.valueOf(System.currentTimeMillis()));
        u.put("info_is_fin", "0");
        u.put("is_frist_login", "1");
        u.put("is_push", "1");
        // "9" = a teacher who has not sent credentials yet; students have none to send (PersonalInfo
        // offers "下一步资质认证" to anyone with "9").
        u.put("audit_status", userType.equals("1") ? "9" : "");
        u.put("is_correct_fin", "0");
        u.put("is_pay_password", "0");
        u.put("is_binding_wx", "0");
        u.put("balance", "0.00");
        u.put("integral", "0");
        u.put("is_accept", "0");
        u.put("match_price_switch", "0");
        u.put("certs", new JSONArray());
        users.put(id, u);
        return u;
    }

    static JSONObject exampleMark(String exampleNo, String corContent, long time) {
        JSONObject m = new JSONObject(true);
        m.put("mark_no", exampleNo);
        m.put("example_no", exampleNo);
        m.put("cor_content", corContent);
        m.put("cor_time", String.valueOf(time));
        return m;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A small file for an operator download: a PDF, an APK-like zip, or a 1×1 PNG. */
    static byte[] generatedFile(String key) {
        if (key.endsWith(".pdf")) {
            String body = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
            return body.getBytes(StandardCharsets.US_ASCII);
        }
        if (key.endsWith(".apk")) {
            return Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA==");
        }
        return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    }

    static byte[] read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
