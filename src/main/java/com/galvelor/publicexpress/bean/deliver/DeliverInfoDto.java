/*
 * Carries the deliverer application reply: ret from the base envelope and res, a DeliverInfo form.
 * DeliverInfo is Serializable so the form can ride in an Intent between the two application
 * screens. Its three Pics fields are Serializable too, which Java serialization needs, because
 * every non-transient field reachable from a serialized object must itself be serializable. Unlike
 * most replies here, res has a setter, so a DeliverInfoDto can also be assembled locally.
 */
package com.galvelor.publicexpress.bean.deliver;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.Pics;

import java.io.Serializable;

/**
 * Reply of the deliverer application lookup; res is the submitted application.
 */
public class DeliverInfoDto extends BaseResponseDto {
    private DeliverInfo res;

    public DeliverInfo getRes() {
        return res;
    }

    /**
     * Lets code swap in an edited form without building a new reply object.
     */
    public void setRes(DeliverInfo res) {
        this.res = res;
    }

    /**
     * Deliverer application form. Passed between the two application screens in an Intent.
     * sex is "1" for male; cardPic1..3 are the uploaded ID pictures.
     */
    public static class DeliverInfo implements Serializable {
        private String nation;
        private String address;
        private String firstName;
        private String familyName;
        /**
         * A string, not a boolean; only "1" (male) has a meaning here, so compare with
         * "1".equals(sex) to stay safe on null.
         */
        private String sex;
        private String idType;
        private String identity;
        private String armUser;
        private String armPhone;
        /**
         * Getter only: set from the reply, never through this class, and kept when the form is
         * serialized into an Intent.
         */
        private String creditCard;
        /**
         * The three ID pictures have getters only, so they come from the reply; each may be null
         * when that picture was never uploaded.
         */
        private Pics cardPic1;
        private Pics cardPic2;
        private Pics cardPic3;

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getArmUser() {
            return armUser;
        }

        public void setArmUser(String armUser) {
            this.armUser = armUser;
        }

        public String getArmPhone() {
            return armPhone;
        }

        public void setArmPhone(String armPhone) {
            this.armPhone = armPhone;
        }

        public String getCreditCard() {
            return creditCard;
        }

        public Pics getCardPic1() {
            return cardPic1;
        }

        public Pics getCardPic2() {
            return cardPic2;
        }

        public Pics getCardPic3() {
            return cardPic3;
        }
    }
}
