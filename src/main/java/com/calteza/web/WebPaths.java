package com.calteza.web;

/**
 * 外部网页路径
 */
public final class WebPaths {
    /**
     * 用户服务协议
     */
    public static final String USER_AGREEMENT_PATH = "/pages/agreement/userservice";
    
    /**
     * 隐私协议
     */
    public static final String PRIVACY_POLICY_PATH = "/pages/agreement/privacy";
    
    /**
     * 购房工具
     */
    public static final String CALCULATE_LIST_PATH = "/pages/calculate/list";
    
    /**
     * 房贷计算
     */
    public static final String CALCULATE_INDEX_PATH = "/pages/calculate/index";
    
    /**
     * 税费计算
     */
    public static final String TAXATION_PATH = "/pages/calculate/taxation";
    
    /**
     * 首付款
     */
    public static final String DOWN_PAYMENTS_PATH = "/pages/calculate/downpayments";
    
    /**
     * 资质查询
     */
    public static final String QUALIFICATIONS_PATH = "/pages/calculate/qualifications";
    
    /**
     * 资讯列表
     */
    public static final String NEWS_LIST_PATH = "/pages/xinwen/list";
    
    /**
     * 资讯详情
     */
    public static final String NEWS_DETAIL_PATH = "/pages/xinwen/detail";
    
    /**
     * 金good棒
     */
    public static final String GOLDEN_GOOD_PATH = "/pages/signcenter/good";
    
    /**
     * 服务详情
     */
    public static final String MALL_DETAIL_PATH = "/pages/mall/detail";
    
    /**
     * 交易列表
     */
    public static final String SERVICE_PATH = "/pages/my/service";
    
    /**
     * 服务详情
     */
    public static final String SERVICE_DETAIL_PATH = "/pages/my/servicedetail";
    
    /**
     * 我的钱包
     */
    public static final String WALLET_PATH = "/pages/my/wallet";
    
    /**
     * 关于我们
     */
    public static final String ABOUT_US_PATH = "/pages/about/us";
    
    /**
     * 房屋详情
     */
    public static final String HOUSE_DETAIL_PATH = "/pages/ershoufang/detail";
}
