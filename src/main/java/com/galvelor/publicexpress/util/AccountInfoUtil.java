/*
 * Keeps the signed-in user's account details in two places, the in-memory GlobalApp.accountInfo
 * and a set of SharedPrefsUtil keys. saveAccountInfo writes a server response to both,
 * loadLocalAccountInfo rebuilds the in-memory object from those keys, and clearAccountInfo drops
 * the object and blanks the keys. The key names must match across all three methods for a
 * save-then-load round trip to work. Each save or load also resolves a display name for the point
 * title from PointUtil.titlePointMap. A separate helper turns certificate type codes or labels
 * into localized text.
 */
package com.galvelor.publicexpress.util;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoRes;
import com.galvelor.publicexpress.bean.title.PointTitle;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.util.point.PointUtil;

public class AccountInfoUtil {
    private static final int DEFAULT_INTEGER = -1;

    public static void saveAccountInfo(AccountInfoRes accountInfo) {
        System.out.println("AccountInfoUtil.saveAccountInfo");
        // A null sex or setpay becomes -1, the same value loadLocalAccountInfo uses as its
        // default, so a missing value and a cleared one read alike.
        int setPay = accountInfo.getSetpay() == null ? DEFAULT_INTEGER : accountInfo.getSetpay();
        int sex = accountInfo.getSex() == null ? DEFAULT_INTEGER : accountInfo.getSex();
        String setPwd = accountInfo.getSetPwd() == null ? "" : accountInfo.getSetPwd();
        // The object passed in becomes the global one and is changed in place, so the caller's
        // object also gets the -1 defaults.
        GlobalApp.accountInfo = accountInfo;
        GlobalApp.accountInfo.setSex(sex);
        GlobalApp.accountInfo.setSetpay(setPay);
        SharedPrefsUtil.putString("account_headPic", accountInfo.getHeadPic());
        SharedPrefsUtil.putString("account_email", accountInfo.getEmail());
        SharedPrefsUtil.putString("account_family_name", accountInfo.getFamilyName());
        SharedPrefsUtil.putString("account_first_name", accountInfo.getFirstName());
        SharedPrefsUtil.putString("account_phone", accountInfo.getPhone());
        SharedPrefsUtil.putString("account_p_title", accountInfo.getPtitle());
        SharedPrefsUtil.putString("account_nation", accountInfo.getNation());
        SharedPrefsUtil.putInt("account_sex", sex);
        SharedPrefsUtil.putInt("account_deliver", accountInfo.getDeliver());
        SharedPrefsUtil.putInt("account_set_pay", setPay);
        // The password flag is only written to preferences. loadLocalAccountInfo does not read it
        // back into the account object.
        SharedPrefsUtil.putString("pwd_pwd_member", setPwd);
        // Looks up the title by the stored ptitle code. When the code is not in the map, an int
        // string resource for an unknown title is set instead.
        PointTitle pointTitle = PointUtil.titlePointMap.get(GlobalApp.accountInfo.getPtitle());
        if (pointTitle != null) {
            if (GlobalApp.accountInfo != null) {
                GlobalApp.accountInfo.setpTitleName(pointTitle.getTitleName());
            }
        } else {
            GlobalApp.accountInfo.setpTitleName(R.string.p_title_unknown);
        }
    }

    public static void loadLocalAccountInfo() {
        AccountInfoRes accountInfo = new AccountInfoRes();
        // The global is set before any field is filled, so it points to this new object throughout
        // the loading.
        GlobalApp.accountInfo = accountInfo;
        accountInfo.setHeadPic(SharedPrefsUtil.getString("account_headPic", ""));
        accountInfo.setEmail(SharedPrefsUtil.getString("account_email", ""));
        accountInfo.setFamilyName(SharedPrefsUtil.getString("account_family_name", ""));
        accountInfo.setFirstName(SharedPrefsUtil.getString("account_first_name", ""));
        accountInfo.setPhone(SharedPrefsUtil.getString("account_phone", ""));
        accountInfo.setPtitle(SharedPrefsUtil.getString("account_p_title", ""));
        accountInfo.setNation(SharedPrefsUtil.getString("account_nation", ""));
        accountInfo.setSex(SharedPrefsUtil.getInt("account_sex", DEFAULT_INTEGER));
        accountInfo.setDeliver(SharedPrefsUtil.getInt("account_deliver", DEFAULT_INTEGER));
        accountInfo.setSetpay(SharedPrefsUtil.getInt("account_set_pay", DEFAULT_INTEGER));
        // Unlike saveAccountInfo, no fallback name is set when the title code is not found, so the
        // title name stays at whatever AccountInfoRes starts with.
        PointTitle pointTitle = PointUtil.titlePointMap.get(accountInfo.getPtitle());
        if (pointTitle != null) {
            accountInfo.setpTitleName(pointTitle.getTitleName());
        }
        System.out.println("从SharedPreference加载个人信息：" + accountInfo);
    }

    public static void clearAccountInfo() {
        GlobalApp.accountInfo = null;
        SharedPrefsUtil.putString("account_headPic", "");
        SharedPrefsUtil.putString("account_email", "");
        SharedPrefsUtil.putString("account_family_name", "");
        SharedPrefsUtil.putString("account_first_name", "");
        SharedPrefsUtil.putString("account_phone", "");
        SharedPrefsUtil.putString("account_p_title", "");
        SharedPrefsUtil.putString("account_nation", "");
        SharedPrefsUtil.putInt("account_sex", DEFAULT_INTEGER);
        SharedPrefsUtil.putInt("account_deliver", DEFAULT_INTEGER);
        SharedPrefsUtil.putInt("account_set_pay", DEFAULT_INTEGER);
        // Also blanks "account_balance", a key that the save and load methods here do not touch.
        SharedPrefsUtil.putString("account_balance", "");
        SharedPrefsUtil.putString("pwd_pwd_member", "");
    }

    /**
     * Accepts either a Chinese label or its digit code ("1", "2" or "3") and returns the matching
     * localized name. Any other value, such as "4", is logged and returned unchanged. The type
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    public static String getIdTypeByNum(String type) {
        String res;
        switch (type) {
            case "身份证":
            case "1":
                res = BaseUtils.getString(R.string.cert_id);
                break;
            case "驾照":
            case "2":
                res = BaseUtils.getString(R.string.cert_drive_licence);
                break;
            case "护照":
            case "3":
                res = BaseUtils.getString(R.string.cert_passport);
                break;
            default:
                System.out.println("AccountInfoUtil.getIdTypeByNum 兼容认证信息类别 default type = " + type);
                res = type;
                break;
        }
        return res;
    }
}
