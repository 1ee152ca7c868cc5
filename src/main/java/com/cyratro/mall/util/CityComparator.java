/*
 * Orders TypeAddressData.City items by their sort letter.
 */
package com.cyratro.mall.util;

import com.cyratro.mall.entity.TypeAddressData;

import java.util.Comparator;

/**
 * 按城市的sortLetters排序，"@"排在最前，"#"排在最后
 */
@SuppressWarnings("rawtypes")
public class CityComparator implements Comparator {
    @Override
    @SuppressWarnings({"unchecked"})
    public int compare(Object o1, Object o2) {
        TypeAddressData.City cc1 = (TypeAddressData.City) o1;
        TypeAddressData.City cc2 = (TypeAddressData.City) o2;
        // Casts without a check, so both arguments must be City instances.
        return compareSortLetters(cc1, cc2);
    }

    public int compareSortLetters(TypeAddressData.City cc1, TypeAddressData.City cc2) {
        // Equality is tested first, so two "@" or two "#" entries compare as 0; sort letters must
        // be non-null.
        if (cc1.getSortLetters().equals(cc2.getSortLetters())) {
            return 0;
        } else if (cc1.getSortLetters().equals("@") || cc2.getSortLetters().equals("#")) {
            return -1;
        } else if (cc1.getSortLetters().equals("#") || cc2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return cc1.getSortLetters().compareTo(cc2.getSortLetters());
        }
    }
}
