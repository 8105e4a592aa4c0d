/*
 * Value type pairing a title number and point count with a rank string; equals and hashCode both
 * use all three fields, so instances with equal fields match as one key in hash-based collections.
 */
package com.galvelor.publicexpress.bean.title;

public class PointTitle {
    public int titleName;
    public int point;
    public String rank;


    public PointTitle() {
    }

    public PointTitle(int titleName, int point, String rank) {
        super();
        this.titleName = titleName;
        this.point = point;
        this.rank = rank;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PointTitle PointTitle = (PointTitle) o;

        if (titleName != PointTitle.titleName) return false;
        if (point != PointTitle.point) return false;
        // Null-safe rank comparison: two null ranks count as equal, and null against a non-null
        // rank counts as unequal.
        return rank != null ? rank.equals(PointTitle.rank) : PointTitle.rank == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash; for example titleName 1, point 2 and rank null give 31*1+2
        // = 33, then 31*33+0 = 1023.
        int result = titleName;
        result = 31 * result + point;
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        return result;
    }

    public int getTitleName() {
        return titleName;
    }

    public void setTitleName(int titleName) {
        this.titleName = titleName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

}
