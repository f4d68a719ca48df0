/*
 * Models a page of vaccination records as fastjson decodes it from an object with page and data
 * keys. It holds a Page value plus a list of DataEntity rows, each describing one vaccine entry
 * for a user and baby. The outer class parcels the Page with writeParcelable and the rows with
 * writeTypedList. Its Parcel constructor reads them back in that order, using Page's class loader
 * and DataEntity.CREATOR. DataEntity writes its sixteen fields in an order that differs from their
 * declaration, so its writeToParcel and Parcel constructor must be changed together.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

public class BabyVaccinationRecordEntity implements Parcelable {

    /**
     * Page must itself be Parcelable, since writeToParcel hands it to writeParcelable. A null page
     * or a null data list comes back as null.
     */
    @JSONField(name = "page")
    private Page page;
    @JSONField(name = "data")
    private List<DataEntity> data;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Page's class name is stored with it, and readParcelable resolves that name through
        // Page's class loader.
        dest.writeParcelable(this.page, flags);
        // Rows are written without class names, so the reader must use DataEntity.CREATOR to
        // rebuild each one.
        dest.writeTypedList(this.data);
    }

    public BabyVaccinationRecordEntity() {
    }

    protected BabyVaccinationRecordEntity(Parcel in) {
        this.page = in.readParcelable(Page.class.getClassLoader());
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public static final Creator<BabyVaccinationRecordEntity> CREATOR = new Creator<BabyVaccinationRecordEntity>() {
        @Override
        public BabyVaccinationRecordEntity createFromParcel(Parcel source) {
            return new BabyVaccinationRecordEntity(source);
        }

        @Override
        public BabyVaccinationRecordEntity[] newArray(int size) {
            return new BabyVaccinationRecordEntity[size];
        }
    };

    /**
     * One vaccination row. isNecessary, isDefault, isCompleted and status are kept as raw ints
     * from the JSON, not booleans, and this class does not interpret their values.
     */
    public static class DataEntity implements Parcelable {

        @JSONField(name = "vaccine_id")
        private String vaccineId;
        @JSONField(name = "user_id")
        private String userId;
        @JSONField(name = "baby_user_id")
        private String babyUserId;
        @JSONField(name = "article_id")
        private String articleId;
        @JSONField(name = "name")
        private String name;
        /**
         * inoculateDate, createdAt and updatedAt are longs stored exactly as decoded. No unit
         * conversion happens in this class.
         */
        @JSONField(name = "inoculate_date")
        private long inoculateDate;
        @JSONField(name = "precaution")
        private String precaution;
        @JSONField(name = "note")
        private String note;
        @JSONField(name = "is_necessary")
        private int isNecessary;
        /**
         * sort and sortText are independent fields, and nothing here keeps the text in step with
         * the number.
         */
        @JSONField(name = "sort")
        private int sort;
        @JSONField(name = "sort_text")
        private String sortText;
        @JSONField(name = "is_default")
        private int isDefault;
        @JSONField(name = "is_completed")
        private int isCompleted;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "created_at")
        private long createdAt;
        @JSONField(name = "updated_at")
        private long updatedAt;


        public String getVaccineId() {
            return vaccineId;
        }

        public void setVaccineId(String vaccineId) {
            this.vaccineId = vaccineId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBabyUserId() {
            return babyUserId;
        }

        public void setBabyUserId(String babyUserId) {
            this.babyUserId = babyUserId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getInoculateDate() {
            return inoculateDate;
        }

        public void setInoculateDate(long inoculateDate) {
            this.inoculateDate = inoculateDate;
        }

        public String getPrecaution() {
            return precaution;
        }

        public void setPrecaution(String precaution) {
            this.precaution = precaution;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getIsNecessary() {
            return isNecessary;
        }

        public void setIsNecessary(int isNecessary) {
            this.isNecessary = isNecessary;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSortText() {
            return sortText;
        }

        public void setSortText(String sortText) {
            this.sortText = sortText;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is the three ids, name, inoculateDate, precaution, note, isNecessary,
            // sort, sortText, isDefault, isCompleted, then articleId, status, createdAt and
            // updatedAt. articleId is out of its declaration position here, and the constructor
            // reads it at that same slot.
            dest.writeString(this.vaccineId);
            dest.writeString(this.userId);
            dest.writeString(this.babyUserId);
            dest.writeString(this.name);
            dest.writeLong(this.inoculateDate);
            dest.writeString(this.precaution);
            dest.writeString(this.note);
            dest.writeInt(this.isNecessary);
            dest.writeInt(this.sort);
            dest.writeString(this.sortText);
            dest.writeInt(this.isDefault);
            dest.writeInt(this.isCompleted);
            dest.writeString(this.articleId);
            dest.writeInt(this.status);
            dest.writeLong(this.createdAt);
            dest.writeLong(this.updatedAt);
        }

        /**
         * Each read must match both the position and the type of its write. Reading a long where
         * an int was written shifts every later value and corrupts the rest of the row.
         */
        protected DataEntity(Parcel in) {
            this.vaccineId = in.readString();
            this.userId = in.readString();
            this.babyUserId = in.readString();
            this.name = in.readString();
            this.inoculateDate = in.readLong();
            this.precaution = in.readString();
            this.note = in.readString();
            this.isNecessary = in.readInt();
            this.sort = in.readInt();
            this.sortText = in.readString();
            this.isDefault = in.readInt();
            this.isCompleted = in.readInt();
            this.articleId = in.readString();
            this.status = in.readInt();
            this.createdAt = in.readLong();
            this.updatedAt = in.readLong();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each row,
         * and newArray serves array allocation.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }


}
