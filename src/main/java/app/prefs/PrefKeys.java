/*
 * Collects the string keys used to store and read the app's saved values, so every reader and
 * writer of one value shares one name.
 */
package app.prefs;

public class PrefKeys {

    /**
     * The stored text must match exactly, case included, and changing a value here leaves anything
     * saved under the old text unread by code that uses the new one.
     */
    public static String remoteDataIsSync = "remote_data_is_sync";
    public static String remoteDataSyncDate = "remote_data_sync_date";
    public static String remoteDataSyncHour = "remote_data_sync_hour";
    public static String remoteDataSyncTime = "remote_data_sync_time";
    public static String rewardedAdShowText = "rewarded_ad_show_text";
    public static String referAndEarnShowText = "refer_and_earn_show_text";
    public static String rewardedAdCoins = "rewarded_ad_coins";
    public static String referAndEarnCoins = "refer_and_earn_coins";
    public static String rewardedAdsTimeInterval = "rewarded_ads_time_interval";
    public static String lastRewardedAdSeenTimestamp = "last_rewarded_ad_seen_timestamp";
    public static String luckyCouponMessage = "lucky_coupon_message";
    public static String luckyCouponCoins = "lucky_coupon_coins";
    public static String luckyCouponFlag = "lucky_coupon_flag";
    public static String maxCoinLimit = "max_coin_limit";
    public static String maxStepsLimit = "max_steps_limit";
    public static String termsCondition = "terms_condition";
    public static String howItWorks = "how_it_works";

    /**
     * The field name and the stored key differ here: isLoggedIn reads and writes the entry named
     * isLogin.
     */
    public static String isLoggedIn = "isLogin";
    public static String accessToken = "accessToken";
    public static String userId = "userId";
    public static String userName = "userName";
    public static String userEmail = "userEmail";
    public static String userProfilePic = "userProfilePic";
    public static String userGender = "userGender";
    public static String userPhoneNumber = "userPhoneNumber";
    public static String userDateOfBirth = "userDateOfBirth";
    /**
     * This key and the next three begin with a capital letter, unlike the rest of this group, so a
     * lookup spelled in lower case would miss the stored value.
     */
    public static String userHeight = "UserHeight";
    public static String userWeight = "UserWeight";
    public static String timestamp = "Timestamp";
    public static String date = "Date";
    public static String isRealmDatabaseExist = "isRealmDatabaseExist";
    public static String totalEarnings = "totalEarnings";
    public static String referralCode = "referralCode";
    public static String userFirstTime = "userFirstTime";
    public static String availableCoins = "availableCoins";
    public static String deviceImei = "deviceImei";
    public static String lastUpdated = "lastUpdated";


    public static String lastSyncHour = "lastSyncHour";

    public static String userDetailsFilled = "userDetailsFilled";

    public static String loginType = "loginType";

    public static String userLoginDate = "userLoginDate";

    public static String googleStepsBeforeLogin = "googleStepsBeforeLogin";

    public static String googlePermissions = "googlePermissions";

}
