/*
 * Retrofit builds an implementation of this interface, and each method returns a Call that sends
 * nothing until it is executed or enqueued. Paths are relative, so they resolve against the base
 * URL of whichever Retrofit instance creates the service. Most calls send a map as form fields and
 * let Gson turn the JSON reply into the named model type. The five sign-up, sign-in and
 * password-recovery calls carry no Authorization header, while the other calls pass the token
 * string through unchanged.
 */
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

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiService {


    /**
     * Each map entry becomes one form field in the request body, and a null key or value in the
     * map makes Retrofit throw instead of sending.
     */
    @FormUrlEncoded
    @POST("signUp")
    Call<UserResponse> signUp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("signIn")
    Call<UserResponse> signIn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("socialLogin")
    Call<UserResponse> socialLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("forgotPassword")
    Call<ForgetPasswordResponse> forgotPassword(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("resetPassword")
    Call<UserResponse> resetPassword(@FieldMap Map<String, String> params);

    /**
     * The token string is sent verbatim as the header value, so any scheme prefix the server
     * expects must already be part of it.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Call<ChangePasswordResponse> changePassword(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);

    @GET("user_info")
    Call<UserInfo> getUserInfo(@Header("Authorization") String authToken);

    /**
     * The {id} segment is replaced by the decimal value of _id, giving a path such as users/42;
     * the form fields carry the changes, and the reply is parsed as UserProfile.
     */
    @PUT("users/{id}")
    @FormUrlEncoded
    Call<UserProfile> updateUser(@Path("id") int _id,
                                  @Header("Authorization") String authToken,
                                  @FieldMap Map<String, String> params);

    /**
     * Although the path ends in image, this call sends only string form fields, so any image data
     * must already be encoded as a string value in params.
     */
    @FormUrlEncoded
    @PUT("users/{user_id}/image")
    Call<UserProfile> uploadUserImage(@Path("user_id") int userId,
                                       @Header("Authorization") String authToken,
                                       @FieldMap Map<String, String> params);

    @GET("todaySteps")
    Call<TodaySteps> getTodaySteps(@Header("Authorization") String authToken);

    /**
     * Unlike the form-style calls, this one takes a whole StepsCounter object and returns the raw
     * ResponseBody.
     */
    @POST("add_list")
    Call<ResponseBody> addSteps(@Header("Authorization") String authToken,
                       @Body StepsCounter stepsCounter);

    /**
     * This GET carries only the token header and no other parameter, so the reply depends on the
     * header alone.
     */
    @GET("fetchlist")
    Call<FetchLastSyncData> getSyncList(@Header("Authorization") String authToken);

    @GET("allfetchlist")
    Call<UserStepDataResponse> getAllSyncData(@Header("Authorization") String authToken);



    /**
     * Integer map values are sent as their decimal text; for example, a value of 2 goes out as the
     * field text 2.
     */
    @FormUrlEncoded
    @POST("walletHistory")
    Call<WalletDetails> getWalletHistory(@Header("Authorization") String authToken, @FieldMap Map<String, Integer> params);

    @GET("rewardlist")
    Call<RewardsResponse> getRewardList(@Header("Authorization") String authToken);

    @FormUrlEncoded
    @POST("rewardHistory")
    Call<RewardsHistory> getRewardHistory(@Header("Authorization") String authToken, @FieldMap Map<String, Integer> params);

    @FormUrlEncoded
    @POST("coupons")
    Call<CouponResponse> getCoupons(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("coinclaim")
    Call<ClaimReward> claimCoins(@Header("Authorization") String authToken, @FieldMap Map<String, Integer> params);


    @FormUrlEncoded
    @POST("amtScratch")
    Call<ScratchResponse> scratchAmount(@Header("Authorization") String authToken, @FieldMap Map<String, Integer> params);


    @FormUrlEncoded
    @POST("paytmRequest")
    Call<PaytmRequest> requestPaytm(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);

    /**
     * The reply is left as a raw ResponseBody with no Gson model, and the caller must close it
     * after reading.
     */
    @FormUrlEncoded
    @POST("user/updateFcmToken")
    Call<ResponseBody> updateFcmToken(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);

    @GET("latest_user")
    Call<LatestRequestedUsers> getLatestUsers(@Header("Authorization") String authToken);


    /**
     * Although it reads settings, this is a form POST, so any selecting parameters go in the body.
     */
    @FormUrlEncoded
    @POST("settingInfo")
    Call<SettingsInfo> getSettings(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);




}
