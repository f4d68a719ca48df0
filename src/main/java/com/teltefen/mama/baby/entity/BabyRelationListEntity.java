package com.teltefen.mama.baby.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A relation to a baby (dad, mom, grandma, ...) that a relative can choose.
 */
public class BabyRelationListEntity {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "relation_name")
    private String relationName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}
