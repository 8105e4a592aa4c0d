/*
 * Event that carries one BankCardInfo, set only by the constructor and read back through its
 * getter.
 */
package com.galvelor.publicexpress.event.wallet;

import com.galvelor.publicexpress.bean.wallet.BankCardInfo;

/**
 * 传递银行卡信息
 */
public class BankCardInfoEvent {

    private BankCardInfo bankCardInfo;

    public BankCardInfoEvent(BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }
}
