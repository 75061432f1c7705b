/*
 * Collects notices as JSON objects in an in-memory array and writes the whole array as one string
 * under the key notices in the notice_store preferences. isInserted reads that saved string, not
 * the in-memory array, so a notice inserted without saving is not found until save runs. The
 * single instance is shared process-wide, so its array keeps growing across calls.
 */
package com.soldalin.platform.single.store;

import android.content.Context;
import android.util.Log;

import com.soldalin.platform.single.item.NoticeItem;
import com.soldalin.platform.single.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LocalNoticeStore {
    private static final LocalNoticeStore instance = new LocalNoticeStore();
    private final JSONArray notices = new JSONArray();

    public static LocalNoticeStore getInstance() {
        return instance;
    }

    /* context只在saveNow为true时用于保存 */
    public void insert(Context context, NoticeItem item, boolean saveNow) {
        // Copies all ten NoticeItem fields under their own names, so the stored keys include the
        // five that isInserted compares.
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("noticeId", item.getNoticeId());
        fields.put("title", item.getTitle());
        fields.put("packageName", item.getPackageName());
        fields.put("action", item.getAction());
        fields.put("downloadUrl", item.getDownloadUrl());
        fields.put("iconUrl", item.getIconUrl());
        fields.put("version", item.getVersion());
        fields.put("appSize", item.getAppSize());
        fields.put("description", item.getDescription());
        fields.put("appName", item.getAppName());
        // Nothing is checked for duplicates here; inserting the same notice twice adds two
        // entries.
        notices.put(new JSONObject(fields));
        if (saveNow) {
            // With saveNow false the entry stays only in memory until a later save call.
            save(context);
        }
    }

    /**
     * Overwrites the stored string with the full in-memory array; commit writes before returning.
     */
    public void save(Context context) {
        context.getSharedPreferences("notice_store", AppConfig.storeMode).edit()
                .putString("notices", notices.toString()).commit();
    }

    /**
     * True only when one saved notice equals all five given values exactly; title, icon URL,
     * action, size and description are not compared.
     */
    public boolean isInserted(Context context, String noticeId, String packageName, String downloadUrl,
                              String appName, String version, int storeMode) {
        try {
            JSONArray saved = new JSONArray(
                    context.getSharedPreferences("notice_store", storeMode).getString("notices", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject notice = saved.getJSONObject(i);
                if (notice.getString("noticeId").equals(noticeId)
                        && notice.getString("packageName").equals(packageName)
                        && notice.getString("downloadUrl").equals(downloadUrl)
                        && notice.getString("appName").equals(appName)
                        && notice.getString("version").equals(version)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // A stored string that is not a JSON array, or any examined entry lacking one of the
            // five keys, throws; the search stops there and the result is false.
            Log.w("LocalNoticeStore", "bad saved notices", e);
        }
        return false;
    }
}
