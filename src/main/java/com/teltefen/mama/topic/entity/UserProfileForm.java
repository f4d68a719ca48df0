/*
 * Collects an activity sign-up form in plain mutable fields that are set one by one through
 * setters. It has no JSON key annotations and no Parcel support.
 */
package com.teltefen.mama.topic.entity;


/**
 * The sign-up form of an activity.
 */
public class UserProfileForm {

    private String name;
    /**
     * sex is an int that stays 0 until setSex is called; this class defines no codes for it.
     */
    private int sex;
    private String mobile;
    private String idNumber;
    private String bankAccount;
    private String contactPerson;
    private String remark;

    /**
     * Every string field starts null, so reading a field that was never set gives null.
     */
    public UserProfileForm() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
