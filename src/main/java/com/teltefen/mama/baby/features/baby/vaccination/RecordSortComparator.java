/*
 * Compares two vaccination records by subtracting their sort values so larger values come first;
 * the presenter uses it to order each loaded page.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import com.teltefen.mama.baby.entity.BabyVaccinationRecordEntity;

import java.util.Comparator;

/** Orders records by their sort value, highest first. */
public class RecordSortComparator implements Comparator<BabyVaccinationRecordEntity.DataEntity>{

    @Override
    public int compare(BabyVaccinationRecordEntity.DataEntity o1, BabyVaccinationRecordEntity.DataEntity o2) {
        return compareBySort(o1, o2);
    }

    public int compareBySort(BabyVaccinationRecordEntity.DataEntity o1, BabyVaccinationRecordEntity.DataEntity o2){
        // Example: sorts 2 and 5 give 5 - 2 = 3, so the record with 2 goes after.
        return o2.getSort()-o1.getSort();
    }

}
