/*
 * Holds one page of first-time items from the server. fastjson fills page and data from the JSON
 * keys page and data, and each list item becomes a DataEntity. Both classes are Parcelable: the
 * outer class writes the Page as a Parcelable and then the list as a typed list, and its Parcel
 * constructor reads them back in that order, building the items through DataEntity.CREATOR.
 */
package com.teltefen.mama.baby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * A page of first times.
 */
public class BabyFirstTimeEntity implements Parcelable {

    /**
     * Page is read back with Page's own class loader, so it must be a Parcelable with its own
     * CREATOR.
     */
    @JSONField(name = "page")
    private Page page;
    /**
     * Stays null when the JSON has no data key. writeTypedList accepts null, and
     * createTypedArrayList then returns null, so readers must handle a null list as well as an
     * empty one.
     */
    @JSONField(name = "data")
    private List<DataEntity> data;

    public BabyFirstTimeEntity() {
    }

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
        // Page goes first and the list second. The Parcel constructor depends on exactly this
        // order.
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.data);
    }

    protected BabyFirstTimeEntity(Parcel in) {
        this.page = in.readParcelable(Page.class.getClassLoader());
        // Uses DataEntity.CREATOR for each element, so the list always comes back as an ArrayList
        // of DataEntity.
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public static final Creator<BabyFirstTimeEntity> CREATOR = new Creator<BabyFirstTimeEntity>() {
        @Override
        public BabyFirstTimeEntity createFromParcel(Parcel source) {
            return new BabyFirstTimeEntity(source);
        }

        @Override
        public BabyFirstTimeEntity[] newArray(int size) {
            return new BabyFirstTimeEntity[size];
        }
    };

    /**
     * A first time: isDefault 1 is an entry of the catalog; isCompleted 1 once recorded (completedTime
     * in seconds, articleId the record).
     */
    public static class DataEntity implements Parcelable {

        @JSONField(name = "id")
        private String id;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "img")
        private String img;
        /**
         * The flags are ints rather than booleans, matching the JSON numbers. When the JSON leaves
         * them out they stay 0.
         */
        @JSONField(name = "is_default")
        private int isDefault;
        @JSONField(name = "is_completed")
        private int isCompleted;
        /**
         * A long, so a value the server sends in seconds fits without overflow. It stays 0 when it
         * is absent.
         */
        @JSONField(name = "completed_time")
        private long completedTime;
        @JSONField(name = "article_id")
        private String articleId;

        public DataEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public long getCompletedTime() {
            return completedTime;
        }

        public void setCompletedTime(long completedTime) {
            this.completedTime = completedTime;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven fields in a fixed order: three strings, two ints, a long, then a string. The
            // constructor below must read the same types in the same sequence.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.img);
            dest.writeInt(this.isDefault);
            dest.writeInt(this.isCompleted);
            dest.writeLong(this.completedTime);
            dest.writeString(this.articleId);
        }

        /**
         * Reads the fields in the same order they were written. A field added to one side but not
         * the other would shift every read after it.
         */
        protected DataEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.img = in.readString();
            this.isDefault = in.readInt();
            this.isCompleted = in.readInt();
            this.completedTime = in.readLong();
            this.articleId = in.readString();
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each item.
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
