package com.galvelor.publicexpress.bean.wallet;

/**
 * A withdrawal channel item; no caller reads its fields yet.
 */
public class WithDrawChannel {
}
