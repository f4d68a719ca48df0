package com.teltefen.mama.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltefen.mama.base.entity.Page;

import java.util.List;

/**
 * 消息包装类
 */
public class MessageWrapper implements Parcelable {

    /**
     * The server nests the message list one level down, inside "data" and then "msg", hence the
     * MessageData holder.
     */
    @JSONField(name = "data")
    private MessageData data;
    @JSONField(name = "page")
    private Page page;

    public MessageWrapper() {
    }

    /**
     * Only the page is read here. This must match writeToParcel, which writes only the page.
     */
    protected MessageWrapper(Parcel in) {
        page = in.readParcelable(Page.class.getClassLoader());
    }

    public static final Creator<MessageWrapper> CREATOR = new Creator<MessageWrapper>() {
        @Override
        public MessageWrapper createFromParcel(Parcel in) {
            return new MessageWrapper(in);
        }

        @Override
        public MessageWrapper[] newArray(int size) {
            return new MessageWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only page is written. Anything added here must also be read, in the same order, in the
        // Parcel constructor.
        dest.writeParcelable(page, flags);
    }

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * This holder mirrors the "data" object of the response. Its only field is the "msg" list.
     */
    public static class MessageData implements Parcelable {

        @JSONField(name = "msg")
        private List<Message> messageList;

        public MessageData() {
        }

        /**
         * Nothing is read, matching the empty writeToParcel below. Any field added to one must be
         * added to the other.
         */
        protected MessageData(Parcel in) {
        }

        public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
            @Override
            public MessageData createFromParcel(Parcel in) {
                return new MessageData(in);
            }

            @Override
            public MessageData[] newArray(int size) {
                return new MessageData[size];
            }
        };

        public List<Message> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<Message> messageList) {
            this.messageList = messageList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written. A parcelled MessageData therefore carries no messages.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

}
