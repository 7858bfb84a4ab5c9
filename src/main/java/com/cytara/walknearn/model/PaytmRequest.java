/*
 * Gson reply model for a Paytm request: a status and message, the PaytmRequests details, and
 * WalletData.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class PaytmRequest {


    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("paytm_request")
    public PaytmRequests paytm_request;

    @SerializedName("wallet_data")
    public WalletData wallet_data;

    /**
     * message comes before status here, the reverse of the field order, so calls that pass
     * arguments by position must follow the parameter list.
     */
    public PaytmRequest(String message, String status, PaytmRequests paytm_request, WalletData wallet_data) {
        this.status = status;
        this.message = message;
        this.paytm_request = paytm_request;
        this.wallet_data = wallet_data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PaytmRequests getPaytm_request() {
        return paytm_request;
    }

    public WalletData getWallet_data() {
        return wallet_data;
    }
}
