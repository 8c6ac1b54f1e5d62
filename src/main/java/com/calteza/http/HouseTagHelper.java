/*
 * Turns the JSON tag text on house records into HouseTag objects with display colors.
 * toHouseTagList parses one JSON array string and picks text and background colors by each tag's
 * type from two fixed lookup maps. resolve runs it over a list of houses and stores the result on
 * each house.
 */
package com.calteza.http;

import android.graphics.Color;

import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.HouseTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseTagHelper {

    public static List<HouseTag> toHouseTagList(String houseTag) {
        List<HouseTag> tagList = new ArrayList<>();
        try {
            // A parse error here or at any element ends the loop. Tags built before the error are
            // still returned, and an unparsable string yields an empty list.
            JSONArray jsonArray = new JSONArray(houseTag);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HouseTag tag = new HouseTag();
                Object type = jsonObject.opt("type");
                // Converting with toString turns a numeric type such as 1 into "1", so it still
                // matches the string keys of the color maps. A missing key leaves null.
                tag.type = type == null ? null : type.toString();
                Object value = jsonObject.opt("value");
                tag.value = value == null ? null : value.toString();
                tag.backgroundColor = getBackgroundColor(tag.type);
                tag.textColor = getTextColor(tag.type);
                tagList.add(tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagList;
    }

    public static void resolve(List<HouseBean> houseList) {
        for (HouseBean house : houseList) {
            // Houses that are null or have no tag text keep their existing houseTagList. The list
            // itself must not be null, or the loop throws.
            if (house != null && house.houseTagWeb != null) {
                house.houseTagList = toHouseTagList(house.houseTagWeb);
            }
        }
    }

    private static Map<String, Integer> textColorMap = new HashMap<String, Integer>() {
        {
            put("0", Color.WHITE);
            put("1", 0xFF70A386);
            put("2", Color.WHITE);
            put("3", Color.WHITE);
            put("4", Color.WHITE);
            put("5", Color.WHITE);
            put("6", Color.WHITE);
        }
    };

    private static int getTextColor(String type) {
        Integer textColor = textColorMap.get(type);
        // Types outside "0" to "6", including null, fall back to 0xFF567DC0. For example, type "1"
        // gives 0xFF70A386 and type "2" gives white.
        return textColor == null ? 0xFF567DC0 : textColor;
    }

    private static Map<String, Integer> backgroundMap = new HashMap<String, Integer>() {
        {
            put("0", 0xFF567DC0);
            put("1", 0xFFDDF1F3);
            put("2", 0xFFA9BADD);
            put("3", 0xFF4D91A3);
            put("4", 0xFF5087B0);
            put("5", 0xFF45A28A);
            put("6", 0xFF71A7B9);
        }
    };

    private static int getBackgroundColor(String type) {
        Integer backgroundColor = backgroundMap.get(type);
        return backgroundColor == null ? 0xFF567DC0 : backgroundColor;
    }

}
