/*
 * Toast parameters; only title is shown to the user.
 */
package com.taltatia.common.view.web.model;

public class ToastModel {
    public String title;
}
