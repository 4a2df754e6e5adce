/*
 * Route parameters: the url to open, and launchType, where 1 defers the reply until routeSuccess.
 */
package com.taltatia.common.view.web.model;

public class RouteModel {
    public String url;
    public int launchType;
}
