/*
 * Holds one picked media item, made of a video flag, the media path and a preview path, and
 * carries it between Android components as a Parcelable and through fastjson under fixed JSON
 * keys. writeToParcel and the Parcel constructor must stay in step: the flag byte goes first, then
 * the file path, then the preview path.
 */
package com.teltefen.mama.baby.features.baby.publish.list.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 媒体文件保存类
 *
 */
@SuppressWarnings("all")
public class MediaFile implements Parcelable
{
    /** 是否是视频 */
    @JSONField(name = "isVideo")
    private boolean isVideo;

    /** 媒体文件路径 */
    @JSONField(name = "mFilePath")
    private String mFilePath;

    /** 预览图路径 */
    @JSONField(name = "mPreviewPath")
    private String mPreviewPath;

    /**
     * Lets Android rebuild single instances and arrays from a Parcel; createFromParcel hands the
     * work to the protected Parcel constructor.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>()
    {
        @Override
        public MediaFile createFromParcel(Parcel parcel)
        {
            return new MediaFile(parcel);
        }

        @Override
        public MediaFile[] newArray(int size)
        {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public MediaFile()
    {
    }

    /**
     * For a video with preview a.jpg and file b.mp4 this yields "a.jpg;b.mp4"; a null path is
     * joined in as the text null.
     */
    @Override
    public String toString()
    {
        // 视频类型：预览图路径;视频路径  图片类型：图片路径
        return this.isVideo ? this.mPreviewPath + ";" + this.mFilePath : this.mFilePath;
    }

    protected MediaFile(Parcel in)
    {
        // Reads the fields in exactly the order writeToParcel writes them; any nonzero byte counts
        // as a video.
        this.isVideo = in.readByte() != 0;
        this.mFilePath = in.readString();
        this.mPreviewPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The boolean is stored as a single byte, 1 for video and 0 otherwise, matching the read
        // in the Parcel constructor.
        dest.writeByte((byte) (this.isVideo ? 1 : 0));
        dest.writeString(this.mFilePath);
        dest.writeString(this.mPreviewPath);
    }

    public boolean isVideo()
    {
        return isVideo;
    }

    public void setVideo(boolean video)
    {
        isVideo = video;
    }

    public String getFilePath()
    {
        return mFilePath;
    }

    public void setFilePath(String filePath)
    {
        mFilePath = filePath;
    }

    public String getPreviewPath()
    {
        return mPreviewPath;
    }

    public void setPreviewPath(String previewPath)
    {
        mPreviewPath = previewPath;
    }
}
