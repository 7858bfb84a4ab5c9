/*
 * Represents one user record read by Gson, with each field bound to the JSON key in its
 * @SerializedName. It holds four int values (id and three counters) and thirteen strings. The same
 * type appears as a nested object in UserInfo under key user, and in UserProfile and UserResponse
 * under key User. One mapping therefore serves all three responses. The public fields and the
 * getter and setter pairs touch the same state.
 */
package com.cytara.walknearn.model;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * Positional constructor taking all 17 values in declaration order. Many String parameters sit
     * side by side, so a swapped argument still compiles. Gson skips this constructor when
     * deserializing because no no-argument constructor exists.
     */
    public User(int id, String name, String email, String email_verified_at, String created_at, String updated_at, String image, String referal_code, String gender, String phone_number, String date_of_birth, String weight, String height, int total_steps, int redeem_coins, int available_coins, String qr_code) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.email_verified_at = email_verified_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.image = image;
        this.referal_code = referal_code;
        this.gender = gender;
        this.phone_number = phone_number;
        this.date_of_birth = date_of_birth;
        this.weight = weight;
        this.height = height;
        this.total_steps = total_steps;
        this.redeem_coins = redeem_coins;
        this.available_coins = available_coins;
        this.qr_code = qr_code;
    }

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    /**
     * Stays null when the payload omits the key or sends JSON null, so a null check is how callers
     * tell that the value is absent.
     */
    @SerializedName("email_verified_at")
    public String email_verified_at;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    @SerializedName("image")
    public String image;

    @SerializedName("referal_code")
    public String referal_code;

    @SerializedName("gender")
    public String gender;

    @SerializedName("phone_number")
    public String phone_number;

    @SerializedName("date_of_birth")
    public String date_of_birth;

    /**
     * Weight and height are kept as text, so numeric use needs parsing and must handle null or
     * non-numeric values.
     */
    @SerializedName("weight")
    public String weight;

    @SerializedName("height")
    public String height;

    /**
     * These counters are int, so the largest value they hold is 2,147,483,647. A larger JSON
     * number makes Gson fail the whole parse rather than truncate it.
     */
    @SerializedName("total_steps")
    public int total_steps;

    @SerializedName("redeem_coins")
    public int redeem_coins;

    @SerializedName("available_coins")
    public int available_coins;

    /**
     * Held as the string received; nothing here generates or decodes it.
     */
    @SerializedName("qr_code")
    public String qr_code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail_verified_at() {
        return email_verified_at;
    }

    public void setEmail_verified_at(String email_verified_at) {
        this.email_verified_at = email_verified_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReferal_code() {
        return referal_code;
    }

    public void setReferal_code(String referal_code) {
        this.referal_code = referal_code;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Setters like this one only change the in-memory object; nothing in this class sends the new
     * value anywhere.
     */
    public int getTotal_steps() {
        return total_steps;
    }

    public void setTotal_steps(int total_steps) {
        this.total_steps = total_steps;
    }

    public int getRedeem_coins() {
        return redeem_coins;
    }

    public void setRedeem_coins(int redeem_coins) {
        this.redeem_coins = redeem_coins;
    }

    public int getAvailable_coins() {
        return available_coins;
    }

    public void setAvailable_coins(int available_coins) {
        this.available_coins = available_coins;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
