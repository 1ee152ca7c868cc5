/*
 * Holds a list of City entries, each a name, a path id and sort letters kept as strings.
 * AddressListActivity merges the lists of several instances into one and uses a picked entry's
 * path id to ask for its sub-areas.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 按类型查询的区域
 */
public class TypeAddressData extends BaseData {

    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public static class City extends BaseData {
        private String name;
        private String path_id;
        /**
         * If any entry in a shown list has null sort letters, AddressListActivity leaves the whole
         * list in its received order.
         */
        private String sortLetters;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath_id() {
            return path_id;
        }

        public void setPath_id(String path_id) {
            this.path_id = path_id;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
