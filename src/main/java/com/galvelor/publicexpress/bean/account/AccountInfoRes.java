/*
 * Carries an account's profile values as a plain mutable bean, with a getter and setter per field
 * and no method that checks or changes a value. Sex and setpay are boxed Integers, so they read
 * null when unset. Deliver, pTitleName and titleImgRes are primitive ints, so they read 0 when
 * unset. toString joins every field into one line.
 */
package com.galvelor.publicexpress.bean.account;

public class AccountInfoRes {
    private String headPic ;
    private String  firstName;
    private String  familyName ;
    private String  email;
    private String  nation ;
    private String  phone ;
    private String ptitle;
    /**
     * Boxed, so null means no value; unboxing it into an int throws NullPointerException.
     */
    private  Integer sex;
    private int deliver;
    private Integer setpay ;
    /**
     * Spelled like ptitle but an int, not a String; the two are separate fields with separate
     * accessors.
     */
    private int pTitleName;
    private String setPwd;
    private int titleImgRes;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes except setPwd, null fields print as the word
        // null, and setPwd comes before pTitleName rather than in declaration order.
        return "AccountInfoRes{" +
                "headPic='" + headPic + '\'' +
                ", firstName='" + firstName + '\'' +
                ", familyName='" + familyName + '\'' +
                ", email='" + email + '\'' +
                ", nation='" + nation + '\'' +
                ", phone='" + phone + '\'' +
                ", ptitle='" + ptitle + '\'' +
                ", sex=" + sex +
                ", deliver=" + deliver +
                ", setpay=" + setpay +
                ", setPwd=" + setPwd +
                ", pTitleName=" + pTitleName +
                ", titleImgRes=" + titleImgRes +
                '}';
    }

    public String getSetPwd() {
        return setPwd;
    }

    public void setSetPwd(String setPwd) {
        this.setPwd = setPwd;
    }

    public int getTitleImgRes() {
        return titleImgRes;
    }

    public void setTitleImgRes(int titleImgRes) {
        this.titleImgRes = titleImgRes;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }


    public int getDeliver() {
        return deliver;
    }

    public void setDeliver(int deliver) {
        this.deliver = deliver;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPtitle() {
        return ptitle;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public Integer getSetpay() {
        return setpay;
    }

    public void setSetpay(Integer setpay) {
        this.setpay = setpay;
    }

    /**
     * The lowercase p after get keeps the accessor spelled like the field pTitleName.
     */
    public int getpTitleName() {
        return pTitleName;
    }

    public void setpTitleName(int pTitleName) {
        this.pTitleName = pTitleName;
    }
}
