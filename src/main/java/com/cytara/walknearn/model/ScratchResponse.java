/*
 * Gson reply model for a scratch card: status and message, a rupees amount, a wallet id and the
 * User, each with a setter.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class ScratchResponse {


    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("rupees")
    public int rupees;

    @SerializedName("wallet_id")
    public int wallet_id;

    @SerializedName("user")
    public User user;

    /**
     * message comes before status in the parameter list, opposite to the field order.
     */
    public ScratchResponse(String message, String status, int rupees, int wallet_id, User user) {
        this.status = status;
        this.message = message;
        this.rupees = rupees;
        this.wallet_id = wallet_id;
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getRupees() {
        return rupees;
    }

    public User getUser() {
        return user;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRupees(int rupees) {
        this.rupees = rupees;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }
}
