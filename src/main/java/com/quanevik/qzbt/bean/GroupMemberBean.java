/*
 * Holds one record of twelve fields and implements Android's Parcelable, so it can be flattened
 * into a Parcel and rebuilt from one. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. CREATOR is the hook the framework
 * calls to run that constructor or to allocate arrays. The only declared constructor takes a
 * Parcel, so there is no no-argument way to create an instance.
 */
package com.quanevik.qzbt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMemberBean implements Parcelable {
    private String addtime;
    private String hxid;
    private int id;
    private String shopid;
    private String teamid;
    private String uid;
    private String uimg;
    private String uname;
    private String uptime;
    private String utid;

    /**
     * shopstate has this getter but no setter, so its only source is the Parcel constructor.
     */
    public String getShopstate() {
        return shopstate;
    }

    private String shopstate;
    private String isteamadmin;

    public String getAddtime() {
        return addtime;
    }

    public String getHxid() {
        return hxid;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the isteamadmin field under a different name. No setter exists for it, so this value
     * also comes only from a Parcel.
     */
    public String getIsadmin() {
        return isteamadmin;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTeamid() {
        return teamid;
    }

    public String getUid() {
        return uid;
    }

    public String getUimg() {
        return uimg;
    }

    public String getUname() {
        return uname;
    }

    public String getUptime() {
        return uptime;
    }

    public String getUtid() {
        return utid;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors; the content is only Strings and
        // one int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format and must match the reads in the Parcel constructor one for
        // one. For example, id is the third value and is written with writeInt, so the
        // constructor's third read must be readInt. Inserting a field here without the same insert
        // there shifts every later value.
        parcel.writeString(addtime);
        parcel.writeString(hxid);
        parcel.writeInt(id);
        parcel.writeString(shopid);
        parcel.writeString(teamid);
        parcel.writeString(uid);
        parcel.writeString(uimg);
        parcel.writeString(uname);
        parcel.writeString(uptime);
        parcel.writeString(utid);
        parcel.writeString(shopstate);
        parcel.writeString(isteamadmin);
    }

    /**
     * Parcel readers find this field by name, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<GroupMemberBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GroupMemberBean(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of the requested length whose slots all start null.
            return new GroupMemberBean[i];
        }
    };

    public GroupMemberBean(Parcel parcel) {
        // Reads mirror writeToParcel's order exactly. A null written with writeString reads back
        // as null, so unset Strings survive the round trip.
        addtime = parcel.readString();
        hxid = parcel.readString();
        id = parcel.readInt();
        shopid = parcel.readString();
        teamid = parcel.readString();
        uid = parcel.readString();
        uimg = parcel.readString();
        uname = parcel.readString();
        uptime = parcel.readString();
        utid = parcel.readString();
        shopstate = parcel.readString();
        isteamadmin = parcel.readString();
    }
}
