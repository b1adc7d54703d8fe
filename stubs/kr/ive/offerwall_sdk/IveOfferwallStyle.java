/*
 * Plain stand-in for the IVE offerwall SDK's style (kr.ive.offerwall_sdk), which no registry serves.
 */
package kr.ive.offerwall_sdk;

public class IveOfferwallStyle {
    String type;

    public void setType(String type) {
        this.type = type;
    }
}
