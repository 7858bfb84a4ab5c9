/*
 * Gson reply model for the rewards list: a status, the RewardsList entries read from reward_list,
 * three integer balances, and the User. Every field has both a getter and a setter.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsResponse {


    @SerializedName("status")
    public String status;

    @SerializedName("reward_list")
    public List<RewardsList> rewardsList;

    @SerializedName("wallet_balance")
    public int wallet_balance;

    @SerializedName("total_earning_till_date")
    public int total_earning_till_date;

    @SerializedName("grand_total_bal")
    public int grand_total_bal;

    @SerializedName("user")
    public User user;

    /**
     * Parameters run status, list, wallet balance, total earnings, grand total, user. The three
     * int balances can be swapped without a compile error, so keep this order.
     */
    public RewardsResponse(String status, List<RewardsList> rewardsList, int wallet_balance, int total_earning_till_date, int grand_total_bal, User user) {
        this.status = status;
        this.rewardsList = rewardsList;
        this.wallet_balance = wallet_balance;
        this.total_earning_till_date = total_earning_till_date;
        this.grand_total_bal = grand_total_bal;
        this.user = user;
    }

    public int getGrand_total_bal() {
        return grand_total_bal;
    }

    public List<RewardsList> getRewardsList() {
        return rewardsList;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal_earning_till_date() {
        return total_earning_till_date;
    }

    public User getUser() {
        return user;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }

    public void setGrand_total_bal(int grand_total_bal) {
        this.grand_total_bal = grand_total_bal;
    }

    public void setRewardsList(List<RewardsList> rewardsList) {
        this.rewardsList = rewardsList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_earning_till_date(int total_earning_till_date) {
        this.total_earning_till_date = total_earning_till_date;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWallet_balance(int wallet_balance) {
        this.wallet_balance = wallet_balance;
    }
}
