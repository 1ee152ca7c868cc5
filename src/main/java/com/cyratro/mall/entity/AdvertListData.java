/*
 * Groups advert entries into five separate lists, one for each upper-case field, each with a
 * getter and a setter. Every list stays null until its setter is called.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class AdvertListData extends BaseData {
    /**
     * The accessor names follow the upper-case field names as they are, for example getBANNER.
     */
    private List<AdvertData> BANNER;
    private List<AdvertData> COLUMN;
    private List<AdvertData> ROWDOWN;
    private List<AdvertData> ROWUP;
    private List<AdvertData> H5;

    public List<AdvertData> getBANNER() {
        return BANNER;
    }

    public void setBANNER(List<AdvertData> BANNER) {
        this.BANNER = BANNER;
    }

    public List<AdvertData> getCOLUMN() {
        return COLUMN;
    }

    public void setCOLUMN(List<AdvertData> COLUMN) {
        this.COLUMN = COLUMN;
    }

    public List<AdvertData> getROWDOWN() {
        return ROWDOWN;
    }

    public void setROWDOWN(List<AdvertData> ROWDOWN) {
        this.ROWDOWN = ROWDOWN;
    }

    public List<AdvertData> getROWUP() {
        return ROWUP;
    }

    public void setROWUP(List<AdvertData> ROWUP) {
        this.ROWUP = ROWUP;
    }

    public List<AdvertData> getH5() {
        return H5;
    }

    public void setH5(List<AdvertData> h5) {
        H5 = h5;
    }
}
