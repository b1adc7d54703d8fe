/*
 * Plain stand-in for the IVE offerwall SDK (kr.ive.offerwall_sdk), an ad service that no registry serves and that
 * is not rebuilt: openActivity shows the stand-in offerwall screen with the user data it is handed.
 */
package kr.ive.offerwall_sdk;

import android.app.Activity;

import standin.OfferwallActivity;

public class IveOfferwall {

    public enum Sex { NONE, MALE, FEMALE }

    public static class UserData {
        final String userId;
        int age;
        Sex sex = Sex.NONE;

        public UserData(String userId) {
            this.userId = userId;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setSex(Sex sex) {
            this.sex = sex;
        }
    }

    public static void openActivity(Activity activity, UserData userData, IveOfferwallStyle style) {
        OfferwallActivity.open(activity, "IVE offerwall (" + style.type + ")\nuser " + userData.userId
                + ", age " + userData.age + ", " + userData.sex);
    }
}
