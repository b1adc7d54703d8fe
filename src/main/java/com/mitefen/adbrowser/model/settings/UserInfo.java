/*
 * User profile data: identity, contact and status strings, nullable boxed numbers and Boolean, an
 * adball summary and a list of join records.
 */
package com.mitefen.adbrowser.model.settings;

import java.util.Date;
import java.util.List;

public class UserInfo {

    public Long userIdx;
    public String userId;
    public String name;
    public String gender;
    public String birthYear;
    public String countryCode;
    public String userHp;
    public Boolean checkCert;
    public String userType;
    public String userStatus;
    public UserAdball userAdball;
    public List<UserJoins> userJoins;
    public String referralCode;
    public String referralUrl;

    /**
     * Inner, non-static class, so creating one with new needs an enclosing UserInfo instance.
     */
    public class UserAdball {
        public Integer adballCount;
        public Integer adballPoint;
        public Integer pointToAdball;
    }

    public class UserJoins {
        public String joinType;
        public String userSnsId;
        public Date regDtm;
    }
}
