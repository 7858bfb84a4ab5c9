/*
 * Gson reply model for claiming a reward: a status and message, the Reward object read from the
 * capitalised key Reward, and three integer totals for earnings to date, wallet balance and grand
 * balance. A key missing from the JSON leaves its field at 0 or null.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class ClaimReward {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("Reward")
    public Reward reward;

    @SerializedName("total_earning_till_date")
    public int total_earning_till_date;

    @SerializedName("wallet_balance")
    public int wallet_balance;

    @SerializedName("grand_total_bal")
    public int grand_total_bal;

    /**
     * Takes message before status, the reverse of the field order, so calls that pass arguments by
     * position must follow this parameter list.
     */
    public ClaimReward(String message, String status, Reward reward, int total_earning_till_date, int wallet_balance, int grand_total_bal) {
        this.status = status;
        this.message = message;
        this.reward = reward;
        this.total_earning_till_date = total_earning_till_date;
        this.wallet_balance = wallet_balance;
        this.grand_total_bal = grand_total_bal;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Reward getReward() {
        return reward;
    }

    public int getTotal_earning_till_date() {
        return total_earning_till_date;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }

    public int getGrand_total_bal() {
        return grand_total_bal;
    }
}
