/*
 * Translates a JSON command string into a call on the BDStatCore statistics singleton. track
 * parses the outer object, reads its "action" name and "obj" payload, and dispatches to the
 * matching page or event call. parseAttributes turns an optional nested "attributes" object into a
 * string map for the event calls that carry extras. Unknown actions, a null context, or an empty
 * page or event id end the call silently, while malformed JSON or missing required keys reach the
 * caller as JSONException.
 */
package com.obvitra.house.ui.web;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.BDStatCore;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMobStat {

    /**
     * "action" and "obj" are read before the context check, so malformed input throws even when
     * context is null.
     */
    public static void track(Context context, String statObj) throws JSONException {
        JSONObject jsonObject = new JSONObject(statObj);
        String action = jsonObject.getString("action");
        JSONObject obj = jsonObject.getJSONObject("obj");
        if (context != null) {
            if ("onPageStart".equals(action)) {
                String page = obj.getString("page");
                if (TextUtils.isEmpty(page)) {
                    return;
                }
                BDStatCore.instance().onPageStart(context, page);
            } else if ("onPageEnd".equals(action)) {
                String page = obj.getString("page");
                if (TextUtils.isEmpty(page)) {
                    return;
                } else {
                    BDStatCore.instance().onPageEnd(context, page, null, true);
                }
            } else if ("onEvent".equals(action)) {
                // For onEvent, label and acc are required keys: they are read before the empty-id
                // check, so a missing one throws even when event_id is empty.
                String event_id = obj.getString("event_id");
                String label = obj.getString("label");
                int acc = obj.getInt("acc");
                if (TextUtils.isEmpty(event_id)) {
                    return;
                } else {
                    JSONObject attributesObj = null;
                    try {
                        // attributes is optional. A missing key or a non-object value raises an
                        // exception that is swallowed, leaving attributesObj null so the event is
                        // sent without extras.
                        attributesObj = (JSONObject) obj.get("attributes");
                    } catch (Exception e) {
                    }
                    HashMap<String, String> attributes = parseAttributes(attributesObj);
                    BDStatCore.instance().onEvent(context, event_id, label, acc, null, attributes, false, true);
                }
            } else if ("onEventStart".equals(action)) {
                String event_id = obj.getString("event_id");
                String label = obj.getString("label");
                if (TextUtils.isEmpty(event_id)) {
                    return;
                } else {
                    // Unlike the other event actions, onEventStart reads no attributes and passes
                    // only the id and label.
                    BDStatCore.instance().onEventStart(context, event_id, label, false);
                }
            } else if ("onEventEnd".equals(action)) {
                String event_id = obj.getString("event_id");
                String label = obj.getString("label");
                if (TextUtils.isEmpty(event_id)) {
                    return;
                } else {
                    JSONObject attributesObj = null;
                    try {
                        attributesObj = (JSONObject) obj.get("attributes");
                    } catch (Exception e) {
                    }
                    HashMap<String, String> attributes = parseAttributes(attributesObj);
                    BDStatCore.instance().onEventEnd(context, event_id, label, null, attributes, true);
                }

            } else if ("onEventDuration".equals(action)) {
                String event_id = obj.getString("event_id");
                String label = obj.getString("label");
                // duration is a required key and is read before event_id is checked, so a missing
                // one throws even for an empty id.
                long duration = obj.getLong("duration");
                if (TextUtils.isEmpty(event_id)) {
                    return;
                } else {
                    JSONObject attributesObj = null;
                    try {
                        attributesObj = (JSONObject) obj.get("attributes");
                    } catch (Exception e) {
                    }
                    HashMap<String, String> attributes = parseAttributes(attributesObj);
                    BDStatCore.instance().onEventDuration(context, event_id, label, duration, null, attributes, false, true);
                }
            }
        }
    }

    /**
     * Returns null both for a null object and for an empty one, because result is allocated only
     * when length is nonzero; callers therefore never receive an empty map. A key whose value
     * getString cannot read is skipped, and the rest are still copied.
     */
    private static HashMap<String, String> parseAttributes(JSONObject attributesObj) {
        if (attributesObj == null) {
            return null;
        }
        HashMap<String, String> result = null;
        if (attributesObj.length() != 0) {
            result = new HashMap<String, String>();
        }
        Iterator<String> iterator = attributesObj.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                String value = attributesObj.getString(key);
                if (result != null) {
                    result.put(key, value);
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

}
