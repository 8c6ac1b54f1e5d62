// Stand-in for Tencent TUIKit's message keeping (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The conversations of this process, in memory: per peer id, its name and its messages, oldest first. */
public final class MessageStore {
    private static final Map<String, String> NAMES = new LinkedHashMap<>();
    private static final Map<String, List<MessageInfo>> MESSAGES = new LinkedHashMap<>();
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    private MessageStore() {
    }

    public static synchronized void open(String id, String name) {
        if (name != null || !NAMES.containsKey(id)) NAMES.put(id, name != null ? name : id);
        if (!MESSAGES.containsKey(id)) MESSAGES.put(id, new ArrayList<>());
    }

    /** Adds {@code info} to the end of the conversation (moving it there if it is in already). */
    public static void add(String id, MessageInfo info) {
        synchronized (MessageStore.class) {
            open(id, null);
            MESSAGES.get(id).remove(info);
            MESSAGES.get(id).add(info);
        }
        for (Runnable l : LISTENERS) l.run();
    }

    public static void remove(String id, MessageInfo info) {
        synchronized (MessageStore.class) {
            if (!messages(id).contains(info)) return;
            MESSAGES.get(id).remove(info);
        }
        for (Runnable l : LISTENERS) l.run();
    }

    public static synchronized List<MessageInfo> messages(String id) {
        List<MessageInfo> list = MESSAGES.get(id);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static synchronized String name(String id) { return NAMES.containsKey(id) ? NAMES.get(id) : id; }

    public static synchronized MessageInfo last(String id) {
        List<MessageInfo> list = MESSAGES.get(id);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Peer ids, the most recent conversation first. */
    public static synchronized List<String> conversations() {
        List<String> ids = new ArrayList<>(MESSAGES.keySet());
        Collections.sort(ids, (a, b) -> Long.compare(time(b), time(a)));
        return ids;
    }

    private static long time(String id) {
        MessageInfo m = last(id);
        return m == null ? 0 : m.getMsgTime();
    }

    public static void addListener(Runnable l) { LISTENERS.add(l); }

    public static void removeListener(Runnable l) { LISTENERS.remove(l); }
}
