/*
 * Read-only transaction row: the constructor fixes the type, a long timestamp and a money string,
 * and only getters expose them.
 */
package com.galvelor.publicexpress.bean.wallet;

public class TransactionItemData {
    /**
     * These initialisers are always overwritten by the constructor, so a null argument ends up
     * stored as null.
     */
    private String transactionType = "";
    private long time = 0;
    private String money = "";

    public TransactionItemData(String transactionType, long time, String money) {
        this.transactionType = transactionType;
        this.time = time;
        this.money = money;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public long getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
