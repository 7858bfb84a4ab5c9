/*
 * Holds a wallet balance as an int and a check_amt value as a string. Gson binds both to their
 * annotated keys, and callers read them through getters.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class WalletData {

    @SerializedName("wallet_balance")
    public int wallet_balance;

    @SerializedName("check_amt")
    public String check_amt;

    public WalletData(int wallet_balance, String check_amt) {
        this.wallet_balance = wallet_balance;
        this.check_amt = check_amt;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }

    public String getCheck_amt() {
        return check_amt;
    }
}
