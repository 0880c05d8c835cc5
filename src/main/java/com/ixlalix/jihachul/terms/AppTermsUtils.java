/*
 * Keeps the app's terms-agreement state as JSON objects in the default SharedPreferences, one
 * object per category (anonymous, auth, common), and drives the agreement flow around it.
 * checkTermsAndConditions fetches the server's terms for the current or temporary user and caches
 * them under the category. It then either opens the terms screen for a guest missing basic
 * consents or, if marketing push is off and isShowPushDialog allows, shows AppTermsPushDialog and
 * sends the choice back. The common object also holds the temporary user id and the push-dialog
 * and third-party timestamps. Every change goes through getProperty, a mutation and setProperty,
 * which rewrites the whole object.
 */
package com.ixlalix.jihachul.terms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class AppTermsUtils {
    public static final String KEY_CATEGORY_ANONYMOUS = "anonymous";
    public static final String KEY_CATEGORY_AUTH = "auth";
    public static final String KEY_CATEGORY_COMMON = "common";

    /**
     * Keys inside the common category's JSON; the dialog-time and third-party keys get the
     * category name appended, so anonymous and auth users are tracked separately.
     */
    public static final String KEY_COMMON_TEMP_UUID = "TEMP_UUID";
    public static final String KEY_COMMON_PUSH_DIALOG_TIME = "PUSH_DIALOG_TIME";
    public static final String KEY_COMMON_3RD_PART_TIME = "KEY_COMMON_3RD_PART_TIME";

    public static final String KEY_0_SUB_TERMS_OF_USE = "TOS";
    public static final String KEY_1_SUB_PRIVACY_AND_POLICY = "PRIVACY";
    public static final String KEY_2_SUB_LOCATION_SERVICE = "LOCATION";
    public static final String KEY_3_SUB_MARKETING_RECEIVE = "MARKETING";
    public static final String KEY_4_SUB_NIGHT_PUSH_RECEIVE = "NIGHT";

    public static final String TERMS_OF_USE_URL_KO = "https://docs.google.com/document/d/e/2PACX-1vQAepy4DJgwuNNLnswLmLXBfat3cDExdeeuRsY2T3fMRdz4VvR8UwAOQ_gKWaMwYouVPBvjUDPJfY91/pub?embedded=true";
    public static final String PRIVACY_POLICY_URL_KO = "https://docs.google.com/document/d/e/2PACX-1vRRkOnVr6vqWbHzowkX5c9uh0raHyxRqW1EucnEvxoibjB52PxCs8mO67mJJkWqA7k4D5tPBIFCs5Eg/pub?embedded=true";

    /**
     * Request codes for activity results; callers match them when the launched terms screens
     * return.
     */
    public static final int REQUSET_CODE_TERMS_AGREE = 7724;
    public static final int REQUEST_CODE_3RD_PART_TERMS = 0x1E2D; // 7725

    /**
     * Preference key prefix; the stored key is this plus "_" plus the category name.
     */
    private static final String KEY_APP_TERMS_AND_CONDITIONS = "keyAppTermsOfConditions";

    /**
     * Returns the stored temporary id, or creates one the first time and persists it in the common
     * category so later calls return the same value.
     */
    public static String getTempUserId(Context activity) {
        String tempUserId = null;
        JsonObject jsonObject = getProperty(activity, KEY_CATEGORY_COMMON);
        if (jsonObject.has(KEY_COMMON_TEMP_UUID)) tempUserId = jsonObject.get(KEY_COMMON_TEMP_UUID).getAsString();

        if (TextUtils.isEmpty(tempUserId)) {
            // A random UUID with the hyphens removed, giving 32 hex characters.
            tempUserId = UUID.randomUUID().toString().replace("-", "");
            jsonObject.addProperty(KEY_COMMON_TEMP_UUID, tempUserId);
            setProperty(activity, KEY_CATEGORY_COMMON, jsonObject);
        }
        return tempUserId;
    }

    /**
     * Decides whether the monthly push-consent dialog should appear for this category, and records
     * the current time whenever it answers true. Any exception, such as a missing "created" field,
     * is caught and yields false.
     */
    public static boolean isShowPushDialog(Context activity, String category) {
        boolean showPushDialog = false;
        try {
            JsonObject jsonObject = getProperty(activity, KEY_CATEGORY_COMMON);
            String localKEY = KEY_COMMON_PUSH_DIALOG_TIME + category;

            Calendar now = Calendar.getInstance();

            // Once a dialog time has been recorded, the dialog can reappear only on the first day
            // of a month that differs from the recorded month. For example, recorded on the 15th
            // of one month: on the 1st of the next month it shows, and on the 2nd it does not.
            if (jsonObject.has(localKEY)) {
                if (now.get(Calendar.DAY_OF_MONTH) == 1) {
                    Calendar prevTime = Calendar.getInstance();
                    prevTime.setTimeInMillis(jsonObject.get(localKEY).getAsLong());

                    if (now.get(Calendar.MONTH) != prevTime.get(Calendar.MONTH)) {
                        jsonObject.addProperty(localKEY, System.currentTimeMillis()); // 현재 월별갱신일자업데이트.
                        setProperty(activity, KEY_CATEGORY_COMMON, jsonObject);

                        showPushDialog = true;
                    }
                }
            } else {
                // With no dialog time recorded yet, the decision falls back to the cached server
                // terms for this category.
                jsonObject = getProperty(activity, category);
                // No marketing entry in the cached terms means the user was never asked, so the
                // dialog is shown at once.
                if (!jsonObject.has(KEY_3_SUB_MARKETING_RECEIVE)) {
                    jsonObject = getProperty(activity, KEY_CATEGORY_COMMON);
                    jsonObject.addProperty(localKEY, System.currentTimeMillis()); // 현재 월별갱신일자업데이트.
                    setProperty(activity, KEY_CATEGORY_COMMON, jsonObject);

                    showPushDialog = true;
                } else {
                    Calendar prevTime = Calendar.getInstance();
                    prevTime.setTimeInMillis(jsonObject.get(KEY_3_SUB_MARKETING_RECEIVE).getAsJsonObject().get("created").getAsLong());
                    // The dialog is shown unless the marketing record was created on the same
                    // month and day, so a user who answered today is not asked again.
                    if (now.get(Calendar.MONTH) != prevTime.get(Calendar.MONTH) || now.get(Calendar.DATE) != prevTime.get(Calendar.DATE)) {
                        jsonObject = getProperty(activity, KEY_CATEGORY_COMMON);
                        jsonObject.addProperty(localKEY, System.currentTimeMillis()); // 현재 월별갱신일자업데이트.
                        setProperty(activity, KEY_CATEGORY_COMMON, jsonObject);

                        showPushDialog = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showPushDialog;
    }

    /**
     * True once agreeThirdPartTerms has stored a timestamp for this category; the stored value
     * itself is never read.
     */
    public static boolean isAgreeThirdPartTerms(Context activity, String category) {
        try {
            JsonObject jsonObject = getProperty(activity, KEY_CATEGORY_COMMON);
            String localKEY = KEY_COMMON_3RD_PART_TIME + category;
            if (jsonObject.has(localKEY)) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void agreeThirdPartTerms(Context activity, String category) {
        try {
            JsonObject jsonObject = getProperty(activity, KEY_CATEGORY_COMMON);
            String localKEY = KEY_COMMON_3RD_PART_TIME + category;
            jsonObject.addProperty(localKEY, System.currentTimeMillis());
            setProperty(activity, KEY_CATEGORY_COMMON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 약관 동의처리 수행.
     * @param activity
     * @param userId
     */
    public static void checkTermsAndConditions(final Activity activity, final String userId) {
        // A null userId means a guest, who is queried with the temporary id and cached under the
        // anonymous category; otherwise the auth category is used.
        String tempUserId = (userId == null) ? AppTermsUtils.getTempUserId(activity) : userId;
        String category = (userId == null) ? KEY_CATEGORY_ANONYMOUS : KEY_CATEGORY_AUTH;
        final String requestId = tempUserId;
        MalangAPI.getAppTermsInfo(activity, tempUserId, new RequestCallback<AppTerms>() {
            @Override
            public void onResponse(AppTerms response) {
                try {
                    // The server response replaces the cached copy before any checks, so
                    // isShowPushDialog below reads the fresh marketing data.
                    setProperty(activity, category, response.mJsonObject); // 실제 데이터

                    if (KEY_CATEGORY_ANONYMOUS.equals(category)) { // guest 로 접속시.
                        // A guest lacking either the terms-of-use or the privacy consent is sent
                        // to AppTermsActivity, whose result comes back under
                        // REQUSET_CODE_TERMS_AGREE.
                        if (!response.isTos() || !response.isPrivacy()) { // 기본동의는, 이용약관, 개인정보동의 처리.
                            Intent intent = new Intent(activity, AppTermsActivity.class);
                            intent.putExtra("INTENT_STRING_CATEGORY", KEY_CATEGORY_ANONYMOUS);
                            activity.startActivityForResult(intent, AppTermsUtils.REQUSET_CODE_TERMS_AGREE);
                            // Returning here keeps the push dialog from opening on top of the
                            // terms screen.
                            return; // return 처리 중요.
                        }
                    }

                    // The push dialog is considered only while marketing push is not agreed.
                    if (!response.isMarketing()) { // 푸시수신 동의가 안되어 있을 경우.
                        if (AppTermsUtils.isShowPushDialog(activity, category)) { // 월별로 보여주는지 구분하는 처리.
                            AppTermsPushDialog appTermsPushDialog = new AppTermsPushDialog(activity, response.isNightPush(), new AppTermsPushDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(AppTermsPushDialog dialog, boolean isNightPush, boolean marketingPush) {
                                    // Sends terms and privacy as agreed and location as not
                                    // agreed, with marketing taken from the button pressed and
                                    // night push from the checkbox.
                                    MalangAPI.setAppTermsInfo(activity, requestId, true, true, false, marketingPush, isNightPush, new RequestCallback<AppTerms>() {
                                        @Override
                                        public void onResponse(AppTerms terms) {
                                            setProperty(activity, category, terms.mJsonObject); // 실제 데이터
                                            if (terms.isMarketing()) {
                                                // The combined message is used only when night push
                                                // went from off in the first response to on in this
                                                // one.
                                                String msg = (!response.isNightPush() && terms.isNightPush()) ? activity.getString(R.string.app_marketing_and_nightly_push_dialog_complete_noti) : activity.getString(R.string.app_marketing_push_dialog_complete_noti);

                                                // Appends the marketing record's creation time to
                                                // the toast, e.g. " (2024-03-05 14:07:09)".
                                                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                                Calendar c = Calendar.getInstance();
                                                c.setTimeInMillis(terms.createdMarketing());
                                                msg += String.format(" (%s)", mSimpleDateFormat.format(c.getTime()));

                                                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onException(int code, Exception e) {
                                        }
                                    });
                                }
                            });
                            // Only the buttons close the dialog, so a choice is always reported to
                            // the server.
                            appTermsPushDialog.setCanceledOnTouchOutside(false);
                            appTermsPushDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(int code, Exception e) {
                // Do Nothing.
            }
        });
    }

    /**
     * 약관 데이터 업데이트 수행.
     * @param activity
     * @param userId
     * @param intent
     */
    public static void updateTermsAndConditions(Activity activity, String userId, Intent intent) {
        try {
            // The same temporary-id fallback as checkTermsAndConditions, so a guest's choices go
            // to the id the terms were fetched with.
            String mUserId = (userId == null) ? AppTermsUtils.getTempUserId(activity) : userId;
            if (intent != null) {
                boolean isTosAgree = intent.getBooleanExtra(KEY_0_SUB_TERMS_OF_USE, false);
                boolean isPrivacyAgree = intent.getBooleanExtra(KEY_1_SUB_PRIVACY_AND_POLICY, false);
                // Location consent is always sent as false.
                boolean isLbsAgree = false;
                boolean isMarketingAgree = intent.getBooleanExtra(KEY_3_SUB_MARKETING_RECEIVE, false);
                boolean isNightAgree = intent.getBooleanExtra(KEY_4_SUB_NIGHT_PUSH_RECEIVE, false);
                // The consents come from the result intent's boolean extras, keyed by the same
                // constants; a missing extra counts as not agreed. A null intent sends nothing.
                MalangAPI.setAppTermsInfo(activity, mUserId, isTosAgree, isPrivacyAgree, isLbsAgree, isMarketingAgree, isNightAgree, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new JsonObject each call, empty when nothing is stored or parsing fails, so
     * callers can mutate it and pass it to setProperty.
     */
    public static JsonObject getProperty(Context context, String category) {
        JsonObject jsonObject = new JsonObject();
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            String localKey = KEY_APP_TERMS_AND_CONDITIONS + "_" + category;
            String json = sp.getString(localKey, null);
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new Gson().fromJson(json, JsonObject.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Replaces the whole stored object for the category.
     */
    public static void setProperty(Context context, String category, JsonObject jsonObject) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            String localKey = KEY_APP_TERMS_AND_CONDITIONS + "_" + category;
            editor.putString(localKey, jsonObject.toString());
            // commit writes synchronously, so a getProperty right after sees the new value.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
