package com.galvelor.publicexpress.bean.wallet;

/**
 * A bank card (event / view payload); no caller reads its fields yet.
 */
public class BankCardInfo {
}
