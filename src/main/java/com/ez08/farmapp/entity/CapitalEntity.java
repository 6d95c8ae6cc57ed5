/*
 * Holds one account movement as plain fields; setters store values as given and getters return
 * them unchanged, with no validation or arithmetic.
 */
package com.ez08.farmapp.entity;

/**
 * One money-in or money-out record of the account.
 */
public class CapitalEntity {

    /**
     * balance is kept as text while money is a float, so comparing or adding the two means parsing
     * balance first.
     */
    private String balance;
    private long ctime;
    private String id;
    private String memo;
    private float money;
    private String operator;
    /**
     * The numeric type and its text form typestr are set separately, and nothing here keeps the
     * two in step.
     */
    private int type;
    private String typestr;
    private int accounttype;
    private String relaccount;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypestr() {
        return typestr;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public void setRelaccount(String relaccount) {
        this.relaccount = relaccount;
    }
}
