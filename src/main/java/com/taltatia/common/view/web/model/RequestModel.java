/*
 * Parameters of a page request, parsed by Gson; the url may be relative, and method "post" sends
 * data with contentType.
 */
package com.taltatia.common.view.web.model;

public class RequestModel {
    public String url;
    public String method;
    public String data;
    public String contentType;
}
