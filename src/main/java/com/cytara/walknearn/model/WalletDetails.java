/*
 * Holds a status, an int wallet balance, a total-earnings string and a list of WalletTransactions.
 * Gson binds all four from a single JSON object.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletDetails {

    public WalletDetails(String status, int wallet_balance, String total_earning_till_date, List<WalletTransactions> walletTransactions) {
        this.status = status;
        this.wallet_balance = wallet_balance;
        this.total_earning_till_date = total_earning_till_date;
        this.walletTransactions = walletTransactions;
    }

    @SerializedName("status")
    public String status;

    @SerializedName("wallet_balance")
    public int wallet_balance;

    @SerializedName("total_earning_till_date")
    public String total_earning_till_date;

    /**
     * Bound to the key transcation_list exactly as spelled. Gson fills this List field with an
     * ArrayList; an empty JSON array gives an empty list, and a missing key leaves the field null.
     */
    @SerializedName("transcation_list")
    public List<WalletTransactions> walletTransactions;

    public String getStatus() {
        return status;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }

    public String getTotal_earning_till_date() {
        return total_earning_till_date;
    }

    public List<WalletTransactions> getWalletTransactions() {
        return walletTransactions;
    }
}
