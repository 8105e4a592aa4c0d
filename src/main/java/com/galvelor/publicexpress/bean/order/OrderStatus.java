/*
 * Holds four Integer status values with plain getters and setters.
 */
package com.galvelor.publicexpress.bean.order;

public class OrderStatus {
    /**
     * Boxed Integers, so each reads null when absent, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer rece,pay,shou,eval ;

    public Integer getRece() {
        return rece;
    }

    public void setRece(Integer rece) {
        this.rece = rece;
    }

    public Integer getPay() {
        return pay;
    }

    public void setPay(Integer pay) {
        this.pay = pay;
    }

    public Integer getShou() {
        return shou;
    }

    public void setShou(Integer shou) {
        this.shou = shou;
    }

    public Integer getEval() {
        return eval;
    }

    public void setEval(Integer eval) {
        this.eval = eval;
    }
}
