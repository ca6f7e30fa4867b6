/*
 * Builds the parameter strings that ContentApi and the callbacks pass to ApiClient, mostly as
 * comma-separated name=value lists; buildSourceParams alone uses & separators. Values come from
 * the arguments, AppConfig and the default Locale. Nothing is escaped, and the methods keep no
 * state.
 */
package app.net;

import android.text.TextUtils;

import cn.dolit.utils.common.Debuger;

import java.util.Locale;

public class ParamBuilder {

    /**
     * 构造修订参数
     *
     * @return
     */

    public static String buildRevParams(String data, String rid) {
        // buildRevParams("d", "r") returns "data=d,rid=r".
        StringBuffer params = new StringBuffer();
        params.append("data=");
        params.append(data);
        params.append(",rid=");
        params.append(rid);
        return params.toString();
    }

    /**
     * 构造来源参数
     *
     * @param rid
     * @return
     */
    public static String buildSourceParams(String rid) {
        // rid "5" gives "source=5&param1=0&param2=0&json=1"; the other three values are fixed.
        StringBuffer params = new StringBuffer();
        params.append("source=");
        params.append(rid);
        params.append("&param1=");
        params.append("0");
        params.append("&param2=");
        params.append("0");
        params.append("&json=");
        params.append("1");
        return params.toString();
    }


    /**
     * 构造过滤参数
     *
     * @return
     */
    public static String buildFilterParams(int classId, int pageNum, int[] classIdArray, String[] classNameArray) {
        // The page size is fixed at 80, whatever the caller's page number.
        int pageSize = 80;
        StringBuffer params = new StringBuffer();
        params.append("classid=");
        params.append(classId);
        params.append(",pagenum=");
        params.append(pageNum);
        params.append(",pagesize=");
        params.append(pageSize);
        params.append(",pkgid=");
        params.append(AppConfig.pkgId);
        // classIdArray must have at least as many entries as classNameArray, because index i is
        // read from both.
        for (int i = 0; i < classNameArray.length; i++) {
            if (!TextUtils.isEmpty(classNameArray[i])) {
                //包含了0--->else( 否则会重复)
                params.append("," + classNameArray[i]);
                // A non-empty name is used as the prefix as it stands, so the name "typeid=" with
                // id 3 appends ",typeid=3".
                params.append(classIdArray[i]);
            } else {
                // An empty name fills the first of five keys not yet in the string. For names {"",
                // "typeid=", ""} it appends ",subtitleid=0", then ",typeid=3", then ",regionid=0".
                // Once all five keys are present, an empty name adds nothing.
                if (!params.toString().contains("subtitleid=")) {
                    params.append(",subtitleid=0");
                } else if (!params.toString().contains("regionid=")) {
                    params.append(",regionid=0");
                } else if (!params.toString().contains("typeid=")) {
                    params.append(",typeid=0");
                } else if (!params.toString().contains("dateid=")) {
                    params.append(",dateid=0");
                } else if (!params.toString().contains("languageid=")) {
                    params.append(",languageid=0");
                }
            }

        }
        Debuger.printfError("getFilterDataResultParam", params.toString());
        return params.toString();
    }

    /**
     * 构造广告参数
     *
     * @return
     */
    public static String buildAdParams() {
        // The result is always "apptype=2,model=", with an empty model value.
        StringBuffer params = new StringBuffer();
        params.append("apptype=");
        params.append("2");
        params.append(",model=");
        params.append("");
        return params.toString();
    }

    /**
     * Locale.toString gives forms such as "en_US" or "zh_CN". The first substring match in the
     * chain wins, so "en_US" maps to "en". ta_IN and te_IN map to "ta-rIN" and "te-rIN", and any
     * other locale maps to "".
     */
    public static String getCountryCode() {
        Locale locale = Locale.getDefault();
        String language = locale.toString();
        //zh_TW, zh_HK,en,ja_JP，ko_KR,in_ID, ms_MY, vi_VN, fil_PH, th_TH, hi_IN
        if (language.contains("zh_CN")) {
            language = "zh_CN";
        } else if (language.contains("zh_HK")) {
            language = "zh_HK";
        } else if (language.contains("zh_TW")) {
            language = "zh_TW";
        } else if (language.contains("en")) {
            language = "en";
        } else if (language.contains("ja_JP")) {
            language = "ja_JP";
        } else if (language.contains("ko_KR")) {
            language = "ko_KR";
        } else if (language.contains("in_ID")) {
            language = "in_ID";
        } else if (language.contains("ms_MY")) {
            language = "ms_MY";
        } else if (language.contains("vi_VN")) {
            language = "vi_VN";
        } else if (language.contains("fil_PH")) {
            language = "fil_PH";
        } else if (language.contains("th_TH")) {
            language = "th_TH";
        } else if (language.contains("hi_IN")) {
            language = "hi_IN";
        } else if (language.contains("ta_IN")) {
            language = "ta-rIN";
        } else if (language.contains("te_IN")) {
            language = "te-rIN";
        } else {
            language = "";
        }
        return language;
    }


    /**
     * 构造设备参数
     *
     * @return
     */
    public static String buildDeviceParams() {
        // Returns "mac=...,cpuid=...,pkgname=..." from AppConfig.DeviceInfo.
        StringBuffer params = new StringBuffer();
        params.append("mac=");
        params.append(AppConfig.DeviceInfo.userId);
        params.append(",cpuid=");
        params.append(AppConfig.DeviceInfo.cpuId);
        params.append(",pkgname=");
        params.append(AppConfig.DeviceInfo.packageName);
        return params.toString();
    }

    /**
     * 构造语言参数
     *
     * @return
     */
    public static String buildLanguageParams() {
        // The language part is left out when getCountryCode returns "". pkgId 7 with an English
        // locale gives "pkgid=7,language=en", and an unmatched locale gives just "pkgid=7".
        String language = getCountryCode();
        StringBuffer params = new StringBuffer();
        params.append("pkgid=");
        params.append(AppConfig.pkgId);
        if (!TextUtils.isEmpty(language)) {
            params.append(",language=");
            params.append(language);
        }
        return params.toString();
    }

    /**
     * 构造版本参数
     *
     * @return
     */
    public static String buildVersionParams() {
        // Sends the package name and version name, which loadAppNewest uses for the upgrade check.
        StringBuffer params = new StringBuffer();
        params.append("packname=");
        params.append(AppConfig.DeviceInfo.packageName);
        params.append(",version=");
        params.append(AppConfig.DeviceInfo.versionName);
        return params.toString();
    }

    /**
     * 构造列表参数
     *
     * @return
     */
    public static String buildListParams(int classId, int speid, int pagenum, int pagesize) {
        // Arguments 1, 2, 3, 20 with pkgId 7 give
        // "classid=1,speid=2,pagenum=3,pagesize=20,pkgid=7".
        StringBuffer params = new StringBuffer();
        params.append("classid=");
        params.append(classId);
        params.append(",speid=");
        params.append(speid);
        params.append(",pagenum=");
        params.append(pagenum);
        params.append(",pagesize=");
        params.append(pagesize);
        params.append(",pkgid=");
        params.append(AppConfig.pkgId);
        return params.toString();
    }
}
