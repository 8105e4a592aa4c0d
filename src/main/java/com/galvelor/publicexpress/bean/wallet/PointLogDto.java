/*
 * Response wrapper whose nested Res carries the list of PointLog entries, with toString at both
 * levels so the full response can be printed as text.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class PointLogDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    @Override
    public String toString() {
        return "PointLogDto{" +
                "ret='" + getRet() + '\'' +
                "res={" + getRes() +
                "}}";
    }

    public static class Res {
        private List<PointLog> pointLog;

        public List<PointLog> getPointLog() {
            return pointLog;
        }

        public void setPointLog(List<PointLog> pointLog) {
            this.pointLog = pointLog;
        }

        @Override
        public String toString() {
            // Because List.toString supplies its own brackets, one entry appears as
            // pointLog=[[x]], and an unset list appears as pointLog=[null].
            return "pointLog=[" + getPointLog() + "]";
        }
    }
}
