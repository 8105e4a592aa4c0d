/*
 * Response wrapper whose nested Res holds the list of MoneyLog entries; both levels override
 * toString to give a readable text form of the whole response.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class MoneyLogDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    @Override
    public String toString() {
        return "MoneyLogDto{" +
                "ret='" + getRet() + '\'' +
                "res={" + getRes() +
                "}}";
    }

    public static class Res {
        private List<MoneyLog> moneyLog;

        public List<MoneyLog> getMoneyLog() {
            return moneyLog;
        }

        public void setMoneyLog(List<MoneyLog> moneyLog) {
            this.moneyLog = moneyLog;
        }

        @Override
        public String toString() {
            // List.toString already adds brackets, so two entries print as moneyLog=[[a, b]] and a
            // null list prints as moneyLog=[null].
            return "moneyLog=[" + getMoneyLog() + "]";
        }
    }
}
