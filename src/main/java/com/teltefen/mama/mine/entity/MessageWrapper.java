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
     * The page and then the data are read here. This must match writeToParcel.
     */
    protected MessageWrapper(Parcel in) {
        page = in.readParcelable(Page.class.getClassLoader());
        data = in.readParcelable(MessageData.class.getClassLoader());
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
        // Page and then data are written. Anything added here must also be read, in the same order, in the
        // Parcel constructor.
        dest.writeParcelable(page, flags);
        dest.writeParcelable(data, flags);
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
         * The message list is read, matching writeToParcel below. Any field added to one must be
         * added to the other.
         */
        @SuppressWarnings("unchecked")
        protected MessageData(Parcel in) {
            messageList = in.readArrayList(Message.class.getClassLoader());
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
         * The message list is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(messageList);
        }
    }

}
