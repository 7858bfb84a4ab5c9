/*
 * Gson model of a Paytm request record: the user id, the amount, the Paytm mobile number, a
 * date-time and a QR code value, read-only through getters.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class PaytmRequests {

    @SerializedName("user_id")
    public int user_id;

    /**
     * The amount arrives as a string, not a number, so any arithmetic needs it parsed first.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("paytm_mobile_number")
    public String paytm_mobile_number;

    /**
     * datetime and qr_code are kept as unparsed strings.
     */
    @SerializedName("datetime")
    public String datetime;

    @SerializedName("qr_code")
    public String qr_code;

    public PaytmRequests(int user_id, String amount, String paytm_mobile_number, String datetime, String qr_code) {
        this.user_id = user_id;
        this.amount = amount;
        this.paytm_mobile_number = paytm_mobile_number;
        this.datetime = datetime;
        this.qr_code = qr_code;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaytm_mobile_number() {
        return paytm_mobile_number;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getQr_code() {
        return qr_code;
    }
}
