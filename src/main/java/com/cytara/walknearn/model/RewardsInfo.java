/*
 * Gson model of a rewards record: ids, coins, a reward type string, server created and updated
 * dates, and a numeric ads timestamp.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class RewardsInfo {
    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("coins")
    public int coins;

    @SerializedName("reward_type")
    public String reward_type;

    /**
     * SplashActivity.cacheSettings stores this string as the time a rewarded ad was last seen, so
     * the format the server uses here carries over to that preference.
     */
    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    /**
     * Kept as a long beside the string dates; a missing key leaves it at 0.
     */
    @SerializedName("ads_timestamp")
    public long ads_timestamp;

    public RewardsInfo(int id, int user_id, int coins, String reward_type, String created_at, String updated_at, long ads_timestamp) {
        this.id = id;
        this.user_id = user_id;
        this.coins = coins;
        this.reward_type = reward_type;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.ads_timestamp = ads_timestamp;
    }

    public long getAds_timestamp() {
        return ads_timestamp;
    }

    public int getCoins() {
        return coins;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getReward_type() {
        return reward_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
