/*
 * Holds one transaction record bound by Gson: three int values (id, user_id and amount) and seven
 * strings. Values arrive through Gson or the constructor, and callers read them through getters;
 * there are no setters.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class WalletTransactions {
    /**
     * Positional constructor in the same order as the fields. Nothing checks the three int and
     * seven String parameters, so a swapped pair still compiles.
     */
    public WalletTransactions(int id, String txn_id, int user_id, int amount, String datetime, String status, String created_at, String updated_at, String order_num, String remark) {
        this.id = id;
        this.txn_id = txn_id;
        this.user_id = user_id;
        this.amount = amount;
        this.datetime = datetime;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.order_num = order_num;
        this.remark = remark;
    }

    @SerializedName("id")
    public int id;

    @SerializedName("txn_id")
    public String txn_id;

    @SerializedName("user_id")
    public int user_id;

    /**
     * The amount is an int, so a fractional number in the payload makes Gson fail the parse
     * instead of rounding it.
     */
    @SerializedName("amount")
    public int amount;

    /**
     * The datetime, created_at and updated_at values stay as unparsed strings, so any ordering by
     * time needs parsing by the caller.
     */
    @SerializedName("datetime")
    public String datetime;

    @SerializedName("status")
    public String status;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    @SerializedName("order_num")
    public String order_num;

    @SerializedName("remark")
    public String remark;

    public int getId() {
        return id;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getAmount() {
        return amount;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getRemark() {
        return remark;
    }
}
