/*
 * Holds one Gson-bound entry that pairs an int amount with an int id, a name and an image. Values
 * are set by the constructor or by Gson and read through getters, though the public fields stay
 * writable.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class UserData {

    public UserData(int amount, int id, String name, String image) {
        this.amount = amount;
        this.id = id;
        this.name = name;
        this.image = image;
    }

    @SerializedName("amount")
    public int amount;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    public int getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }


}
