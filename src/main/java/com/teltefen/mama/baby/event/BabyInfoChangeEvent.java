/*
 * Carries the edits made to one baby so that other screens can apply them; the sender sets only
 * the fields that changed, and a receiver treats a null string or a -1 number as not changed. It
 * holds plain fields and no logic.
 */
package com.teltefen.mama.baby.event;

/**
 * A baby's information changed on its info screen. Only the fields set were changed: an unset
 * string is null and an unset number -1.
 */
public class BabyInfoChangeEvent {

    /**
     * Names the baby the other fields belong to.
     */
    private String babyUserId;
    private String nickname;
    private String avatar;
    private String banner;
    /**
     * The -1 defaults mark these as unset, so -1 itself can never be sent as a real value; a
     * receiver must check for it before using the number.
     */
    private int gender = -1;
    private long birth = -1;
    private long dueDate = -1;
    private String relationId;
    private String relationName;

    public BabyInfoChangeEvent() {
    }

    public String getBabyUserId() {
        return babyUserId;
    }

    public void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

}
