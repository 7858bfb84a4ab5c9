package com.cytara.walknearn.model;

import d.f.e.v.c_2;

/**
 * Only getters are offered, but the public fields can still be written directly. amount is a whole
 * int.
 */
public class UserData {

    public UserData(int amount, int id, String name, String image) {
        this.amount = amount;
        this.id = id;
        this.name = name;
        this.image = image;
    }

    @c_2("amount")
    public int amount;

    @c_2("id")
    public int id;

    @c_2("name")
    public String name;

    @c_2("image")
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
