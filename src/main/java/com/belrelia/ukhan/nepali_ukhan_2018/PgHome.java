/*
 * Plain holder filled by setters and read by PgHomeListAdapter. Nothing has a default, so Name and
 * the flags stay null and Id stays 0 until they are set.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

/**
 * One row of PgHomeListAdapter: a category or a proverb. The flags are strings, "1" meaning set.
 */
public class PgHome {
    int Id;
    String Name;
    /**
     * Callers set the flags as the strings "1" or "0", so compare them with equals, not with ==.
     */
    String IsNew;
    String IsCat;
    String IsShow;

    public int GetId() {
        return Id;
    }

    public void SetId(int id) {
        Id = id;
    }

    public String GetName() {
        return Name;
    }

    public void SetName(String name) {
        Name = name;
    }

    public String GetIsNew() {
        return IsNew;
    }

    public void SetIsNew(String isNew) {
        IsNew = isNew;
    }

    public String GetIsCat() {
        return IsCat;
    }

    public void SetIsCat(String isCat) {
        IsCat = isCat;
    }

    public String GetIsShow() {
        return IsShow;
    }

    public void SetIsShow(String isShow) {
        IsShow = isShow;
    }
}
