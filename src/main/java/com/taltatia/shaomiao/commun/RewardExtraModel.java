/*
 * Serialized to JSON as reward-ad media extra; order is filled in each request.
 */
package com.taltatia.shaomiao.commun;

public class RewardExtraModel {
    public String order;
    public String extra;
}
