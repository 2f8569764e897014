/*
 * Static settings store for the app, backed mostly by one private SharedPreferences file opened
 * from the application context when the class loads. Simple flags and strings go straight through
 * getter and setter pairs. Objects such as the current member and the first banner are turned into
 * JSON by putObj2Sp and read back by getObjectFromSp. The current member is saved and returned
 * only when its isLegal check reports "access", and isLogin and LoginOut build on that stored
 * member. Setters use commit for a synchronous write or apply for a background write, and both
 * change the in-memory values at once.
 */
package com.torrato.zhi_dao.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.AppManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.login.CodeLoginActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatasStore
{

    /**
     * Static fields initialize in text order, so this must stay above infoSP, which calls
     * getSharedPreferences on it while the class loads.
     */
    private static AppContext myApp = AppContext.getInstance();


    /**
     * Keys for values in infoSP; changing any of these strings makes values saved under the old
     * key unreachable.
     */
    private static final String KEY_FIRST_LAUNCH = "fistLaunch";
    private static String KEY_SAVE_PASSWORD = "isSavePassword";
    private static final String KEY_USER_PHONE = "key_user_phone";
    // 非Wifi网络下载开关
    private static final String KEY_WIFI_DOWNLOAD_STATE = "key_wifi_download_state";
    private static final String KEY_GETUI_CID = "getui_cid";
    private static final String KEY_USER_PASSWORD = "key_user_password";
    private static final String KEY_USER_CITY = "key_user_city";
    private static final String CUR_FIRST_ADV = "CUR_FIRST_ADV";//广告
    private static final String IS_BUT_COUPONS = "buyCoupons";//优惠券
    private static final String DEBUGSTATE = "debugstate";// 调试模式
    private static final String CUR_MEMBER_KEY = "curMember";//当前成员
    private static final String VERSION_NUM = "version_num";//版本

    /**
     * 网络状态
     **/
    public static int WiFI_STATE = 0;

    /**
     * 本地应用配置
     */
    public static SharedPreferences infoSP = myApp.getSharedPreferences("zhi_dao_info", Context.MODE_PRIVATE);

    public static void setFirstLaunch(Boolean isFirst)
    {
        infoSP.edit().putBoolean(KEY_FIRST_LAUNCH, isFirst).commit();
    }

    public static Boolean isFirstLaunch()
    {
        // Reports true until setFirstLaunch has stored a value.
        return infoSP.getBoolean(KEY_FIRST_LAUNCH, true);
    }



    public static boolean isSavePassword()
    {
        return infoSP.getBoolean(KEY_SAVE_PASSWORD, false);
    }

    public static void setSavePassword(boolean isSave)
    {
        infoSP.edit().putBoolean(KEY_SAVE_PASSWORD, isSave).commit();
    }

    public static void saveUserPhone(String phone)
    {
        infoSP.edit().putString(KEY_USER_PHONE, phone).commit();
    }

    public static String getUserPhone()
    {
        return infoSP.getString(KEY_USER_PHONE, "");
    }


    public static void setNoWifiDownloadState(boolean isNoWifiAllow)
    {
        infoSP.edit().putBoolean(KEY_WIFI_DOWNLOAD_STATE, isNoWifiAllow).commit();
    }

    public static boolean getNoWifiDownloadState()
    {
        return infoSP.getBoolean(KEY_WIFI_DOWNLOAD_STATE, false);
    }

    /**************常量sp保存用户相关信息******************/
    public static void setCurMember(MemberModel curMember)
    {
        // A null member is rejected with a toast, and any member already stored stays in place
        // rather than being cleared.
        if(curMember == null)
        {
            ToastUtil.showToast("模型消息：setCurMember 模型为 null");
            return;
        }
        // Only a member whose isLegal result equals "access" is persisted; any other result is
        // shown in a toast and the previously stored member is kept.
        String legal = curMember.isLegal();
        if (legal.equals("access"))
        {
            putObj2Sp(infoSP,CUR_MEMBER_KEY,curMember);
        }
        else
        {
            ToastUtil.showToast("模型消息：setCurMember" + legal);
        }

    }

    public static MemberModel getCurMember()
    {
        // Three outcomes: a null parse gives a new empty MemberModel, a stored member that fails
        // isLegal gives null after a toast, and otherwise the stored member is returned, so
        // callers must handle null.
        MemberModel curMember = (MemberModel) getObjectFromSp(infoSP,CUR_MEMBER_KEY,MemberModel.class);

        if(curMember == null)
        {
            return new MemberModel();
        }
        else
        {
            String legal = curMember.isLegal();
            if(!legal.equals("access"))
            {
                ToastUtil.showToast("模型消息：getCurMember" + legal);
                return null;
            }
        }
        return curMember;
    }

    public static void removeCurMember()
    {
        infoSP.edit().remove(CUR_MEMBER_KEY).commit();
    }

    public static boolean isLogin()
    {
        // Logged in means getCurMember returns non-null and its token is non-empty; getCurMember
        // is evaluated twice, and each call parses the stored JSON again.
        return (getCurMember() != null && !StringUtil.isEmpty(getCurMember().token));
    }

    public static void setCoupons(Boolean buyCoupons)
    {
        infoSP.edit().putBoolean(IS_BUT_COUPONS, buyCoupons).commit();
    }

    public static Boolean getCoupons()
    {
        return infoSP.getBoolean(IS_BUT_COUPONS, true);
    }

    /**************常量sp保存用户相关信息******************/


    // 把Obj 转为json 然后再存储
    public static void putObj2Sp(SharedPreferences sp, String key, Object value)
    {

        // A null value removes the key, so passing null is also the way to clear a stored object.
        if(value != null)
        {
            Gson gson = new Gson();
            try
            {
                // Serializes with the runtime class, so subclass fields are included; on an error
                // the key keeps its previous value and only a log line records the failure.
                String objJsonString = gson.toJson(value, value.getClass());
                sp.edit().putString(key, objJsonString).commit();
            }
            catch (Exception je)
            {
                Log.e("putObj2Sp json转换出错: ", je.getMessage());
            }
        }
        else
        {
            sp.edit().remove(key).commit();
        }
    }

    // 从Sp中获取数据
    public static Object getObjectFromSp(SharedPreferences sp, String key, Type type)
    {
        Gson gson = new Gson();
        // A missing key is parsed from the default empty string, and getCurMember treats a null
        // result as no stored member; each caller's cast relies on type matching the class written
        // by putObj2Sp.
        Object obj = gson.fromJson(sp.getString(key, ""), type);
        return obj;
    }

    public static String getVersionNum()
    {
        return infoSP.getString(VERSION_NUM, "1");
    }

    public static void saveVersionNum(String version)
    {
        // apply writes in the background, unlike the commit calls used by most other setters here.
        infoSP.edit().putString(VERSION_NUM, version).apply();
    }

    public static void setCid(String cid)
    {
        infoSP.edit().putString(KEY_GETUI_CID, cid).apply();
    }

    public static String getCid()
    {
        return (String) SharedPreferencesHelper.get("deviceToken","");
    }

    private static final String SP_SEARCH_GOODS_HISTORY = "sp_search_goods_history";

    public static void saveSearchHistory(String goodsName)
    {
        // Appends to the end without removing duplicates: ["a","b"] plus "a" becomes
        // ["a","b","a"], and the whole list is then written back as JSON.
        ArrayList<String> keyWords = getSearchHistory();
        keyWords.add(goodsName);

        Gson gson = new Gson();
        String jsonString = gson.toJson(keyWords);

        infoSP.edit().putString(SP_SEARCH_GOODS_HISTORY, jsonString).apply();
    }

    public static ArrayList<String> getSearchHistory()
    {
        Gson gson = new Gson();
        ArrayList<String> result = new ArrayList<>();

        // An absent or empty entry leaves result as a new empty list for the caller to add to.
        String json = infoSP.getString(SP_SEARCH_GOODS_HISTORY, null);

        if (!TextUtils.isEmpty(json))
        {
            result = gson.fromJson(json, new TypeToken<ArrayList<String>>()
            {
            }.getType());
        }

        return result;
    }

    public static void removeSearcHistory(String item)
    {
        ArrayList<String> inCarShopItem = getSearchHistory();
        // ArrayList.remove(Object) drops only the first equal entry: removing "a" from
        // ["a","b","a"] leaves ["b","a"].
        inCarShopItem.remove(item);

        Gson gson = new Gson();
        String jsonString = gson.toJson(inCarShopItem);
        infoSP.edit().putString(SP_SEARCH_GOODS_HISTORY, jsonString).apply();
    }

    public static void saveDebugState(int state)
    {
        infoSP.edit().putInt(DEBUGSTATE,state).commit();
    }

    public static int getDebugState()
    {
        // Returns 2 when no debug state has been saved.
        return infoSP.getInt(DEBUGSTATE, 2);
    }

    public static void setFirstAdv(BannerModel advModel)
    {
        putObj2Sp(infoSP, CUR_FIRST_ADV, advModel);
    }

    public static BannerModel getFirstAdv()
    {
        BannerModel advModel = (BannerModel) getObjectFromSp(infoSP, CUR_FIRST_ADV, BannerModel.class);
        return advModel;
    }


    /**
     * 退出登陆
     */
    public static void LoginOut(final BaseActivity ac)
    {
        // The server logout reports through callbacks that only show a toast; the local cleanup
        // below runs right away without waiting for them.
        new MemberModel().logout(new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {

            }

            @Override
            public void successful(Object model)
            {
                ToastUtil.showToast(model.toString());
            }

            @Override
            public void failed(ResultsModel failedModel)
            {
                ToastUtil.showToast(failedModel.getErrorMsg());
            }
        });

        EMClient.getInstance().logout(true);

        // The stored member is removed before the login screen is opened, so isLogin reports false
        // from here on; all activities are finished before ac starts CodeLoginActivity.
        DatasStore.removeCurMember();
        AppManager.finishAllActivity();
        CodeLoginActivity.into(ac);
        //清除缓存
        SharedPreferencesHelper.put("courseModel","");
    }



    /**
     * 根据进程ID获取进程名
     */
    private String getAppName(int pID,BaseActivity ac)
    {
        // Scans the running app processes and returns the name of the one whose pid equals pID, or
        // null when none matches.
        String processName = null;
        ActivityManager am = (ActivityManager) ac.getSystemService
                (Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = ac.getPackageManager();
        while (i.hasNext())
        {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager
                    .RunningAppProcessInfo) (i.next());
            try
            {
                if (info.pid == pID)
                {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e)
            {
            }
        }
        return processName;
    }
    /*
     * 课程类的学习进度
     * */
    private static final String COURSE_PROGRESS = "COURSE_PROGRESS_";//课程学习进度

    public static void saveAlbumMaxProgress(String albumMode, int progress)
    {
        // Each album gets its own key built from the prefix, so albumMode "12" stores under
        // "COURSE_PROGRESS_12"; getAlbumMaxProgress returns 0 for an album never saved.
        infoSP.edit().putInt(COURSE_PROGRESS + albumMode,progress).commit();
    }
    public static int getAlbumMaxProgress(String albumMode)
    {
        return infoSP.getInt(COURSE_PROGRESS + albumMode,0);
    }
}
