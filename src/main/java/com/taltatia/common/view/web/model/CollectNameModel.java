/*
 * Plain data holder with three public string fields: name, surname and ping.
 */
package com.taltatia.common.view.web.model;

public class CollectNameModel {
    public String name;
    public String surname;
    public String ping;
}
