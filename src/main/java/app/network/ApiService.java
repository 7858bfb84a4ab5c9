package app.network;

import com.cytara.walknearn.model.ChangePasswordResponse;
import com.cytara.walknearn.model.ClaimReward;
import com.cytara.walknearn.model.CouponResponse;
import com.cytara.walknearn.model.FetchLastSyncData;
import com.cytara.walknearn.model.ForgetPasswordResponse;
import com.cytara.walknearn.model.LatestRequestedUsers;
import com.cytara.walknearn.model.PaytmRequest;
import com.cytara.walknearn.model.RewardsHistory;
import com.cytara.walknearn.model.RewardsResponse;
import com.cytara.walknearn.model.ScratchResponse;
import com.cytara.walknearn.model.SettingsInfo;
import com.cytara.walknearn.model.StepsCounter;
import com.cytara.walknearn.model.TodaySteps;
import com.cytara.walknearn.model.UserInfo;
import com.cytara.walknearn.model.UserProfile;
import com.cytara.walknearn.model.UserResponse;
import com.cytara.walknearn.model.WalletDetails;
import com.cytara.walknearn.model.sync.UserStepDataResponse;

import j.d0;

import java.util.Map;

import l.y.d_2;
import l.y.e_2;
import l.y.f_2;
import l.y.i_2;
import l.y.m;
import l.y.n;
import l.y.q;

/**
 * Each endpoint string must match the server path exactly, including its mixed casing: signUp,
 * fetchlist, user_info, user/updateFcmToken.
 */
public interface ApiService {


    @e_2
    @m("signUp")
    l.b_2<UserResponse> signUp(@d_2 Map<String, String> params);

    @e_2
    @m("signIn")
    l.b_2<UserResponse> signIn(@d_2 Map<String, String> params);

    @e_2
    @m("socialLogin")
    l.b_2<UserResponse> socialLogin(@d_2 Map<String, String> params);

    @e_2
    @m("forgotPassword")
    l.b_2<ForgetPasswordResponse> forgotPassword(@d_2 Map<String, String> params);


    @e_2
    @m("resetPassword")
    l.b_2<UserResponse> resetPassword(@d_2 Map<String, String> params);

    /**
     * Every call that takes authToken labels it "Authorization". The string is passed on exactly
     * as the caller gives it.
     */
    @e_2
    @m("changePassword")
    l.b_2<ChangePasswordResponse> changePassword(@i_2("Authorization") String authToken, @d_2 Map<String, String> params);

    @f_2("user_info")
    l.b_2<UserInfo> getUserInfo(@i_2("Authorization") String authToken);

    @n("users/{id}")
    @e_2
    l.b_2<UserProfile> updateUser(@q("id") int _id,
                                  @i_2("Authorization") String authToken,
                                  @d_2 Map<String, String> params);

    @e_2
    @n("users/{user_id}/image")
    l.b_2<UserProfile> uploadUserImage(@q("user_id") int userId,
                                       @i_2("Authorization") String authToken,
                                       @d_2 Map<String, String> params);

    @f_2("todaySteps")
    l.b_2<TodaySteps> getTodaySteps(@i_2("Authorization") String authToken);

    /**
     * Unlike the form-style calls, this one takes a whole StepsCounter object and returns the raw
     * response type d0.
     */
    @m("add_list")
    l.b_2<d0> addSteps(@i_2("Authorization") String authToken,
                       @l.y.a_2 StepsCounter stepsCounter);

    @f_2("fetchlist")
    l.b_2<FetchLastSyncData> getSyncList(@i_2("Authorization") String authToken);

    @f_2("allfetchlist")
    l.b_2<UserStepDataResponse> getAllSyncData(@i_2("Authorization") String authToken);



    /**
     * These maps carry Integer values while most others carry String values. The caller chooses
     * the keys, and the server must recognise them.
     */
    @e_2
    @m("walletHistory")
    l.b_2<WalletDetails> getWalletHistory(@i_2("Authorization") String authToken, @d_2 Map<String, Integer> params);

    @f_2("rewardlist")
    l.b_2<RewardsResponse> getRewardList(@i_2("Authorization") String authToken);

    @e_2
    @m("rewardHistory")
    l.b_2<RewardsHistory> getRewardHistory(@i_2("Authorization") String authToken, @d_2 Map<String, Integer> params);

    @e_2
    @m("coupons")
    l.b_2<CouponResponse> getCoupons(@i_2("Authorization") String authToken, @d_2 Map<String, String> params);

    @e_2
    @m("coinclaim")
    l.b_2<ClaimReward> claimCoins(@i_2("Authorization") String authToken, @d_2 Map<String, Integer> params);


    @e_2
    @m("amtScratch")
    l.b_2<ScratchResponse> scratchAmount(@i_2("Authorization") String authToken, @d_2 Map<String, Integer> params);


    @e_2
    @m("paytmRequest")
    l.b_2<PaytmRequest> requestPaytm(@i_2("Authorization") String authToken, @d_2 Map<String, String> params);

    @e_2
    @m("user/updateFcmToken")
    l.b_2<d0> updateFcmToken(@i_2("Authorization") String authToken, @d_2 Map<String, String> params);

    @f_2("latest_user")
    l.b_2<LatestRequestedUsers> getLatestUsers(@i_2("Authorization") String authToken);


    @e_2
    @m("settingInfo")
    l.b_2<SettingsInfo> getSettings(@i_2("Authorization") String authToken, @d_2 Map<String, String> params);




}
