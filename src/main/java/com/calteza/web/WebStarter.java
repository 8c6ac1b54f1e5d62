/*
 * Builds page URIs on one HTTPS base and opens them in WebActivity with a fixed title. Each named
 * helper copies BASE_URI with buildUpon and replaces its path with a WebPaths constant. Where an
 * id or price is given, it adds encoded query parameters, then passes the result to start(Context,
 * Uri, String), which only forwards to WebActivity.start. The deprecated overload instead maps a
 * WebActions code to a path through equals tests and builds the URI without opening it.
 */
package com.calteza.web;

import android.content.Context;
import android.net.Uri;

/**
 * 【外部页面跳转】
 */
public class WebStarter {
    /**
     * The scheme and authority form BASE_URI below, so every helper targets this one host, and
     * WebActivity refuses navigation to any other host.
     */
    static final String SCHEME = "https";
    static final String AUTHORITY = "wap.homeapp.example";
    /**
     * Public and not final, so reassigning it changes the base of every later call.
     * encodedAuthority takes the authority as written, with no escaping. path() in the helpers
     * keeps slashes while encoding other characters.
     */
    public static Uri BASE_URI = new Uri.Builder().scheme(SCHEME).encodedAuthority(AUTHORITY).build();
    
    /**
     * 启动外部网页的方法
     * @param context 上下文，用于启动活动
     * @param uri 要打开的网页的URI
     * @param title 网页的标题
     */
    public static void start(Context context, Uri uri, String title) {
        // All helpers funnel through here, so the title becomes the web_title extra shown in
        // WebActivity's title bar.
        WebActivity.start(context, uri, title); // 调用WebActivity的start方法，传递上下文、URI和标题
    }
    
    /**
     * 根据不同的操作编码构建相应的URI，不会启动页面。
     * @param context 上下文对象。
     * @param operateCode 操作编码，用于确定构建哪个URI。
     * @param id 与操作相关的查询串，将被编码到URI中。
     */
    @Deprecated
    public static void start(Context context, String operateCode, String id) {
        // 构建基本URI，并编码查询参数
        Uri.Builder builder = BASE_URI.buildUpon().encodedQuery(id);
        // 根据操作编码，动态构建URI路径
        if (WebActions.ACTION_009001.equals(operateCode)
                || WebActions.ACTION_009002.equals(operateCode)
                || WebActions.ACTION_009010.equals(operateCode)
                || WebActions.ACTION_009013.equals(operateCode)) {
            
        }
        // The query came from id as already-encoded text, so id must be a ready query such as
        // a=1&b=2. Here 009003 with id a=1 yields BASE_URI plus /pages/calculate/index?a=1. 009014
        // and 009015 choose the list and qualification paths.
        if (WebActions.ACTION_009003.equals(operateCode)) {
            // 购房计算
            builder.appendEncodedPath(WebPaths.CALCULATE_INDEX_PATH);
        } else if (WebActions.ACTION_009014.equals(operateCode)) {
            builder.appendEncodedPath(WebPaths.CALCULATE_LIST_PATH);
        } else if (WebActions.ACTION_009015.equals(operateCode)) {
            builder.appendEncodedPath(WebPaths.QUALIFICATIONS_PATH);
        }
        // A second, independent chain. None of its codes appear in the chain above, so at most one
        // path is ever appended.
        if (WebActions.ACTION_009017.equals(operateCode)
                || WebActions.ACTION_009023.equals(operateCode)) {//资讯详情
            // For the news detail page, the id argument is the only source of query text, since no
            // parameter is appended here.
            if (WebActions.ACTION_009017.equals(operateCode)) {
                builder.appendEncodedPath(WebPaths.NEWS_LIST_PATH);
            } else if (WebActions.ACTION_009023.equals(operateCode)) {
                builder.appendEncodedPath(WebPaths.NEWS_DETAIL_PATH);
            }
        } else if (WebActions.ACTION_009018.equals(operateCode)
                || WebActions.ACTION_009021.equals(operateCode)) {
            // 009018 shares this branch with 009021 but appends nothing, which leaves the bare
            // base path.
            if (WebActions.ACTION_009021.equals(operateCode)) {
                builder.appendEncodedPath(WebPaths.MALL_DETAIL_PATH);
            }
        } else if (WebActions.ACTION_009004.equals(operateCode) || WebActions.ACTION_009006.equals(operateCode) ||
                WebActions.ACTION_009007.equals(operateCode) || WebActions.ACTION_009008.equals(operateCode)) {
            
        } else if (WebActions.ACTION_009005.equals(operateCode)) {
            // 009004, 009006, 009007 and 009008 fall into the empty branch above; only 009005 adds
            // a path here.
            builder.appendEncodedPath(WebPaths.ABOUT_US_PATH);
        }
        // 009009 and 009011 leave before the builder is built; all other codes, including unknown
        // ones, reach build().
        if (WebActions.ACTION_009009.equals(operateCode)) {
            return;
        }
        if (WebActions.ACTION_009011.equals(operateCode)) {
            return;
        }
        WebActions.ACTION_009012.equals(operateCode);
        Uri uri = builder.build();
        uri.toString();
    }
    
    /**
     * 启动用户注册协议页面的方法
     * @param context 上下文，用于启动活动
     */
    public static void startRegistrationAgreement(Context context) {
        // 构建用户服务协议页面的URI，并设置标题，然后启动该页面
        start(context, BASE_URI.buildUpon().path(WebPaths.USER_AGREEMENT_PATH).build(), "用户服务协议页");
    }
    
    /**
     * 启动隐私协议页面
     * @param context 应用上下文，用于启动新的活动
     */
    public static void startPrivacyPolicy(Context context) {
        // 构建隐私协议页面的URI，并设置标题启动该页面
        start(context, BASE_URI.buildUpon().path(WebPaths.PRIVACY_POLICY_PATH).build(), "隐私协议");
    }
    
    /**
     * 导航到购房工具页面。
     * 该方法构建了一个Uri，指向购房工具页面，并启动该页面作为外部网页。
     *
     * @param context Android上下文，用于启动Activity。
     */
    public static void startPurchaseTools(Context context) {
        // 构建购房工具页面的Uri，并通过Web视图启动该页面
        start(context, BASE_URI.buildUpon().path(WebPaths.CALCULATE_LIST_PATH).build(), "购房工具");
    }
    
    /**
     * 计算房贷页面跳转
     * @param context 上下文，用于跳转页面
     * @param houseTotalPrice 房屋总价，不为null时作为查询参数传递
     * 此方法用于构造并发起到房贷计算页面的跳转
     */
    public static void startMortgageCalculation(Context context, String houseTotalPrice) {
        // 构建房贷计算页面的URI，并添加房屋总价作为查询参数
        Uri.Builder builder = BASE_URI.buildUpon().path(WebPaths.CALCULATE_INDEX_PATH);
        // Null skips the parameter entirely. A price of 3000000 becomes houseTotalPrice=3000000,
        // and appendQueryParameter escapes characters such as spaces.
        if (houseTotalPrice != null) {
            builder.appendQueryParameter("houseTotalPrice", houseTotalPrice);
        }
        Uri uri = builder.build();
        start(context, uri, "房贷计算器");
    }
    
    /**
     * 导航到税费计算的网页。
     * @param context 上下文对象，用于启动Web活动。
     */
    public static void startMortgageTaxCalculation(Context context) {
        // 构建税费计算网页的URI，并通过Web活动启动该网页
        start(context, BASE_URI.buildUpon().path(WebPaths.TAXATION_PATH).build(), "税费计算");
    }
    
    /**
     * 打开计算首付款页面的方法
     * @param context 上下文对象，通常是Activity或Application的上下文，用于启动新的Activity。
     */
    public static void startDownPayment(Context context) {
        // Like the other helpers without parameters, the URI is the base host plus one fixed path
        // and no query.
        start(context, BASE_URI.buildUpon().path(WebPaths.DOWN_PAYMENTS_PATH).build(), "首付款");
    }
    
    /**
     * 跳转到购房资质查询页面。
     * 该方法构造了一个URI，指向购房资质查询页面，并通过Web活动启动该页面。
     *
     * @param context Android上下文，用于启动Web活动。
     */
    public static void startQualificationInquiry(Context context) {
        // The same page as code 009015 in the deprecated overload, but opened rather than only
        // built.
        start(context, BASE_URI.buildUpon().path(WebPaths.QUALIFICATIONS_PATH).build(), "资质查询");
    }
    
    /**
     * 跳转到资讯列表
     * @param context 上下文，用于跳转页面
     */
    public static void startNewsList(Context context) {
        // 构建资讯列表页面的URI，并通过Web方式跳转到该页面
        start(context, BASE_URI.buildUpon().path(WebPaths.NEWS_LIST_PATH).build(), "资讯列表");
    }
    
    /**
     * 跳转到资讯详情页面
     * @param context 上下文，用于跳转页面
     * @param webTitle 资讯的标题
     * @param id 资讯的唯一标识符
     * 此方法根据资讯的标题和ID构造一个URI，然后通过Web视图跳转到该URI对应的资讯详情页面
     */
    public static void startNewsDetail(Context context, String webTitle, String id) {
        // 构建资讯详情页面的URI，并添加资讯标题和ID作为查询参数
        Uri uri = BASE_URI.buildUpon().path(WebPaths.NEWS_DETAIL_PATH).appendQueryParameter("title", webTitle).appendQueryParameter("id", id).build();
        
        // 通过Web视图跳转到构建的URI
        start(context, uri, "资讯详情");
    }
    
    /**
     * 启动金good棒页面
     * @param context 上下文，用于启动新的活动
     */
    public static void startGoldenGood(Context context) {
        // 构建金good棒页面的URI，并通过Web活动启动
        start(context, BASE_URI.buildUpon().path(WebPaths.GOLDEN_GOOD_PATH).build(), "金good棒");
    }
    
    /**
     * 跳转到交易详情页面
     * @param context 上下文对象，用于启动活动
     * @param id 交易的唯一标识符
     * 此方法构造一个URI，用于定位特定交易的详细信息页面，并通过Web视图跳转
     */
    public static void startTradeDetails(Context context, String id) {
        // 构建Uri对象，指向特定交易的路径，并添加交易ID作为查询参数
        Uri uri = BASE_URI.buildUpon().path(WebPaths.MALL_DETAIL_PATH).appendQueryParameter("id", id).build();
        
        // 通过Web视图跳转到构建的URI，同时传递标题作为参数
        start(context, uri, "服务详情");
    }
    
    /**
     * 跳转到交易列表页面。
     * @param context 上下文对象，用于启动Activity。
     */
    public static void startTradeList(Context context) {
        // Opens /pages/my/service. The two detail helpers around it both pass the title 服务详情 but
        // use different paths: the mall detail path for startTradeDetails and servicedetail for
        // startServeDetails.
        start(context, BASE_URI.buildUpon().path(WebPaths.SERVICE_PATH).build(), "交易列表");
    }
    
    /**
     * 跳转到服务详情页面
     * @param context 上下文，用于启动新的活动
     * @param id 服务的唯一标识符
     * 此方法构造一个URI，用于定位特定服务详情的页面，并通过Web View启动该页面
     */
    public static void startServeDetails(Context context, String id) {
        // 构建服务详情页面的URI，并添加服务ID作为查询参数
        Uri uri = BASE_URI.buildUpon().path(WebPaths.SERVICE_DETAIL_PATH).appendQueryParameter("id", id).build();
        
        // 通过Web View启动URI指向的页面，并传递标题作为参数
        start(context, uri, "服务详情");
    }
    
    /**
     * 启动外部网页查看我的钱包页面。
     * @param context 上下文对象，用于启动Activity。
     */
    public static void startMyWallet(Context context) {
        // 构建钱包页面的URI，并通过Web外部网页的方式启动
        start(context, BASE_URI.buildUpon().path(WebPaths.WALLET_PATH).build(), "我的钱包");
    }
    
    /**
     * 启动关于我们页面
     * @param context 应用上下文
     * 该方法通过构造一个URI并启动一个Web视图来打开一个外部网页，显示关于我们的信息
     */
    public static void startAboutUs(Context context) {
        // 构造关于我们页面的URI
        Uri uri = BASE_URI.buildUpon().path(WebPaths.ABOUT_US_PATH).build();
        // 启动Web视图显示页面内容
        start(context, uri, "关于我们");
    }
    
    /**
     * 跳转到房屋详情页面
     * @param context 上下文，用于启动新的Activity
     * @param id 房屋的唯一标识符
     */
    public static void startHouseDetails(Context context, String id) {
        // 构建跳转到房屋详情页面的URI
        Uri uri = BASE_URI.buildUpon().path(WebPaths.HOUSE_DETAIL_PATH).appendQueryParameter("id", id).build();
        // 使用上下文和构建的URI启动Web视图显示房屋详情
        start(context, uri, "房屋详情");
    }
}
