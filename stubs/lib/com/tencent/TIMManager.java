// Stand-in for Tencent IM's TIMManager, talking to the server replacement at the system property
// tim.server (plain GETs, JSON answers):
//   login(...)  -> GET {tim.server}/im/login?identifier=ID&session=S (S random per login), then
//                  TIMCallBack.onSuccess on the main thread. Login succeeds for any user, also when
//                  tim.server is unset (then no messages ever arrive) or the call fails.
//   while logged in, a daemon thread polls GET {tim.server}/im/poll?identifier=ID&session=S about
//   every 500 ms ({"offline":bool,"messages":[{"seq","time","sender","data"}]}), hands messages with
//   a seq not delivered yet to the TIMMessageListeners (main thread), and on "offline":true calls
//   TIMUserStatusListener.onForceOffline once (main thread), logs out and stops polling.
// Each message is a TIMMessage with one TIMCustomElem holding the UTF-8 bytes of "data".
// The offline push listener is kept but never called (no offline push channel).
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replaces the cloud IM connection with HTTP polling of the tim.server host. Each login bumps a
 * generation counter and starts a daemon thread that calls the login endpoint, reports success and
 * polls while that generation stays current. A logout, a newer login or an offline answer bumps
 * the counter, which ends the thread after its current request or sleep. Messages are merged per
 * identifier into a UserMessages store that lives as long as the process. That store also keeps
 * delivery, read marks and removals only in memory.
 */
public class TIMManager {

    private static final String TAG = "TIMManager";
    private static final long POLL_INTERVAL_MS = 500;
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_REQUEST = 6012;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile TIMUserStatusListener userStatusListener;
    private volatile TIMOfflinePushListener offlinePushListener;
    private volatile TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private volatile Context context;

    /** Messages, delivery and read marks per identifier, kept for the life of the process. */
    private final Map<String, UserMessages> users = new HashMap<>();
    /** Bumped by every login / logout; a poll thread runs only while its generation is current. */
    private int generation;
    private String identifier;
    private String session;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    public void init(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void disableAutoReport() {
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /**
     * sdkAppId and userSig are ignored. Unlike the real SDK, which checks the signature and can
     * refuse the login, only a missing user or identifier gives onError here (code 6017).
     */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callback) {
        if (user == null || user.getIdentifier() == null) {
            postError(callback, 6017, "invalid user");
            return;
        }
        final String id = user.getIdentifier();
        final String s = UUID.randomUUID().toString();
        final int gen;
        synchronized (this) {
            gen = ++generation;
            identifier = id;
            session = s;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String server = server();
                if (server != null) {
                    try {
                        httpGet(server + "/im/login?identifier=" + enc(id) + "&session=" + enc(s));
                    } catch (Exception e) {
                        Log.w(TAG, "login call failed: " + e);
                    }
                }
                main(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                if (server != null) {
                    pollLoop(gen, id, s, server);
                }
            }
        }, "TIM-poll-" + id);
        thread.setDaemon(true);
        thread.start();
    }

    public void logout(final TIMCallBack callback) {
        logout();
        main(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout() {
        synchronized (this) {
            generation++;
            identifier = null;
            session = null;
        }
    }

    private synchronized boolean isCurrent(int gen) {
        return generation == gen;
    }

    private void pollLoop(int gen, String id, String s, String server) {
        UserMessages store = store(id);
        while (isCurrent(gen)) {
            try {
                JSONObject answer = new JSONObject(httpGet(server + "/im/poll?identifier=" + enc(id) + "&session=" + enc(s)));
                if (!isCurrent(gen)) {
                    break;
                }
                if (answer.optBoolean("offline", false)) {
                    synchronized (this) {
                        if (generation != gen) {
                            break;
                        }
                        generation++;
                        identifier = null;
                        session = null;
                    }
                    main(new Runnable() {
                        @Override
                        public void run() {
                            TIMUserStatusListener l = userStatusListener;
                            if (l != null) {
                                l.onForceOffline();
                            }
                        }
                    });
                    break;
                }
                final List<TIMMessage> fresh = store.takeUndelivered(store.merge(answer.optJSONArray("messages")));
                if (!fresh.isEmpty()) {
                    main(new Runnable() {
                        @Override
                        public void run() {
                            for (TIMMessageListener l : messageListeners) {
                                if (l.onNewMessages(fresh)) {
                                    break;
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.w(TAG, "poll failed: " + e);
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /** Backs TIMConversation.getMessage. */
    void fetchMessages(final int count, final TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final String id;
        final String s;
        synchronized (this) {
            id = identifier;
            s = session;
        }
        if (id == null) {
            postError(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TIMMessage> result = new ArrayList<>();
                // With tim.server unset this reports success with an empty list rather than an
                // error, so a conversation simply looks empty.
                String server = server();
                if (server != null) {
                    try {
                        JSONObject answer = new JSONObject(httpGet(server + "/im/poll?identifier=" + enc(id) + "&session=" + enc(s)));
                        UserMessages store = store(id);
                        List<TIMMessage> all = store.merge(answer.optJSONArray("messages"));
                        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                            TIMMessage m = all.get(i);
                            if (store.isRemoved(m.seq())) {
                                continue;
                            }
                            if (lastMsg != null && m.seq() >= lastMsg.seq()) {
                                continue;
                            }
                            result.add(m);
                        }
                    } catch (Exception e) {
                        postError(callback, ERR_REQUEST, String.valueOf(e));
                        return;
                    }
                }
                main(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        }, "TIM-fetch-" + id);
        thread.setDaemon(true);
        thread.start();
    }

    private UserMessages store(String id) {
        synchronized (users) {
            UserMessages store = users.get(id);
            if (store == null) {
                store = new UserMessages();
                users.put(id, store);
            }
            return store;
        }
    }

    private static String server() {
        String server = System.getProperty("tim.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    private static String enc(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String httpGet(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), UTF8);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void postError(final TIMCallBack callback, final int code, final String desc) {
        main(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private static void postError(final TIMValueCallBack<?> callback, final int code, final String desc) {
        main(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** One user's messages as seen by this process: one TIMMessage per seq, delivery, read marks. */
    static final class UserMessages {
        private final TreeMap<Long, TIMMessage> bySeq = new TreeMap<>();
        private final Set<Long> delivered = new HashSet<>();
        private final Set<Long> removed = new HashSet<>();
        private long readUpTo = Long.MIN_VALUE;

        /** Adds the answered messages (reusing known ones) and returns them in ascending seq. */
        synchronized List<TIMMessage> merge(JSONArray messages) {
            List<TIMMessage> list = new ArrayList<>();
            if (messages == null) {
                return list;
            }
            for (int i = 0; i < messages.length(); i++) {
                JSONObject o = messages.optJSONObject(i);
                if (o == null || !o.has("seq")) {
                    continue;
                }
                long seq = o.optLong("seq");
                TIMMessage m = bySeq.get(seq);
                if (m == null) {
                    TIMCustomElem elem = new TIMCustomElem();
                    elem.setData(o.optString("data", "").getBytes(UTF8));
                    m = new TIMMessage(this, seq, o.optLong("time"), o.optString("sender", ""), elem);
                    bySeq.put(seq, m);
                }
                list.add(m);
            }
            Collections.sort(list, new java.util.Comparator<TIMMessage>() {
                @Override
                public int compare(TIMMessage a, TIMMessage b) {
                    return Long.compare(a.seq(), b.seq());
                }
            });
            return list;
        }

        /** The given messages not handed to the listeners yet (nor removed), now marked delivered. */
        synchronized List<TIMMessage> takeUndelivered(List<TIMMessage> messages) {
            List<TIMMessage> fresh = new ArrayList<>();
            for (TIMMessage m : messages) {
                if (!removed.contains(m.seq()) && delivered.add(m.seq())) {
                    fresh.add(m);
                }
            }
            return fresh;
        }

        synchronized void markReadUpTo(long seq) {
            if (seq > readUpTo) {
                readUpTo = seq;
            }
        }

        synchronized boolean isRead(long seq) {
            return seq <= readUpTo;
        }

        synchronized void remove(long seq) {
            removed.add(seq);
        }

        synchronized boolean isRemoved(long seq) {
            return removed.contains(seq);
        }
    }
}
