/*
 * Gson reply model for the last-sync lookup: a status string and one LastList record, both with
 * setters.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class FetchLastSyncData {


    @SerializedName("status")
    public String status;


    /**
     * A JSON reply without last_list leaves this null, so check it before reading the record's
     * fields.
     */
    @SerializedName("last_list")
    public LastList last_list;

    public FetchLastSyncData(String status, LastList last_list) {
        this.status = status;
        this.last_list = last_list;
    }

    public String getStatus() {
        return status;
    }


    public LastList getLast_list() {
        return last_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLast_list(LastList last_list) {
        this.last_list = last_list;
    }
}
