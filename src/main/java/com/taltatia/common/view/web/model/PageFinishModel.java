package com.taltatia.common.view.web.model;

//重点
//1、这里的名字不能修改
//2、添加了字段后，不影响。除非删了
//3、是解析到这个类中去的，不是全部数据，所以字段多了没影响
public class PageFinishModel {
    public String api;//请求网关地址
    public String imgDomain;//图片前缀
    public String baseDir;
    public String token;
    public String url;
    public String urlParams;
}
