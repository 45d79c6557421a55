/*
 * An immutable menu entry holding a title and a drawable resource id, made Parcelable so it can
 * travel in intents and bundles.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页菜单项：标题和图标（drawable资源id）
 */
public class HomeItemBean implements Parcelable {

    private String title;
    /**
     * A resource id, not a Drawable; it only resolves against this app's resources.
     */
    private int drawable;

    public HomeItemBean(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other scrambles the values.
     */
    protected HomeItemBean(Parcel in) {
        title = in.readString();
        drawable = in.readInt();
    }

    public static final Creator<HomeItemBean> CREATOR = new Creator<HomeItemBean>() {
        @Override
        public HomeItemBean createFromParcel(Parcel in) {
            return new HomeItemBean(in);
        }

        @Override
        public HomeItemBean[] newArray(int size) {
            return new HomeItemBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: the string first, then the int.
        dest.writeString(title);
        dest.writeInt(drawable);
    }
}
