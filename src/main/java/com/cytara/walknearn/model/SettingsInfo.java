/*
 * Holds one settings payload that Gson reads from JSON. Each annotated field binds to the key in
 * its @SerializedName, so the annotation string, not the Java field name, must match the payload.
 * The payload has eight int values, eight strings and one nested RewardsInfo object. The fields
 * are public and also have getter and setter pairs, and both paths read and write the same state.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class SettingsInfo {

    /**
     * An absent key leaves this at 0, because Gson leaves any unmatched field at its Java default.
     */
    @SerializedName("reward_ads_time_interval")
    public int reward_ads_time_interval;

    /**
     * The JSON key reward_ads_info differs from the field name, so renaming the field is harmless
     * but changing the annotation breaks the binding. A missing key leaves this null, so check it
     * before dereferencing.
     */
    @SerializedName("reward_ads_info")
    public RewardsInfo rewardsInfo;



    /**
     * Positional constructor taking all 17 values in an order that differs from the field
     * declarations. Eight of the parameters are int, so swapping two of them still compiles. Gson
     * does not call this constructor when deserializing, because the class has no no-argument
     * constructor, so it runs only for instances built in code.
     */
    public SettingsInfo(int id, int reward_ads_coin, int frd_refferal_coin, int weekly_redem_coin, String updated_at, String reward_text, String referal_text, int reward_ads_time_interval, RewardsInfo rewardsInfo, String current_time, String lucky_coupon_text, String flag, int lucky_coins, int max_step_limit, int max_coin_limit, String terms_condition, String how_it_works_text) {
        this.id = id;
        this.reward_ads_coin = reward_ads_coin;
        this.frd_refferal_coin = frd_refferal_coin;
        this.weekly_redem_coin = weekly_redem_coin;
        this.updated_at = updated_at;
        this.reward_text = reward_text;
        this.referal_text = referal_text;
        this.reward_ads_time_interval = reward_ads_time_interval;
        this.rewardsInfo = rewardsInfo;
        this.current_time = current_time;
        this.lucky_coupon_text = lucky_coupon_text;
        this.flag = flag;
        this.lucky_coins = lucky_coins;
        this.max_step_limit = max_step_limit;
        this.max_coin_limit = max_coin_limit;
        this.terms_condition = terms_condition;
        this.how_it_works_text = how_it_works_text;
    }

    public int getReward_ads_time_interval() {
        return reward_ads_time_interval;
    }

    public void setReward_ads_time_interval(int reward_ads_time_interval) {
        this.reward_ads_time_interval = reward_ads_time_interval;
    }

    public RewardsInfo getRewardsInfo() {
        return rewardsInfo;
    }

    public void setRewardsInfo(RewardsInfo rewardsInfo) {
        this.rewardsInfo = rewardsInfo;
    }

    /**
     * These fields come after the accessors above, which does not matter: Gson binds by annotation
     * key, not by declaration position.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("reward_ads_coin")
    public int reward_ads_coin;

    @SerializedName("frd_refferal_coin")
    public int frd_refferal_coin;

    @SerializedName("weekly_redem_coin")
    public int weekly_redem_coin;

    /**
     * Kept exactly as the text received, with no parsing. A missing key or JSON null leaves it
     * null.
     */
    @SerializedName("updated_at")
    public String updated_at;

    @SerializedName("reward_text")
    public String reward_text;

    @SerializedName("referal_text")
    public String referal_text;

    /**
     * Stored as a string, so comparing it with device time means the caller must parse it first
     * and handle a null or malformed value.
     */
    @SerializedName("current_time")
    public String current_time;

    @SerializedName("lucky_coupon_text")
    public String lucky_coupon_text;

    @SerializedName("lucky_coins")
    public int lucky_coins;


    public String getLucky_coupon_text() {
        return lucky_coupon_text;
    }

    public void setLucky_coupon_text(String lucky_coupon_text) {
        this.lucky_coupon_text = lucky_coupon_text;
    }

    /**
     * The flag is a String, so compare it with equals; == only compares references and can fail
     * for equal text.
     */
    @SerializedName("flag")
    public String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * This class only stores this value and the next one; it checks no step or coin count against
     * them.
     */
    @SerializedName("max_step_limit")
    public int max_step_limit;

    @SerializedName("max_coin_limit")
    public int max_coin_limit;

    /**
     * Long display texts like this one and how_it_works_text are held as received, and nothing
     * here trims or validates them.
     */
    @SerializedName("terms_condition")
    public String terms_condition;

    @SerializedName("how_it_works_text")
    public String how_it_works_text;

    public String getHow_it_works_text() {
        return how_it_works_text;
    }

    public void setHow_it_works_text(String how_it_works_text) {
        this.how_it_works_text = how_it_works_text;
    }

    public String getTerms_condition() {
        return terms_condition;
    }

    public void setTerms_condition(String terms_condition) {
        this.terms_condition = terms_condition;
    }


    public int getMax_step_limit() {
        return max_step_limit;
    }

    public void setMax_step_limit(int max_step_limit) {
        this.max_step_limit = max_step_limit;
    }

    public int getMax_coin_limit() {
        return max_coin_limit;
    }

    public void setMax_coin_limit(int max_coin_limit) {
        this.max_coin_limit = max_coin_limit;
    }

    public int getLucky_coins() {
        return lucky_coins;
    }

    public void setLucky_coins(int lucky_coins) {
        this.lucky_coins = lucky_coins;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReward_ads_coin() {
        return reward_ads_coin;
    }

    public void setReward_ads_coin(int reward_ads_coin) {
        this.reward_ads_coin = reward_ads_coin;
    }

    public int getFrd_refferal_coin() {
        return frd_refferal_coin;
    }

    public void setFrd_refferal_coin(int frd_refferal_coin) {
        this.frd_refferal_coin = frd_refferal_coin;
    }

    public int getWeekly_redem_coin() {
        return weekly_redem_coin;
    }

    public void setWeekly_redem_coin(int weekly_redem_coin) {
        this.weekly_redem_coin = weekly_redem_coin;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getReward_text() {
        return reward_text;
    }

    public void setReward_text(String reward_text) {
        this.reward_text = reward_text;
    }

    public String getReferal_text() {
        return referal_text;
    }

    public void setReferal_text(String referal_text) {
        this.referal_text = referal_text;
    }
}
